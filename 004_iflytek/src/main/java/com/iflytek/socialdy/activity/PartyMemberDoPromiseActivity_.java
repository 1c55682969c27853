/*
 * Subclasses PartyMemberDoPromiseActivity to tie it to the activity_party_member_do_promise layout
 * and to start it from a Context or a support Fragment. onCreate swaps in this instance's
 * notifier, registers the activity as a listener, runs the superclass onCreate, restores the old
 * notifier and then sets the content view. Each setContentView overload inflates through super and
 * then notifies listeners. The notification calls onViewChanged, which looks up six views into
 * inherited fields and then calls initView.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoRelativeLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class PartyMemberDoPromiseActivity_
  extends PartyMemberDoPromiseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current static notifier; each setContentView
   * overload fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle savedInstanceState)
  {
    // The current static notifier is onViewChangedNotifier_ at this point, so this activity ends
    // up on its own notifier's listener list.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  /**
   * Both factories return a builder whose intent targets this subclass, not
   * PartyMemberDoPromiseActivity.
   */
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
    // previousNotifier goes back to replaceNotifier after super.onCreate, so init_ and super.onCreate must
    // stay between the two calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call goes through the override below, so views are bound and initView runs as the last
    // step of onCreate.
    setContentView(R.layout.activity_party_member_do_promise);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5, a first, non-repeated back key press (code 4) is routed to onBackPressed,
    // and the event is still passed on to super.
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * initView runs only after all six fields are assigned, so it may use any of them; a missing id
   * leaves its field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.mPromiseInfoTv = ((TextView)hasViews.internalFindViewById(R.id.mPromiseInfoTv));
    this.mCountDownTv = ((TextView)hasViews.internalFindViewById(R.id.mCountDownTv));
    this.mDoPromiseLayout = ((AutoRelativeLayout)hasViews.internalFindViewById(R.id.mDoPromiseLayout));
    this.mPromiseNameTv = ((TextView)hasViews.internalFindViewById(R.id.mPromiseNameTv));
    this.mPromiseTimeTv = ((TextView)hasViews.internalFindViewById(R.id.mPromiseTimeTv));
    this.mDoPromiseTv = ((TextView)hasViews.internalFindViewById(R.id.mDoPromiseTv));
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifying after super.setContentView means the views already exist when onViewChanged looks
    // them up.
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
    // The cast is unchecked, so a wrong view type only fails with ClassCastException where the
    // caller assigns the result.
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * Stays null when the builder was made from a Context.
     */
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, PartyMemberDoPromiseActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PartyMemberDoPromiseActivity_.class);
      this.fragmentSupport_ = fragment;
    }

    /**
     * A fragment takes precedence, so the result goes to its onActivityResult. Otherwise an
     * Activity context starts for a result with lastOptions. Any other context starts normally,
     * and requestCode is ignored.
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
