/*
 * Subclass that reads the reply target name and the draft from the start intent, binds the two
 * views of the layout and runs initView. onCreate registers this object on its own notifier and
 * reads the extras before super.onCreate, so both fields are set before setContentView fires
 * onViewChanged. setIntent reads the extras again without rebuilding the screen.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.socialdy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to start: reads "name" and "info", sets the layout and binds the views before
 * initView.
 */
public final class ReplyActivity_ extends ReplyActivity implements HasViews, OnViewChangedListener {

    public static final String NAME_EXTRA = "name";
    public static final String INFO_EXTRA = "info";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making the instance notifier current lets init_ register this object on it; the earlier
        // notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout leads through the notifier to onViewChanged and then to initView.
        setContentView(R.layout.activity_reply_conmment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // An absent key leaves the field unchanged, and initView treats a blank name as the
            // comment mode.
            if (extras_.containsKey(NAME_EXTRA)) {
                mName = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(INFO_EXTRA)) {
                mInfo = extras_.getString(INFO_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notice, sent once the layout is set, is what binds the views.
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
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The sure button is not bound here; initView inflates it itself.
        mContentEdt = ((EditText) hasViews.internalFindViewById(R.id.edt_comment_text));
        mIndicatorTv = ((TextView) hasViews.internalFindViewById(R.id.tv_text_indi));
        // initView must run after both views are bound, since it adds the watcher to the edit text
        // and writes the draft into it.
        initView();
    }
}
