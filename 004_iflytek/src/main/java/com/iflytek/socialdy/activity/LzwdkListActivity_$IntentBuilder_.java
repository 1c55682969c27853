package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class LzwdkListActivity_$IntentBuilder_ extends a<LzwdkListActivity_$IntentBuilder_> {
    private Fragment fragment_;

    public LzwdkListActivity_$IntentBuilder_(Context context) {
        super(context, LzwdkListActivity_.class);
    }

    public LzwdkListActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment's host activity serves as the context.
        super(fragment.getActivity(), LzwdkListActivity_.class);
        this.fragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment start comes first so the result reaches that fragment. A non-Activity context
        // cannot get a result, so requestCode is dropped.
        if (this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode);
        } else if (this.context instanceof Activity) {
            android.support.v4.app.a.a((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
