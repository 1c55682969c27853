package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the upload view's click and calls initView once a content view is set. Start
 * it through the intent builders below.
 */
public final class CertificateUploadActivity_
  extends CertificateUploadActivity
  implements a, b
{
  private final c onViewChangedNotifier_ = new c();

  private void init_(Bundle savedInstanceState)
  {
    c.a((b) this);
  }

  public static CertificateUploadActivity_$IntentBuilder_ intent(Context context)
  {
    return new CertificateUploadActivity_$IntentBuilder_(context);
  }

  public static CertificateUploadActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new CertificateUploadActivity_$IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ must run before super.onCreate. The value c.a returned is passed back to c.a only
    // after that; keep this order.
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(previousNotifier);
    // The content view is set only after super.onCreate has finished.
    setContentView(2130968611);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // When a_2.a() is below 5, key code 4 with no repeat also calls onBackPressed. The usual key
    // handling still runs afterwards.
    if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(a hasViews)
  {
    // The view may be absent from the layout, so the listener is attached only when it is found.
    View uploadView = hasViews.findViewById(2131493079);
    if (uploadView != null)
      uploadView.setOnClickListener(new CertificateUploadActivity_$1(this));
    initView();
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.a((a) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.a((a) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.a((a) this);
  }
}
