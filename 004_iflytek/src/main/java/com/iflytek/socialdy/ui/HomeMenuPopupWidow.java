/*
 * Fills in the three hooks PopMenu declares: the view inflated from popupwindow_pop_menu, a
 * PopMenuAdapter over the item list, and the ListView with id listView inside that view.
 * onCreateView also builds a focusable, content-sized PopupWindow around the view and stores it in
 * the inherited mPopupWindow.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.PopMenuAdapter;

import java.util.ArrayList;

public class HomeMenuPopupWidow extends PopMenu {

	public HomeMenuPopupWidow(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(Context context) {
		View popView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_pop_menu, null);

		mPopupWindow = new PopupWindow(popView,
				 ViewGroup.LayoutParams.WRAP_CONTENT,
				 ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 0x00000000 is fully transparent, so the window draws no background of its own behind the
		// menu.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		return popView;
	}

	@Override
	protected PopMenuAdapter onCreateAdapter(Context context,
			ArrayList<Item> list) {
		return new PopMenuAdapter(context, list);
	}

	@Override
	protected ListView findListView(View rootView) {
		return (ListView) rootView.findViewById(R.id.listView);
	}


}
