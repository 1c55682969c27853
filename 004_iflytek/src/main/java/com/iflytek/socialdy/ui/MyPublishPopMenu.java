/*
 * A base for a popup list menu that keeps one checked item. The constructor calls the three
 * abstract hooks in order: onCreateView builds the content and must set mPopupWindow, findListView
 * picks the list from it, and onCreateAdapter gets mItemList itself, so addItem's appends reach
 * the adapter. A tap flows from the list click to the item flags, then to the popup and then to
 * the listener.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialservices.lib.utils.MessageBus;

import java.util.ArrayList;

/**
 * The filter menu of "my publish": one item is checked; a tap checks it, closes the menu and tells
 * the listener. Closing posts "pop_dismiss" on the bus.
 */
public abstract class MyPublishPopMenu {

	protected Context mContext;
	protected PopupWindow mPopupWindow;
	protected ListView mListView;
	protected ArrayList<Item> mItemList = new ArrayList<Item>();
	private BaseAdapter mAdapter;
	private OnItemSelectedListener mListener;

	public MyPublishPopMenu(Context context) {
		mContext = context;
		// These hooks run inside the superclass constructor, before any subclass field
		// initializers, so implementations cannot rely on the subclass's own fields.
		View view = onCreateView(context);
		mListView = findListView(view);
		mAdapter = onCreateAdapter(context, mItemList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clearing every flag first leaves exactly one checked item, the tapped one.
				for (Item item : mItemList) {
					item.isChecked = false;
				}
				mItemList.get(position).isChecked = true;
				mAdapter.notifyDataSetChanged();
				mPopupWindow.dismiss();
				if (mListener != null) {
					mListener.selected(view, mItemList.get(position), position);
				}
			}
		});
		// Every close posts the event, whether it came from an item tap or from any other
		// dismissal of the window.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				MessageBus.getBusInstance().post("pop_dismiss");
			}
		});
	}

	/** Builds the content view and sets mPopupWindow. */
	protected abstract View onCreateView(Context context);

	protected abstract ListView findListView(View contentView);

	protected abstract BaseAdapter onCreateAdapter(Context context, ArrayList<Item> list);

	/**
	 * Any number of items may be added checked; a tap leaves a single checked item.
	 */
	public void addItem(String text, int resId, int id, int color, boolean isChecked) {
		mItemList.add(new Item(text, resId, id, color, isChecked));
		mAdapter.notifyDataSetChanged();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	public void showAsDropDown(View anchor, int xoff, int yoff) {
		mPopupWindow.showAsDropDown(anchor, xoff, yoff);
	}

	public static class Item {
		public int id;
		public String text;
		public int resId;
		public int color;
		public boolean isChecked;

		public Item(String text, int resId, int id, int color, boolean isChecked) {
			this.text = text;
			this.resId = resId;
			this.id = id;
			this.color = color;
			this.isChecked = isChecked;
		}
	}

	public interface OnItemSelectedListener {
		void selected(View view, Item item, int position);
	}
}
