/*
 * Shows a full-screen guide layout over the activity and closes it from the layout's button.
 */
package com.iflytek.socialdy.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;

/**
 * Full-screen guide shown on the first visit of 党员交流; its button closes it.
 */
public class GuideDyjlPop extends PopupWindow {

	public GuideDyjlPop(Activity context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.guide_dyjl, null);
		view.findViewById(R.id.dyjl_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes input focus while open; the background is a fully
		// transparent colour.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
