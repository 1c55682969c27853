/*
 * Adds extras injection, view binding, bus subscription and intent building to the home screen.
 * Before super.onCreate runs, init_ registers the activity with its own notifier and copies the
 * "user_info" extra into user_info; setIntent repeats that copy for a new intent. Setting the
 * activity_home layout fires onViewChanged, which looks up the menu items, card layouts, labels,
 * rating and avatar views into the parent's fields and then calls initView. The nested builder can
 * attach user_info and starts the screen from a fragment, an activity or a plain context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.HomeMenuItem;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class DYHomeActivity_ extends DYHomeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Names the same key that injectExtras_ and the builder's user_info method spell out as a
   * literal, so a change here must be matched in both places.
   */
  public static final String USER_INFO_EXTRA = "user_info";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Because this runs before super.onCreate, user_info is already set when the parent's onCreate
    // executes.
    injectExtras_();
  }

  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    // With no extras or no "user_info" key, user_info keeps whatever value it had, so a later
    // intent without the key does not clear it.
    if (extras != null)
    {
      if (extras.containsKey("user_info"))
        this.user_info = extras.getString("user_info");
    }
  }

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ must run before super.onCreate. The value replaceNotifier returned goes back to replaceNotifier only after
    // that.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored, and views still bind, because the
    // listener is held by onViewChangedNotifier_ itself.
    setContentView(R.layout.activity_home);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK 5, key code 4 with no repeat triggers onBackPressed and then the normal key
    // handling.
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // All 24 lookups finish before initView, so initView may use any of these fields. An id
    // missing from the layout leaves its field null.
    this.mLoopImageLayout = ((LoopImageLayout)hasViews.internalFindViewById(R.id.mLoopImageLayout));
    this.mZxhdLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mZxhdLayout));
    this.mZxhdMoreTv = ((TextView)hasViews.internalFindViewById(R.id.mZxhdMoreTv));
    this.mShykLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mShykLayout));
    this.mMenuGyhd = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuGyhd));
    this.mShykMoreTv = ((TextView)hasViews.internalFindViewById(R.id.mShykMoreTv));
    this.mMenuDyjf = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuDyjf));
    this.mWdk1Layout = ((HomeZxwdkItem)hasViews.internalFindViewById(R.id.mWdk1Layout));
    this.mZxwdkMoreTv = ((TextView)hasViews.internalFindViewById(R.id.mZxwdkMoreTv));
    this.mZxwdkLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mZxwdkLayout));
    this.mDZBNameTv = ((TextView)hasViews.internalFindViewById(R.id.mDZBNameTv));
    this.mUserNameTv = ((TextView)hasViews.internalFindViewById(R.id.mUserNameTv));
    this.mMenuQyhdj = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuQyhdj));
    this.mWdk2Layout = ((HomeZxwdkItem)hasViews.internalFindViewById(R.id.mWdk2Layout));
    this.mUserInfoLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mUserInfoLayout));
    this.mUserImageView = ((CircleImageView)hasViews.internalFindViewById(R.id.mUserImageView));
    this.mMenuDyjl = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuDyjl));
    this.mMenuXjcp = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuXjcp));
    this.mMenuDycd = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuDycd));
    this.mShykAllLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mShykAllLayout));
    this.mMenuShyk = ((HomeMenuItem)hasViews.internalFindViewById(R.id.mMenuShyk));
    this.mWdk3Layout = ((HomeZxwdkItem)hasViews.internalFindViewById(R.id.mWdk3Layout));
    this.mRatingBar = ((StarView)hasViews.internalFindViewById(R.id.mRatingBar));
    this.mScoreTv = ((TextView)hasViews.internalFindViewById(R.id.mScoreTv));
    initView();
  }

  @Override
  @Subscribe
  public void refreshAfterLogin(String event)
  {
    super.refreshAfterLogin(event);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reading the extras keeps user_info in step with the replaced intent. The views are not
    // bound again here.
    injectExtras_();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked and its target type comes from the caller, where a mismatch fails with
    // ClassCastException.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, DYHomeActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), DYHomeActivity_.class);
      // Stored so that a result from startForResult returns to the fragment.
      this.fragmentSupport_ = fragment;
    }

    public IntentBuilder_ user_info(String userInfo)
    {
      // Puts the value under the same "user_info" key that injectExtras_ reads back in the started
      // activity.
      return super.extra("user_info", userInfo);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Fragment and Activity launches carry requestCode. Any other context falls back to
      // startActivity, so no result comes back.
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.context instanceof Activity)
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }
  }
}
