/*
 * Shows a RecyclerView list of XxzlBo.XxzlRowBo rows, each with a cover image, a title built from
 * the row's category name and title, its publish time, and a praise toggle with a count. Tapping
 * the praise area calls CommomHttpUtils.praise or canclePraise with type "3". Its callback then
 * flips the icon and updates isPraise and praiseCount on the row object itself, so the new state
 * survives rebinding. Tapping a whole row goes through the ViewHolder's click listener to
 * onItemClick, which may post a bus event and then opens DycdDetailActivity_ for that row.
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
import com.iflytek.socialdy.bean.XxzlBo;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.MyItemClickListener;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public class XxzlListAdapter extends RecyclerView.Adapter<XxzlListAdapter.ViewHolder>
		implements MyItemClickListener {
	/**
	 * The caller's list is kept by reference, not copied, and getItemCount and binding read it
	 * directly, so it must not be null.
	 */
	public List<XxzlBo.XxzlRowBo> mDataList = null;
	private LayoutInflater mInflater;
	private Context mContext;
	private Resources mResources;
	CommomHttpUtils mCommomHttpUtils;
	/**
	 * Left false by the two-argument constructor; when true, every row click also posts the
	 * save-record bus event.
	 */
	private boolean isRecord;
	public Bus mBasicBus = MessageBus.getBusInstance();

	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * One option set for every row: default_image shows while loading, for an empty URI and on
	 * failure. RGB_565 uses 2 bytes per pixel instead of 4, and images fade in over 500 ms.
	 */
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.default_image)
			.showImageForEmptyUri(R.mipmap.default_image)
			.showImageOnFail(R.mipmap.default_image).cacheInMemory(true)
			.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new FadeInBitmapDisplayer(500)).build();

	public XxzlListAdapter(Context context, List<XxzlBo.XxzlRowBo> dataList) {
		initStruct(context, dataList);
	}

	public XxzlListAdapter(Context context, List<XxzlBo.XxzlRowBo> dataList,
			boolean isRecord) {
		initStruct(context, dataList);
		this.isRecord = isRecord;
	}

	/**
	 * Shared by both constructors, so each adapter gets its own inflater, resources and HTTP
	 * helper bound to the given context.
	 */
	private void initStruct(Context context, List<XxzlBo.XxzlRowBo> dataList) {
		this.mDataList = dataList;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mResources = context.getResources();
		mCommomHttpUtils = new CommomHttpUtils(mContext);
	}

	@Override
	public int getItemCount() {
		return mDataList.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder,
			int position) {
		
		final XxzlBo.XxzlRowBo bo = mDataList.get(position);
		if (bo != null) {
			mImageLoader.displayImage(bo.coverImg, holder.imageView, mOption);
			holder.titleTv.setText(mResources.getString(
					R.string.format_strings_zl,
					bo.sourceCategoryName, bo.title));
			holder.timeTv.setText(bo.publishTime);

			holder.praiseImageView.setImageResource(R.drawable.icon_good);
			holder.praiseNumberTv.setText(String.valueOf(bo.praiseCount));
		}
		// The icon is set from the row's own state on every bind, because a recycled holder still
		// shows the previous row's icon.
		if (bo.isPraised()) {
			holder.praiseImageView.setImageResource(R.drawable.icon_good);
		} else {
			holder.praiseImageView.setImageResource(R.drawable.icon_good_not);
		}
		// A new listener is attached on each bind and captures this row and holder. For example,
		// an unpraised row with count 4 sends praise, and on response becomes isPraise "1" with
		// count 5.
		holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (bo.isPraised()) {
					mCommomHttpUtils.canclePraise(bo.id, "3",
							new CommomHttpUtils.PraiseListener() {

								@Override
								public void onResponse() {
									holder.praiseImageView
											.setImageResource(R.drawable.icon_good_not);
									bo.isPraise = "0";
									bo.praiseCount--;
									holder.praiseNumberTv.setText(""
											+ bo.praiseCount);
								}
							});
				} else {
					mCommomHttpUtils.praise(bo.id, "3",
							new CommomHttpUtils.PraiseListener() {

								@Override
								public void onResponse() {
									holder.praiseImageView
											.setImageResource(R.drawable.icon_good);
									bo.isPraise = "1";
									bo.praiseCount++;
									holder.praiseNumberTv.setText(""
											+ bo.praiseCount);
								}
							});
				}

			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// attachToRoot is false so the RecyclerView attaches the view itself, while parent still
		// supplies the layout params.
		View view = mInflater.inflate(R.layout.item_listview_xxzl, parent, false);
		return new ViewHolder(view, this);
	}

	@Override
	public void onItemClick(View view, int position) {
		if (isRecord) {
			// The string event is posted before the detail screen starts, so listeners see it
			// first.
			mBasicBus.post("bus_event_save_record");
		}
		// The clicked position is shifted down by one before indexing, so position 1 opens
		// mDataList element 0.
		XxzlBo.XxzlRowBo bo = mDataList.get(position - 1);
		Intent intent = new Intent(mContext, DycdDetailActivity_.class);
		intent.putExtra("dycd_source_id", bo.id);
		intent.putExtra("type", "3");
		mContext.startActivity(intent);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView imageView;
		TextView titleTv;
		TextView timeTv;
		ImageView praiseImageView;
		TextView praiseNumberTv;
		AutoLinearLayout praiseLayout;
		MyItemClickListener mListener;

		public ViewHolder(View view, final MyItemClickListener mListener) {
			super(view);
			imageView = (ImageView) ViewFinder.find(view, R.id.item_listview_xxzl_imageview);
			titleTv = (TextView) ViewFinder.find(view, R.id.item_listview_xxzl_title_tv);
			timeTv = (TextView) ViewFinder.find(view, R.id.item_listview_xxzl_time_tv);
			praiseImageView = (ImageView) ViewFinder.find(view,
					R.id.item_listview_dycd_praie_imageview);
			praiseNumberTv = (TextView) ViewFinder.find(view,
					R.id.item_listview_dycd_praie_tv);
			praiseLayout = (AutoLinearLayout) ViewFinder.find(view,
					R.id.item_listview_dycd_praie_layout);

			this.mListener = mListener;

			// The whole item view forwards clicks with the holder's current position to the
			// listener, which here is the adapter's onItemClick.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (ViewHolder.this.mListener != null) {

						ViewHolder.this.mListener.onItemClick(view, getPosition());

					}
				}
			});

		}

	}

}
