/*
 * Wraps MyPublishActivity so that the hostId extra and its views are set before its own setup
 * runs, and offers a builder that starts it with that extra. onCreate makes this instance's
 * notifier current while init_ registers for view changes and reads the "id" extra into hostId. It
 * then sets the activity_my_publish layout, and setContentView fires onViewChanged, which binds
 * the list, the empty view and the loading views and calls initView. setIntent reads the extra
 * again, and the Otto handlers forward to the superclass.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.TopicBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class MyPublishActivity_ extends MyPublishActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra key used by both injectExtras_ and IntentBuilder_.hostId.
     */
    public static final String HOST_ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before the layout is set, so hostId is ready
        // when initView compares it with the user id.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without the key, hostId keeps its current value, which is null on first creation.
        if (extras_ != null && extras_.containsKey("id")) {
            this.hostId = extras_.getString("id");
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through MyPublishActivity.setContentView, so the action bar is built and the
        // layout set before this class's override notifies.
        setContentView(R.layout.activity_my_publish);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Key code 4 is the back key: below API level 5 the first press calls onBackPressed, and
        // the event still reaches super.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four fields must be set before initView, which uses the list and whose first request
        // also touches the loading views and the empty view.
        this.mMyPublishListView = (XRecyclerView) hasViews.internalFindViewById(R.id.my_publish_list_view);
        this.mEmptyView = (LinearLayout) hasViews.internalFindViewById(R.id.mEmptyView);
        this.mLoadingImg = (ImageView) hasViews.internalFindViewById(R.id.iv_loading);
        this.mLoadingTv = (TextView) hasViews.internalFindViewById(R.id.tv_loading);
        initView();
    }

    @Override
    @Subscribe
    public void updateData(String action) {
        // Re-declares the Otto subscription on this class and forwards the action to the
        // superclass.
        super.updateData(action);
    }

    @Override
    @Subscribe
    public void updatePraise(TopicBean mBean) {
        super.updatePraise(mBean);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only hostId is refreshed here; the list that is already loaded is not requested again.
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyPublishActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyPublishActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_ hostId(String hostId) {
            // Stored under the same "id" key that injectExtras_ reads.
            return super.extra("id", hostId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself, an Activity starts for result with the stored
            // options, and any other Context starts the activity without a result.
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
