package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * The bound fields and initView come from the superclass; this class wires the layout and view
 * binding.
 */
public final class PartyMemberDoPromiseActivity_
  extends PartyMemberDoPromiseActivity
  implements a, b
{
  private final c onViewChangedNotifier_ = new c();
  
  private void init_(Bundle savedInstanceState)
  {
    c.a((b)this);
  }
  
  public static PartyMemberDoPromiseActivity_$IntentBuilder_ intent(Context context)
  {
    return new PartyMemberDoPromiseActivity_$IntentBuilder_(context);
  }
  
  public static PartyMemberDoPromiseActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new PartyMemberDoPromiseActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // previousNotifier goes back to c.a after super.onCreate, so init_ and super.onCreate must
    // stay between the two calls.
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(previousNotifier);
    // Views exist only after this call; the override below then runs onViewChanged and so
    // initView.
    setContentView(2130968632);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KEYCODE_BACK; only an unrepeated press calls onBackPressed, and super still gets the
    // event.
    if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(a hasViews)
  {
    this.mPromiseInfoTv = ((TextView)hasViews.findViewById(2131493211));
    this.mCountDownTv = ((TextView)hasViews.findViewById(2131493216));
    this.mDoPromiseLayout = ((AutoRelativeLayout)hasViews.findViewById(2131493214));
    this.mPromiseNameTv = ((TextView)hasViews.findViewById(2131493212));
    this.mPromiseTimeTv = ((TextView)hasViews.findViewById(2131493213));
    this.mDoPromiseTv = ((TextView)hasViews.findViewById(2131493215));
    // Called last so initView sees all six fields assigned.
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    // Notify only after super installs the content, so the id lookups find the new views.
    super.setContentView(layoutResId);
    this.onViewChangedNotifier_.a((a)this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.a((a)this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.a((a)this);
  }
}
