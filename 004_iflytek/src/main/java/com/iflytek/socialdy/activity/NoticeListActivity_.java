package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class NoticeListActivity_ extends NoticeListActivity implements a, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968679);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    public static NoticeListActivity_$IntentBuilder_ intent(Context context) {
        return new NoticeListActivity_$IntentBuilder_(context);
    }

    public static NoticeListActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new NoticeListActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mRecyclerView = (XRecyclerView) hasViews.findViewById(R.id.notice_list);
        mMultiStateView = (MultiStateView) hasViews.findViewById(R.id.care_artist_activity_list_multiView);
        initView();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
