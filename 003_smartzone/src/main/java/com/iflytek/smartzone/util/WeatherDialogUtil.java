package com.iflytek.smartzone.util;

import android.os.Handler;

import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.customview.WeatherDialog;

/**
 * Keeps the weather panel of the home screen, which the Mine tab closes on message 8195.
 */
public class WeatherDialogUtil {
	final HomeActivity activity;
	final Handler handler;
	WeatherDialog dialog;

	public WeatherDialogUtil(HomeActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
