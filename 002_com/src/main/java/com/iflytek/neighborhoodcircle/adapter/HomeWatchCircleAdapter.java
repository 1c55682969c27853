/*
 * Feeds the home screen's short row of watched circles, capped at four cells, where the last cell
 * is always a fixed entry to the circle square. getItemCount sizes the row, and onBindViewHolder
 * and onItemClick both treat the final position as that entry. Each ViewHolder forwards clicks
 * with its position to the adapter's onItemClick, which starts either a circle's detail screen or
 * the circle card screen.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.CircleCardActivity_;
import com.iflytek.neighborhoodcircle.activity.CircleDetailActivity_;
import com.iflytek.neighborhoodcircle.bean.HomeCircleBean;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.utils.MyItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 首页圈子头像列表
 *
 */
public class HomeWatchCircleAdapter extends RecyclerView.Adapter<HomeWatchCircleAdapter.ViewHolder>
        implements MyItemClickListener {
    /**
     * Total cells in the row including the circle-square entry, so at most three real circles
     * appear.
     */
    private static final int CIRCLE_COUNT = 4;
    private Context mContext;
    private LayoutInflater mInflater;
    public List<HomeCircleBean> mDataList = null;

    public HomeWatchCircleAdapter(Context context, List<HomeCircleBean> datas) {
        mDataList = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_home_watch_circle, viewGroup, false);
        AutoUtils.auto(view);
        ViewHolder vh = new ViewHolder(view, this);
        return vh;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if (position < mDataList.size()) {
            final HomeCircleBean item = mDataList.get(position);

            // The last position shows the square entry even when a circle exists there. With five
            // circles and four cells, position 3 is the entry and only circles 0 to 2 are drawn.
            if (item != null && position != getItemCount() - 1) {
                viewHolder.circleImage.setCircleImageUrl(item.imgUrlCircular, item.imgUrl);
                String name = item.name;
                // Names longer than four characters wrap after the fourth: "ABCDEFG" becomes
                // "ABCD" over "EFG".
                if(name.length()>4){
                    name = name.substring(0,4)+"\n"+name.substring(4,name.length());
                }
                viewHolder.circleNameTv.setText(name);
            } else {
                viewHolder.circleImage.setCircleImageUrl(R.mipmap.circle_round_bg, R.mipmap.stroll_circle_icon);
                viewHolder.circleNameTv.setText(R.string.circle_square);
            }
        } else {
            viewHolder.circleImage.setCircleImageUrl(R.mipmap.circle_round_bg, R.mipmap.stroll_circle_icon);
            viewHolder.circleNameTv.setText(R.string.circle_square);
        }
    }

    @Override
    public int getItemCount() {
        // Below three circles one cell is added for the entry, so 0 gives 1 and 2 gives 3; three
        // or more circles give four.
        int count = mDataList.size();
        if (count < CIRCLE_COUNT - 1) {
            count++;
        } else {
            count = 4;
        }
        return count;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Uses the same last-position rule as binding, so the cell drawn as the square entry opens
        // CircleCardActivity_ and every other cell opens its circle's detail screen with id and
        // name.
        if (postion != getItemCount() - 1) {
            HomeCircleBean item = mDataList.get(postion);
            Intent intent = new Intent(mContext, CircleDetailActivity_.class);
            intent.putExtra("circleId", item.id);
            intent.putExtra("circleName", item.name);
            mContext.startActivity(intent);

        } else {
            Intent intent = new Intent(mContext, CircleCardActivity_.class);
            mContext.startActivity(intent);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageLayout circleImage;
        private TextView circleNameTv;
        private MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            circleImage = (CircleImageLayout) view.findViewById(R.id.circle_image_view);
            circleNameTv = (TextView) view.findViewById(R.id.circle_name_tv);
            mListener = listener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(v, getPosition());
                    }
                }
            });
        }
    }
}
