package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.StarView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that reads the extras and binds the views for PartyBranchActivity. It is the class to
 * launch, with "id" and "name" extras, as PartyBuildingActivity does.
 */
public final class PartyBranchActivity_
    extends PartyBranchActivity
    implements a, b
{

    /**
     * These keys must stay equal to the ones PartyBuildingActivity puts on its intent.
     */
    public static final String M_BRANCH_ID_EXTRA = "id";
    public static final String M_BRANCH_NAME_EXTRA = "name";
    private final c onViewChangedNotifier_ = new c();

    public PartyBranchActivity_() {
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    /**
     * A missing key leaves the field unchanged, so an intent without "id" keeps mBranchId null.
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

    /**
     * Extras are injected before super.onCreate so the fields are set during the base setup.
     * setContentView comes last and leads to onViewChanged, which runs initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968608);
    }

    /**
     * The key event is always passed on to super as well, whether or not onBackPressed ran.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((a_2.a()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Views are looked up first, since initView uses them immediately.
     */
    @Override
    public void onViewChanged(a hasViews) {
        mStarView = ((StarView) hasViews.findViewById(R.id.activity_party_branch_star));
        mSourceBtn = hasViews.findViewById(R.id.activity_party_branch_source_btn);
        mActiveBtn = hasViews.findViewById(R.id.activity_party_branch_active_btn);
        mScoreTv = ((TextView) hasViews.findViewById(R.id.activity_party_branch_score));
        mBranchImg = ((ImageView) hasViews.findViewById(R.id.activity_party_branch_img));
        mIntroView = ((TextView) hasViews.findViewById(R.id.activity_party_branch_intro));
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
     * A replacement intent re-reads the extras, but the title and detail already shown are not
     * requested again here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static PartyBranchActivity_$IntentBuilder_ intent(Context context) {
        return new PartyBranchActivity_$IntentBuilder_(context);
    }

    public static PartyBranchActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new PartyBranchActivity_$IntentBuilder_(supportFragment);
    }

}
