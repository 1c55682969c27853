/*
 * Wraps LzwdkListActivity so its views are found and handed over before its own setup runs, and
 * offers a builder to start it. onCreate registers this activity with its own
 * OnViewChangedNotifier and then sets the activity_lzwdk layout. Each setContentView overload then
 * fires onViewChanged, which fills the three view fields through internalFindViewById and calls
 * initView. IntentBuilder_ launches the activity from a Fragment, an Activity or a plain Context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.squareup.otto.Subscribe;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.kennyc.view.MultiStateView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class LzwdkListActivity_ extends LzwdkListActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; init_ registers with it because onCreate makes it the
     * current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run between the two replaceNotifier calls. The value returned first is
        // passed back before setContentView runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_lzwdk);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Views can only be found once the layout is attached, so the listener fires after super;
        // calling setContentView again rebinds the fields and runs initView again.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key: below API level 5 the first, non-repeated press becomes
        // onBackPressed, and the event still goes on to super.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids must exist in the current layout, and initView runs only after all three fields
        // are set, so it can use them.
        this.mEmptyView = hasViews.internalFindViewById(R.id.mEmptyView);
        this.mGridView = (PullToRefreshGridView) hasViews.internalFindViewById(R.id.mGridView);
        this.mMultiStateView = (MultiStateView) hasViews.internalFindViewById(R.id.mMultiStateView);
        initView();
    }

    @Override
    @Subscribe
    public void refreshAfterLogin(String action) {
        // Re-declares the Otto subscription on this class and passes the event unchanged to the
        // superclass handler.
        super.refreshAfterLogin(action);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong T for the id fails with ClassCastException at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, LzwdkListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LzwdkListActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment goes first so the result reaches it; an Activity context starts for
            // result with any stored options; any other Context can only start the activity, so
            // requestCode is dropped.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
