/*
 * Fills in PartyBranchActivity's extras and views. onCreate copies the "id" and "name" extras into
 * mBranchId and mBranchName, then sets the branch detail layout. The setContentView overrides then
 * fire a view-changed notification, which binds every view field and calls initView. The order
 * matters because initView reads both extras and the bound views. IntentBuilder_ gives callers a
 * typed way to put the same two extras on a launching intent.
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
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.StarView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class PartyBranchActivity_
    extends PartyBranchActivity
    implements HasViews, OnViewChangedListener
{

    public static final String M_BRANCH_ID_EXTRA = "id";
    public static final String M_BRANCH_NAME_EXTRA = "name";
    /**
     * Notifier owned by this activity; onViewChanged runs when it is notified after a content view
     * is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PartyBranchActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * A key missing from the extras leaves its field unchanged, so after setIntent an intent
     * without "name" keeps the old branch name.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_BRANCH_ID_EXTRA)) {
                mBranchId = extras_.getString(M_BRANCH_ID_EXTRA);
            }
            if (extras_.containsKey(M_BRANCH_NAME_EXTRA)) {
                mBranchName = extras_.getString(M_BRANCH_NAME_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers the listener with whichever static notifier is current. Swapping in this
        // activity's own notifier makes the registration land on onViewChangedNotifier_, and the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the layout is set first and then the views are bound
        // and initView runs.
        setContentView(R.layout.activity_branch_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform did not route Back to onBackPressed, so a first,
        // non-repeated Back press calls it here; the key event still goes on to super.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mStarView = ((StarView) hasViews.internalFindViewById(R.id.activity_party_branch_star));
        mSourceBtn = hasViews.internalFindViewById(R.id.activity_party_branch_source_btn);
        mActiveBtn = hasViews.internalFindViewById(R.id.activity_party_branch_active_btn);
        mScoreTv = ((TextView) hasViews.internalFindViewById(R.id.activity_party_branch_score));
        mBranchImg = ((ImageView) hasViews.internalFindViewById(R.id.activity_party_branch_img));
        mIntroView = ((TextView) hasViews.internalFindViewById(R.id.activity_party_branch_intro));
        initView();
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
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
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the result
        // is assigned, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PartyBranchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PartyBranchActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ mBranchId(String mBranchId) {
            return super.extra(PartyBranchActivity_.M_BRANCH_ID_EXTRA, mBranchId);
        }

        public IntentBuilder_ mBranchName(String mBranchName) {
            return super.extra(PartyBranchActivity_.M_BRANCH_NAME_EXTRA, mBranchName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An intent built from a fragment starts through that fragment, so the fragment
            // receives the result. A non-activity context cannot take a result, so it falls back
            // to a plain start and the request code is dropped.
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
