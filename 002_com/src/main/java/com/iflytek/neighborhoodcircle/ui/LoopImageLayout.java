/*
 * A layout with an auto-scrolling ViewPager of images and a row of dot indicators. setImageList
 * installs an infinitely looping adapter, starts scrolling every INTERVAL_TIME milliseconds, jumps
 * to a page near the middle and builds one dot per image. onPageSelected then maps each page back
 * to an image index to light the matching dot. A null or empty list leaves the pager without an
 * adapter and adds no dots.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.ImagePagerAdapter;
import com.iflytek.neighborhoodcircle.bean.LoopImageBean;
import com.iflytek.socialservices.lib.ui.AutoScrollViewPager;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片Layout
 * 
 */
public class LoopImageLayout extends AutoRelativeLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Milliseconds between automatic page changes.
	 */
	private static final int INTERVAL_TIME = 5000;
	private List<LoopImageBean> mImageBeanList = new ArrayList<LoopImageBean>();
	private List<View> mImageViewList = new ArrayList<View>();
	private AutoScrollViewPager mViewPager;
	private LinearLayout mDotLayout;
	private Context mContext;

	public LoopImageLayout(Context context) {
		super(context);
		initView(context);
	}

	public LoopImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoopImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.widget_loop_image, this);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.auto_scroll_pager);
		mDotLayout = (LinearLayout) findViewById(R.id.dot_layout);
	}

	public void setImageList(List<LoopImageBean> imageList) {
		mImageBeanList = imageList;
		if (mImageBeanList != null && mImageBeanList.size() > 0) {
			mViewPager.setAdapter(new ImagePagerAdapter(mContext, mImageBeanList).setInfiniteLoop(true));
			mViewPager.setInterval(INTERVAL_TIME);
			mViewPager.startAutoScroll();
			mViewPager.setOnPageChangeListener(this);
			// Starts near the middle of the int range, at a multiple of the list size, so the user
			// can swipe backward as far as forward. With 3 images, MAX_VALUE / 2 is 1073741823,
			// which leaves remainder 0 mod 3, so the start page is 1073741823 and shows image 0.
			mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mImageBeanList.size());
			initDots();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		updateViews(position);
	}

	private void initDots() {
		for (int i = 0; i < mImageBeanList.size(); i++) {
			View view = new View(mContext);
			// Each dot is 12 by 12 design units, scaled by AutoUtils. Every dot except the first
			// gets a left gap of 6 units.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(12),
					AutoUtils.getPercentHeightSize(12));
			if (i != 0) {
				params.leftMargin = i != 0 ? AutoUtils.getPercentWidthSize(6) : 0;
				// The enabled state marks the current image. Only the first dot starts enabled,
				// which matches the starting page's image index of 0.
				view.setEnabled(false);
			} else {
				view.setEnabled(true);
			}
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.selector_dot);
			mDotLayout.addView(view);
		}
	}

	private void updateViews(int position) {
		// Reduces the virtual page index to an image index. For example, page 1073741824 with 3
		// images gives 1, which enables the second dot.
		position = position % mImageBeanList.size();
		int count = mDotLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			mDotLayout.getChildAt(i).setEnabled(i == position);
		}
	}
}
