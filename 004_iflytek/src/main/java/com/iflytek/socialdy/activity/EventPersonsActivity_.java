package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerViewPlugin;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class EventPersonsActivity_ extends EventPersonsActivity
        implements a, b {

    public static final String M_ACTIVITY_ID_EXTRA = "mActivityId";
    public static final String M_TITLE_NAME_EXTRA = "mTitleName";
    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_event_persons);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_TITLE_NAME_EXTRA)) {
                mTitleName = extras_.getString(M_TITLE_NAME_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(a hasViews) {
        mEventPersonsRcy = (XRecyclerViewPlugin) hasViews.findViewById(R.id.event_persons_rcy);
        initView();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        injectExtras_();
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

    public static EventPersonsActivity_$IntentBuilder_ intent(Context context) {
        return new EventPersonsActivity_$IntentBuilder_(context);
    }

    public static EventPersonsActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new EventPersonsActivity_$IntentBuilder_(supportFragment);
    }

}
