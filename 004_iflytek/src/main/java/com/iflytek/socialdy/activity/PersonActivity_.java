/*
 * Extends PersonActivity: it copies the "id" extra into mPersonId, binds five views after the
 * layout is set, then runs initView, which loads the data. onCreate installs this instance's
 * notifier while the parent's onCreate runs, restores the previous one, and sets
 * activity_personal. Setting the layout goes through PersonActivity.setContentView, which adds the
 * action bar, and then fires onViewChanged. IntentBuilder_ builds the launching intent with the
 * "id" extra and starts it from a fragment, an activity or a context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;

public final class PersonActivity_
    extends PersonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The key "id" matches what PersonActivity's click handler and IntentBuilder_.mPersonId put
     * into intents.
     */
    public final static String M_PERSON_ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so the static slot can be restored once the parent's
        // onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so mPersonId is already set when the parent
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_personal);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With no extras or no "id" key, mPersonId stays null, and initView then falls back to
            // the logged-in user's id.
            if (extras_.containsKey(M_PERSON_ID_EXTRA)) {
                mPersonId = extras_.getString(M_PERSON_ID_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call runs PersonActivity.setContentView, which builds the action bar and
        // layout; the notification follows, so view lookups succeed.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates mPersonId, but initView and the data load are not run again here.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mGoodLay = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.rl_good));
        mScoreTxt = ((TextView) hasViews.internalFindViewById(R.id.tv_toatl_score));
        mBranchTxt = ((TextView) hasViews.internalFindViewById(R.id.tv_place));
        mRateTxt = ((TextView) hasViews.internalFindViewById(R.id.tv_rank));
        mCommunicationLay = ((AutoRelativeLayout) hasViews.internalFindViewById(R.id.rl_communication));
        // initView is called only after all five fields are assigned, since it sets listeners on
        // two of them and loadDatas later writes text to the other three.
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first back press (repeat count 0) calls onBackPressed; super still
        // handles the key.
        if (Build.VERSION.SDK_INT< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, PersonActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PersonActivity_.class);
            // When this is set, startForResult launches from the fragment so the result returns
            // there.
            fragmentSupport = fragment;
        }

        public IntentBuilder_ mPersonId(String mPersonId) {
            // This uses the same key as M_PERSON_ID_EXTRA.
            return super.extra("id", mPersonId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity ignores requestCode and cannot get a
                    // result back.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
