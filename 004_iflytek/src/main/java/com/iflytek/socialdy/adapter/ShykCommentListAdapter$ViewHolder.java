package com.iflytek.socialdy.adapter;

import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.util.ViewFinder;
import com.zhy.autolayout.AutoLinearLayout;
import android.support.v7.widget.RecyclerView;

/**
 *  <p>评论、回复列表项 视图集合</p>
 *
 */

public class ShykCommentListAdapter$ViewHolder extends RecyclerView.ViewHolder {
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

        imageView = (CircleImageView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_img);
        nameTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_name_tv);
        timeTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_time_tv);
        contentTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_content_tv);
        replyList = (AutoLinearLayout) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_replylist);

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
