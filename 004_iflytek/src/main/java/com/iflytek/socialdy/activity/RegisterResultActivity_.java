/*
 * Subclass that fills the fields of RegisterResultActivity from the start intent, binds its views
 * and then runs initView. onCreate registers this object with its own view notifier and reads the
 * extras before super.onCreate, then sets the layout. Each setContentView form notifies the
 * listener, so onViewChanged binds the six views and calls initView once the layout is in place.
 * setIntent reads the extras again but does not run initView again.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to start (also from the host): reads the host's extras, sets the layout and binds the
 * views before initView.
 */
public final class RegisterResultActivity_ extends RegisterResultActivity implements HasViews, OnViewChangedListener {

    /**
     * These strings are the extras' keys; a caller that sets a different key leaves the field as
     * it was.
     */
    public static final String M_RESULT_REGISTER_EXTRA = "mResultRegister";
    public static final String M_FAILE_REASON_EXTRA = "mFaileReason";
    public static final String FIRST_LANDING_EXTRA = "firstLanding";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current so that init_ registers this object on it; the
        // earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extras must be in the fields before initView reads them during setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and so initView.
        setContentView(R.layout.activity_register_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field changes only when its key is present, so an absent key keeps the current
            // value.
            if (extras_.containsKey(M_RESULT_REGISTER_EXTRA)) {
                mResultRegister = extras_.getString(M_RESULT_REGISTER_EXTRA);
            }
            if (extras_.containsKey(M_FAILE_REASON_EXTRA)) {
                mFaileReason = extras_.getString(M_FAILE_REASON_EXTRA);
            }
            if (extras_.containsKey(FIRST_LANDING_EXTRA)) {
                firstLanding = extras_.getString(FIRST_LANDING_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed; the screen is not rebuilt.
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mImg = ((ImageView) hasViews.internalFindViewById(R.id.mImg));
        mNameTxt = ((TextView) hasViews.internalFindViewById(R.id.mNameTxt));
        mResultTxt = ((TextView) hasViews.internalFindViewById(R.id.mResultTxt));
        mFaileNameTxt = ((TextView) hasViews.internalFindViewById(R.id.mFaileNameTxt));
        mFaileReasonTxt = ((TextView) hasViews.internalFindViewById(R.id.mFaileReasonTxt));
        mFinishBtn = ((Button) hasViews.internalFindViewById(R.id.mFinishBtn));
        // initView runs after the views are bound, since it uses all six of them.
        initView();
    }
}
