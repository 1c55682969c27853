/*
 * Fills in PartyBuildingActivity's extras and views. onCreate copies the "id" extra into mPartyId
 * and sets the party-building layout. The setContentView overrides then send a view-changed
 * notification that binds the six view fields and runs initView. initView uses the bound views, so
 * binding must happen first. IntentBuilder_ lets callers put the "id" extra on a launching intent.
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
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.PartyLoopImageLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class PartyBuildingActivity_
    extends PartyBuildingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key that injectExtras_ reads and IntentBuilder_.mPartyId writes; both sides must use
     * this same key.
     */
    public static final String M_PARTY_ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PartyBuildingActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * A null extras bundle or a missing key leaves mPartyId as it was, which is null on first
     * creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_PARTY_ID_EXTRA)) {
                mPartyId = extras_.getString(M_PARTY_ID_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current. This activity's notifier is
        // installed for that call, and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below sets the layout and then notifies, so onViewChanged binds the views
        // and calls initView right after.
        setContentView(R.layout.activity_party_build);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists only from API level 5, so on older versions a first Back press is
        // routed to it here before super handles the key.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIntroTv = ((TextView) hasViews.internalFindViewById(R.id.activity_party_building_intro));
        mZbgxTv = ((TextView) hasViews.internalFindViewById(R.id.activity_party_building_zbgx));
        mNumTv = ((TextView) hasViews.internalFindViewById(R.id.activity_party_building_num));
        mListView = ((ListView) hasViews.internalFindViewById(R.id.activity_party_building_listview));
        mLoopLayout = ((PartyLoopImageLayout) hasViews.internalFindViewById(R.id.activity_party_building_loop));
        mXmgjTv = ((TextView) hasViews.internalFindViewById(R.id.activity_party_building_xmgy));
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
        // Keeps mPartyId in step with a replacement intent, as long as that intent carries the
        // key.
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
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PartyBuildingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PartyBuildingActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ mPartyId(String mPartyId) {
            return super.extra(PartyBuildingActivity_.M_PARTY_ID_EXTRA, mPartyId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment path delivers the result to the fragment, and the activity path
            // forwards any options set on the builder. Any other context only starts the screen,
            // without a result.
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
