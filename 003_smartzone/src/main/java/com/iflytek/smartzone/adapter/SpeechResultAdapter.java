/*
 * Fills a list with one TextView per matched app, showing the app's name. The list is kept exactly
 * as the caller passed it (not copied), so the caller's later changes appear when the view
 * refreshes.
 */
package com.iflytek.smartzone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.smartzone.domain.AppsInfo;

import java.util.List;

/**
 * The apps that a spoken request matched, one name per row; a row's id is its position.
 */
public class SpeechResultAdapter extends BaseAdapter {
	private final Context context;
	private final List<AppsInfo> apps;
	private final int layoutRes;

	public SpeechResultAdapter(Context context, List<AppsInfo> apps, int layoutRes) {
		this.context = context;
		this.apps = apps;
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public AppsInfo getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its text is reset. The cast requires the root of
		// layoutRes to be a TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layoutRes, parent, false));
		view.setText(apps.get(position).getAppName());
		return view;
	}
}
