/*
 * Binds ResourceDetailActivity to its layout and intent through the androidannotations runtime.
 * onCreate reads the "id" extra into mResourceId first. setContentView then notifies
 * onViewChanged, which binds the WebView and text views and runs initView, so the detail request
 * goes out with the id already set. IntentBuilder_ builds the Intent that starts this class with
 * that extra.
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
import android.webkit.WebView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


/**
 * <p>
 * Title:ResourceDetailActivity
 * </p>
 * <p>
 * Description: 资源详情页
 * </p>
 */
public final class ResourceDetailActivity_ extends ResourceDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static final String M_RESOURCE_ID_EXTRA = "id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ registers the listener and restored
        // afterwards, so the registration applies only to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, and the override below then fires onViewChanged
        // and with it initView.
        setContentView(R.layout.act_resource_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies only after the layout is in place, so
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields must be bound before initView uses mWebView and the text views; an id missing
        // from the layout leaves its field null.
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        mResourceTitleTv = ((TextView) hasViews.internalFindViewById(R.id.resource_title));
        mTimeTv = ((TextView) hasViews.internalFindViewById(R.id.time));
        mDZBNameTv = ((TextView) hasViews.internalFindViewById(R.id.dzb_name));
        initView();
    }

    private void injectExtras_() {
        // With no extras, or no "id" key, mResourceId keeps its previous value, which is null on
        // first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_RESOURCE_ID_EXTRA)) {
                mResourceId = extras_.getString(M_RESOURCE_ID_EXTRA);
            }
        }
    }

    @Subscribe
    @Override
    public void refreshAfterLogin(String event) {
        // Re-declared with @Subscribe on this class; the handling stays in the parent.
        super.refreshAfterLogin(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int API_LEVEL = Build.VERSION.SDK_INT;
        // Only below API level 5 does a first, non-repeated back press go to onBackPressed here;
        // every key still reaches super.onKeyDown.
        if (API_LEVEL < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads the "id" extra, but no new detail request is sent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResourceDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ResourceDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * PARAM 资源ID
         *
         * @return The builder for chaining.
         */
        public IntentBuilder_ mResourceId(String mResourceId) {
            // The key "id" matches M_RESOURCE_ID_EXTRA, which injectExtras_ reads.
            return super.extra("id", mResourceId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result returns to it. With an Activity context, ActivityCompat
            // also passes lastOptions. Any other context just starts the activity, and no result
            // comes back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
