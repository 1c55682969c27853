/*
 * Extends the meeting detail screen in two ways: the "source_id" intent extra is copied into
 * meetingSourceId during onCreate, and once the layout is set, three views are looked up and
 * initView runs. A private OnViewChangedNotifier is made current only around init_ and
 * super.onCreate, so the listener registration in init_ lands on it. Each setContentView overload
 * then fires it, which calls onViewChanged. setIntent re-reads the extra. The nested
 * IntentBuilder_ lets callers put that extra on the launching intent and start the screen from a
 * context or a fragment.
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

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.XGRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class ShykMeetingDetailActivity_
  extends ShykMeetingDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Key shared by the builder's meetingSourceId method and injectExtras_; both use the same
   * literal, so changing one without the other breaks the hand-off.
   */
  public static final String MEETING_SOURCE_ID_EXTRA = "source_id";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    // With no extras, or without the key, meetingSourceId keeps whatever value it already had, so
    // a later intent lacking the key does not clear it.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("source_id")) {
        this.meetingSourceId = extras.getString("source_id");
      }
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
  
  public void onCreate(Bundle bundle)
  {
    // The swap must bracket both init_ and super.onCreate, because the registration in init_
    // attaches to whichever notifier is current; restoring the previous one afterwards keeps later
    // registrations elsewhere from landing on this screen's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so view lookup and initView happen only once the parent's setup
    // is done; the setContentView overrides below fire onViewChanged.
    setContentView(R.layout.activity_shyk_meeting_detail);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Old platforms don't route the back key to onBackPressed themselves
    if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    // On those old platforms the key event still reaches the superclass after the manual back
    // handling, so both run.
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Called synchronously from notifyViewChanged. The fields must be assigned before initView,
   * which uses them. An id missing from the layout leaves its field null here rather than failing.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.layoutDetailMain = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.layout_detail_main));
    this.mSendCommentLayout = ((AutoLinearLayout)hasViews.internalFindViewById(R.id.layout_report_comment));
    this.mCommentListView = ((XGRecyclerView)hasViews.internalFindViewById(R.id.mCommentListView));
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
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
  
  /**
   * Re-injecting here keeps meetingSourceId in step with a replacement intent, but only when that
   * intent carries the key.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    injectExtras_();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;

    public IntentBuilder_(Context context)
    {
      super(context, ShykMeetingDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's activity becomes the builder's context, so the fragment must be attached
      // when the builder is created.
      super(fragment.getActivity(), ShykMeetingDetailActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_ meetingSourceId(String sourceId)
    {
      return super.extra("source_id", sourceId);
    }

    /**
     * Picks the launcher in order. A fragment comes first, so the result returns to that fragment.
     * An Activity context comes next and uses the stored options. Any other context falls back to
     * plain startActivity, where requestCode is dropped and no result comes back.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
