/*
 * Binds a list of comment rows, each with its nested replies, into a RecyclerView. The constructor
 * copies the given list. onCreateViewHolder inflates a comment row whose holder finds its child
 * views once, and onBindViewHolder fills the avatar, name, time and text, then rebuilds the reply
 * block by inflating one child view per reply. Avatar taps open PersonActivity_ when the row's
 * user equals the logged-in id and OtherPersonActivity_ otherwise. Taps on comment or reply text
 * go to the CommentContentClick given to setCommentClick, so it has to be set before such taps
 * have any effect.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.OtherPersonActivity_;
import com.iflytek.socialdy.activity.PersonActivity_;
import com.iflytek.socialdy.bean.DycdCommentListBO.DycdCommentRowBO;
import com.iflytek.socialdy.bean.DycdCommentListBO.DycdReplyRowBO;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MyItemClickListener so that onCreateViewHolder can hand the adapter itself to every
 * holder as the target for row taps.
 */
public class DycdCommentListAdapter extends RecyclerView.Adapter<DycdCommentListAdapter.ViewHolder> implements MyItemClickListener {


    /**
     * Non-null after construction and holds the adapter's own copy, so getItemCount and
     * onBindViewHolder need no null check.
     */
    private List<DycdCommentRowBO> mDataList = null;
    private LayoutInflater mInflater;
    private Resources mResources;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Finds the row's child views once, so binding only sets values. A tap anywhere on the row is
     * reported to mListener with the holder's current position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imageView;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        AutoLinearLayout replyList;
        MyItemClickListener mListener;

        public ViewHolder(View itemView,MyItemClickListener listener) {
            super(itemView);
            imageView = (CircleImageView) ViewFinder.find(itemView, R.id.dycd_item_user_iv);
            nameTv = (TextView) ViewFinder.find(itemView, R.id.dycd_item_user_name_tv);
            timeTv = (TextView) ViewFinder.find(itemView, R.id.dycd_item_time_tv);
            contentTv = (TextView) ViewFinder.find(itemView, R.id.dycd_item_content_tv);
            replyList = (AutoLinearLayout) ViewFinder.find(itemView, R.id.reply_content_layout);
            mListener = listener;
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

    /**
     * Copying the list means later edits to the caller's list do not change what is shown. A null
     * list becomes an empty one, so getItemCount returns 0 instead of throwing.
     */
    public DycdCommentListAdapter(Context context, List<DycdCommentRowBO> dataList) {
        if (dataList != null) {
            mDataList = new ArrayList<DycdCommentRowBO>(dataList);
        } else {
            mDataList = new ArrayList<DycdCommentRowBO>();
        }
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();

    }
    /**
     * Notifies only when something was removed, so clearing an already empty adapter triggers no
     * redraw.
     */
    public void clear() {
        if(mDataList != null && mDataList.size() > 0) {
            mDataList.clear();
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the internal list itself, not a copy. Changes made through it appear only after the
     * caller calls a notify method.
     */
    public List<DycdCommentRowBO> getData() {
        return mDataList;
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int positon) {

        // The click listeners below capture positon, so they report the position the row had when
        // it was bound. A null row skips all binding, and a recycled holder then keeps the values
        // of the row it showed before.
        final DycdCommentRowBO rowBO = mDataList.get(positon);
        if(rowBO != null) {
            mImageLoader.displayImage(rowBO.commentUserImageUrl,viewHolder.imageView,mOption);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = rowBO.fromUser;
                    Intent intent;
                    // TextUtils.equals treats two nulls as equal. A row with no fromUser therefore
                    // opens PersonActivity_ only when the logged-in id is also null.
                    if(TextUtils.equals(userId, LoginUtils.getsInstance().getUserId())) {
                        intent = new Intent(mContext, PersonActivity_.class);

                    } else {
                        intent = new Intent(mContext, OtherPersonActivity_.class);
                    }
                    intent.putExtra("id",userId);
                    mContext.startActivity(intent);
                }
            });
            viewHolder.nameTv.setText(rowBO.commentUserName);
            viewHolder.timeTv.setText(rowBO.createTime);
            viewHolder.contentTv.setText(rowBO.content);
            viewHolder.contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCommentClick != null) {
                        // The flag is true for the comment itself and is passed with its commentId
                        // and fromUser. Reply taps below pass false with the reply's own replyId
                        // and fromUser.
                        mCommentClick.onCommentClick(positon,rowBO.commentId,rowBO.fromUser,true);
                    }
                }
            });
            ArrayList<DycdReplyRowBO> replyList = rowBO.replyList;
            if(replyList != null && replyList.size() > 0) {
                viewHolder.replyList.setVisibility(View.VISIBLE);
                // Holders are recycled, so the reply views from the previously bound row must be
                // removed first, or they would pile up under this comment.
                viewHolder.replyList.removeAllViews();

                for (int i = 0; i < replyList.size(); i++) {
                    // A new view is inflated for each reply on every bind, so a comment with 10
                    // replies creates 10 views each time it scrolls into view.
                    View view = mInflater.inflate(R.layout.dycd_reply_item,null);
                    final TextView userNameTv = (TextView) view.findViewById(R.id.dycd_reply_user_name_tv);
                    TextView dateTv = (TextView) view.findViewById(R.id.dycd_reply_item_time_tv);
                    TextView contentTvi = (TextView) view.findViewById(R.id.dycd_reply_item_content_tv);
                    final DycdReplyRowBO replyBO = replyList.get(i);
                    // Shows the two names joined by " 回复 " in the form fromUserName 回复 toUserName.
                    userNameTv.setText(replyBO.fromUserName + " 回复 " + replyBO.toUserName);
                    dateTv.setText(replyBO.createTime);
                    contentTvi.setText(replyBO.content);
                    contentTvi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mCommentClick != null) {
                                mCommentClick.onCommentClick(positon,replyBO.replyId,replyBO.fromUser,false);
                            }
                        }
                    });
                    viewHolder.replyList.addView(view);
                }
            } else {
                // GONE, rather than INVISIBLE, lets the reply block take no space and hides
                // replies left in a recycled holder.
                viewHolder.replyList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.dycd_comment_item,viewGroup,false);
        // Passing this sends each row tap to onItemClick below.
        ViewHolder viewHolder = new ViewHolder(view,this);
        return viewHolder;
    }

    Context mContext;

    /**
     * Uses the default avatar as the placeholder. RGB_565 stores two bytes per pixel instead of
     * four, and EXACTLY scales the decoded image down to the target view's size.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.user_default)                        //设置图片下载期间显示的图片
            .showImageForEmptyUri(R.mipmap.user_default)                 //设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail(R.mipmap.user_default)                      //设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)                                        //设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)                                          //设置下载的图片是否缓存在SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))                  //是否图片加载好后渐入的动画时间
            .build();

    /**
     * Row-level taps from every holder arrive here and have no effect. Actions come only from the
     * avatar, comment and reply listeners set in onBindViewHolder.
     */
    @Override
    public void onItemClick(View view, int positon) {

    }

    /**
     * Reports which comment or reply text was tapped, together with its adapter position, the id
     * of that comment or reply and the fromUser of its author.
     */
    public interface CommentContentClick {
        public void onCommentClick(int position,String commentId, String userName,boolean isComment);
    }

    /**
     * Null until setCommentClick is called. Each tap checks it, so taps made before then are
     * dropped.
     */
    CommentContentClick mCommentClick;

    public void setCommentClick(CommentContentClick commentClickd) {
        this.mCommentClick = commentClickd;
    }
}
