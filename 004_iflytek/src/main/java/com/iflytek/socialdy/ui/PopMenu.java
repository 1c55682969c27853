/*
 * A base for a popup list menu with no checked state. The constructor calls onCreateView,
 * findListView and onCreateAdapter in that order. onCreateView must set mPopupWindow, and the
 * adapter receives mItemList itself, which addItem appends to. A list tap closes the popup, then
 * passes the tapped Item and its position to the listener.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A drop-down menu of items (text, icon, id). Subclasses give its window, list and adapter; a tap
 * closes the menu and tells the listener which item was chosen.
 */
public abstract class PopMenu {

	protected Context mContext;
	protected PopupWindow mPopupWindow;
	protected ListView mListView;
	protected ArrayList<Item> mItemList = new ArrayList<Item>();
	private BaseAdapter mAdapter;
	private OnItemSelectedListener mListener;

	public PopMenu(Context context) {
		mContext = context;
		// These hooks run before any subclass field initializers, so implementations cannot depend
		// on the subclass's own fields.
		View view = onCreateView(context);
		mListView = findListView(view);
		mAdapter = onCreateAdapter(context, mItemList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener runs after the popup is closed; with no listener set, a tap only
				// closes the menu.
				mPopupWindow.dismiss();
				if (mListener != null) {
					mListener.selected(view, mItemList.get(position), position);
				}
			}
		});
	}

	/** Builds the content view and sets mPopupWindow. */
	protected abstract View onCreateView(Context context);

	protected abstract ListView findListView(View view);

	protected abstract BaseAdapter onCreateAdapter(Context context, ArrayList<Item> itemList);

	public void addItem(String text, int resId, int id, int color) {
		mItemList.add(new Item(text, resId, id, color));
		mAdapter.notifyDataSetChanged();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	public void showAsDropDown(View anchor) {
		mPopupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	public static class Item {
		public int id;
		public String text;
		public int resId;
		public int color;

		public Item(String text, int resId, int id, int color) {
			this.text = text;
			this.resId = resId;
			this.id = id;
			this.color = color;
		}
	}

	public interface OnItemSelectedListener {
		void selected(View view, Item item, int position);
	}
}
