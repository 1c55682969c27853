/*
 * A full-width, focusable popup that shows a VersionVo's name and notes. The update action belongs
 * entirely to the caller's listener.
 */
package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.smartzone.domain.VersionVo;
import com.iflytek.smartzonefx.R;

/**
 * Offers the new version: its name and notes (one per line), "update now" to the listener,
 * "later" closes.
 */
public class UpdatePopupwindow extends PopupWindow {

	public UpdatePopupwindow(Activity activity, VersionVo vo, View.OnClickListener updateListener) {
		super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_update, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		View view = getContentView();
		((TextView) view.findViewById(R.id.update_title))
				.setText(activity.getString(R.string.update_found, vo.getVersionName()));
		String notes = vo.getVersionContent();
		((TextView) view.findViewById(R.id.update_content))
				.setText(notes == null ? "" : notes.replace(";", "\n"));
		// The popup does not close itself here, so updateListener must dismiss it if that is
		// wanted.
		view.findViewById(R.id.update_ok).setOnClickListener(updateListener);
		view.findViewById(R.id.update_later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
