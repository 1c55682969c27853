/*
 * Extends the sport screen with intent handling and view binding. Three intent extras (a TopicBean
 * under "bean", a topic id under "id" and a type under "type") are copied into fields during
 * onCreate and again on setIntent. Once the layout is set, eight views are looked up and initView
 * runs. A private OnViewChangedNotifier is made current only around init_ and super.onCreate, so
 * that the registration in init_ lands on it, and every setContentView overload fires it.
 * updatePraise carries Otto's @Subscribe and forwards TopicBean events to the parent.
 * IntentBuilder_ sets the three extras and starts the screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.TopicBean;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class SportActivity_
  extends SportActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Keys shared with the builder's mTopicBean, mTopicId and mType methods; each pair uses the same
   * literal.
   */
  public static final String M_TOPIC_BEAN_EXTRA = "bean";
  public static final String M_TOPIC_ID_EXTRA = "id";
  public static final String M_TYPE_EXTRA = "type";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Each key is checked on its own, so callers may pass any subset of the three extras; absent
      // ones leave their fields unchanged.
      if (extras.containsKey("bean")) {
        // Stored as a Serializable; if another type were put under "bean", this cast would throw
        // ClassCastException during onCreate.
        this.mTopicBean = ((TopicBean)extras.getSerializable("bean"));
      }
      if (extras.containsKey("id")) {
        this.mTopicId = extras.getString("id");
      }
      if (extras.containsKey("type")) {
        this.mType = extras.getString("type");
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
    // The registration in init_ goes to whichever notifier is current, so this one must stay
    // installed through init_ and super.onCreate before the previous one is restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so the parent's setup is finished before the views are looked up
    // and initView is called.
    setContentView(R.layout.activity_sport);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Old platforms don't route the back key to onBackPressed themselves
    if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // All eight fields must be assigned before initView runs, since it works with the bound views.
    this.mRootLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.webview_layout));
    // mCommentLayout and mEmptyView are kept as plain views, so no cast is needed for them.
    this.mCommentLayout = hasViews.internalFindViewById(R.id.comment_root_layout);
    this.mPraiseStatusImageView = ((ImageView)hasViews.internalFindViewById(R.id.praise_status_image));
    this.mPraiseLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.menu_praise_layout));
    this.mEmptyTextView = ((TextView)hasViews.internalFindViewById(R.id.mEmptyView));
    this.noDataIv = ((ImageView)hasViews.internalFindViewById(R.id.no_data_iv));
    this.mEmptyView = hasViews.internalFindViewById(R.id.empty_layout);
    this.mReplyLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.menu_reply_layout));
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
  
  public void setIntent(Intent intent)
  {
    // Refreshes whichever of the three extras the new intent carries; the others keep their
    // earlier values.
    super.setIntent(intent);
    injectExtras_();
  }
  
  /**
   * Otto routes each TopicBean posted on a bus to this method by its parameter type, once this
   * object is registered with that bus; the work itself is done by the parent.
   */
  @Subscribe
  public void updatePraise(TopicBean topicBean)
  {
    super.updatePraise(topicBean);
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
      super(context, SportActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), SportActivity_.class);
      this.fragment = fragment;
    }

    /**
     * Put on the intent as a Serializable extra and read back by injectExtras_ with
     * getSerializable.
     */
    public IntentBuilder_ mTopicBean(TopicBean topicBean)
    {
      return super.extra("bean", topicBean);
    }

    public IntentBuilder_ mTopicId(String topicId)
    {
      return super.extra("id", topicId);
    }

    public IntentBuilder_ mType(String type)
    {
      return super.extra("type", type);
    }

    /**
     * Launch order is fragment first, then an Activity context with the stored options. Otherwise
     * a plain startActivity is used, which drops requestCode so no result is delivered.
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
