/*
 * Extends the notice detail screen so that, after its layout is set, the four notice text views
 * are looked up and initView runs, which starts the detail request. A private
 * OnViewChangedNotifier is made current only around init_ and super.onCreate so that the
 * registration in init_ lands on it. Every setContentView overload fires it. No extras are
 * injected here; the parent reads "notice_id" from the intent itself. IntentBuilder_ starts the
 * screen from a context or a fragment.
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class ShykNoticeDetailActivity_
  extends ShykNoticeDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifying it calls onViewChanged on this activity, which init_ registered while it was the
   * current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle bundle)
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
  
  public void onCreate(Bundle bundle)
  {
    // Keeping this notifier current through init_ and super.onCreate is what makes the
    // registration in init_ attach to it; the previous notifier is put back straight after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The call goes first to the parent's override, which routes the layout through
    // setAbContentView, then to the notifier; so views are looked up only after the layout has
    // been placed.
    setContentView(R.layout.activity_shyk_notice_detail);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Old platforms don't route the back key to onBackPressed themselves
    if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * The text fields must be bound before initView, because initView sends the request whose
   * response handlerResponse writes into these views.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.txtDetailContent = ((TextView)hasViews.internalFindViewById(R.id.txt_notice_detail_content));
    this.txtDetailTitle = ((TextView)hasViews.internalFindViewById(R.id.txt_notice_detail_title));
    this.txtDetailDate = ((TextView)hasViews.internalFindViewById(R.id.txt_notice_detail_date));
    this.txtDetailBranch = ((TextView)hasViews.internalFindViewById(R.id.txt_notice_detail_branch));
    initView();
  }
  
  /**
   * Here super is the parent's override, which runs initActionBar and setAbContentView instead of
   * the platform method.
   */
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

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id)
  {
    return ((T) findViewById(id));
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;

    public IntentBuilder_(Context context)
    {
      super(context, ShykNoticeDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), ShykNoticeDetailActivity_.class);
      this.fragment = fragment;
    }

    /**
     * Same fallback order as the other builders: fragment, then an Activity context with options,
     * then plain startActivity, which ignores requestCode.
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
