/*
 * Extends the sign-up screen in two ways: the "id" intent extra is copied into mActId during
 * onCreate and again on setIntent, and once the layout is set, the phone and remark fields are
 * looked up and initView runs. A private OnViewChangedNotifier is made current only around init_
 * and super.onCreate, so the registration in init_ attaches to it, and each setContentView
 * overload fires it. IntentBuilder_ puts the id on the launching intent and starts the screen,
 * usually for a result, since the parent reports back through setResult.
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
import android.widget.EditText;
import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class SignActivity_
  extends SignActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Key shared by the builder's mActId method and injectExtras_; the literal must match in both.
   */
  public static final String M_ACT_ID_EXTRA = "id";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    // Without the key, mActId keeps its earlier value, which on a fresh screen is null, so signUp
    // then falls back to its default activity id.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("id")) {
        this.mActId = extras.getString("id");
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
    // Both init_ and super.onCreate must run while this notifier is current, so the registration
    // attaches to it; the old notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The call reaches the parent's setContentView, which uses setAbContentView, and then this
    // class's override fires onViewChanged.
    setContentView(R.layout.activity_sign_up);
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
    // Both fields must be set before initView, which attaches the watcher to mPhoneEdt and may
    // prefill it.
    this.mPhoneEdt = ((EditText)hasViews.internalFindViewById(R.id.sign_phone));
    this.mContentEdt = ((EditText)hasViews.internalFindViewById(R.id.sign_content));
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
    // A replacement intent refreshes mActId only if it carries the "id" key.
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
      super(context, SignActivity_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      // The fragment's activity is used as the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), SignActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_ mActId(String actId)
    {
      return super.extra("id", actId);
    }

    /**
     * A fragment gets the result in its own onActivityResult. An Activity context comes next and
     * passes the stored options. Other contexts use plain startActivity, and the phone and remark
     * that SignActivity returns are then lost.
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
