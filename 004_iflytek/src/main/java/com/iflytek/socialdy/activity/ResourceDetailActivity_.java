package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.R;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * <p>
 * Title:ResourceDetailActivity
 * </p>
 * <p>
 * Description: 资源详情页
 * </p>
 */
public final class ResourceDetailActivity_ extends ResourceDetailActivity implements a, b {

    private final c onViewChangedNotifier_ = new c();

    public static final String M_RESOURCE_ID_EXTRA = "id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is kept and restored after super.onCreate, so the swap covers
        // only init_ and the base onCreate.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // The layout is set only after super.onCreate. The overrides below then trigger
        // onViewChanged, which needs the views to exist.
        setContentView(R.layout.act_resource_detail);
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

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    @Override
    public void onViewChanged(a hasViews) {
        // Fields are looked up by id in act_resource_detail. An id missing from the layout leaves
        // its field null before initView runs.
        mWebView = ((WebView) hasViews.findViewById(R.id.webView));
        mResourceTitleTv = ((TextView) hasViews.findViewById(R.id.resource_title));
        mTimeTv = ((TextView) hasViews.findViewById(R.id.time));
        mDZBNameTv = ((TextView) hasViews.findViewById(R.id.dzb_name));
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_RESOURCE_ID_EXTRA)) {
                // If the "id" extra is absent, mResourceId stays null and the detail request sends
                // a null id.
                mResourceId = extras_.getString(M_RESOURCE_ID_EXTRA);
            }
        }
    }

    @m
    @Override
    public void refreshAfterLogin(String event) {
        super.refreshAfterLogin(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int API_LEVEL = a_2.a();
        // onBackPressed is called here only when the level is below 5 and this is the first press.
        // The event still goes to super in every case.
        if (API_LEVEL < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ResourceDetailActivity_$IntentBuilder_ intent(Context context) {
        return new ResourceDetailActivity_$IntentBuilder_(context);
    }

    public static ResourceDetailActivity_$IntentBuilder_ intent(Fragment fragmentSupport) {
        return new ResourceDetailActivity_$IntentBuilder_(fragmentSupport);
    }

    /**
     * A replaced intent updates mResourceId, but no new detail request is made here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
