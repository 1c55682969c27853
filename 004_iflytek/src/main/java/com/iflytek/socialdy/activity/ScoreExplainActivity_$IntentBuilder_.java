package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class ScoreExplainActivity_$IntentBuilder_ extends a<ScoreExplainActivity_$IntentBuilder_> {

    private Fragment fragmentSupport_;

    public ScoreExplainActivity_$IntentBuilder_(Context context) {
        super(context, ScoreExplainActivity_.class);
    }

    public ScoreExplainActivity_$IntentBuilder_(Fragment fragment) {
        // The fragment's activity is the context; the fragment is kept so results return to it.
        super(fragment.getActivity(), ScoreExplainActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // A fragment start comes first. A non-Activity context falls back to startActivity, which
        // drops the request code.
        if (fragmentSupport_ != null) {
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
