/*
 * Hosts two tabs for one branch, activity first and resources second, and opens on the tab chosen
 * by the "mode" extra. onCreate reads the extras before the base class is created and selects the
 * tab after it.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.BaseVPIndicatorActivity;
import com.iflytek.socialdy.fragment.ActiveFragment;
import com.iflytek.socialdy.fragment.SourceFragment;

/**
 * 支部动态、资源列表
 * @ClassName: PartyBranchListActivity
 */
public class PartyBranchListActivity extends BaseVPIndicatorActivity implements View.OnClickListener{

	/**
	 * Holds ACTIVE_MODE or SOURCE_MODE; defaults to ACTIVE_MODE when the extra is absent.
	 */
	protected int mMode;
	protected String mBranchId;
	public static final int ACTIVE_MODE = 0;
	public static final int SOURCE_MODE = 1;
	private ActiveFragment mActiveFragment;
	private SourceFragment mSourceFragment;
	
	private void initTitleBar() {
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void fillDatas() {
		mTitles = new String[]{
			getString(R.string.tab_branch_active),
			getString(R.string.tab_branch_source)
		};
	}

	@Override
	protected void initFragment() {
		mActiveFragment = new ActiveFragment();
		mActiveFragment.setBranchId(mBranchId);
		mSourceFragment = new SourceFragment();
		mSourceFragment.setBranchId(mBranchId);
		// The add order fixes the page indexes: 0 is the activity list and 1 the resources list,
		// matching mTitles and the indexes used in afterInited.
		mFragmentList.add(mActiveFragment);
		mFragmentList.add(mSourceFragment);
	}

	protected void afterInited() {
		// Any mode other than the two constants leaves the pager on whatever page the base class
		// chose.
		if (SOURCE_MODE == mMode) {
			mViewPager.setCurrentItem(1);
			mIndicator.updateTextState(1);
		} else if (mMode == ACTIVE_MODE) {
			mViewPager.setCurrentItem(0);
			mIndicator.updateTextState(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null) {
			mMode = intent.getIntExtra("mode", ACTIVE_MODE);
			mBranchId = intent.getStringExtra("branchId");
		}
		// The fields are set first so they are ready if the base class builds the fragments during
		// onCreate.
		super.onCreate(savedInstanceState);
		initTitleBar();
		afterInited();
	}
}
