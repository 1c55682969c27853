package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that binds the views and the mTag extra. Launch it through intent(), whose builder
 * targets this class.
 */
public final class DycdSearchActivity_ extends DycdSearchActivity implements a, b {
    public static final String M_TAG_EXTRA = "mTag";
    private final c onViewChangedNotifier_ = new c();

    @m
    public void excuteAction(String action) {
        super.excuteAction(action);
    }

    /**
     * Each setContentView variant then calls onViewChanged, which binds views and runs initView.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        // mTag is read from the extras before the layout is set, so initView already sees the
        // chosen type.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_dycd_search);
    }

    public void onViewChanged(a hasViews) {
        // These fields must be bound before initView, which uses them.
        this.mLoadImage = (ImageView) hasViews.findViewById(R.id.load_image);
        this.mRecordListView = (XRecyclerView) hasViews.findViewById(R.id.rv_recentrecord_list);
        this.mRecentSearch = (TextView) hasViews.findViewById(R.id.tv_recent_search);
        this.mSearchListView = (XRecyclerView) hasViews.findViewById(R.id.rv_search_list);
        this.mLoadingTv = (TextView) hasViews.findViewById(R.id.load_tv);
        this.mEmptyView = hasViews.findViewById(R.id.empty_view);
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * A new intent updates mTag, but the adapter and layout built in initView stay as they were.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without the extra, mTag stays 0, which matches no type. No result adapter is created and
        // requestData sends nothing.
        if (extras_ != null && extras_.containsKey(M_TAG_EXTRA)) {
            this.mTag = extras_.getInt(M_TAG_EXTRA);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5) {
            switch (keyCode) {
                // Key code 4 is back. Repeat count 0 means holding the key calls onBackPressed
                // only once.
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class IntentBuilder_ extends org.androidannotations.api.a.a<IntentBuilder_> {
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
         * A fragment launch gets the result in the fragment. A context that is not an Activity
         * cannot receive one, so requestCode is dropped there.
         */
        public void startForResult(int requestCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                android.support.v4.app.a.a((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }
}
