package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

/**
 * Builds the intent for CommonWebActivity_. Callers must add the "name" and "url" extras
 * themselves, since initView reads both.
 */
public class CommonWebActivity_$IntentBuilder_ extends a<CommonWebActivity_$IntentBuilder_>
{
  private Fragment fragmentSupport_;

  public CommonWebActivity_$IntentBuilder_(Context context)
  {
    super(context, CommonWebActivity_.class);
  }

  public CommonWebActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), CommonWebActivity_.class);
    this.fragmentSupport_ = fragment;
  }

  @Override
  public void startForResult(int requestCode)
  {
    // The fragment is tried first so it receives the result. A context that is not an Activity
    // cannot take a result, so requestCode and lastOptions are dropped.
    if (this.fragmentSupport_ != null)
      this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
    else if (this.context instanceof Activity)
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
    else
      this.context.startActivity(this.intent);
  }
}
