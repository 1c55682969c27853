/*
 * A full-width, focusable popup with two buttons: one opens LoginActivity and the other only
 * closes the popup.
 */
package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzonefx.R;

/**
 * Shown on the first run: invites the user to log in.
 */
public class GuideLoginPopupwindow extends PopupWindow {

	public GuideLoginPopupwindow(final Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_guide_login, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		View view = getContentView();
		view.findViewById(R.id.guide_login_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed first, so it is not left over the screen when the login
				// screen opens.
				dismiss();
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		});
		view.findViewById(R.id.guide_login_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing does not record anything, so nothing stops the popup from being shown
				// again.
				dismiss();
			}
		});
	}
}
