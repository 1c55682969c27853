/*
 * Subclass of ActivitiesListActivity that fills its view fields and intent extras before the
 * parent's logic uses them, plus a builder for launching it. onCreate swaps in this instance's
 * notifier, reads the state and sort positions from the intent, runs the parent onCreate, then
 * sets the layout. Each setContentView override fires the notifier, which calls onViewChanged to
 * look up the views and then initView. setIntent re-reads the extras for a new intent, and
 * IntentBuilder_ writes the same two keys and starts the activity from a fragment, an activity or
 * a plain context.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialdy.R;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class ActivitiesListActivity_ extends ActivitiesListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Keys under which IntentBuilder_ stores the positions; injectExtras_ reads the same literal
   * strings, so both places must change together.
   */
  public static final String M_SORT_POSITION_EXTRA = "mSortPosition";
  public static final String M_STATE_POSITION_EXTRA = "mStatePosition";
  /**
   * Per-instance notifier: init_ registers this activity on it as a listener, and every
   * setContentView fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  private void init_(Bundle savedInstanceState)
  {
    // Registration attaches to whichever notifier is current, so this only works because onCreate
    // has already swapped in onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * A missing key leaves the field at the value the parent class gave it, so a launch without
   * extras keeps the parent's defaults.
   */
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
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
    // The previous notifier is restored right after super.onCreate, so registrations from other
    // instances are not mixed into this one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the parent onCreate, so the view fields are still null during
    // super.onCreate and are filled when this call triggers onViewChanged.
    setContentView(R.layout.activity_activities_list);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Older platform versions do not dispatch the back key to onBackPressed themselves
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // initView runs only after all nine fields below are assigned, so it may use any of them.
    this.mTypeLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mTypeLayout));
    this.mTypeTv = ((TextView)hasViews.internalFindViewById(R.id.mTypeTv));
    this.mSortLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mSortLayout));
    this.mContentV = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mContentV));
    this.mStateLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.mStateLayout));
    this.mPrjLv = ((PullToRefreshListView)hasViews.internalFindViewById(R.id.mPrjLv));
    this.mPrjStateV = ((MultiStateView)hasViews.internalFindViewById(R.id.mPrjStateV));
    this.mSortTv = ((TextView)hasViews.internalFindViewById(R.id.mSortTv));
    this.mStateTv = ((TextView)hasViews.internalFindViewById(R.id.mStateTv));
    initView();
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: a wrong target type in onViewChanged fails at the assignment there, not
    // here.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Set only by the fragment constructor; startForResult then routes the result back to that
     * fragment.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, ActivitiesListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's activity serves as the context, so the fragment must already be attached.
      super(fragment.getActivity(), ActivitiesListActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    public IntentBuilder_ mSortPosition(int sortPosition)
    {
      return super.extra("mSortPosition", sortPosition);
    }

    public IntentBuilder_ mStatePosition(int statePosition)
    {
      return super.extra("mStatePosition", statePosition);
    }

    /**
     * Tries the fragment first, then an Activity context; a plain context cannot receive a result,
     * so it starts the activity normally and requestCode is dropped.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null)
      {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
        return new PostActivityStarter(context);
      }
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        return new PostActivityStarter(context);
      }
      this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }
  }
}
