package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class NoticeListActivity_$IntentBuilder_ extends a<NoticeListActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public NoticeListActivity_$IntentBuilder_(Context context) {
        super(context, NoticeListActivity_.class);
    }

    public NoticeListActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), NoticeListActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (context instanceof Activity) {
                android.support.v4.app.a.a(((Activity) context), intent, requestCode, this.lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
