package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class DycdDetailActivity_$IntentBuilder_
    extends a<DycdDetailActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public DycdDetailActivity_$IntentBuilder_(Context context) {
        super(context, DycdDetailActivity_.class);
    }

    public DycdDetailActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment's activity becomes the context, and the fragment is kept to route results.
        super(fragment.getActivity(), DycdDetailActivity_.class);
        fragmentSupport_ = fragment;
    }

    public DycdDetailActivity_$IntentBuilder_ type(String type) {
        // These keys must match the extra names DycdDetailActivity_ reads.
        return super.extra("type", type);
    }

    public DycdDetailActivity_$IntentBuilder_ dycdSourceId(String dycdSourceId) {
        return super.extra("dycd_source_id", dycdSourceId);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            // Starting from the fragment delivers the result to the fragment, not its activity.
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.support.v4.app.a.a(activity, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode is
                // dropped.
                context.startActivity(intent);
            }
        }
    }

}
