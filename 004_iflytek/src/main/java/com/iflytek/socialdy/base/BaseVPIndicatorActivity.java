/*
 * Serves as the abstract base for screens that page through fragments in a ViewPager with a
 * SimpleViewPagerIndicator tab strip. onCreate sets the layout, binds both views and takes the
 * screen title from the "title" extra. It then calls the subclass hooks fillDatas and
 * initFragment, and only afterwards builds the adapter over mFragmentList. So subclasses must fill
 * mTitles and mFragmentList inside those hooks. Page scroll and selection events are forwarded to
 * the indicator so its position and highlighted tab follow the pager.
 */
package com.iflytek.socialdy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import com.iflytek.socialservices.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVPIndicatorActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {
	protected ViewPager mViewPager;
	protected String[] mTitles;// 标题
	/**
	 * The adapter reads this list on every getCount and getItem call, so its order is the page
	 * order.
	 */
	protected List<android.support.v4.app.Fragment> mFragmentList = new ArrayList<android.support.v4.app.Fragment>();
	protected FragmentPagerAdapter mAdapter;
	protected SimpleViewPagerIndicator mIndicator;// 指示器

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_indicator);
		mIndicator.setViewPager(mViewPager);
		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("title");
			setTitleText(title);
		}
	}

	protected abstract void fillDatas();

	protected abstract void initFragment();

	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		mAdapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragmentList.size();
			}

			@Override
			public android.support.v4.app.Fragment getItem(int position) {
				return mFragmentList.get(position);
			}
		};
		mViewPager.setOnPageChangeListener(this);
		// Keeps up to four pages on each side of the current one alive, so their fragments are not
		// recreated while swiping nearby.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mAdapter);
		// The indicator is linked again here, after the adapter is attached; initView linked it
		// while the pager still had no adapter.
		mIndicator.setViewPager(mViewPager);
		// Titles are optional. When they are present, tab 0 is highlighted to match the pager's
		// first page.
		if (mTitles != null) {
			mIndicator.setTitles(mTitles);
			mIndicator.updateTextState(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager_indicator);
		initView();
		fillDatas();
		initFragment();
		initViewPager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Passes the fractional offset so the indicator can move between tabs during a drag, not
		// only when a page is selected.
		mIndicator.scroll(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		mIndicator.updateTextState(position);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 设置指示器宽度
	 * 
	 * @param percent
	 */
	protected void setIndicatorWidthPercent(float percent) {
		// Width is the screen width in pixels times percent, truncated: 1080 × 0.5 gives 540. Call
		// it after onCreate, since mIndicator is bound there, and the indicator's params must be
		// LinearLayout.LayoutParams.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) mIndicator
				.getLayoutParams();
		mParam.width = (int) (outMetrics.widthPixels * percent);
		mIndicator.setLayoutParams(mParam);
	}

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}
}
