package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class SignActivity_$IntentBuilder_
  extends a<SignActivity_$IntentBuilder_>
{
  private Fragment fragment;
  
  public SignActivity_$IntentBuilder_(Context context)
  {
    super(context, SignActivity_.class);
  }
  
  public SignActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), SignActivity_.class);
    this.fragment = fragment;
  }
  
  /**
   * Stored under "id", the key SignActivity_ reads into mActId.
   */
  public SignActivity_$IntentBuilder_ mActId(String actId)
  {
    return super.extra("id", actId);
  }
  
  /**
   * The fragment is tried first, then an Activity context. Only these two paths can get the result
   * back.
   */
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
