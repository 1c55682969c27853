package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.PartyLoopImageLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that reads the "id" extra into mPartyId and binds the views for PartyBuildingActivity.
 * It is the class to launch.
 */
public final class PartyBuildingActivity_
    extends PartyBuildingActivity
    implements a, b
{

    public static final String M_PARTY_ID_EXTRA = "id";
    private final c onViewChangedNotifier_ = new c();

    public PartyBuildingActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    /**
     * Without the key, mPartyId is left as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_PARTY_ID_EXTRA)) {
                mPartyId = extras_.getString(M_PARTY_ID_EXTRA);
            }
        }
    }

    /**
     * Extras are injected before super.onCreate. setContentView comes after the notifier is
     * restored and ends in onViewChanged, which runs initView and sends the detail request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968631);
    }

    /**
     * The key event still goes to super after onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((a_2.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * All six views are bound before initView, which uses each of them.
     */
    @Override
    public void onViewChanged(a hasViews) {
        mIntroTv = ((TextView) hasViews.findViewById(R.id.activity_party_building_intro));
        mZbgxTv = ((TextView) hasViews.findViewById(R.id.activity_party_building_zbgx));
        mNumTv = ((TextView) hasViews.findViewById(R.id.activity_party_building_num));
        mListView = ((ListView) hasViews.findViewById(R.id.activity_party_building_listview));
        mLoopLayout = ((PartyLoopImageLayout) hasViews.findViewById(R.id.activity_party_building_loop));
        mXmgjTv = ((TextView) hasViews.findViewById(R.id.activity_party_building_xmgy));
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    /**
     * Re-reads the extras when the intent is replaced, without sending any request again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static PartyBuildingActivity_$IntentBuilder_ intent(Context context) {
        return new PartyBuildingActivity_$IntentBuilder_(context);
    }

    public static PartyBuildingActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new PartyBuildingActivity_$IntentBuilder_(supportFragment);
    }

}
