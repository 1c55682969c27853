package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class PartyMemberPromiseActivity_$IntentBuilder_
  extends a<PartyMemberPromiseActivity_$IntentBuilder_>
{
  private Fragment fragmentSupport_;
  
  public PartyMemberPromiseActivity_$IntentBuilder_(Context context)
  {
    super(context, PartyMemberPromiseActivity_.class);
  }
  
  public PartyMemberPromiseActivity_$IntentBuilder_(Fragment fragment)
  {
    // The context is the fragment's host activity.
    super(fragment.getActivity(), PartyMemberPromiseActivity_.class);
    this.fragmentSupport_ = fragment;
  }
  
  public void startForResult(int requestCode)
  {
    // When a fragment is given, the result arrives in the fragment's own onActivityResult.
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
    // With neither a fragment nor an Activity, requestCode is dropped and no result comes back.
    this.context.startActivity(this.intent);
  }
}
