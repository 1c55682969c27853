/*
 * Shows video rows in a RecyclerView, each with a title, a praise count, a praised or unpraised
 * icon and a thumbnail loaded by the shared ImageLoader. onCreateViewHolder gives each ViewHolder
 * the adapter itself as its click listener, so a tap on a row runs onItemClick with that holder's
 * position. onItemClick posts a record event on the message bus when isRecord is set, then opens
 * the detail activity for the tapped row's id. The list is held by reference, so the caller's
 * changes show after a notify call.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.DycdDetailActivity_;
import com.iflytek.socialdy.bean.LzwdkBo;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public class LzwdkVideoRecycleAdapter extends RecyclerView.Adapter implements MyItemClickListener {

    private LayoutInflater mInflater; //布局管理者
    private Resources mResources;  //资源访问器
    private Context mContext;
    public List<LzwdkBo.LzwdkRowBo> mDataList;  //适配器的数据集合
    public Bus mBasicBus; //事件消息组件
    public DisplayImageOptions mOption; //图片显示参数
    public ImageLoader mImageLoader;
    /**
     * When true, each row tap posts a record event on the bus before the detail screen opens.
     */
    private boolean isRecord;

    public LzwdkVideoRecycleAdapter(Context context, List<LzwdkBo.LzwdkRowBo> dataList, boolean isRecord) {
        mDataList = null;
        mBasicBus = MessageBus.getBusInstance();

        // One option set serves every row. The default image shows while loading, for an empty URI
        // and on failure, and images are cached in memory and on disk. RGB_565 uses two bytes per
        // pixel instead of four, so a 100 by 100 thumbnail takes 20,000 bytes rather than 40,000.
        mOption = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.default_image)//在加载时图片的资源
                .showImageForEmptyUri(R.mipmap.default_image)//图片Uri为空的资源
                .showImageOnFail(R.mipmap.default_image)//加载失败显示的资源
                .cacheInMemory(true)       //缓存在内存
                .cacheOnDisc(true)        //缓存在SD卡
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        mDataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext); // 初始化
        mResources = mContext.getResources();
        this.isRecord = isRecord;

        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list instead of an exception.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        ViewHolder holder = (ViewHolder) vh;
        LzwdkBo.LzwdkRowBo rowBo = mDataList.get(i);
        // A null entry leaves the recycled holder showing whatever row it bound before.
        if (rowBo != null) {
            holder.videoNameTv.setText(rowBo.title);
            holder.praiseNumberTv.setText(String.valueOf(rowBo.praiseCount));

            // The icon is set in both branches, so a recycled holder never keeps the previous
            // row's praise state.
            if (rowBo.isPraised()) {
                holder.praiseImageView.setImageResource(R.mipmap.dy_icon_praised);
            } else {
                holder.praiseImageView.setImageResource(R.mipmap.icon_praise);
            }

            mImageLoader.displayImage(rowBo.videoImg, holder.videoImageView, mOption);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_lzwdx__recycle_item, viewGroup, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onItemClick(View view, int postion) {
        //保存History
        if (isRecord) {
            // The event is a plain String, so bus subscribers for String events receive it.
            mBasicBus.post("bus_event_save_record");
        }

        // the list shows a header row, so positions are offset by one
        LzwdkBo.LzwdkRowBo rowBo = mDataList.get(postion -1);

        // The detail activity gets the row id under "dycd_source_id" and a fixed type of "5".
        Intent intent = new Intent(mContext, DycdDetailActivity_.class);
        intent.putExtra("dycd_source_id", rowBo.id);
        intent.putExtra("type", "5");
        mContext.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView videoImageView;
        TextView videoNameTv;
        ImageView praiseImageView;
        TextView praiseNumberTv;
        MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            videoImageView = (ImageView) view.findViewById(R.id.iv_video_image);
            videoNameTv = (TextView) view.findViewById(R.id.tv_video_name);
            praiseImageView = (ImageView) view.findViewById(R.id.iv_praise);
            praiseNumberTv = (TextView) view.findViewById(R.id.tv_praise_number);
            mListener = listener;
            // The listener is set once per holder, not on each bind, so it reads getPosition when
            // the tap happens rather than a position captured at bind time.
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
