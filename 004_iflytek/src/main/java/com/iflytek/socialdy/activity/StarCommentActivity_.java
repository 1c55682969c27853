package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * This is the class that intents start. It binds the layout's views and then calls initView.
 */
public final class StarCommentActivity_ extends StarCommentActivity implements a, b {

    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // The layout is set only after super.onCreate, so the base activity is ready before views
        // are bound and initView runs.
        setContentView(2130968653);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mIndicator = ((SimpleViewPagerIndicator) hasViews.findViewById(R.id.indicator));
        mLoopImageLayout = ((LoopImageLayout) hasViews.findViewById(R.id.loop_image_layout));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        mImageLayout = ((AutoRelativeLayout) hasViews.findViewById(R.id.image_layout));
        // initView must come after all four fields are bound, because it uses mIndicator and
        // mViewPager at once.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this check passes, a first back press (repeat count 0) calls onBackPressed, and the
        // event is still passed on to the superclass.
        if (a_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static StarCommentActivity_$IntentBuilder_ intent(Context context) {
        return new StarCommentActivity_$IntentBuilder_(context);
    }

    public static StarCommentActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new StarCommentActivity_$IntentBuilder_(fragment);
    }

}
