package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class StarCommentActivity_$IntentBuilder_ extends a<StarCommentActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public StarCommentActivity_$IntentBuilder_(Context context) {
        super(context, StarCommentActivity_.class);
    }

    public StarCommentActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must already be attached, because its activity supplies the context.
        super(fragment.getActivity(), StarCommentActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Starting through the fragment returns the result to the fragment. A context that is not
        // an Activity cannot get a result, so it is started plainly and requestCode is dropped.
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
