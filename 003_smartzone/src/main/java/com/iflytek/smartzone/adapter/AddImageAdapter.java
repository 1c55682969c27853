/*
 * Supplies grid cells for up to five image paths, loading each through ImageLoader into a fresh
 * inflated cell. While fewer than five paths are present, one extra trailing cell shows the
 * add-picture background.
 */
package com.iflytek.smartzone.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.smartzone.util.ImageLoader;
import com.iflytek.smartzonefx.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private Context mContext;
	private Resources mResources;
	private ViewHolder mViewHolder;
	private ArrayList<String> mDataList;
	
	private ImageLoader mImageLoader = ImageLoader.getInstance();

	static class ViewHolder {
		ImageView imageView;
	}
	
	public AddImageAdapter(Context context,ArrayList<String> list)
	{
		this.mContext = context;
		mInflater = LayoutInflater.from(this.mContext);
		mResources = this.mContext.getResources();
		this.mDataList = list;
	}

	@Override
	public int getCount()
	{
		// With 3 paths this returns 4, the last being the add cell. From 5 paths on it returns 5.
		if(mDataList != null && mDataList.size() < 5) {
			return mDataList.size() + 1;
		} else{
			return 5;
		}
		
	}

	@Override
	public Object getItem(int position)
	{
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new view and holder are made on every call, and convertView is not reused.
		View view = mInflater.inflate(R.layout.gridview_add_image, parent, false);
		mViewHolder = new ViewHolder();
		mViewHolder.imageView = (ImageView) view.findViewById(R.id.iv_add_image);
		if(mDataList.size() < 5)
		{
			// The position equal to the list size is the extra add cell, for example position 3
			// with 3 paths.
			if(position == mDataList.size())
			{
				mViewHolder.imageView.setBackgroundResource(R.drawable.bg_add_pic);
			}else
			{
				String path=mDataList.get(position);
				mImageLoader.loadImage(path,mViewHolder.imageView);
			}
		}else if(mDataList.size() == 5)
		{
			// With exactly five paths there is no add cell, and every position shows an image.
			String path=mDataList.get(position);
			mImageLoader.loadImage(path,mViewHolder.imageView);
		}
		
		AutoUtils.auto(view);
		return view;
	}

}
