package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.ui.HomeMenuItem;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that reads the "user_info" extra, binds the home screen views, and calls initView once
 * a content view is set.
 */
public final class DYHomeActivity_ extends DYHomeActivity
  implements a, b
{
  /**
   * Must match the literal key used in injectExtras_ and in the intent builder's user_info.
   */
  public static final String USER_INFO_EXTRA = "user_info";
  private final c onViewChangedNotifier_ = new c();

  private void init_(Bundle savedInstanceState)
  {
    c.a((b) this);
    // Runs before super.onCreate, so user_info is already set when the superclass onCreate runs.
    injectExtras_();
  }

  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    // With no extras or no "user_info" key, the field keeps its previous value; it is never
    // cleared.
    if (extras != null)
    {
      if (extras.containsKey("user_info"))
        this.user_info = extras.getString("user_info");
    }
  }

  public static DYHomeActivity_$IntentBuilder_ intent(Context context)
  {
    return new DYHomeActivity_$IntentBuilder_(context);
  }

  public static DYHomeActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new DYHomeActivity_$IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ must run before super.onCreate. The value c.a returned goes back to c.a only after
    // that.
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(previousNotifier);
    setContentView(2130968623);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(a hasViews)
  {
    // All views are bound before initView. An id missing from the layout leaves its field null.
    this.mLoopImageLayout = ((LoopImageLayout)hasViews.findViewById(2131493085));
    this.mZxhdLayout = ((AutoLinearLayout)hasViews.findViewById(2131493164));
    this.mZxhdMoreTv = ((TextView)hasViews.findViewById(2131493163));
    this.mShykLayout = ((AutoLinearLayout)hasViews.findViewById(2131493162));
    this.mMenuGyhd = ((HomeMenuItem)hasViews.findViewById(2131493158));
    this.mShykMoreTv = ((TextView)hasViews.findViewById(2131493161));
    this.mMenuDyjf = ((HomeMenuItem)hasViews.findViewById(2131493159));
    this.mWdk1Layout = ((HomeZxwdkItem)hasViews.findViewById(2131493090));
    this.mZxwdkMoreTv = ((TextView)hasViews.findViewById(2131493088));
    this.mZxwdkLayout = ((AutoLinearLayout)hasViews.findViewById(2131493089));
    this.mDZBNameTv = ((TextView)hasViews.findViewById(2131493149));
    this.mUserNameTv = ((TextView)hasViews.findViewById(2131493148));
    this.mMenuQyhdj = ((HomeMenuItem)hasViews.findViewById(2131493153));
    this.mWdk2Layout = ((HomeZxwdkItem)hasViews.findViewById(2131493091));
    this.mUserInfoLayout = ((AutoLinearLayout)hasViews.findViewById(2131493146));
    this.mUserImageView = ((CircleImageView)hasViews.findViewById(2131493147));
    this.mMenuDyjl = ((HomeMenuItem)hasViews.findViewById(2131493155));
    this.mMenuXjcp = ((HomeMenuItem)hasViews.findViewById(2131493157));
    this.mMenuDycd = ((HomeMenuItem)hasViews.findViewById(2131493154));
    this.mShykAllLayout = ((AutoLinearLayout)hasViews.findViewById(2131493160));
    this.mMenuShyk = ((HomeMenuItem)hasViews.findViewById(2131493156));
    this.mWdk3Layout = ((HomeZxwdkItem)hasViews.findViewById(2131493092));
    this.mRatingBar = ((StarView)hasViews.findViewById(2131493150));
    this.mScoreTv = ((TextView)hasViews.findViewById(2131493151));
    initView();
  }

  @Override
  @m
  public void refreshAfterLogin(String event)
  {
    super.refreshAfterLogin(event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.a((a) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.a((a) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.a((a) this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    // Extras are read again so the new intent's "user_info" replaces the old value, now that
    // getIntent() returns newIntent.
    super.setIntent(newIntent);
    injectExtras_();
  }
}
