package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

/**
 * Builds the Intent for ActivitiesListActivity_. The extra keys match the constants declared
 * there.
 */
public class ActivitiesListActivity_$IntentBuilder_ extends a<ActivitiesListActivity_$IntentBuilder_>
{
  private Fragment fragmentSupport_;

  public ActivitiesListActivity_$IntentBuilder_(Context context)
  {
    super(context, ActivitiesListActivity_.class);
  }

  public ActivitiesListActivity_$IntentBuilder_(Fragment fragment)
  {
    // The fragment must be attached, because its activity becomes the builder's context.
    super(fragment.getActivity(), ActivitiesListActivity_.class);
    this.fragmentSupport_ = fragment;
  }

  public ActivitiesListActivity_$IntentBuilder_ mSortPosition(int sortPosition)
  {
    return super.extra("mSortPosition", sortPosition);
  }

  public ActivitiesListActivity_$IntentBuilder_ mStatePosition(int statePosition)
  {
    return super.extra("mStatePosition", statePosition);
  }

  /**
   * Launches from the fragment first, then the activity. A plain context drops requestCode and
   * lastOptions, so no result comes back.
   */
  public void startForResult(int requestCode)
  {
    if (this.fragmentSupport_ != null)
    {
      this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      return;
    }
    if ((this.context instanceof Activity))
    {
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
      return;
    }
    this.context.startActivity(this.intent);
  }
}
