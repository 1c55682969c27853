package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class ZbgjActivity_ extends ZbgjActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    public ZbgjActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
        c.a((b)this);
    }

    public static ZbgjActivity_$IntentBuilder_ intent(Context context)
    {
        return new ZbgjActivity_$IntentBuilder_(context);
    }

    public static ZbgjActivity_$IntentBuilder_ intent(Fragment fragment)
    {
        return new ZbgjActivity_$IntentBuilder_(fragment);
    }

    public void onCreate(Bundle bundle)
    {
        // The value taken here is handed back at 45, so it covers only init_ and super.onCreate.
        // The layout is set after that.
        org.androidannotations.api.b.c c1 = c.a(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        c.a(c1);
        setContentView(0x7f040053);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Only a first press, not an auto-repeat, calls onBackPressed,
        // and only while a_2.a() is below 5. The event still goes to super in every case.
        if (a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0) onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onViewChanged(a a1)
    {
        // The argument is ignored; every call re-runs initView.
        initView();
    }

    /**
     * Each setContentView overload sets the content first and only then hands this activity to the
     * notifier.
     */
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.a((a)this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.a((a)this);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.a((a)this);
    }
}
