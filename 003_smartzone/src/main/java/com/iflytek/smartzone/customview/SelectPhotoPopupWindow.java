package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.smartzonefx.R;

/**
 * Take a photo or pick one: the two choices go to the listener by their ids (take_photo,
 * select_photo); cancel closes.
 */
public class SelectPhotoPopupWindow extends PopupWindow {

	public SelectPhotoPopupWindow(Activity activity, View.OnClickListener listener) {
		super(LayoutInflater.from(activity).inflate(R.layout.popupwindow_select_photo, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		View view = getContentView();
		view.findViewById(R.id.take_photo).setOnClickListener(listener);
		view.findViewById(R.id.select_photo).setOnClickListener(listener);
		view.findViewById(R.id.cancel_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
