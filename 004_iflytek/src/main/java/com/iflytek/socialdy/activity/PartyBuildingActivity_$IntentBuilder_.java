package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.a.a;

public class PartyBuildingActivity_$IntentBuilder_
    extends a<PartyBuildingActivity_$IntentBuilder_>
{

    private android.support.v4.app.Fragment fragmentSupport_;

    public PartyBuildingActivity_$IntentBuilder_(Context context) {
        super(context, PartyBuildingActivity_.class);
    }

    /**
     * Requires an attached fragment, since its activity is used as the context.
     */
    public PartyBuildingActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), PartyBuildingActivity_.class);
        fragmentSupport_ = fragment;
    }

    public PartyBuildingActivity_$IntentBuilder_ mPartyId(String mPartyId) {
        return super.extra(PartyBuildingActivity_.M_PARTY_ID_EXTRA, mPartyId);
    }

    /**
     * Fragment launches return the result to the fragment. A non-Activity context starts without a
     * request code, so no result comes back.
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
