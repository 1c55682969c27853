package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class DYHomeActivity_$IntentBuilder_ extends a<DYHomeActivity_$IntentBuilder_>
{
  private Fragment fragmentSupport_;

  public DYHomeActivity_$IntentBuilder_(Context context)
  {
    super(context, DYHomeActivity_.class);
  }

  public DYHomeActivity_$IntentBuilder_(Fragment fragment)
  {
    super(fragment.getActivity(), DYHomeActivity_.class);
    this.fragmentSupport_ = fragment;
  }

  /**
   * Stored under "user_info", the key that DYHomeActivity_.injectExtras_ reads. If this is never
   * called, user_info is left as it was.
   */
  public DYHomeActivity_$IntentBuilder_ user_info(String userInfo)
  {
    return super.extra("user_info", userInfo);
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
