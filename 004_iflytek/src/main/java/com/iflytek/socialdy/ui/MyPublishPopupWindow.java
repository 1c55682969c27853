/*
 * Supplies the concrete parts of a MyPublishPopMenu: it inflates the popup layout and wraps it in
 * a wrap-content, focusable PopupWindow stored in the inherited mPopupWindow field. It also finds
 * the menu's ListView inside that layout and builds a MyPublishPopMenuAdapter over the given item
 * list.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.MyPublishPopMenuAdapter;

import java.util.ArrayList;

public class MyPublishPopupWindow extends MyPublishPopMenu{

	public MyPublishPopupWindow(Context context) {
		super(context);
	}
	/**
	 * 创建PopupWindow内容
	 */
	@Override
	protected View onCreateView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_my_publish_popupwindow, null);
		// The final true makes the window focusable, so it takes input focus while it is shown.
		mPopupWindow = new PopupWindow(view, 
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT,
				true);
        // A fully transparent background lets the inflated layout's own look show through.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景
		return view;
	}

	/**
	 * 获取ListView
	 */
	@Override
	protected ListView findListView(View contentView) {
		// contentView is expected to be the view returned by onCreateView, since it holds this id.
		return (ListView) contentView.findViewById(R.id.lv_my_publish_popmenu);
	}
	
	/**
	 * 创建弹出框的适配器
	 */
	@Override
	protected MyPublishPopMenuAdapter onCreateAdapter(Context context,
			ArrayList<Item> list) {
		return new MyPublishPopMenuAdapter(context, list);
	}

}
