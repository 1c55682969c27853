package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class RegPersonListActivity_$IntentBuilder_ extends a<RegPersonListActivity_$IntentBuilder_> {
    private Fragment fragmentSupport_;

    public RegPersonListActivity_$IntentBuilder_(Context context) {
        super(context, RegPersonListActivity_.class);
    }

    /**
     * The fragment's activity is used as the context. The fragment is kept so that startForResult
     * starts through it and the result returns to that fragment.
     */
    public RegPersonListActivity_$IntentBuilder_(Fragment fragmentSupport) {
        super(fragmentSupport.getActivity(), RegPersonListActivity_.class);
        this.fragmentSupport_ = fragmentSupport;
    }

    public RegPersonListActivity_$IntentBuilder_ mPersonNumber(String mPersonNumber) {
        return super.extra(RegPersonListActivity_.M_PERSON_NUMBER_EXTRA, mPersonNumber);
    }

    public RegPersonListActivity_$IntentBuilder_ mActivityId(String mActivityId) {
        return super.extra(RegPersonListActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
    }

    /**
     * The fragment is tried first, then an Activity context. Otherwise a plain start is made:
     * requestCode is dropped and no result comes back.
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
