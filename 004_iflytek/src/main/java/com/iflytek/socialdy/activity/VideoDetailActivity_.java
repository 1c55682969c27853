/*
 * Binds VideoDetailActivity's views once its layout is set and provides a builder for launching
 * it. onCreate registers this instance as a view-change listener through a per-instance notifier
 * and then sets the activity_video_detail layout. Each setContentView overload fires that
 * notifier, which calls onViewChanged to look up the web view, pager and indicator and then run
 * initView. The nested builder starts the activity from a Context or a support Fragment, with or
 * without a result.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class VideoDetailActivity_
    extends VideoDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around init_ and super.onCreate, so registrations
        // made during them land in this instance's notifier. Restoring the previous notifier
        // afterwards leaves other screens' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate so the base activity is ready; this call triggers
        // onViewChanged, so views are bound and initView runs before onCreate returns.
        setContentView(R.layout.activity_video_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifies only after super has installed the view tree, so the findViewById lookups in
        // onViewChanged can see the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR the framework does not route the back key to onBackPressed, so the first,
        // non-repeated back press calls it here; the event still goes to super either way.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // These casts depend on the layout. A missing id gives null, and initView then throws on
        // mWebView; a view of another type throws ClassCastException here.
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.issue_pager));
        mIndicator = ((SimpleViewPagerIndicator) hasViews.internalFindViewById(R.id.tv_comments));
        initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, and T is decided by the type the caller assigns the result to.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the launch context, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), VideoDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch sends the result to that fragment. An Activity context gets it
            // through ActivityCompat with any stored options. A plain Context cannot receive
            // results, so requestCode is ignored on that path.
            if (fragmentSupport_!= null) {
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
