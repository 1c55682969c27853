/*
 * Backs a grid of picked image paths that ends with an add-image cell while fewer than five images
 * are present. getCount sizes the grid at one more than the list, capped at five. getView uses the
 * same five-image threshold to decide whether the cell after the last path becomes the add button,
 * or, with exactly five paths, every cell shows an image loaded through the shared ImageLoader.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.utils.ImageLoader;
import com.socks.library.KLog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 添加图片的gridview适配器
 *
 */
public class AddImageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mDataList;
    private LayoutInflater mInflater;
    private Resources mResources;
    private ViewHolder mViewHolder;
    private ImageLoader mImageLoader = ImageLoader.getInstance();

    public AddImageAdapter(Context context, ArrayList<String> pathImageList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
        mDataList = pathImageList;
    }

    @Override
    public int getCount() {
        // Five is the grid's upper bound. With three paths the count is four, giving one extra
        // cell for the add button, while five or more paths yield exactly five cells.
        int count = 5;
        if (mDataList != null && mDataList.size() < 5) {
            count = mDataList.size() + 1;
        }

        KLog.i("getCount", "count = " + count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so each cell is
        // bound from scratch; mViewHolder only holds the current cell's ImageView.
        convertView = mInflater.inflate(R.layout.gridview_add_image, parent,
                false);
        mViewHolder = new ViewHolder();
        mViewHolder.imageView = (ImageView) convertView
                .findViewById(R.id.iv_add_image);
        if (mDataList.size() < 5) {
            KLog.i("getCount", "position = " + position);

            // The position equal to the list size is the trailing extra cell counted by getCount,
            // e.g. position 3 with three paths, and it gets the add icon as its background instead
            // of an image.
            if (position == mDataList.size()) {
                mViewHolder.imageView
                        .setBackgroundResource(R.mipmap.addimage);
            } else {
                String addImageUrl = mDataList.get(position);
                mImageLoader.loadImage(addImageUrl, mViewHolder.imageView);
            }
        } else if (mDataList.size() == 5) {
            String addImageUrl = mDataList.get(position);
            mImageLoader.loadImage(addImageUrl, mViewHolder.imageView);
        }
        AutoUtils.auto(convertView);
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
