/*
 * Fills the base menu's hooks. It inflates popup_publish_menu into a full-size popup, finds the
 * list publish_menu_list, and builds a PopMenuAdapter over the shared item list.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.PopMenuAdapter;

import java.util.ArrayList;

/**
 * The publish menu (topic / activity) under the title bar, over a dimmed screen.
 */
public class PublishMenuPopupWidow extends PopMenu {
	public PublishMenuPopupWidow(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_publish_menu, null);
		// MATCH_PARENT in both directions lets the window cover the screen from the anchor down,
		// so the translucent black background below dims that area.
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Together with the background drawable, outside-touchable and focusable let a tap outside
		// or the back key close the menu.
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// Style 0 shows and hides the window with no animation.
		mPopupWindow.setAnimationStyle(0);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x40000000));
		return view;
	}

	@Override
	protected ListView findListView(View view) {
		return (ListView) view.findViewById(R.id.publish_menu_list);
	}

	@Override
	protected PopMenuAdapter onCreateAdapter(Context context, ArrayList<Item> itemList) {
		return new PopMenuAdapter(context, itemList);
	}
}
