package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class EventInfoActivity_$IntentBuilder_
    extends a<EventInfoActivity_$IntentBuilder_>
{

    private Fragment fragmentSupport_;

    public EventInfoActivity_$IntentBuilder_(Context context) {
        super(context, EventInfoActivity_.class);
    }

    public EventInfoActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), EventInfoActivity_.class);
        fragmentSupport_ = fragment;
    }

    /**
     * The key must equal M_ACTIVITY_ID_EXTRA. injectExtras_ checks containsKey, so any other key
     * leaves mActivityId unset.
     */
    public EventInfoActivity_$IntentBuilder_ mActivityId(String mActivityId) {
        return super.extra("mActivityId", mActivityId);
    }

    /**
     * The key must equal M_TITLE_NAME_EXTRA, or mTitleName stays unset on the receiving side.
     */
    public EventInfoActivity_$IntentBuilder_ mTitleName(String mTitleName) {
        return super.extra("mTitleName", mTitleName);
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
