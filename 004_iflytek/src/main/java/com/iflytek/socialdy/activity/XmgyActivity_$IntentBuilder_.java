package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class XmgyActivity_$IntentBuilder_
    extends a<XmgyActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public XmgyActivity_$IntentBuilder_(Context context) {
        super(context, XmgyActivity_ .class);
    }

    /**
     * Needs an attached fragment, because its activity serves as the context.
     */
    public XmgyActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), XmgyActivity_ .class);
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
