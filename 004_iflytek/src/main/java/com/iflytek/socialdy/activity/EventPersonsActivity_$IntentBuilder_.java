package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class EventPersonsActivity_$IntentBuilder_
    extends a<EventPersonsActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public EventPersonsActivity_$IntentBuilder_(Context context) {
        super(context, EventPersonsActivity_.class);
    }

    public EventPersonsActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), EventPersonsActivity_.class);
        fragmentSupport_ = fragment;
    }

    public EventPersonsActivity_$IntentBuilder_ mActivityId(String mActivityId) {
        return super.extra("mActivityId", mActivityId);
    }

    public EventPersonsActivity_$IntentBuilder_ mTitleName(String mTitleName) {
        return super.extra("mTitleName", mTitleName);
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
