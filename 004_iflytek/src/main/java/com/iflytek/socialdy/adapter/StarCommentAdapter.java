/*
 * Shows a ranked list of star ratings for one of two record kinds: party-branch records (DzbBo) or
 * member records (DyBo). The mode passed to the constructor picks the kind once. getItemCount and
 * onBindViewHolder read only the list that matches mMode, so the other list can stay empty. Each
 * new ViewHolder gets the adapter itself as its click listener. The click handler set during
 * binding calls back into onItemClick with the bound position, which opens a branch page or a
 * profile page depending on the mode.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.OtherPersonActivity_;
import com.iflytek.socialdy.activity.PartyBranchActivity_;
import com.iflytek.socialdy.activity.PersonActivity_;
import com.iflytek.socialdy.bean.DyBo;
import com.iflytek.socialdy.bean.DzbBo;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import android.support.v7.widget.RecyclerView;

public class StarCommentAdapter extends RecyclerView.Adapter<StarCommentAdapter.ViewHolder> implements MyItemClickListener{
    /**
     * Values compared against mMode. Any value other than MODE_FOR_DZB counts as member mode for
     * counting and binding, while onItemClick reacts only to these two exact values.
     */
    public static final int MODE_FOR_DZB = 0;
    public static final int MODE_FOR_DY = 1;
    /**
     * The constructor replaces both lists with its arguments, so these empty lists are discarded;
     * the list for the active mode must be non-null before getItemCount runs.
     */
    public List<DzbBo> mDataList = new ArrayList<DzbBo>();
    public List<DyBo> mDyDataList = new ArrayList<DyBo>();
    private Context mContext;
    private Resources mResources;
    private LayoutInflater mInflater;
    private LoginUtils mLoginUtils;
    private int mMode;

    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Image options for branch mode. The DY options below are the same except for the placeholder
     * drawable shown while loading, for an empty URL and on failure; both decode as RGB_565, cache
     * in memory and on disk, and fade in over 500 ms.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_cover)
            .showImageForEmptyUri(R.drawable.default_cover)
            .showImageOnFail(R.drawable.default_cover)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();

    private DisplayImageOptions mOptionDY = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_cover_dy)
            .showImageForEmptyUri(R.drawable.default_cover_dy)
            .showImageOnFail(R.drawable.default_cover_dy)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();

    /**
     * Holds the views of one myitem_star_comment row, looked up once at creation so binding does
     * not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView positionTv;
        CircleImageView dzbImageView;
        ImageView starIcon;
        TextView titleTv, dzbTv;
        StarView starView;
        TextView scoreTv;

        /**
         * Set to the adapter by onCreateViewHolder; the click handler added during binding checks
         * it for null before forwarding.
         */
        MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            positionTv = (TextView)ViewFinder.find(itemView, R.id.position_tv);
            dzbImageView = (CircleImageView)ViewFinder.find(itemView, R.id.dzb_iv);
            starIcon = (ImageView)ViewFinder.find(itemView, R.id.star_icon_iv);
            titleTv = (TextView)ViewFinder.find(itemView, R.id.title_tv);
            dzbTv = (TextView)ViewFinder.find(itemView, R.id.dzb_tv);
            starView = (StarView)ViewFinder.find(itemView, R.id.star_view);
            scoreTv = (TextView)ViewFinder.find(itemView, R.id.score_tv);

            mListener = listener;
        }
    }

    public StarCommentAdapter(Context context, List<DzbBo> data1, List<DyBo> data2, int mode) {
        mDataList = data1;
        mDyDataList = data2;
        mMode = mode;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();
    	mLoginUtils = LoginUtils.getsInstance();
    }

    @Override
    public int getItemCount() {
        // Only the list for the current mode is counted; e.g. mode 0 with 5 branches and 12
        // members gives 5.
        return (MODE_FOR_DZB == mMode) ? mDataList.size() : mDyDataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // The first three rows show a crown instead of a number and get a larger avatar; later
        // rows show the 1-based rank, e.g. pos 3 shows "4". Holders are recycled, so both branches
        // set visibility and avatar size explicitly; otherwise a row that once held a top-three
        // item would keep its crown or large avatar.
        if (pos < 3) {
            holder.positionTv.setVisibility(View.GONE);
            holder.starIcon.setVisibility(View.VISIBLE);
            switch (pos) {
                case 0:
                    holder.starIcon.setImageResource(R.drawable.crown_gold_bg);
                    break;
                case 1:
                    holder.starIcon.setImageResource(R.drawable.crown_silver_bg);
                    break;
                case 2:
                    holder.starIcon.setImageResource(R.drawable.crown_copper_bg);
                    break;
            }
            // The cast needs the avatar's parent in the row layout to be a RelativeLayout;
            // AutoUtils scales 116 to the screen as a percent-based width and height.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.dzbImageView.getLayoutParams();
            lp.width = AutoUtils.getPercentWidthSize(116);
            lp.height = AutoUtils.getPercentHeightSize(116);
            holder.dzbImageView.setLayoutParams(lp);
        } else {
            holder.positionTv.setVisibility(View.VISIBLE);
            holder.positionTv.setText(String.valueOf(pos + 1));
            holder.starIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.dzbImageView.getLayoutParams();
            lp.width = AutoUtils.getPercentWidthSize(70);
            lp.height = AutoUtils.getPercentHeightSize(70);
            holder.dzbImageView.setLayoutParams(lp);
        }

        if (MODE_FOR_DZB == mMode) {
            DzbBo bo = mDataList.get(pos);
            mImageLoader.displayImage(bo.imgUrl, holder.dzbImageView, mOption);
            holder.titleTv.setText(bo.partyBranchName);
            // Branch rows have no second text line, so dzbTv is hidden here. Member mode below
            // shows it again with the branch name, which recycled rows need.
            holder.dzbTv.setVisibility(View.GONE);
            holder.starView.setRating(bo.getStarValue());
            holder.scoreTv.setText("积分：" + bo.integral);
        } else {
            DyBo bo = mDyDataList.get(pos);
            mImageLoader.displayImage(bo.imgUrl, holder.dzbImageView, mOptionDY);
            holder.titleTv.setText(bo.partyName);
            holder.dzbTv.setVisibility(View.VISIBLE);
            holder.dzbTv.setText(bo.partyBranchName);
            holder.starView.setRating(bo.getStarValue());
            holder.scoreTv.setText("积分：" + bo.integral);
        }

        // A new listener is set on each bind. It captures this bound pos and passes it to the
        // holder's listener, which is this adapter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.mListener != null) {
                    holder.mListener.onItemClick(v, pos);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.myitem_star_comment, parent, false);
        ViewHolder vh = new ViewHolder(mView, this);
        return vh;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Each branch needs both the matching mode and a position inside that mode's list;
        // otherwise the click does nothing.
        if (MODE_FOR_DZB == mMode && pos >= 0 && pos < mDataList.size()) {
            DzbBo bo = mDataList.get(pos);
            Intent intent = new Intent(mContext, PartyBranchActivity_.class);
            // PartyBranchActivity_ receives the branch id and name as the extras "id" and "name".
            intent.putExtra("id", bo.partyBranchId);
            intent.putExtra("name", bo.partyBranchName);
            mContext.startActivity(intent);
        } else if (MODE_FOR_DY == mMode && pos >= 0 && pos < mDyDataList.size()) {
    		String userId = mDyDataList.get(pos).partyId;
    		Intent intent = null;
    		// An entry whose id matches the logged-in user opens the user's own profile page, and
    		// any other id opens the other-person page. TextUtils.equals also treats two nulls as
    		// equal.
    		if (TextUtils.equals(userId, mLoginUtils.getUserId())) {
    			intent = new Intent(mContext, PersonActivity_.class);
    		} else {
    			intent = new Intent(mContext, OtherPersonActivity_.class);
    		}
	        intent.putExtra("id", userId);
	        mContext.startActivity(intent);
        }
    }
}
