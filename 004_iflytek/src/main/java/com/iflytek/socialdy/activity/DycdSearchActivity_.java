/*
 * Subclass that supplies the view binding and intent handling DycdSearchActivity relies on.
 * onCreate reads the mTag extra, then setContentView fires the notifier, whose onViewChanged binds
 * the list, empty and loading views and calls initView, so mTag and every view are in place before
 * initView runs. IntentBuilder_ builds the launching intent carrying mTag.
 */
package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;


public final class DycdSearchActivity_ extends DycdSearchActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra key under which IntentBuilder_.mTag stores the tag and injectExtras_ reads it.
     */
    public static final String M_TAG_EXTRA = "mTag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Forwards bus strings to the parent handler, with the subscription annotation declared on
     * this class as well.
     */
    @Subscribe
    public void excuteAction(String action) {
        super.excuteAction(action);
    }

    /**
     * Each setContentView variant notifies registered listeners after the layout is set, which
     * leads to onViewChanged.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The notifier is swapped in only around init_ and super.onCreate, so this instance registers
     * with its own notifier; the previous one is restored before the layout is set.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_dycd_search);
    }

    /**
     * Looks up views by id in the layout just set; must run before initView, since initList and
     * initView use these fields.
     */
    public void onViewChanged(HasViews hasViews) {
        this.mLoadImage = (ImageView) hasViews.internalFindViewById(R.id.load_image);
        this.mRecordListView = (XRecyclerView) hasViews.internalFindViewById(R.id.rv_recentrecord_list);
        this.mRecentSearch = (TextView) hasViews.internalFindViewById(R.id.tv_recent_search);
        this.mSearchListView = (XRecyclerView) hasViews.internalFindViewById(R.id.rv_search_list);
        this.mLoadingTv = (TextView) hasViews.internalFindViewById(R.id.load_tv);
        this.mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * A new intent re-reads mTag; the views and adapters already built by initView are not rebuilt
     * here.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * mTag keeps its default of 0 when the extra is absent, which matches none of the tag
     * constants.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey(M_TAG_EXTRA)) {
            this.mTag = extras_.getInt(M_TAG_EXTRA);
        }
    }

    /**
     * Below platform level 5 the back key, code 4, calls onBackPressed on its first, non-repeated
     * press; the key is passed on to the superclass in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DycdSearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, DycdSearchActivity_.class);
        }

        public IntentBuilder_ mTag(int mTag) {
            return super.extra(M_TAG_EXTRA, mTag);
        }

        /**
         * Starts from the fragment when built with one, else for result from an Activity context;
         * a non-Activity context starts the screen without a result, so requestCode is not used
         * there.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException where the result is
        // assigned.
        return ((T) findViewById(id));
    }
}
