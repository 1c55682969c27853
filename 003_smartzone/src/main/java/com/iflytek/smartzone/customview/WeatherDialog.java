package com.iflytek.smartzone.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

/**
 * The weather panel of the home screen. The weather videos it names (sun.mp4 …) are not part of
 * the app, so it shows the weather's name.
 */
public class WeatherDialog extends Dialog {

	public WeatherDialog(Context context, String video) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView text = new TextView(context);
		text.setPadding(48, 48, 48, 48);
		text.setText(video.replace(".mp4", ""));
		setContentView(text);
	}
}
