/*
 * Extends DycdDetailActivity to fill its intent-extra and view fields and then call its initView.
 * onCreate installs this class's notifier, registers this activity as the view listener and reads
 * the extras, then restores the earlier notifier. Its setContentView call triggers onViewChanged,
 * which binds the six views. setIntent reads the extras again. IntentBuilder_ puts the same two
 * extras on a launching intent and starts it from a fragment or a context.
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

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.XGRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class DycdDetailActivity_ extends DycdDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * IntentBuilder_ writes these keys as literal strings, so renaming a key here needs the same
     * change there.
     */
    public static final String DYCD_SOURCE_ID_EXTRA = "dycd_source_id";
    public static final String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // The listener is registered with whichever notifier is current, which is
        // onViewChangedNotifier_ because onCreate swaps it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field at its previous value instead of setting it to
        // null.
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
            if (extras_.containsKey(DYCD_SOURCE_ID_EXTRA)) {
                dycdSourceId = extras_.getString(DYCD_SOURCE_ID_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap the notifier, register and read extras, run the parent's onCreate,
        // restore the notifier, then set the layout.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay null until this call, so the parent's onCreate cannot use them.
        setContentView(R.layout.activity_dycd_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is an unrepeated back press sent to onBackPressed here; newer
        // levels skip this branch.
        if (Build.VERSION.SDK_INT <5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout yields null, and a view of a different type throws
        // ClassCastException at the cast.
        praise = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.praise));
        imagePraise = ((ImageView) hasViews.internalFindViewById(R.id.image_praise));
        layoutDetailMain = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.layout_main));
        mCommentAndPraiseLayout = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.layout_praise_comment));
        mCommentListView = ((XGRecyclerView) hasViews.internalFindViewById(R.id.commentListView));
        reply = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.reply));
        // initView runs only after all six fields are assigned.
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView overloads rebinds the views and calls initView again.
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

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent overwrites only the fields whose keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    @Subscribe
    public void refreshAfterLogin(String value) {
        super.refreshAfterLogin(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T surfaces as a ClassCastException where the caller
        // uses the result.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DycdDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DycdDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }

        public IntentBuilder_ dycdSourceId(String dycdSourceId) {
            return super.extra("dycd_source_id", dycdSourceId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a fragment, the result goes to the fragment. An Activity context also passes
            // lastOptions. Any other context uses plain startActivity, so the request code is
            // dropped and no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
