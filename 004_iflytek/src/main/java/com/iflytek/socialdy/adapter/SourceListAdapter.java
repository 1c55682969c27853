/*
 * Lists resource items with a cover image, a title and a publish time, and opens
 * ResourceDetailActivity_ for a tapped item. onCreateViewHolder gives each ViewHolder this adapter
 * as its MyItemClickListener. onBindViewHolder sets a row click listener that forwards to the
 * holder's listener with the bound position. onItemClick checks that position is in range before
 * starting the activity with the item's id.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.iflytek.socialdy.activity.ResourceDetailActivity_;
import com.iflytek.socialdy.bean.BranchSourceItemBean;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;
import com.socks.library.KLog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.iflytek.socialdy.R;
import com.ihongqiqu.util.ViewFinder;

/**
 * <p>功能：资源列表适配器</p>
 *
 */
public class SourceListAdapter extends RecyclerView.Adapter<SourceListAdapter.ViewHolder> implements MyItemClickListener {
    /**
     * Public and taken from the caller without copying; it must be non-null because getItemCount
     * reads its size directly.
     */
    public List<BranchSourceItemBean> mDataList = null;
    public Bus mBasicBus = MessageBus.getBusInstance();
    private Context mContext;
    private LayoutInflater mInflater;
    //异步加载图片
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Used for every cover: a default image while loading, for an empty URI and on failure; memory
     * and disk caching, RGB_565, exact scaling and a 500 ms fade.
     */
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.default_image).showImageForEmptyUri(R.mipmap.default_image)
            .showImageOnFail(R.mipmap.default_image).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();
    private boolean isRecord;
    public SourceListAdapter(Context context,List<BranchSourceItemBean> data){
        mContext = context;
        mDataList = data;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sets up everything through the two-argument constructor, then records isRecord.
     */
    public SourceListAdapter(Context context, List<BranchSourceItemBean> data, boolean isRecord) {
        this(context, data);
        this.isRecord = isRecord;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int i = position;
        BranchSourceItemBean item = mDataList.get(i);
        // A null item skips binding, so a recycled holder keeps its earlier content and click
        // listener.
        if(item!=null){
            mImageLoader.displayImage(item.coverImg, holder.imageView, mOption);
            // The title text comes from getBody(), not from a title field.
            holder.titleTv.setText(item.getBody());
            holder.timeTv.setText(item.publishTime);
            // A new listener is set on each bind. It calls holder.mListener, which is this
            // adapter, with the position i captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mListener != null) {
                        holder.mListener.onItemClick(v, i);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mInflater.inflate(R.layout.item_branch_source, parent, false);
        return new ViewHolder(mView,this);
    }

    @Override
    public void onItemClick(View view, int position) {
        KLog.d("SourceAdapter", "position=" + position);
        // Guards against a negative or out-of-range position and a null list. For example,
        // position 5 after the list has shrunk to 3 items does nothing.
        if(position>=0 && mDataList!=null && position<mDataList.size()){
            Intent intent = new Intent(mContext,ResourceDetailActivity_.class);
            // Only the item's id is passed, under the extra "id".
            intent.putExtra("id", mDataList.get(position).id);
            mContext.startActivity(intent);
        }

    }

    /**
     * <p>功能：资源列表适配器</p>
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        MyItemClickListener mListener;
        ImageView imageView;
        TextView titleTv;
        TextView timeTv;

        public  ViewHolder (View itemView, final MyItemClickListener myItemClickListener) {
            super(itemView);

            imageView = (ImageView) ViewFinder.find(itemView, R.id.source_img);
            titleTv = (TextView) ViewFinder.find(itemView, R.id.source_title_text);
            timeTv = (TextView) ViewFinder.find(itemView, R.id.source_time_text);
            mListener = myItemClickListener;

        }


    }
}
