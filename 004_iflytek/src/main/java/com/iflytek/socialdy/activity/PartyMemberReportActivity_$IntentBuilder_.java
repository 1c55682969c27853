package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the launch intent for the report screen. Extras set here are read back by injectExtras_
 * under the same key.
 */
public class PartyMemberReportActivity_$IntentBuilder_
    extends ActivityIntentBuilder<PartyMemberReportActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport;

    public PartyMemberReportActivity_$IntentBuilder_(Context context) {
        super(context, PartyMemberReportActivity_.class);
    }

    /**
     * The fragment must be attached, since its activity becomes the launch context.
     */
    public PartyMemberReportActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), PartyMemberReportActivity_.class);
        fragmentSupport = fragment;
    }

    public PartyMemberReportActivity_$IntentBuilder_ isReRegister(boolean isReRegister) {
        return super.extra("isReRegister", isReRegister);
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment launch delivers the result to the fragment. A context that is not an Activity
        // cannot receive results, so it falls back to a plain start and requestCode is dropped.
        if (fragmentSupport!= null) {
            fragmentSupport.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
