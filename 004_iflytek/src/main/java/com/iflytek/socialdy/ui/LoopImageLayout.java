/*
 * Shows an auto-scrolling image carousel with a row of dots that marks the current image. Each
 * constructor inflates loop_image_list and finds the pager and the dot row. setImageList then
 * installs an infinitely looping adapter, starts auto scroll every 5000 ms, registers this view
 * for page changes and builds one dot per image. Each page change maps the pager position back to
 * an image index and enables only that index's dot.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.ImagePagerAdapter;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialservices.lib.ui.AutoScrollViewPager;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class LoopImageLayout extends AutoRelativeLayout implements
		ViewPager.OnPageChangeListener {
	private AutoScrollViewPager mViewPager;
	private List<LoopImageBean> mImageBeanList = new ArrayList<LoopImageBean>();
	private List<View> mImageViewList = new ArrayList<View>();
	private LinearLayout mDotLayout;
	private static final int INTERVAL_TIME = 5000;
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

	/**
	 * Dots are sized through AutoUtils percentage sizes. The first dot starts enabled to match the
	 * first image. Every later dot gets a 6-unit left gap and starts disabled.
	 */
	private void initDots() {
		mDotLayout.removeAllViews();
		for(int i=0;i<mImageBeanList.size();i++){
			View dot = new View(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(12), AutoUtils.getPercentHeightSize(12));
			
			if(i == 0){
				dot.setEnabled(true);
			}else{
				params.leftMargin = i!=0?AutoUtils.getPercentWidthSize(6):0;
				dot.setEnabled(false);
			}
			dot.setLayoutParams(params);
			dot.setBackgroundResource(R.drawable.loop_dot_btn);
			mDotLayout.addView(dot);
		}
		
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.loop_image_list, this);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.loop_image_list_viewpager);
		mDotLayout = (LinearLayout) findViewById(R.id.loop_image_list_lineariou);
	}

	public void setImageList(List<LoopImageBean> list) {
		mImageBeanList = list;
		// A null or empty list still replaces the old one but sets no adapter and no page
		// listener. A listener set earlier stays, so updateViews must handle a size of zero.
		if (mImageBeanList != null && mImageBeanList.size() > 0) {
			mViewPager
					.setAdapter(new ImagePagerAdapter(mContext, mImageBeanList).setInfiniteLoop(true));
			mViewPager.setInterval(INTERVAL_TIME);
			mViewPager.startAutoScroll();
			mViewPager.setOnPageChangeListener(this);
			// start in the middle of the infinite loop, aligned to the first image
			mViewPager.setCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mImageBeanList.size());
			initDots();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		updateViews(position);
	}

	private void updateViews(int position) {
		if (mImageBeanList == null || mImageBeanList.isEmpty()) {
			return;
		}
		// This uses the same modulo as the start position: page 1073741822 with 4 images gives
		// index 2, which lights the third dot.
		int curCount = position%mImageBeanList.size();
		// The loop walks the dots actually present, which initDots made equal in number to the
		// list size.
		int count = mDotLayout.getChildCount();
		for(int i = 0;i<count;i++){
			View view = mDotLayout.getChildAt(i);
			view.setEnabled((i==curCount)?true:false);
		}
	}

}
