package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class DyjlActivity_$IntentBuilder_
    extends a<DyjlActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public DyjlActivity_$IntentBuilder_(Context context) {
        super(context, DyjlActivity_.class);
    }

    /**
     * The fragment's activity serves as the context. The fragment is kept so that a result comes
     * back to it.
     */
    public DyjlActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), DyjlActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Results go to the fragment if the builder was made from one, otherwise to an Activity
        // context. A non-Activity context starts the screen plainly, and requestCode is ignored.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                android.support.v4.app.a.a(((Activity) context),intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
