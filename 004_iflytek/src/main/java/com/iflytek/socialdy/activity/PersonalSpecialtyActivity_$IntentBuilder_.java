package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

/**
 * Builds the intent for PersonalSpecialtyActivity_, carrying the "noChoiceSkill" and "specialty"
 * extras.
 */
public class PersonalSpecialtyActivity_$IntentBuilder_ extends a<PersonalSpecialtyActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public PersonalSpecialtyActivity_$IntentBuilder_(Context context) 
    {
        super(context, PersonalSpecialtyActivity_ .class);
    }

    public PersonalSpecialtyActivity_$IntentBuilder_(Fragment fragment) 
    {
        // The fragment's activity serves as the context, so the fragment must be attached.
        super(fragment.getActivity(), PersonalSpecialtyActivity_ .class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) 
    {
        if (fragmentSupport_ != null) 
        {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else 
        {
            // With a non-Activity context the request code is dropped and no result comes back.
            if (context instanceof Activity) 
            {
                android.support.v4.app.a.a((Activity) context, intent, requestCode, lastOptions);
            } else 
            {
                context.startActivity(intent);
            }
        }
    }

    public PersonalSpecialtyActivity_$IntentBuilder_ noChoiceSkill(String noChoiceSkill) 
    {
        return super.extra("noChoiceSkill", noChoiceSkill);
    }

    public PersonalSpecialtyActivity_$IntentBuilder_ specialty(String specialty) 
    {
        return super.extra("specialty", specialty);
    }

}
