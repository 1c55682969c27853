package com.iflytek.smartzone.util;

import android.util.SparseArray;
import android.view.View;

/**
 * The views of one list row, looked up once and kept with the row.
 */
public class ViewHoldUtil {
	private final SparseArray<View> views = new SparseArray<View>();
	final View convertView;

	ViewHoldUtil(View convertView) {
		this.convertView = convertView;
		convertView.setTag(this);
	}

	public View getView(int id) {
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
