/*
 * Renders comments with their replies in a RecyclerView. Each row shows the commenter's avatar,
 * name, time and text, then a container into which one inflated view per reply is added during
 * binding. Tapping the avatar opens the own-profile or other-person activity, depending on whether
 * the comment's fromUser matches the logged-in user. Tapping comment or reply text reports to the
 * CommentContentClick set with setCommentClick, with a flag telling the two apart. The adapter
 * hands itself to each holder as the row-click listener, but its onItemClick is empty, so only the
 * avatar and text taps act.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.OtherPersonActivity_;
import com.iflytek.socialdy.activity.PersonActivity_;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;
import com.iflytek.socialdy.bean.ShykMeetingCommentListBO;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.util.ViewFinder;
import com.zhy.autolayout.AutoLinearLayout;

/**
 *  <p>评论、回复列表项 适配器</p>
 *
 */
public class ShykCommentListAdapter extends RecyclerView.Adapter<ShykCommentListAdapter.ViewHolder> implements MyItemClickListener {

    //异步加载图片
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Avatar options: the default head icon stands in while loading, for an empty URI and on
     * failure; images are cached in memory and on disk, decoded as RGB_565, scaled exactly and
     * faded in over 500 ms.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.icon_head_default).showImageForEmptyUri(R.mipmap.icon_head_default)
            .showImageOnFail(R.mipmap.icon_head_default).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();

    /**
     * Holds a copy of the constructor's list, so later changes to the caller's list do not reach
     * the adapter.
     */
    private List<ShykMeetingCommentListBO.ShykMeetingCommentRowBO> mDataList = null;

    Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Optional; taps on comment or reply text are ignored while it is null.
     */
    CommentContentClick mCommentClick;// 评论回调

    public ShykCommentListAdapter(Context context, List<ShykMeetingCommentListBO.ShykMeetingCommentRowBO> list) {
        mDataList = list == null ? new ArrayList<ShykMeetingCommentListBO.ShykMeetingCommentRowBO>() : new ArrayList<ShykMeetingCommentListBO.ShykMeetingCommentRowBO>(list);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
    }



    /**
     * Notifies only when there was something to remove, so an empty list triggers no rebind.
     */
    public void clear() {
        if (mDataList != null && mDataList.size() > 0) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself, so a caller that changes it must notify the adapter
     * afterwards.
     */
    public List<ShykMeetingCommentListBO.ShykMeetingCommentRowBO> getData() {
        return mDataList;
    }



    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int afterposition) {
        // The click listeners capture this value, so callbacks report the position as it was at
        // bind time.
        final int i = afterposition;
        final ShykMeetingCommentListBO.ShykMeetingCommentRowBO bo = mDataList.get(i);
        // A null entry skips all binding, so the holder keeps whatever it showed before.
        if (bo != null) {
            mImageLoader.displayImage(bo.commentUserImageUrl, holder.imageView, mOption);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String fromUser = bo.fromUser;
                    Intent intent = null;
                    // TextUtils.equals accepts null on either side; a null fromUser matches only a
                    // null logged-in id.
                    if (TextUtils.equals(fromUser,LoginUtils.getsInstance().getUserId())) {
                        intent = new Intent(mContext, PersonActivity_.class);
                    } else {
                        intent = new Intent(mContext, OtherPersonActivity_.class);
                    }
                    intent.putExtra("id", fromUser);
                    mContext.startActivity(intent);
                }
            });

            holder.nameTv.setText(bo.commentUserName);
            holder.timeTv.setText(bo.createTime);
            // Concatenating "" turns a null content into the text "null" instead of passing null
            // to setText.
            holder.contentTv.setText(bo.content + "");
            holder.contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCommentClick!=null){
                        // A top-level comment reports its comment id and author, with isComment
                        // true.
                        mCommentClick.onCommentClick(i,bo.commentId,bo.fromUser,true);
                    }
                }
            });


            ArrayList<ShykMeetingCommentListBO.ShykMeetingReplyRowBO> replyList = bo.replyList;
            // Holders are recycled, so the container is cleared before refilling; without
            // removeAllViews, replies from earlier binds would pile up.
            if (replyList != null && replyList.size() > 0) {
                holder.replyList.setVisibility(View.VISIBLE);
                holder.replyList.removeAllViews();

                View childView = null;
                TextView fromToTv = null;
                TextView timeTv = null;
                TextView contentTv = null;

                // Every bind inflates a new view per reply; none are reused between binds.
                for (int j = 0; j < replyList.size(); j++) {
                    childView = mInflater.inflate(R.layout.activity_shyk_detail_reply_item, null);
                    fromToTv = (TextView) childView.findViewById(R.id.shyk_meeting_comment_item_comments_from_to_reply_tv);
                    timeTv = (TextView) childView.findViewById(R.id.shyk_meeting_comment_item_comments_time_tv);
                    contentTv = (TextView) childView.findViewById(R.id.shyk_meeting_comment_item_comments_content_tv);

                    final ShykMeetingCommentListBO.ShykMeetingReplyRowBO replyItem = replyList.get(j);
                    // Shows the two names joined by the word 回复.
                    fromToTv.setText(replyItem.fromUserName + " 回复 " + replyItem.toUserName);
                    timeTv.setText(replyItem.createTime);
                    contentTv.setText(replyItem.content);
                    contentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mCommentClick!=null){
                                // A reply reports its reply id and author with isComment false,
                                // but the position of its parent comment row.
                                mCommentClick.onCommentClick(i,replyItem.replyId,replyItem.fromUser,false);
                            }
                        }
                    });
                    holder.replyList.addView(childView);
                }

            } else {
                // GONE removes the container from layout. Any old reply views stay inside until
                // replies are shown again and removeAllViews clears them.
                holder.replyList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View mView = mInflater.inflate(R.layout.activity_shyk_detail_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(mView,this);

        return holder;
    }


    /**
     * Receives the row clicks forwarded by each ViewHolder and does nothing with them.
     */
    @Override
    public void onItemClick(View view, int postion) {

    }

    public void setCommentClick(CommentContentClick commentClick) {
        this.mCommentClick = commentClick;
    }

    public interface CommentContentClick {
        /**
         * positon is the comment row's adapter position. commentId holds a comment id or a reply
         * id, depending on isComment, and fromUserId is that item's author.
         */
        void onCommentClick(int positon, String commentId, String fromUserId, boolean isComment);
    }

    /**
     *  <p>评论、回复列表项 视图集合</p>
     *
     */

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives whole-row clicks; set to the adapter by onCreateViewHolder.
         */
        MyItemClickListener mListener;

        CircleImageView imageView;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        AutoLinearLayout replyList;

        public ViewHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);

            imageView = (CircleImageView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_img);
            nameTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_name_tv);
            timeTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_time_tv);
            contentTv = (TextView) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_content_tv);
            replyList = (AutoLinearLayout) ViewFinder.find(itemView, R.id.shyk_meeting_comment_item_replylist);

            mListener = myItemClickListener;


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time, unlike the positions the adapter
                        // captures at bind time.
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });

        }
    }
}
