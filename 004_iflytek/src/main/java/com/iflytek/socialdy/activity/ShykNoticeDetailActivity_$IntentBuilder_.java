package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ShykNoticeDetailActivity_$IntentBuilder_
  extends a<ShykNoticeDetailActivity_$IntentBuilder_>
{
  private Fragment fragment;
  
  public ShykNoticeDetailActivity_$IntentBuilder_(Context context)
  {
    super(context, ShykNoticeDetailActivity_.class);
  }
  
  public ShykNoticeDetailActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), ShykNoticeDetailActivity_.class);
    this.fragment = fragment;
  }
  
  public void startForResult(int requestCode)
  {
    if (this.fragment != null) {
      this.fragment.startActivityForResult(this.intent, requestCode);
    } else if ((this.context instanceof Activity)) {
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
    } else {
      this.context.startActivity(this.intent);
    }
  }
}
