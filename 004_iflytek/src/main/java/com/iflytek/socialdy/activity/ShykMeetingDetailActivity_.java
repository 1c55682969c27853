package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.ui.XGRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the layout views and the "source_id" extra onto ShykMeetingDetailActivity's
 * fields before initView runs.
 */
public final class ShykMeetingDetailActivity_
  extends ShykMeetingDetailActivity
  implements a, b
{
  public static final String MEETING_SOURCE_ID_EXTRA = "source_id";
  private final c onViewChangedNotifier_ = new c();
  
  private void init_(Bundle bundle)
  {
    c.a((b) this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // If the extras bundle or the key is absent, meetingSourceId keeps its prior value. A key
      // present with a null value sets it to null.
      if (extras.containsKey("source_id")) {
        this.meetingSourceId = extras.getString("source_id");
      }
    }
  }
  
  public static ShykMeetingDetailActivity_$IntentBuilder_ intent(Context context)
  {
    return new ShykMeetingDetailActivity_$IntentBuilder_(context);
  }
  
  public static ShykMeetingDetailActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new ShykMeetingDetailActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle bundle)
  {
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    // Extras are injected before super.onCreate, so meetingSourceId is already set while the base
    // class initialises.
    init_(bundle);
    super.onCreate(bundle);
    c.a(previousNotifier);
    // The layout is set only after super.onCreate returns, so the base onCreate runs with no views
    // bound.
    setContentView(2130968648);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Old platforms don't route the back key to onBackPressed themselves
    if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(a hasViews)
  {
    this.layoutDetailMain = ((AutoLinearLayout)hasViews.findViewById(2131493287));
    this.mSendCommentLayout = ((AutoLinearLayout)hasViews.findViewById(2131493288));
    this.mCommentListView = ((XGRecyclerView)hasViews.findViewById(2131493101));
    // initView comes last so every field it reads has already been assigned.
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.onViewChangedNotifier_.a((a) this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.a((a) this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.a((a) this);
  }
  
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // A replacement intent re-reads the extra. If it lacks "source_id", the old id stays.
    injectExtras_();
  }
}
