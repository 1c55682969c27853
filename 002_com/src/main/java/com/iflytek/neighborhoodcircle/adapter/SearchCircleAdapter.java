/*
 * Shows a mixed search result list in a RecyclerView, where each row's type string ("1"
 * classification, "2" circle, "3" header) picks both the layout inflated in onCreateViewHolder and
 * the fields filled in onBindViewHolder. Each ViewHolder sends clicks on its root view back to
 * this adapter through MyItemClickListener. The adapter then opens a circle or classification
 * screen for the clicked row and records it in a search history. That history is kept through
 * DataCacheUtils under "search_circle_list", newest first, at most five rows.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.CircleClassActivity_;
import com.iflytek.neighborhoodcircle.activity.CircleDetailActivity_;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.ui.CircleImageSquareLayout;
import com.iflytek.neighborhoodcircle.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchCircleAdapter extends RecyclerView.Adapter<SearchCircleAdapter.ViewHolder> implements MyItemClickListener {
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Rows to display. Adapter positions index straight into this list, and every row's type must
     * parse as an integer for getItemViewType.
     */
    private List<CircleBeanBO.CircleRow> mViewList = null;
    /**
     * Cache that onItemClick reads the search history from and writes it back to.
     */
    private DataCacheUtils mDataCacheUtils;

    public SearchCircleAdapter(Context context, List<CircleBeanBO.CircleRow> objects) {
        mContext = context;
        this.mViewList = objects;
        mInflater = LayoutInflater.from(context);
        mDataCacheUtils = DataCacheUtils.getAppConfig(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        KLog.i("mansu", "onCreateViewHolder---viewType = "+i);
        View view = null;
        // The view type is the row's parsed type from getItemViewType. Any value other than 1, 2
        // or 3 leaves view null, and that null is passed to AutoUtils.auto and the ViewHolder.
        switch (i) {
            case 1:
                view = mInflater.inflate(R.layout.adapter_classify_item, viewGroup, false);
                break;
            case 2:
                view = mInflater.inflate(R.layout.cicrle_item, viewGroup, false);
                break;
            case 3:
                view = mInflater.inflate(R.layout.search_adapter_header_layout, viewGroup, false);
                break;
        }
        // Scales the inflated layout's dimensions with AutoLayout before the holder looks up its
        // child views.
        AutoUtils.auto(view);
        ViewHolder vh = new ViewHolder(view, this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CircleBeanBO.CircleRow item = mViewList.get(i);
        if (item != null) {
            // Each branch touches only views that exist in the matching layout. Holder fields for
            // views missing from a layout are null, so a row must be bound to a holder created for
            // its own type.
            if ("2".equals(item.type)) {
                viewHolder.circlename.setText(item.name);
                viewHolder.image.setCircleImageUrl(item.imgUrlCircular, item.imgUrl);
                viewHolder.name.setText(item.userName);
                viewHolder.number.setVisibility(View.VISIBLE);
                // The member_tv string is formatted with userCount and parsed as HTML, so markup
                // in the resource is rendered.
                viewHolder.number.setText(Html.fromHtml(viewHolder.number.getContext().getString(R.string.member_tv, item.userCount)));
            } else if ("1".equals(item.type)) {
                viewHolder.circlename.setText(item.name);
                viewHolder.classifyImage.setCircleImageUrl(item.imgUrlSquare, item.imgUrl);
                viewHolder.name.setText(item.remark);
            } else if ("3".equals(item.type)) {
                viewHolder.headerTv.setText(item.name);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return mViewList.size();
    }

    @Override
    public int getItemViewType(int position) {
        CircleBeanBO.CircleRow item = mViewList.get(position);
        // For example, type "2" gives view type 2, the circle layout. A non-numeric type throws
        // NumberFormatException.
        return Integer.parseInt(item.type);
    }

    public static final String TYPE_CIRCLE = "2";

    public static final String TYPE_CLASSIFY = "1";

    public static final String TYPE_HEADER = "3";

    @Override
    public void onItemClick(View vie, int postion) {
        // The received position is shifted back by one before indexing, so position 1 maps to the
        // first row. Position 0 would give index -1 and throw.
        CircleBeanBO.CircleRow item = mViewList.get(postion - 1);
        // Header rows neither navigate nor enter the history.
        if (!TYPE_HEADER.equals(item.type)) {
            if (TYPE_CIRCLE.equals(item.type)) {
                Intent intent = new Intent(mContext, CircleDetailActivity_.class);
                intent.putExtra("circleId", item.id);
                intent.putExtra("circleName",item.name);
                mContext.startActivity(intent);
            } else if (TYPE_CLASSIFY.equals(item.type)) {
                Intent intent = new Intent(mContext, CircleClassActivity_.class);
                intent.putExtra("classify_id", item.id);
                intent.putExtra("classify_name", item.name);
                mContext.startActivity(intent);
            }

            // The new history is built from the cached entries, with the clicked row inserted at
            // the front.
            List<CircleBeanBO.CircleRow> object = new ArrayList<CircleBeanBO.CircleRow>();

            // readObject yields null when nothing has been cached yet. In that case the history
            // starts with only this row.
            List<CircleBeanBO.CircleRow> cachedList = (List<CircleBeanBO.CircleRow>) mDataCacheUtils.readObject("search_circle_list");
            if (cachedList != null) {
                object.addAll(cachedList);
            }
            object.add(0, item);
            // Removes older entries with the clicked row's id, starting at 1 so the new entry at
            // index 0 is kept. For example, a cache of [A,B] with B clicked becomes [B,A,B], then
            // [B,A].
            for (int j = 1; j < object.size(); j++) {
                if (object.get(j).id.equals(item.id)) {
                    object.remove(object.get(j));
                }
            }
            // Keep only the five most recent entries in the search history
            List<CircleBeanBO.CircleRow> date = new ArrayList<>();
            for (int i = 0; i < object.size(); i++) {
                // Indices 0 through 4 are kept, so a seven-entry list is cut down to its first
                // five rows.
                if (i <= 4) {
                    date.add(object.get(i));
                }
            }

            // The trimmed list replaces the previous history stored under the same key.
            mDataCacheUtils.saveObject((Serializable) date, "search_circle_list");
        }
    }

    /**
     * Looks up every view id used by any of the three layouts. Ids absent from the inflated layout
     * leave their fields null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageLayout image;
        public CircleImageSquareLayout classifyImage;
        public TextView circlename;
        public TextView name;
        public TextView number;
        public TextView headerTv;
        private MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listenner) {
            super(view);
            image = (CircleImageLayout) view.findViewById(R.id.mActivityIv);
            classifyImage = (CircleImageSquareLayout) view.findViewById(R.id.classify_image_view);
            circlename = (TextView) view.findViewById(R.id.tv_attention_classify_title);
            name = (TextView) view.findViewById(R.id.tv_name);
            number = (TextView) view.findViewById(R.id.number);
            headerTv = (TextView) view.findViewById(R.id.header_tv);
            mListener = listenner;
            // The whole row is clickable. A click reports the holder's position to the listener,
            // which is the adapter passed in from onCreateViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, getPosition());
                    }

                }
            });
        }

    }
}
