package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

/**
 * Builds the intent for OtherPersonActivity_; the person id travels as the "id" extra.
 */
public class OtherPersonActivity_$IntentBuilder_ extends a<OtherPersonActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public OtherPersonActivity_$IntentBuilder_(Context context) {
        super(context, com.iflytek.socialdy.activity.OtherPersonActivity_.class);
    }

    public OtherPersonActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), com.iflytek.socialdy.activity.OtherPersonActivity_.class);
        fragmentSupport_ = fragment;
    }

    public OtherPersonActivity_$IntentBuilder_ mPersonId(String mPersonId) {
        // Key must stay "id", matching M_PERSON_ID_EXTRA.
        return super.extra("id", mPersonId);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            // Started from a fragment, the result goes back to that fragment.
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                android.support.v4.app.a.a(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // A non-Activity context can't receive a result, so requestCode is dropped and the
                // screen just starts.
                context.startActivity(intent);
            }
        }
    }

}
