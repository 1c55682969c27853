/*
 * Lists video rows, each showing a thumbnail, a title and a praise count with an icon. Tapping the
 * praise area sends a praise or a cancel through the adapter's single CommomHttpUtils, chosen by
 * the row's current state. The row object and its views change only in the response callback, so a
 * request that never answers leaves the row untouched.
 */
package com.iflytek.socialdy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.LzwdkBo.LzwdkRowBo;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.CommomHttpUtils.PraiseListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class LzwdkVideoAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	public List<LzwdkRowBo> mDataList = null;
	public ImageLoader mImageLoader;
	/**
	 * Images use the spacer drawable for loading, an empty URI and failure. They are cached in
	 * memory and on disc, decoded as RGB_565 and scaled exactly, with no fade-in.
	 */
	public DisplayImageOptions mOption = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.spacer)
	.showImageForEmptyUri(R.drawable.spacer).showImageOnFail(R.drawable.spacer)
	.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY).build();
    CommomHttpUtils mCommomHttpUtils;

	
	public LzwdkVideoAdapter(Context mContext, List<LzwdkRowBo> data) {
		super();
		this.mContext = mContext;
		this.mDataList = data;
		mInflater = LayoutInflater.from(mContext);
		// One helper built from the adapter's context serves the praise calls of every row.
		mCommomHttpUtils = new CommomHttpUtils(mContext);
		mImageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return mDataList != null ? mDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 视频图片
		// 视频名称
		// 点赞数量
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.lzwdk_video_item, null);
			holder.videoImageView = (ImageView)convertView.findViewById(R.id.lzwdk_video_iv);
			holder.videoNameTv = (TextView)convertView.findViewById(R.id.lzwdk_video_name);
			holder.praiseImageView = (ImageView)convertView.findViewById(R.id.lzwdk_video_praise_iv);
			holder.praiseNumberTv = (TextView)convertView.findViewById(R.id.lzwdk_video_praise_num);
			holder.praiseLayout = (AutoLinearLayout)convertView.findViewById(R.id.lzwdk_video_praise_ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry leaves whatever the recycled view last showed.
		final LzwdkRowBo bo = mDataList.get(position);
		if (bo != null) {
			holder.videoNameTv.setText(bo.title);
			holder.praiseNumberTv.setText(String.valueOf(bo.praiseCount));
			// The icon is set on every bind in both branches, so a recycled view never keeps the
			// previous row's praise icon.
			if(bo.isPraised()){
				holder.praiseImageView.setImageResource(R.drawable.slid_praise_pressed);
			}else{
				holder.praiseImageView.setImageResource(R.drawable.slid_praise_normal);
			}
			// Captured so the response callbacks can update this row's views after getView has
			// returned.
			final ViewHolder holderFinal = holder;
			holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The row's current state picks the request. Both calls pass the row id and
					// the same "5" argument.
					if(bo.isPraised()){
						//已经点过赞
						mCommomHttpUtils.canclePraise(bo.id, "5",new PraiseListener() {
							@Override
							public void onResponse() {
								holderFinal.praiseImageView.setImageResource(R.drawable.slid_praise_normal);
								// After a cancel is confirmed, the row is marked "0" and its count
								// drops by one, for example from 4 to 3.
								bo.isPraise = "0";
								bo.praiseCount = bo.praiseCount - 1;
								holderFinal.praiseNumberTv.setText(String.valueOf(bo.praiseCount));
							}
						});
					}else{
						//点赞
						mCommomHttpUtils.praise(bo.id, "5",new PraiseListener() {

							@Override
							public void onResponse() {
								holderFinal.praiseImageView.setImageResource(R.drawable.slid_praise_pressed);
								// After a praise is confirmed, the row is marked "1" and its count
								// rises by one, for example from 3 to 4.
								bo.isPraise = "1";
								bo.praiseCount = bo.praiseCount+1;
								holderFinal.praiseNumberTv.setText(""+bo.praiseCount);
							}
						});
					}
				}
			});
			// The thumbnail loads asynchronously from videoImg, using the spacer options above.
			mImageLoader.displayImage(bo.videoImg, holder.videoImageView, mOption);
		}
		return convertView;
	}
	public static class ViewHolder{
		ImageView videoImageView;
		TextView videoNameTv;
		ImageView praiseImageView;
		AutoLinearLayout praiseLayout;
		TextView praiseNumberTv;
	}
}
