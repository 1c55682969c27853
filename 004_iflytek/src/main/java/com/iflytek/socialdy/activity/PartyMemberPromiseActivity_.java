/*
 * Subclasses PartyMemberPromiseActivity to give it the activity_party_member_promise layout and a
 * static intent builder usable from a Context or a support Fragment. During onCreate this
 * instance's notifier is briefly made current so the activity registers on it. After that, the
 * layout is set. Every setContentView overload notifies listeners once the view is in place. This
 * triggers onViewChanged, which fills the six inherited view fields and then calls initView, the
 * method that starts the name and status requests.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoFrameLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class PartyMemberPromiseActivity_
  extends PartyMemberPromiseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives this activity as a listener during onCreate and notifies it after each content view
   * change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // previousNotifier returns to replaceNotifier once super.onCreate is done, so init_ and super.onCreate
    // must stay between the two calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout goes to the override below, then to the parent's setContentView, and binding and
    // initView follow.
    setContentView(R.layout.activity_party_member_promise);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below API level 5 is a first, non-repeated back key (code 4) passed to onBackPressed,
    // and super still gets the event.
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * All six fields are set before initView, which uses mChangeBtn, mSignWallLayout and the other
   * views right away.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.mSignWallLayout = ((AutoFrameLayout)hasViews.internalFindViewById(R.id.mSignWallLayout));
    this.mToPromiseBtn = ((TextView)hasViews.internalFindViewById(R.id.mToPromiseBtn));
    this.mNeonImageView = ((ImageView)hasViews.internalFindViewById(R.id.mNeonImageView));
    this.mChangeBtn = ((ImageView)hasViews.internalFindViewById(R.id.mChangeBtn));
    this.mPromiseNumberTv = ((TextView)hasViews.internalFindViewById(R.id.mPromiseNumberTv));
    this.mPromiseTimeTv = ((TextView)hasViews.internalFindViewById(R.id.mPromiseTimeTv));
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // The notification must follow super.setContentView, or the lookups in onViewChanged would
    // find no views.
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

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    // The unchecked cast defers any type mismatch to the caller's assignment.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Set only by the Fragment constructor, and it decides how startForResult launches.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, PartyMemberPromiseActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's activity serves as the context, but the fragment itself is kept to receive
      // the result.
      super(fragment.getActivity(), PartyMemberPromiseActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    public PostActivityStarter startForResult(int requestCode)
    {
      // The checks run in order: fragment first, then an Activity context through ActivityCompat
      // with lastOptions. For any other context, startActivity drops the request code.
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
