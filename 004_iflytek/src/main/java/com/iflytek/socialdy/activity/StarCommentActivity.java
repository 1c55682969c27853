/*
 * Shows a looping image banner above a two-page ViewPager whose tab titles are drawn by an
 * indicator. initView first builds the title bar buttons. It then fills the tab titles, creates
 * the two fragments, wires the pager, adapter and indicator together, and finally asks the base
 * class to fetch the banner images. The banner response comes back through handlerResponse, keyed
 * by REQUEST_LOOP_IMAGE, and fills the banner only when the list is non-empty. The page-change
 * callbacks keep the indicator's scroll position and highlighted title in step with the pager.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialdy.customui.IndiTextView;
import com.iflytek.socialdy.fragment.StarCommentDyFragment;
import com.iflytek.socialdy.fragment.StarCommentDzbFragment;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import com.iflytek.socialdy.utils.Constant;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级支部发表评论
 */
public class StarCommentActivity extends CircleBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	protected SimpleViewPagerIndicator mIndicator;

	protected LoopImageLayout mLoopImageLayout;

	protected ViewPager mViewPager;

	protected AutoRelativeLayout mImageLayout;

	/**
	 * Replaced wholesale by the banner response; it starts as an empty list so it is never null
	 * before the response arrives.
	 */
	private List<LoopImageBean> mImageBeanList = new ArrayList<LoopImageBean>();
	/**
	 * Backing list for the adapter; its order is the page order, so index 0 is the first tab.
	 */
	List<Fragment> mFragmentList = new ArrayList<Fragment>();

	/**
	 * Tag set on the banner request; handlerResponse switches on the same value.
	 */
	private static final int REQUEST_LOOP_IMAGE = 0;
	private String[] mTitles;

	private FragmentPagerAdapter mAdapter;

	private StarCommentDzbFragment mDzbFragment;
	private StarCommentDyFragment mDyFragment;

	// 初始化viewpager
	private void initViewPager() {
		// Count and items come straight from mFragmentList, so the list must already be filled
		// when the adapter is set.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragmentList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragmentList.get(position);
			}
		};
		mViewPager.setOnPageChangeListener(this);
		// There are only two pages, so a limit of 2 keeps both fragments alive while switching
		// tabs.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
		// Titles exist only if fillDatas ran first; tab 0 is highlighted to match the pager's
		// starting page.
		if (mTitles != null) {
			mIndicator.setTitles(mTitles);
			mIndicator.updateTextState(0);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		KLog.e("message", "onPageScrolled+position=" + arg0 + "  positionOffset="
				+ arg1 + " positionOffsetPixels=" + arg2);
		// Forwards the page index and fraction so the indicator follows the swipe, e.g. position 0
		// with offset 0.5 is halfway to the second tab.
		mIndicator.scroll(arg0, arg1);
	}

	@Override
	public void onPageSelected(int arg0) {
		KLog.e("message", "position=" + arg0);
		// Highlights the title of the newly selected page.
		mIndicator.updateTextState(arg0);
	}

	@Override
	public void setContentView(int layoutResID) {

		/**
		 * 控制Title样式节点start
		 */
		initActionBar();
		// The action bar is set up before the layout is placed into the base class's content area.
		setAbContentView(layoutResID);
		/**
		 * 控制Title样式节点end
		 */
	}

	public void initView() {
		setTitleText(R.string.menu_xjcp);// 设置标题
		View leftView = mInflater.inflate(R.layout.back_icon, null);// 设置返回按钮
		leftView.setOnClickListener(this);
		addLeftView(leftView);
		View rightView3 = mInflater.inflate(R.layout.choice_img_complete, null);
		IndiTextView explain = (IndiTextView) rightView3
				.findViewById(R.id.tv_image_choice_count_another);
		explain.setText("积分说明");
		rightView3.setOnClickListener(this);
		addRightView3(rightView3); // 设置右侧文字按钮

		mIndicator.setViewPager(mViewPager);
		AutoUtils.auto(mIndicator);
		// Order matters: titles and fragments must exist before initViewPager reads mTitles and
		// builds the adapter over mFragmentList.
		fillDatas();
		initFragment();
		initViewPager();
		requestLoopImage();
	}

	private void requestLoopImage() {

		LoopImageBean bean = new LoopImageBean();
		// The banner loads silently, with no dialog and no toast for this request.
		bean.setIsShowDialog(false);
		bean.showToast = false;
		bean.setMsgWhat(REQUEST_LOOP_IMAGE);

		bean.put("alias", "DYXQC_DYLBT_XJCPLBT");
		bean.put("areaCode", Constant.AEAR_CODE);

		request(bean);
	}

	protected void initFragment() {
		mDzbFragment = new StarCommentDzbFragment();
		mDyFragment = new StarCommentDyFragment();
		mFragmentList.add(mDzbFragment);
		mFragmentList.add(mDyFragment);
	}

	protected void fillDatas() {
		mTitles = new String[] { "星级支部", "星级党员" };
	}

	@Override
	protected void handlerResponse(Object response, Message msg) {
		super.handlerResponse(response, msg);

		switch (msg.what) {
		case REQUEST_LOOP_IMAGE:
			// Guards against a null or empty-string response before the cast to a list; an empty
			// list leaves the banner's visibility as the layout set it.
			if (response != null && !"".equals(response)) {
				mImageBeanList = (List<LoopImageBean>) response;
				if (mImageBeanList.size() > 0) {
					mLoopImageLayout.setImageList(mImageBeanList);
					mLoopImageLayout.setVisibility(View.VISIBLE);
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id: the back id closes the screen, and the other id
		// opens ScoreExplainActivity_.
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.tv_image_choice_count_another:
			startActivity(new Intent(this, ScoreExplainActivity_.class));
			break;
		}

	}
}
