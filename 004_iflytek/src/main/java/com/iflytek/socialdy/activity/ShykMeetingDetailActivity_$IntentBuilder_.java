package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ShykMeetingDetailActivity_$IntentBuilder_
  extends a<ShykMeetingDetailActivity_$IntentBuilder_>
{
  private Fragment fragment;
  
  public ShykMeetingDetailActivity_$IntentBuilder_(Context context)
  {
    super(context, ShykMeetingDetailActivity_.class);
  }
  
  public ShykMeetingDetailActivity_$IntentBuilder_(Fragment fragment)
  {
    // The fragment's activity becomes the launching context, and the fragment is kept so the
    // result can go back to it.
    super(fragment.getActivity(), ShykMeetingDetailActivity_.class);
    this.fragment = fragment;
  }
  
  public ShykMeetingDetailActivity_$IntentBuilder_ meetingSourceId(String sourceId)
  {
    return super.extra("source_id", sourceId);
  }
  
  public void startForResult(int requestCode)
  {
    // A fragment launcher takes precedence, so the fragment's onActivityResult receives the
    // result.
    if (this.fragment != null) {
      this.fragment.startActivityForResult(this.intent, requestCode);
    } else if ((this.context instanceof Activity)) {
      android.support.v4.app.a.a((Activity)this.context, this.intent, requestCode, this.lastOptions);
    } else {
      // A plain Context cannot receive a result, so requestCode is dropped on this path.
      this.context.startActivity(this.intent);
    }
  }
}
