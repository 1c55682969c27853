package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class PartyMemberPromiseActivity_
  extends PartyMemberPromiseActivity
  implements a, b
{
  private final c onViewChangedNotifier_ = new c();
  
  private void init_(Bundle savedInstanceState)
  {
    c.a((b)this);
  }
  
  public static PartyMemberPromiseActivity_$IntentBuilder_ intent(Context context)
  {
    return new PartyMemberPromiseActivity_$IntentBuilder_(context);
  }
  
  public static PartyMemberPromiseActivity_$IntentBuilder_ intent(Fragment fragment)
  {
    return new PartyMemberPromiseActivity_$IntentBuilder_(fragment);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // previousNotifier returns to c.a once super.onCreate is done, so init_ and super.onCreate
    // must stay between the two calls.
    c previousNotifier = c.a(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c.a(previousNotifier);
    // The base setContentView(int) sets up the action bar; this class's override then runs
    // onViewChanged, which calls initView.
    setContentView(2130968633);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // 4 is KEYCODE_BACK; only an unrepeated press calls onBackPressed, and super still receives
    // the event.
    if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  public void onViewChanged(a hasViews)
  {
    this.mSignWallLayout = ((AutoFrameLayout)hasViews.findViewById(2131493220));
    this.mToPromiseBtn = ((TextView)hasViews.findViewById(2131493221));
    this.mNeonImageView = ((ImageView)hasViews.findViewById(2131493219));
    this.mChangeBtn = ((ImageView)hasViews.findViewById(2131493218));
    this.mPromiseNumberTv = ((TextView)hasViews.findViewById(2131493217));
    this.mPromiseTimeTv = ((TextView)hasViews.findViewById(2131493213));
    // Must stay last, because initView uses mChangeBtn and mSignWallLayout, which are bound above.
    initView();
  }
  
  public void setContentView(int layoutResId)
  {
    // Notify only after the content is installed, so the id lookups succeed.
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
