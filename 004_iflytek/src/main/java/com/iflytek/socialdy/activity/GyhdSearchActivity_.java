package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class GyhdSearchActivity_ extends GyhdSearchActivity
        implements a, b
{


    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_gyhdsearch);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mRecentSearch = (TextView) hasViews.findViewById(R.id.recent_search);
        mRecordListView = (XRecyclerView) hasViews.findViewById(R.id.record_recycler_view);
        mLoadImage = (ImageView) hasViews.findViewById(R.id.load_image);
        mSearchListView = (XRecyclerView) hasViews.findViewById(R.id.search_recycler_view);
        mLoadingTv = (TextView) hasViews.findViewById(R.id.loading_text);
        mEmptyView = hasViews.findViewById(R.id.empty_view);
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

    public static GyhdSearchActivity_$IntentBuilder_ intent(Context context) {
        return new GyhdSearchActivity_$IntentBuilder_(context);
    }

    public static GyhdSearchActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new GyhdSearchActivity_$IntentBuilder_(supportFragment);
    }

}
