package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that fills the extras and view fields declared in ActivitiesListActivity. Start it
 * through intent(...) so the extras use the key constants below.
 */
public final class ActivitiesListActivity_ extends ActivitiesListActivity
  implements a, b
{
  public static final String M_SORT_POSITION_EXTRA = "mSortPosition";
  public static final String M_STATE_POSITION_EXTRA = "mStatePosition";
  private final c onViewChangedNotifier_ = new c();

  public static ActivitiesListActivity_$IntentBuilder_ intent(Context context)
  {
    return new ActivitiesListActivity_$IntentBuilder_(context);
  }

  public static ActivitiesListActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new ActivitiesListActivity_$IntentBuilder_(fragment);
  }

  private void init_(Bundle savedInstanceState)
  {
    c.a((b) this);
    // Runs before super.onCreate, so mStatePosition and mSortPosition already hold the passed
    // values when the parent's onCreate reads them.
    injectExtras_();
  }

  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    // A missing key leaves the field's current value in place; nothing is reset to a default.
    if (extras != null)
    {
      if (extras.containsKey("mStatePosition"))
        this.mStatePosition = extras.getInt("mStatePosition");
      if (extras.containsKey("mSortPosition"))
        this.mSortPosition = extras.getInt("mSortPosition");
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(previousNotifier);
    // The layout is set only after super.onCreate returns and previousNotifier is restored.
    setContentView(2130968605);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Older platform versions do not dispatch the back key to onBackPressed themselves
    if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public void onViewChanged(a hasViews)
  {
    // Each id must exist in the layout with the cast type. A wrong type throws ClassCastException,
    // and a missing id leaves the field null.
    this.mTypeLayout = ((AutoLinearLayout)hasViews.findViewById(2131493045));
    this.mTypeTv = ((TextView)hasViews.findViewById(2131493046));
    this.mSortLayout = ((AutoLinearLayout)hasViews.findViewById(2131493042));
    this.mContentV = ((AutoLinearLayout)hasViews.findViewById(2131493041));
    this.mStateLayout = ((AutoLinearLayout)hasViews.findViewById(2131493047));
    this.mPrjLv = ((PullToRefreshListView)hasViews.findViewById(2131493050));
    this.mPrjStateV = ((MultiStateView)hasViews.findViewById(2131493049));
    this.mSortTv = ((TextView)hasViews.findViewById(2131493043));
    this.mStateTv = ((TextView)hasViews.findViewById(2131493048));
    // initView runs only after all nine view fields are assigned.
    initView();
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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

  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A new intent re-reads the extras. Keys it lacks keep the values from the earlier intent.
    injectExtras_();
  }
}
