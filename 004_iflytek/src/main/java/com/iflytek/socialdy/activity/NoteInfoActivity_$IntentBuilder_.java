package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class NoteInfoActivity_$IntentBuilder_ extends a<NoteInfoActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public NoteInfoActivity_$IntentBuilder_(Context context) {
        super(context, NoteInfoActivity_.class);
    }

    public NoteInfoActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), NoteInfoActivity_.class);
        fragmentSupport_ = fragment;
    }

    public NoteInfoActivity_$IntentBuilder_ mActivityId(String mActivityId) {
        return super.extra(NoteInfoActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
    }

    public NoteInfoActivity_$IntentBuilder_ mLogContent(String mLogContent) {
        return super.extra(NoteInfoActivity_.M_LOG_CONTENT_EXTRA, mLogContent);
    }

    public NoteInfoActivity_$IntentBuilder_ mTitleName(String mTitleName) {
        return super.extra(NoteInfoActivity_.M_TITLE_NAME_EXTRA, mTitleName);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_ != null) {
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
