/*
 * Subclass of EventPersonsActivity that copies intent extras into the parent's fields, binds its
 * view and offers a fluent builder for starting it. onCreate copies the "mActivityId" and
 * "mTitleName" extras, runs the parent's onCreate and then sets the layout. Each setContentView
 * overload notifies the registered listener, so onViewChanged binds the recycler view and calls
 * initView only once a layout exists. setIntent re-reads the extras, so a new intent updates both
 * fields. The static intent methods return an IntentBuilder_ that stores extras under the same
 * keys and picks how to start the activity.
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

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerViewPlugin;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class EventPersonsActivity_ extends EventPersonsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ writes extras under these same literal strings, so renaming one side alone
     * leaves the fields unset.
     */
    public static final String M_ACTIVITY_ID_EXTRA = "mActivityId";
    public static final String M_TITLE_NAME_EXTRA = "mTitleName";
    /**
     * Becomes the current notifier only while onCreate runs init_, so the registration there
     * attaches this activity to it; the setContentView overrides later fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so views are bound and initView is called only once the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_event_persons);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are copied before super.onCreate, so the parent's onCreate can already read
        // mTitleName and mActivityId.
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level ECLAIR is the back key mapped to onBackPressed here; on later
        // levels this branch is skipped.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is checked separately, so an absent key leaves its field untouched rather than
        // setting it to null.
        if (extras_!= null) {
            if (extras_.containsKey(M_TITLE_NAME_EXTRA)) {
                mTitleName = extras_.getString(M_TITLE_NAME_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field is assigned before initView runs, so initView can rely on mEventPersonsRcy.
        mEventPersonsRcy = (XRecyclerViewPlugin) hasViews.internalFindViewById(R.id.event_persons_rcy);
        initView();
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading extras here lets a replacement intent update both fields.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T internalFindViewById(int id) {
                return ((T) findViewById(id));
        }

        public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
        {

            private Fragment fragmentSupport_;

            public IntentBuilder_(Context context) {
                super(context, EventPersonsActivity_.class);
            }

            public IntentBuilder_(Fragment fragment) {
                // The fragment's activity is used as the context, so the fragment must be attached
                // when the builder is created.
                super(fragment.getActivity(), EventPersonsActivity_.class);
                fragmentSupport_ = fragment;
            }

            public IntentBuilder_ mActivityId(String mActivityId) {
                return super.extra("mActivityId", mActivityId);
            }

            public IntentBuilder_ mTitleName(String mTitleName) {
                return super.extra("mTitleName", mTitleName);
            }

            @Override
            public PostActivityStarter startForResult(int requestCode) {
                // A given fragment receives the result; otherwise an Activity context starts for
                // result with any stored options, and any other context does a plain start that
                // delivers no result.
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
