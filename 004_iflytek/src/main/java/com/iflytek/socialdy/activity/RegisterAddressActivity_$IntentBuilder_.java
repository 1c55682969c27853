package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class RegisterAddressActivity_$IntentBuilder_ extends a<RegisterAddressActivity_$IntentBuilder_> {
    private Fragment fragmentSupport_;

    public RegisterAddressActivity_$IntentBuilder_(Context context) {
        super(context, RegisterAddressActivity_.class);
    }

    /**
     * The fragment is kept so that startForResult starts from it and the reply reaches that
     * fragment.
     */
    public RegisterAddressActivity_$IntentBuilder_(Fragment fragmentSupport) {
        super(fragmentSupport.getActivity(), RegisterAddressActivity_.class);
        this.fragmentSupport_ = fragmentSupport;
    }

    /**
     * Without a fragment or an Activity context, the plain start drops requestCode and no result
     * comes back.
     */
    public void startForResult(int requestCode) {
        if (this.fragmentSupport_ != null) {
            this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
        } else if (this.context instanceof Activity) {
            android.support.v4.app.a.a((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
