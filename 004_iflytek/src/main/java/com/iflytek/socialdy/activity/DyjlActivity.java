/*
 * Shows a two-page screen whose ViewPager holds a newest-list fragment and a hot-list fragment,
 * with a SimpleViewPagerIndicator kept in step through the page-change callbacks. initView must
 * run only after the indicator, pager and send button fields are set; DyjlActivity_ calls it from
 * onViewChanged. It fills the titles, then the fragments, then the adapter, so mTitles and
 * mFragmentList are ready when the pager is wired. The send button opens a popup, built on first
 * use, whose two entries launch NewTopicActivity_ in mode 0 or 1.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.socks.library.KLog;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.fragment.HotListFragment;
import com.iflytek.socialdy.fragment.NewListFragment;
import com.iflytek.socialdy.ui.PublishMenuPopupWidow;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import com.iflytek.socialdy.ui.PopMenu;

public class DyjlActivity extends CircleBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener{
	
    private String[] mTitles;
	protected SimpleViewPagerIndicator mIndicator;
	protected ViewPager mViewPager;
	protected ImageView mSendImageBtn;
	private FragmentPagerAdapter mAdapter;
	private HotListFragment mHotFragment;
	private NewListFragment mNewFragment;
	/**
	 * List order defines the pages: index 0 is the new list and index 1 the hot list, matching the
	 * title order in fillDatas.
	 */
	List<Fragment> mFragmentList = new ArrayList<Fragment>();	
	private PublishMenuPopupWidow mPopupWindow;
	
	public void initView() {
		this.setTitleText(R.string.menu_dyjl);
		View btLeft = mInflater.inflate(R.layout.back_icon, null);
		btLeft.setOnClickListener(this);
		this.addLeftView(btLeft);
		setTopicBtn();
		mSendImageBtn.setOnClickListener(this);
		mIndicator.setViewPager(mViewPager);
		AutoUtils.auto(mIndicator);
		fillDatas();
		initFragment();
		initViewPager();
	}

	protected void fillDatas() {
		// Title 0 is new and title 1 is hot, the same order initFragment uses when adding
		// fragments, so each indicator label sits over its own page.
		mTitles = new String[] { getResources().getString(R.string.new_topic), getResources().getString(R.string.hot_topic)};
	}

	protected void initFragment() {
		mHotFragment = new HotListFragment();
		mNewFragment = new NewListFragment();
		mFragmentList.add(mNewFragment);
		mFragmentList.add(mHotFragment);
	}

	private void initViewPager(){
		// The adapter reads mFragmentList when asked, so after initFragment getCount is 2 and
		// getItem(0) returns the new list.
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
		// There are only two pages, so a limit of 2 keeps both fragments attached and swiping does
		// not destroy either one's view.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);
		if(mTitles != null){
			mIndicator.setTitles(mTitles);
			// Highlights title 0 because the pager starts on page 0; this is skipped when
			// fillDatas has not set the titles.
			mIndicator.updateTextState(0);
		}
	}
	
	private void setTopicBtn(){
		// Hides the send button (8 is View.GONE) only when the user is logged in, isDY is set and
		// mDyCommunityId differs from Constant.AEAR_CODE. Every other case shows it (0 is
		// View.VISIBLE).
		if (mLoginUtils.isLogin() && mLoginUtils.isDY && (!StringUtils.isEquals(mLoginUtils.mDyCommunityId, Constant.AEAR_CODE))) {
			mSendImageBtn.setVisibility(8);
		} else {
			mSendImageBtn.setVisibility(0);
		}
	}
	
    @Override
    public void setContentView(int layoutResID)
    {
    	// Routes the layout through initActionBar and setAbContentView instead of the platform
    	// default. DyjlActivity_ calls this before it binds views.
    	this.initActionBar();
        setAbContentView(layoutResID);
    }
    

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		KLog.e("message", "onPageScrolled+position=" + position + "  positionOffset=" + positionOffset + " positionOffsetPixels=" + positionOffsetPixels);
		// Passes the page index and the 0 to 1 fraction to the indicator, so a drag halfway from
		// page 0 to page 1 arrives as position 0, offset 0.5.
		mIndicator.scroll(position, positionOffset);
	}


	@Override
	public void onPageSelected(int position) {
		KLog.e("message", "position="+position);
		// Re-highlights the label for the settled page, so position 1 marks the hot title.
		mIndicator.updateTextState(position);
	}
	
    private void showPopupWindow() {  
        // Built once and reused on later clicks, so the two items and the listener are added only
        // the first time.
        if (mPopupWindow == null) {
        	mPopupWindow = new PublishMenuPopupWidow(this);
        	mPopupWindow.addItem(getResources().getString(R.string.send_topic) , R.mipmap.dy_icon_publish_topic, 0, 1);
        	mPopupWindow.addItem(getResources().getString(R.string.send_activity), R.mipmap.dy_icon_publish_act, 1, 1);
        	mPopupWindow.setOnItemSelectedListener(new PopMenu.OnItemSelectedListener(){
    					@Override
    					public void selected(View view, PopMenu.Item item,int position) {
    						// Both entries go through gotoDYTarget first, and nothing starts when
    						// it returns false. Item id 0 sends mode 0 and id 1 sends mode 1, with
    						// identical circle_id and type extras.
    						if(LoginUtils.getsInstance().gotoDYTarget(DyjlActivity.this)){
    							switch (item.id) {
    							case 0:
    								Intent intent = new Intent(DyjlActivity.this,NewTopicActivity_.class);
    								intent.putExtra("mode",0);
    								intent.putExtra("circle_id",Constant.AEAR_CODE);
    								intent.putExtra("type",Constant.DY_APP);
    								startActivity(intent);
    								break;
    							case 1:
    								Intent intent2 = new Intent(DyjlActivity.this,NewTopicActivity_.class);
    								intent2.putExtra("mode",1);
    								intent2.putExtra("circle_id",Constant.AEAR_CODE);
    								intent2.putExtra("type",Constant.DY_APP);
    								startActivity(intent2);
    							break;
    						}
    					}
    				}
            	
            });
		}
		mPopupWindow.showAsDropDown(titleLayout);
	}


	@Override
	public void onClick(View v) {
		// Dispatch is by view id; clicks from views with any other id do nothing.
		switch (v.getId()) {
		case R.id.bt_title_send:
			showPopupWindow();
			break;
		
		case R.id.back_btn:
			finish();
			break;
		}
	}

}
