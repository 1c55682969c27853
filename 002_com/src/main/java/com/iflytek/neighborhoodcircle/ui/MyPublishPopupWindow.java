/*
 * Fills the three hooks of the base menu. It inflates the layout into a wrap-content popup,
 * returns the list with id lv_my_publish_popmenu, and builds a MyPublishPopMenuAdapter over the
 * base class's shared item list.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.MyPublishPopMenuAdapter;

import java.util.ArrayList;

/**
 * The all / topics / activities filter of "my publish".
 */
public class MyPublishPopupWindow extends MyPublishPopMenu {

	public MyPublishPopupWindow(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_my_publish_popupwindow, null);
		// The fourth argument makes the window focusable. It must be assigned here, because the
		// base constructor uses mPopupWindow as soon as this hook returns.
		mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		// A fully transparent background draws nothing behind the rows, while still giving the
		// window a background drawable.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		return view;
	}

	@Override
	protected ListView findListView(View contentView) {
		return (ListView) contentView.findViewById(R.id.lv_my_publish_popmenu);
	}

	@Override
	protected MyPublishPopMenuAdapter onCreateAdapter(Context context, ArrayList<Item> list) {
		return new MyPublishPopMenuAdapter(context, list);
	}
}
