/*
 * Feeds a list widget with one row per meeting attachment, showing its name and size. getView
 * reuses convertView when one is given. Otherwise it inflates a row, stores its two TextViews in a
 * ViewHolder kept as the view's tag, and applies AutoUtils scaling once.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import com.iflytek.socialdy.bean.MeetingDetailBo;

/**
 * <p>功能：会议资源详情附件适配器</p>
 *
 */
public class ShykAccessoryApapter extends BaseAdapter {
    /**
     * The caller's list is used directly, so it must be non-null and the rows follow whatever it
     * holds.
     */
    private List<MeetingDetailBo.MeetingDetailAccessoryBO> accessoryList;
    private Context mContext;


    public ShykAccessoryApapter(Context context, List<MeetingDetailBo.MeetingDetailAccessoryBO> accessoryList) {
        this.mContext = context;
        this.accessoryList = accessoryList;
    }

    @Override
    public int getCount() {
        return accessoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return accessoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an attachment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new views are inflated and passed to AutoUtils.auto, so recycled rows are not
        // scaled a second time.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_detail_accessory_item, null);
            holder.titleAccessory = (TextView) convertView.findViewById(R.id.title_accessory);
            holder.sizeAccessory = (TextView) convertView.findViewById(R.id.accessory_size);
            convertView.setTag(holder);
            AutoUtils.auto(convertView);

        } else {
            // A recycled view already carries its holder in its tag from when it was created.
            holder = (ViewHolder) convertView.getTag();
        }
        MeetingDetailBo.MeetingDetailAccessoryBO accessory = accessoryList.get(position);
        holder.titleAccessory.setText(accessory.accessoryName);
        holder.sizeAccessory.setText(accessory.accessorySize);
        return convertView;
    }

    /**
     * <p>功能：会议资源详情附件适配器ViewHolder</p>
     *
     */
    static class ViewHolder {
        final ShykAccessoryApapter adapter;
        TextView titleAccessory;
        TextView sizeAccessory;

        ViewHolder(ShykAccessoryApapter adapter){
            this.adapter = adapter;
        }
    }
}
