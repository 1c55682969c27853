package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class MyPublishActivity_$IntentBuilder_ extends a<MyPublishActivity_$IntentBuilder_> {
    private Fragment fragment_;

    public MyPublishActivity_$IntentBuilder_(Context context) {
        super(context, MyPublishActivity_.class);
    }

    public MyPublishActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment's host activity serves as the context.
        super(fragment.getActivity(), MyPublishActivity_.class);
        this.fragment_ = fragment;
    }

    public MyPublishActivity_$IntentBuilder_ hostId(String hostId) {
        // Written under "id", the key injectExtras_ reads into hostId.
        return super.extra("id", hostId);
    }

    @Override
    public void startForResult(int requestCode) {
        // The fragment goes first so the result reaches it. A non-Activity context starts without
        // a result.
        if (this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode);
        } else if (this.context instanceof Activity) {
            android.support.v4.app.a.a((Activity) this.context, this.intent, requestCode, this.lastOptions);
        } else {
            this.context.startActivity(this.intent);
        }
    }
}
