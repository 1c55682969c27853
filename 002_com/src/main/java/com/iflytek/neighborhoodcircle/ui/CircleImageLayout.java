/*
 * A relative layout that inflates widget_circle_image into itself and keeps two views from it: a
 * background ImageView and a CircleImageView drawn on top. Inflation has to run in the constructor
 * before the findViewById lookups, because both views come from that layout. Both images are set
 * together, either from URLs through the shared ImageLoader with separate display options for each
 * view, or directly from resource ids.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 带圆形遮罩的Layout
 * 
 */
public class CircleImageLayout extends AutoRelativeLayout {
	private LayoutInflater mInflater;
	private CircleImageView mCircleImageView;
	private ImageView mClassifyBgImageView;
	private ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * Options for the circular foreground image. default_circular is shown while loading, for an
	 * empty URI and on failure. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
	 * but it has no alpha channel.
	 */
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder().showStubImage(R.mipmap.default_circular)
			.showImageForEmptyUri(R.mipmap.default_circular).showImageOnFail(R.mipmap.default_circular)
			.cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
			.build();
	/**
	 * Uses the same caching and decoding as mOption, but with circle_round_bg as the placeholder,
	 * so the background view shows that drawable while its URL loads, is empty or fails.
	 */
	private DisplayImageOptions mCircleBgOption = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.circle_round_bg).showImageForEmptyUri(R.mipmap.circle_round_bg)
			.showImageOnFail(R.mipmap.circle_round_bg).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY).build();

	public CircleImageLayout(Context context) {
		this(context, null);
	}

	public CircleImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.widget_circle_image, this);
		// Scales the newly inflated children to the screen through the autolayout library. It must
		// follow inflate, so that the children already exist.
		AutoUtils.auto(this);
		mClassifyBgImageView = (ImageView) findViewById(R.id.classify_bg);
		mCircleImageView = (CircleImageView) findViewById(R.id.circle_image);
	}

	/**
	 * 设置circleImageLayout的图片
	 * 
	 * @param bgUrl
	 * @param circleImageUrl
	 */
	public void setCircleImageUrl(String bgUrl, String circleImageUrl) {
		// The two loads run independently of each other. A null or empty URL falls back to that
		// view's showImageForEmptyUri drawable instead of leaving the view blank.
		mImageLoader.displayImage(bgUrl, mClassifyBgImageView, mCircleBgOption);
		mImageLoader.displayImage(circleImageUrl, mCircleImageView, mOption);
	}

	/**
	 * 设置circleImageLayout的图片
	 * 
	 * @param bgResId
	 * @param imageResId
	 */
	public void setCircleImageUrl(int bgResId, int imageResId) {
		// This overload bypasses the loader and its placeholders, and sets both drawables
		// synchronously from resource ids.
		mClassifyBgImageView.setImageResource(bgResId);
		mCircleImageView.setImageResource(imageResId);
	}
}
