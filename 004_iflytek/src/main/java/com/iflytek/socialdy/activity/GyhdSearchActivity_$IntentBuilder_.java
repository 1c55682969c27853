package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class GyhdSearchActivity_$IntentBuilder_
    extends a<GyhdSearchActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public GyhdSearchActivity_$IntentBuilder_(Context context) {
        super(context, GyhdSearchActivity_.class);
    }

    public GyhdSearchActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), GyhdSearchActivity_.class);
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
