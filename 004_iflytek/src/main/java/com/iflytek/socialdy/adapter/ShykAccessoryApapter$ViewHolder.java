package com.iflytek.socialdy.adapter;

import android.widget.TextView;

/**
 * <p>功能：会议资源详情附件适配器ViewHolder</p>
 *
 */
class ShykAccessoryApapter$ViewHolder {
    /**
     * Holds the title and size text views of one attachment row.
     */
    final ShykAccessoryApapter adapter;
    TextView titleAccessory;
    TextView sizeAccessory;

    ShykAccessoryApapter$ViewHolder(ShykAccessoryApapter adapter){
        this.adapter = adapter;
    }
}
