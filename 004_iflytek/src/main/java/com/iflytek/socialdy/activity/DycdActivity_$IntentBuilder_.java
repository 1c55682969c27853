package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class DycdActivity_$IntentBuilder_ extends a<DycdActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport;

    public DycdActivity_$IntentBuilder_(Context context)
    {
        super(context, DycdActivity_.class);
    }

    public DycdActivity_$IntentBuilder_(Fragment fragment)
    {
        super(fragment.getActivity(), DycdActivity_.class);
        fragmentSupport = fragment;
    }

    /**
     * A fragment-built intent starts from the fragment, so the fragment's onActivityResult gets
     * the result; a plain non-Activity context drops the request code.
     */
    @Override
    public void startForResult(int i)
    {
        if(fragmentSupport != null)
            fragmentSupport.startActivityForResult(intent, i);
        else
        if(context instanceof Activity)
            android.support.v4.app.a.a((Activity)context, intent, i, lastOptions);
        else
            context.startActivity(intent);
    }
}
