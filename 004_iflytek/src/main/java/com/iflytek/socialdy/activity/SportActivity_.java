package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.bean.TopicBean;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the sport screen's views and three extras before initView.
 */
public final class SportActivity_
  extends SportActivity
  implements a, b
{
  public static final String M_TOPIC_BEAN_EXTRA = "bean";
  public static final String M_TOPIC_ID_EXTRA = "id";
  public static final String M_TYPE_EXTRA = "type";
  private final c onViewChangedNotifier_ = new c();
  
  private void init_(Bundle bundle)
  {
    c.a((b) this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Each extra is optional and read on its own. A missing key leaves that field unchanged.
      if (extras.containsKey("bean")) {
        // The "bean" extra must hold a TopicBean; any other Serializable fails this cast.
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
  
  public static SportActivity_$IntentBuilder_ intent(Context context)
  {
    return new SportActivity_$IntentBuilder_(context);
  }
  
  public static SportActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new SportActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle bundle)
  {
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    // Extras are injected before super.onCreate and before any view is bound.
    init_(bundle);
    super.onCreate(bundle);
    c.a(previousNotifier);
    setContentView(2130968652);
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
    this.mRootLayout = ((LinearLayout)hasViews.findViewById(2131493304));
    // mCommentLayout and mEmptyView are kept as plain Views, while the others are cast to their
    // widget types.
    this.mCommentLayout = hasViews.findViewById(2131493305);
    this.mPraiseStatusImageView = ((ImageView)hasViews.findViewById(2131493105));
    this.mPraiseLayout = ((LinearLayout)hasViews.findViewById(2131493104));
    this.mEmptyTextView = ((TextView)hasViews.findViewById(2131493143));
    this.noDataIv = ((ImageView)hasViews.findViewById(2131493476));
    this.mEmptyView = hasViews.findViewById(2131493303);
    this.mReplyLayout = ((LinearLayout)hasViews.findViewById(2131493103));
    // initView runs only after all eight views are assigned.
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
    // A new intent re-reads all three extras. Keys it lacks keep their old values.
    injectExtras_();
  }
  
  @m
  public void updatePraise(TopicBean topicBean)
  {
    super.updatePraise(topicBean);
  }
}
