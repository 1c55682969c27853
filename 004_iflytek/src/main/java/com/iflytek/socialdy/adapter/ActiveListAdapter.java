/*
 * Binds ActivitiesListRowBO rows into RecyclerView cards, each showing a remote image, a title, a
 * status label, the time, the location and a join-count line. The adapter reads the caller's list
 * directly and keeps no copy, so the caller must notify it after changing that list. Images load
 * through the app-wide image loader and display options held by NeighborhoodCircleApp. Tapping a
 * card opens EventInfoActivity_ with the row's id and title.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.EventInfoActivity_;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.ihongqiqu.util.ViewFinder;

public class ActiveListAdapter extends RecyclerView.Adapter<ActiveListAdapter.ViewHolder>
{

    Context mContext;
    private LayoutInflater mInflater;
    private Resources mResources;
    /**
     * Public and shared with the caller. getItemCount calls size() on it, so it must be non-null
     * once the adapter is attached.
     */
    public List<ActivitiesListRowBO> mDataList = null;

    public ActiveListAdapter(Context context, List<ActivitiesListRowBO> list)
    {
        mDataList = list;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
    }

    public int getItemCount()
    {
        return mDataList.size();
    }

    public void onBindViewHolder(ViewHolder viewholder, int i)
    {
        final ActivitiesListRowBO row = mDataList.get(i);
        // A null row skips all binding, so the recycled views keep their previous text, image and
        // click listener.
        if (row != null)
        {
            NeighborhoodCircleApp.getInce().mImageLoader.displayImage(row.imgUrl, new ImageViewAware(viewholder.mImageRight), NeighborhoodCircleApp.getInce().mOption);
            viewholder.mActivitiesListTitle.setText(row.title);
            // Statuses 5 and 4 each show the label with their own text and background; any other hides it.
            if (row.status == 5)
            {
                viewholder.mActivitiesListStatus.setVisibility(View.VISIBLE);
                viewholder.mActivitiesListStatus.setText("\u8FDB\u884C\u4E2D");
                viewholder.mActivitiesListStatus.setBackgroundResource(R.mipmap.red);
            } else
            if (row.status == 4)
            {
                viewholder.mActivitiesListStatus.setVisibility(View.VISIBLE);
                viewholder.mActivitiesListStatus.setText("\u62A5\u540D\u4E2D");
                viewholder.mActivitiesListStatus.setBackgroundResource(R.drawable.image_status_shape2);
            } else
            {
                viewholder.mActivitiesListStatus.setVisibility(View.GONE);
            }
            viewholder.mActivitiesListTime.setText(row.startTime);
            viewholder.mActivitiesListLocation.setText(row.location);
            // Scales the join view for the screen before its text is set.
            AutoUtils.auto(viewholder.activitiesListJoin);
            // The tv_active_join format is filled with joinNo first and demandNo second; for
            // example, joinNo 3 and demandNo 10 fill the two placeholders in that order.
            String s = String.format(mResources.getString(R.string.tv_active_join), new Object[] {
                Integer.valueOf(row.joinNo), Integer.valueOf(row.demandNo)
            });
            // While joinNo is below demandNo, the first j characters are enlarged 1.2x and drawn
            // opaque red (0xFFFF0000) with SPAN_EXCLUSIVE_EXCLUSIVE (33). For example, joinNo 12
            // and demandNo 30 give j = 2, so two characters are styled. This range lines up with
            // the count only if the formatted text starts with it.
            if (row.joinNo < row.demandNo)
            {
                int j = String.valueOf(row.joinNo).length();
                SpannableString spannablestring = new SpannableString(s);
                spannablestring.setSpan(new RelativeSizeSpan(1.2F), 0, j, 33);
                spannablestring.setSpan(new ForegroundColorSpan(-65536), 0, j, 33);
                viewholder.activitiesListJoin.setText(spannablestring);
            } else
            {
                // Once joinNo reaches or passes demandNo, plain text is set, which also replaces
                // any spans left from an earlier bind of this holder.
                viewholder.activitiesListJoin.setText(s);
            }
            // row is final, so the listener captures this position's data, and each bind replaces
            // the holder's earlier listener.
            viewholder.itemView.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    Intent intent = new Intent(mContext, EventInfoActivity_.class);
                    intent.putExtra("mActivityId", row.id);
                    intent.putExtra("mTitleName", row.title);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches item views itself.
     */
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_activities, viewgroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mImageRight;
        TextView mActivitiesListLocation;
        TextView mActivitiesListStatus;
        TextView mActivitiesListTime;
        TextView mActivitiesListTitle;
        TextView activitiesListJoin;

        public ViewHolder(View view)
        {
            super(view);
            // Views are looked up once per holder, so binding does no view searches.
            mImageRight = (ImageView)ViewFinder.find(view, R.id.iv_activities_list);
            mActivitiesListStatus = (TextView)ViewFinder.find(view, R.id.tv_activities_list_status);
            mActivitiesListTitle = (TextView)ViewFinder.find(view, R.id.tv_activities_list_title);
            mActivitiesListTime = (TextView)ViewFinder.find(view, R.id.tv_activities_list_time);
            mActivitiesListLocation = (TextView)ViewFinder.find(view, R.id.tv_activities_list_location);
            activitiesListJoin = (TextView)ViewFinder.find(view, R.id.tv_activities_list_join);
        }
    }
}
