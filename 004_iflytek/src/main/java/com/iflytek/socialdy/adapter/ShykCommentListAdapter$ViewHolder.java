package com.iflytek.socialdy.adapter;

import android.support.v7.widget.et;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.a.d;
import com.zhy.autolayout.AutoLinearLayout;

/**
 *  <p>评论、回复列表项 视图集合</p>
 *
 */

public class ShykCommentListAdapter$ViewHolder extends et {
    MyItemClickListener mListener;

    CircleImageView imageView;
    TextView nameTv;
    TextView timeTv;
    TextView contentTv;
    AutoLinearLayout replyList;

    /**
     * The adapter passes itself as the listener. With a null listener, row taps do nothing.
     */
    public ShykCommentListAdapter$ViewHolder(View itemView, MyItemClickListener myItemClickListener) {
        super(itemView);

        imageView = (CircleImageView) d.a(itemView, R.id.shyk_meeting_comment_item_img);
        nameTv = (TextView) d.a(itemView, R.id.shyk_meeting_comment_item_name_tv);
        timeTv = (TextView) d.a(itemView, R.id.shyk_meeting_comment_item_time_tv);
        contentTv = (TextView) d.a(itemView, R.id.shyk_meeting_comment_item_content_tv);
        replyList = (AutoLinearLayout) d.a(itemView, R.id.shyk_meeting_comment_item_replylist);

        mListener = myItemClickListener;


        // Set once at creation, but the position is read at tap time, so it follows the row after
        // reuse.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, getPosition());
                }
            }
        });

    }
}
