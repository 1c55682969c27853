/*
 * A generic list adapter. getView inflates the row layout only for a new row and reuses the holder
 * kept in a recycled row's tag. It then hands the item, holder and position to the subclass's
 * convert, which fills the row.
 */
package com.iflytek.smartzone.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over beans: each row is the given layout, filled by convert.
 */
public abstract class AdapterUtil<T> extends BaseAdapter {
	private final Context context;
	private final List<T> beans;
	private final int layoutRes;

	public AdapterUtil(Context context, List<T> beans, int layoutRes) {
		this.context = context;
		this.beans = beans;
		this.layoutRes = layoutRes;
	}

	public abstract void convert(T bean, ViewHoldUtil holder, int pos);

	@Override
	public int getCount() {
		// A null list counts as an empty one.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public T getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row carries the ViewHoldUtil that its constructor stored as the view's tag.
		ViewHoldUtil holder = convertView == null
				? new ViewHoldUtil(LayoutInflater.from(context).inflate(layoutRes, parent, false))
				: (ViewHoldUtil) convertView.getTag();
		convert(getItem(position), holder, position);
		return holder.convertView;
	}
}
