package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * <p>
 * Title:ScoreExplainActivity.java
 * </p>
 * <p>
 * Desc: 积分说明
 * </p>
 */
public final class ScoreExplainActivity_ extends ScoreExplainActivity implements a, b {

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is restored after super.onCreate, so the swap covers only init_ and
        // the base onCreate.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // The layout is set after super.onCreate. Each setContentView override then leads to
        // onViewChanged, which looks up views by id.
        setContentView(R.layout.act_score_explain);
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

    /**
     * This activity takes no extras, so nothing is injected from the intent.
     */
    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public void onViewChanged(a hasViews) {
        // If R.id.content is missing from act_score_explain, mExplainTv stays null.
        mExplainTv = ((TextView) hasViews.findViewById(R.id.content));
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int API_LEVEL = a_2.a();
        // onBackPressed is invoked manually only below level 5 on the first press. super.onKeyDown
        // still receives every event.
        if (API_LEVEL < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static ScoreExplainActivity_$IntentBuilder_ intent(Context context) {
        return new ScoreExplainActivity_$IntentBuilder_(context);
    }

    public static ScoreExplainActivity_$IntentBuilder_ intent(Fragment fragmentSupport) {
        return new ScoreExplainActivity_$IntentBuilder_(fragmentSupport);
    }

}
