package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.a.a;

public class KindsActivitiesListActivity_$IntentBuilder_ extends a<KindsActivitiesListActivity_$IntentBuilder_> {

	private Fragment fragmentSupport_;

	public KindsActivitiesListActivity_$IntentBuilder_(Context context) {
		super(context, KindsActivitiesListActivity_.class);
	}

	public KindsActivitiesListActivity_$IntentBuilder_(Fragment fragmentSupport) {
		// The fragment's activity supplies the context, and the fragment is kept so results go
		// back to it.
		super(fragmentSupport.getActivity(), KindsActivitiesListActivity_.class);
		fragmentSupport_ = fragmentSupport;
	}

	@Override
	public void startForResult(int requestCode) {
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
