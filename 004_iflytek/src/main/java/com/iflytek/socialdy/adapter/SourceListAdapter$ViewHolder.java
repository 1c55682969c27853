package com.iflytek.socialdy.adapter;

import android.support.v7.widget.et;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.ihongqiqu.a.d;

/**
 * <p>功能：资源列表适配器</p>
 */
public class SourceListAdapter$ViewHolder extends et {
    MyItemClickListener mListener;
    ImageView imageView;
    TextView titleTv;
    TextView timeTv;

    /**
     * Only stores the listener and sets no click handler here, so taps are wired in
     * onBindViewHolder instead.
     */
    public  SourceListAdapter$ViewHolder (View itemView, final MyItemClickListener myItemClickListener) {
        super(itemView);

        imageView = (ImageView) d.a(itemView, R.id.source_img);
        titleTv = (TextView) d.a(itemView, R.id.source_title_text);
        timeTv = (TextView) d.a(itemView, R.id.source_time_text);
        mListener = myItemClickListener;

    }


}
