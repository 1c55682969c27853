package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ShykActivity_$IntentBuilder_ extends a<ShykActivity_$IntentBuilder_>
{

    public ShykActivity_$IntentBuilder_(Context context)
    {
        super(context, ShykActivity_.class);
    }

    public ShykActivity_$IntentBuilder_(Fragment fragment)
    {
        super(fragment.getActivity(), ShykActivity_.class);
        // The fragment is kept so that startForResult starts from it and the result goes to the
        // fragment.
        fragmentSupport_ = fragment;
    }

    public void startForResult(int requestCode)
    {
        // A plain Context cannot receive a result, so the last branch starts without requestCode.
        if(fragmentSupport_ != null)
            fragmentSupport_.startActivityForResult(intent, requestCode);
        else
        if(context instanceof Activity)
            android.support.v4.app.a.a((Activity)context, intent, requestCode, lastOptions);
        else
            context.startActivity(intent);
    }

    private Fragment fragmentSupport_;
}
