package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.bean.TopicBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class MyPublishActivity_ extends MyPublishActivity implements a, b {
    /**
     * Extra key for hostId; the builder's hostId() writes the same key.
     */
    public static final String HOST_ID_EXTRA = "id";
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        // Runs before super.onCreate and setContentView, so hostId is already set when
        // onViewChanged calls initView.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // If the extra is missing, hostId keeps its current value, which is null on first
        // creation.
        if (extras_ != null && extras_.containsKey("id")) {
            this.hostId = extras_.getString("id");
        }
    }

    public static MyPublishActivity_$IntentBuilder_ intent(Context context) {
        return new MyPublishActivity_$IntentBuilder_(context);
    }

    public static MyPublishActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new MyPublishActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968627);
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
        // keyCode 4 is KEYCODE_BACK. Only a non-repeated press calls onBackPressed before
        // super.onKeyDown.
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        // Views are bound before initView, which sets up the list and sends the first request.
        this.mMyPublishListView = (XRecyclerView) hasViews.findViewById(2131493178);
        this.mEmptyView = (LinearLayout) hasViews.findViewById(2131493143);
        this.mLoadingImg = (ImageView) hasViews.findViewById(2131493179);
        this.mLoadingTv = (TextView) hasViews.findViewById(2131493180);
        initView();
    }

    @Override
    @m
    public void updateData(String action) {
        super.updateData(action);
    }

    @Override
    @m
    public void updatePraise(TopicBean mBean) {
        super.updatePraise(mBean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only hostId follows the new intent. mStr and the loaded list stay as initView built
        // them.
        injectExtras_();
    }
}
