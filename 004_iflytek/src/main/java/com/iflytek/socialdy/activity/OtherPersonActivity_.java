package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c.a.m;
import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Builds the screen: reads the "id" extra and attention labels, then binds mGoodListView and runs
 * initView once the content view is set.
 */
public final class OtherPersonActivity_ extends OtherPersonActivity implements a, b {

    public static final String M_PERSON_ID_EXTRA = "id";
    private final c onViewChangedNotifier_ = new c();

    public static OtherPersonActivity_$IntentBuilder_ intent(Context context) {
        return new OtherPersonActivity_$IntentBuilder_(context);
    }

    public static OtherPersonActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new OtherPersonActivity_$IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        // Before super.onCreate so mPersonId and both attention labels exist before the base class
        // and any later step use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Setting the layout here is what leads to onViewChanged and initView.
        setContentView(2130968630);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        Resources resources_ = this.getResources();
        mAttentionStr = resources_.getString(2131099695);
        mCancleAttentionStr = resources_.getString(2131099697);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // When the extra is absent mPersonId keeps its value, and loadDatas falls back to its
            // default id.
            if (extras_.containsKey(M_PERSON_ID_EXTRA)) {
                mPersonId = extras_.getString(M_PERSON_ID_EXTRA);
            }
        }
    }

    @Override
    @m
    public void afterLogined(String action) {
        super.afterLogined(action);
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
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void onViewChanged(a hasViews) {
        // Must run before initView, which dereferences mGoodListView.
        mGoodListView = ((XRecyclerView) hasViews.findViewById(R.id.lv_list));
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only mPersonId changes here; the next onResume fetches the profile for the new id.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
