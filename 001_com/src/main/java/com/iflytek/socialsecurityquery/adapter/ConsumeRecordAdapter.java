/*
 * Fills one list row per RecordBo with its ZWFWJG text, its FSSJ text and its BCFSE amount.
 * getView inflates the layout only when no recycled view is passed in. It then caches the three
 * TextViews in a ViewHolder stored as the view's tag, so recycled rows skip the findViewById
 * lookups.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.bean.RecordBo;
import com.iflytek.socialsecurityquery.util.Utils;

import java.util.List;

/**
 * 适配器
 */
public class ConsumeRecordAdapter extends ArrayAdapter{
	private Context mContext;
    /**
     * getCount and getItem read this list directly, so changes made to it appear once the adapter
     * is notified.
     */
    private List<RecordBo> mViewList;
    private int mViewResourceID = 0;
 
    public ConsumeRecordAdapter(Context context, int resource, List<RecordBo> objects) {
		super(context, resource, objects);
		this.mContext = context;
		this.mViewResourceID = resource;
		this. mViewList = objects;
	}

	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false tells the ListView not to assume every row is enabled, so it asks
		// isEnabled for each position.
		return false;
	}

	@Override
	public RecordBo getItem(int position) {
		return mViewList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id, so an id follows the slot and not the record when
		// the list changes.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			 LayoutInflater mInflater = LayoutInflater.from(mContext);
			convertView = mInflater.inflate(mViewResourceID, null);
			viewHolder.typeName= (TextView) convertView
					.findViewById(R.id.type_name);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.date);
			viewHolder.consumeMoney = (TextView) convertView
				.findViewById(R.id.consume_money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
	 	RecordBo item = mViewList.get(position);
	 	// A null entry leaves the row showing whatever text a recycled view last held.
	 	if (null != item) {
	 		viewHolder.typeName.setText(item.ZWFWJG);
	 		viewHolder.date.setText(item.FSSJ);
	 		// The amount spent is always shown with a leading "-", formatted by Utils.formatPrice with 2
	 		// as its second argument.
	 		viewHolder.consumeMoney.setText("-"+Utils.formatPrice(item.BCFSE, 2));
		}
	 	return convertView;
	}
	 
	public static class ViewHolder {
		public TextView typeName;
		public TextView date;
		public TextView consumeMoney;
	}
}
