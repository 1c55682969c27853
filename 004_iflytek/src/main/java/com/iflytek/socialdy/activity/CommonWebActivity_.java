package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.c.a.m;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds mRegisterBtn and calls initView whenever a content view is set.
 */
public final class CommonWebActivity_ extends CommonWebActivity
        implements a, b {
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    public static CommonWebActivity_$IntentBuilder_ intent(Context context) {
        return new CommonWebActivity_$IntentBuilder_(context);
    }

    public static CommonWebActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new CommonWebActivity_$IntentBuilder_(fragment);
    }

    @Override
    @m
    public void excuteAction(String action) {
        super.excuteAction(action);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run before super.onCreate. The value c.a returned goes back to c.a only after
        // that.
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // This runs CommonWebActivity's setContentView, which sets up the action bar before the
        // layout.
        setContentView(2130968612);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((a_2.a() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        // Must be assigned before initView, which reads mRegisterBtn through setBtnVisible.
        this.mRegisterBtn = ((Button) hasViews.findViewById(2131493081));
        initView();
    }

    /**
     * Each overload passes this activity to the notifier only after the view is set; keep the same
     * order in all three.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a) this);
    }
}
