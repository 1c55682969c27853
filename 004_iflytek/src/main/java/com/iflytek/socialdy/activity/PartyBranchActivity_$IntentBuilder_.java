package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.a.a;

public class PartyBranchActivity_$IntentBuilder_
    extends a<PartyBranchActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment fragmentSupport_;

    public PartyBranchActivity_$IntentBuilder_(Context context) {
        super(context, PartyBranchActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, so the fragment must be attached when the
     * builder is made.
     */
    public PartyBranchActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), PartyBranchActivity_.class);
        fragmentSupport_ = fragment;
    }

    public PartyBranchActivity_$IntentBuilder_ mBranchId(String mBranchId) {
        return super.extra(PartyBranchActivity_.M_BRANCH_ID_EXTRA, mBranchId);
    }

    public PartyBranchActivity_$IntentBuilder_ mBranchName(String mBranchName) {
        return super.extra(PartyBranchActivity_.M_BRANCH_NAME_EXTRA, mBranchName);
    }

    /**
     * From a fragment, the result comes back to that fragment. From an Activity, the request code
     * and lastOptions are passed along. Any other context starts the screen without a request
     * code, so no result is returned.
     */
    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                android.support.v4.app.a.a(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
