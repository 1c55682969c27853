package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Each setContentView override passes this activity to onViewChangedNotifier_ only after super has
 * attached the layout, so view lookups by id never run before content exists.
 */
public final class DycdActivity_ extends DycdActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle bundle)
    {
        c.a((b) this);
    }

    public static DycdActivity_$IntentBuilder_ intent(Context context)
    {
        return new DycdActivity_$IntentBuilder_(context);
    }

    public static DycdActivity_$IntentBuilder_ intent(Fragment fragment)
    {
        return new DycdActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // init_ and super.onCreate must stay between these two c.a calls; setup moved outside this
        // bracket runs under a different notifier.
        c onviewchangednotifier = c.a(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        c.a(onviewchangednotifier);
        // The layout is set only after super.onCreate returns, so the view fields below stay
        // unassigned during the superclass onCreate.
        setContentView(0x7f040026);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On very old platform versions the back key has to be dispatched by hand
        if(a_2.a() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(a hasviews)
    {
        mXxzlMoreTv = (TextView)hasviews.findViewById(0x7f0c00e5);
        mDjxsyMoreTv = (TextView)hasviews.findViewById(0x7f0c00de);
        mWdk1Layout = (HomeZxwdkItem)hasviews.findViewById(0x7f0c00e2);
        mWdk3Layout = (HomeZxwdkItem)hasviews.findViewById(0x7f0c00e4);
        mXxzlLayout = (AutoLinearLayout)hasviews.findViewById(0x7f0c00e6);
        mZxwdkLayout = (AutoLinearLayout)hasviews.findViewById(0x7f0c00e1);
        mLoopImageLayout = (LoopImageLayout)hasviews.findViewById(0x7f0c00dd);
        mDjxsyLayout = (AutoLinearLayout)hasviews.findViewById(0x7f0c00df);
        mWdk2Layout = (HomeZxwdkItem)hasviews.findViewById(0x7f0c00e3);
        mZxwdkMoreTv = (TextView)hasviews.findViewById(0x7f0c00e0);
        // initView must run last, after all ten fields are assigned; calling it earlier would
        // expose unassigned fields.
        initView();
    }

    @Override
    @m
    public void refreshAfterLogin(String s)
    {
        // Overridden only so the @m annotation applies here; behavior is entirely the
        // superclass's.
        super.refreshAfterLogin(s);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.a((a) this);
    }
}
