package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class VideoDetailActivity_$IntentBuilder_
    extends a<VideoDetailActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public VideoDetailActivity_$IntentBuilder_(Context context) {
        super(context, VideoDetailActivity_ .class);
    }

    /**
     * The fragment must already be attached, since its activity becomes the context.
     */
    public VideoDetailActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), VideoDetailActivity_ .class);
        fragmentSupport_ = fragment;
    }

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
