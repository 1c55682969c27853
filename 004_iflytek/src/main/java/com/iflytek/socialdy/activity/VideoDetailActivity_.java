package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class VideoDetailActivity_
    extends VideoDetailActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    /**
     * The notifier swapped in before init_ is put back right after super.onCreate. Only then is
     * the layout set, which binds the views and runs initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_video_detail);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    /**
     * Every setContentView overload runs onViewChanged once the view is in place, so the fields
     * are bound whichever one a caller uses.
     */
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    /**
     * Below ECLAIR, the first back press goes to onBackPressed and auto-repeats are skipped; the
     * event still reaches super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static VideoDetailActivity_$IntentBuilder_ intent(Context context) {
        return new VideoDetailActivity_$IntentBuilder_(context);
    }

    public static VideoDetailActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new VideoDetailActivity_$IntentBuilder_(fragment);
    }

    /**
     * The layout must contain these ids. The fields are assigned before initView because it
     * dereferences all three.
     */
    public void onViewChanged(a hasViews) {
        mWebView = ((WebView) hasViews.findViewById(R.id.webview));
        mViewPager = ((ViewPager) hasViews.findViewById(R.id.issue_pager));
        mIndicator = ((SimpleViewPagerIndicator) hasViews.findViewById(R.id.tv_comments));
        initView();
    }

}
