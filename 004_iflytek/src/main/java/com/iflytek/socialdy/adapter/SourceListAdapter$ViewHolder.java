package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.ihongqiqu.util.ViewFinder;
import android.support.v7.widget.RecyclerView;

/**
 * <p>功能：资源列表适配器</p>
 */
public class SourceListAdapter$ViewHolder extends RecyclerView.ViewHolder {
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

        imageView = (ImageView) ViewFinder.find(itemView, R.id.source_img);
        titleTv = (TextView) ViewFinder.find(itemView, R.id.source_title_text);
        timeTv = (TextView) ViewFinder.find(itemView, R.id.source_time_text);
        mListener = myItemClickListener;

    }


}
