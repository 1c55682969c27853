package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ZbgjActivity_$IntentBuilder_ extends a<ZbgjActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public ZbgjActivity_$IntentBuilder_(Context context)
    {
        super(context, ZbgjActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, so the fragment has to be attached when this is
     * built.
     */
    public ZbgjActivity_$IntentBuilder_(Fragment fragment)
    {
        super(fragment.getActivity(), ZbgjActivity_.class);
        fragmentSupport_ = fragment;
    }

    public void startForResult(int i)
    {
        // A fragment launch takes precedence so the result returns to that fragment.
        if (fragmentSupport_ != null)
        {
            fragmentSupport_.startActivityForResult(intent, i);
            return;
        }
        if (context instanceof Activity)
        {
            android.support.v4.app.a.a((Activity)context, intent, i, lastOptions);
            return;
        } else
        {
            // A non-activity context cannot receive a result, so the request code i is dropped
            // here.
            context.startActivity(intent);
            return;
        }
    }
}
