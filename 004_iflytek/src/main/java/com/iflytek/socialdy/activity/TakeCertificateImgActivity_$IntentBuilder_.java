package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class TakeCertificateImgActivity_$IntentBuilder_ extends a<TakeCertificateImgActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public TakeCertificateImgActivity_$IntentBuilder_(Context context) {
        super(context, TakeCertificateImgActivity_.class);
    }

    public TakeCertificateImgActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment must already be attached, because its activity supplies the context.
        super(fragment.getActivity(), TakeCertificateImgActivity_.class);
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

    /**
     * This decides the starting panel: "已上传" opens on the existing photo, and any other value
     * opens on the tip panel.
     */
    public TakeCertificateImgActivity_$IntentBuilder_ uploaded(String uploaded) {
        return super.extra("uploaded", uploaded);
    }

}
