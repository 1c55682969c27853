/*
 * Shows a menu that sizes itself to its content; only the share item is connected to code.
 */
package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.smartzonefx.R;

/**
 * The menu under a page's "more" button; its "share" item goes to the listener.
 */
public class MoreMenuPopupwindow extends PopupWindow {

	public MoreMenuPopupwindow(Activity activity, View.OnClickListener shareListener) {
		// Both dimensions wrap their content, so the menu takes up only its own size, unlike the
		// full-width popups.
		super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_title_right_menu, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		// The menu does not close itself after share, so shareListener must dismiss it if that is
		// wanted.
		getContentView().findViewById(R.id.menu_share).setOnClickListener(shareListener);
	}
}
