/*
 * Fills in the PopMenu hooks for the publish menu. onCreateView inflates popup_publish_menu and
 * wraps it in a full-screen PopupWindow kept in the inherited mPopupWindow. findListView finds
 * publish_menu_list in that view, and onCreateAdapter builds a PopMenuAdapter over the given
 * items.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.PopMenuAdapter;

import java.util.ArrayList;

public class PublishMenuPopupWidow extends PopMenu {
	public PublishMenuPopupWidow(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_publish_menu, null);
		// MATCH_PARENT in both directions makes the window cover the screen, so the translucent
		// background below dims everything behind the list.
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(0);
		// 0x40000000 is black at alpha 0x40, about 25% opacity.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x40000000));
		return view;
	}

	@Override
	protected ListView findListView(View view) {
		return (ListView) view.findViewById(R.id.publish_menu_list);
	}

	@Override
	protected PopMenuAdapter onCreateAdapter(Context context,
			ArrayList<Item> itemList) {
		return new PopMenuAdapter(context, itemList);
	}

}
