/*
 * Feeds a grid of picked image paths, capped at five, with an "add" tile after the images while
 * there are fewer than five. getCount sets how many cells the grid asks for. getView fills cell i
 * from mDataList.get(i), or with the add icon at the index just past the last image.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.utils.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter
{

    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list show on the next grid refresh.
     */
    private ArrayList<String> mDataList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private LayoutInflater mInflater;
    private Resources mResources;
    private ViewHolder mViewHolder;

    public AddImageAdapter(Context context, ArrayList<String> arraylist)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mResources = mContext.getResources();
        mDataList = arraylist;
    }

    public int getCount()
    {
        // Up to 5 images; while fewer, one extra slot holds the "add" button
        int i = 5;
        // For example, 3 images give 4 cells, the last being the add tile. Five or more images
        // give 5 cells, and so does a null list.
        if (mDataList != null && mDataList.size() < 5)
            i = 1 + mDataList.size();
        KLog.i("getCount", (new StringBuilder()).append("count = ").append(i).toString());
        return i;
    }

    public Object getItem(int i)
    {
        if (mDataList == null)
            return null;
        else
            return mDataList.get(i);
    }

    public long getItemId(int i)
    {
        // Every item reports id 0.
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is inflated on every call and the passed-in view is not reused; mViewHolder
        // only holds the latest cell's ImageView.
        View view1 = mInflater.inflate(R.layout.gridview_add_image, viewgroup, false);
        mViewHolder = new ViewHolder();
        mViewHolder.imageView = (ImageView)view1.findViewById(R.id.iv_add_image);
        if (mDataList.size() < 5)
        {
            KLog.i("getCount", (new StringBuilder()).append("position = ").append(i).toString());
            if (i == mDataList.size())
            {
                mViewHolder.imageView.setBackgroundResource(R.mipmap.addimage);
            } else
            {
                String s = mDataList.get(i);
                mImageLoader.loadImage(s, mViewHolder.imageView);
            }
        } else
        if (mDataList.size() == 5)
        {
            String s1 = mDataList.get(i);
            mImageLoader.loadImage(s1, mViewHolder.imageView);
        }
        AutoUtils.auto(view1);
        return view1;
    }

    static class ViewHolder
    {

        ImageView imageView;

        ViewHolder()
        {
        }
    }
}
