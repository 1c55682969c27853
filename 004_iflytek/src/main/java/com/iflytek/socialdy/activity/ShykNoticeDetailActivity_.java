package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the four detail TextViews and then calls initView.
 */
public final class ShykNoticeDetailActivity_
  extends ShykNoticeDetailActivity
  implements a, b
{
  private final c onViewChangedNotifier_ = new c();
  
  /**
   * There are no extras to inject here; noticeId is read in initView instead.
   */
  private void init_(Bundle bundle)
  {
    c.a((b) this);
  }
  
  public static ShykNoticeDetailActivity_$IntentBuilder_ intent(Context context)
  {
    return new ShykNoticeDetailActivity_$IntentBuilder_(context);
  }
  
  public static ShykNoticeDetailActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new ShykNoticeDetailActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle bundle)
  {
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    c.a(previousNotifier);
    setContentView(2130968650);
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
    this.txtDetailContent = ((TextView)hasViews.findViewById(2131493300));
    this.txtDetailTitle = ((TextView)hasViews.findViewById(2131493297));
    this.txtDetailDate = ((TextView)hasViews.findViewById(2131493299));
    this.txtDetailBranch = ((TextView)hasViews.findViewById(2131493298));
    // initView runs after all four TextViews are assigned, because the response handler writes
    // into them.
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    // This super call resolves to ShykNoticeDetailActivity's override, so the action bar exists
    // before the views are bound.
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
}
