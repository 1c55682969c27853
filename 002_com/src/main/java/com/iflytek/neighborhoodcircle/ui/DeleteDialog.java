package com.iflytek.neighborhoodcircle.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows the given view at the given gravity (e.g. a sheet at the bottom) with the
 * given width.
 */
public class DeleteDialog extends Dialog {

	public DeleteDialog(Context context, View content, int themeStyle, int gravity, int width) {
		super(context, themeStyle);
		setContentView(content);
		Window window = getWindow();
		window.setGravity(gravity);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
}
