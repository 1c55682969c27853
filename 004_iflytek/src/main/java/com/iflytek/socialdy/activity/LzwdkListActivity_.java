package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.m;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.kennyc.view.MultiStateView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class LzwdkListActivity_ extends LzwdkListActivity implements a, b {
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    public static LzwdkListActivity_$IntentBuilder_ intent(Context context) {
        return new LzwdkListActivity_$IntentBuilder_(context);
    }

    public static LzwdkListActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new LzwdkListActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run between the two c.a calls. The value returned first is
        // passed back before setContentView runs.
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // This runs after the previous notifier is restored. Views still get bound because every
        // setContentView overload fires this instance's own notifier.
        setContentView(2130968625);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KEYCODE_BACK. Only the first, non-repeated press calls onBackPressed, and
        // the event still reaches super.onKeyDown.
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        this.mEmptyView = hasViews.findViewById(2131493143);
        this.mGridView = (PullToRefreshGridView) hasViews.findViewById(2131493175);
        this.mMultiStateView = (MultiStateView) hasViews.findViewById(2131493174);
        // initView runs only after all three views are bound, so it can use them.
        initView();
    }

    @Override
    @m
    public void refreshAfterLogin(String action) {
        // Forwards unchanged; the override only adds the @m annotation.
        super.refreshAfterLogin(action);
    }
}
