package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.m;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.XGRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class DycdDetailActivity_ extends DycdDetailActivity implements a, b {

    public static final String DYCD_SOURCE_ID_EXTRA = "dycd_source_id";
    public static final String TYPE_EXTRA = "type";
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, or a key that is absent, the field keeps its previous value.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
            if (extras_.containsKey(DYCD_SOURCE_ID_EXTRA)) {
                dycdSourceId = extras_.getString(DYCD_SOURCE_ID_EXTRA);
            }
        }
    }

    public static DycdDetailActivity_$IntentBuilder_ intent(Context context) {
        return new DycdDetailActivity_$IntentBuilder_(context);
    }

    public static DycdDetailActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new DycdDetailActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back once super.onCreate returns, so it brackets only
        // the parent's creation.
        c previousNotifier = c.a(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent already sees type and
        // dycdSourceId set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // The layout is set after creation completes; this fires onViewChanged and so initView.
        setContentView(2130968616);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() <5) {
            // Only the first back event, not auto-repeats, calls onBackPressed, and the event
            // still goes to super afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        praise = ((AutoLinearLayout) hasViews.findViewById(R.id.praise));
        imagePraise = ((ImageView) hasViews.findViewById(R.id.image_praise));
        layoutDetailMain = ((AutoLinearLayout) hasViews.findViewById(R.id.layout_main));
        mCommentAndPraiseLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.layout_praise_comment));
        mCommentListView = ((XGRecyclerView) hasViews.findViewById(R.id.commentListView));
        reply = ((AutoLinearLayout) hasViews.findViewById(R.id.reply));
        // All views are bound before initView so it can use them.
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so views are rebound after any layout change.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-inject so the fields follow the new intent; keys missing from it leave old values.
        injectExtras_();
    }

    @Override
    @m
    public void refreshAfterLogin(String value) {
        super.refreshAfterLogin(value);
    }

}
