package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the two input fields and the "id" extra before initView.
 */
public final class SignActivity_
  extends SignActivity
  implements a, b
{
  public static final String M_ACT_ID_EXTRA = "id";
  private final c onViewChangedNotifier_ = new c();
  
  private void init_(Bundle bundle)
  {
    c.a((b) this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Without an "id" extra, mActId stays null and signUp uses its fallback id.
      if (extras.containsKey("id")) {
        this.mActId = extras.getString("id");
      }
    }
  }
  
  public static SignActivity_$IntentBuilder_ intent(Context context)
  {
    return new SignActivity_$IntentBuilder_(context);
  }
  
  public static SignActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new SignActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle bundle)
  {
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    // Extras are injected before super.onCreate, so mActId is set before any view code runs.
    init_(bundle);
    super.onCreate(bundle);
    c.a(previousNotifier);
    setContentView(2130968651);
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
    this.mPhoneEdt = ((EditText)hasViews.findViewById(2131493301));
    this.mContentEdt = ((EditText)hasViews.findViewById(2131493302));
    // initView adds a watcher to mPhoneEdt, so both fields must be bound first.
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
    // A new intent re-reads "id". A missing key keeps the previous mActId.
    injectExtras_();
  }
}
