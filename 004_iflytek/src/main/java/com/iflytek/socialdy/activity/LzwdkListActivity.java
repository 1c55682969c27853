/*
 * Shows a paged grid of video lessons with pull-to-refresh, a search button and item clicks that
 * open a detail screen. mCurrentPage, mTotalPages and mLzwdkBeanList are shared by the refresh
 * callbacks, the event-bus handler and handlerResponse. Pull-down and matching bus events clear
 * the list and request page 1. Pull-up requests the next page only while one remains. Each
 * successful reply appends its rows and recomputes the page count from totalRows, and a failed
 * reply rolls the page counter back.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.squareup.otto.Subscribe;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.LzwdkVideoAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.LzwdkBo;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * 六中微动课教学
 *
 */
public class LzwdkListActivity extends CircleBaseActivity implements
		OnClickListener, PullToRefreshBase.OnRefreshListener2<GridView> {

	/**
	 * Message code that requestLzwdkData tags its request with and handlerResponse matches.
	 */
	private final static int REQUEST_LZWDK_DATA = 0;

	private CommomHttpUtils mCommomHttpUtils = new CommomHttpUtils(this);

	protected MultiStateView mMultiStateView;
	protected PullToRefreshGridView mGridView;
	protected View mEmptyView;
	List<LzwdkBo.LzwdkRowBo> mLzwdkBeanList = new ArrayList<LzwdkBo.LzwdkRowBo>();
	private LzwdkVideoAdapter mLzwdkAdapter;

	private int mCurrentPage = 1;
	/**
	 * Stays 0 until the first successful reply, so a pull-up before then only stops the refresh
	 * indicator.
	 */
	private int mTotalPages;

	private void initTitleBar() {
		setTitleText(R.string.menu_lzwdk);
		View view = mInflater.inflate(R.layout.back_layout, null);
		view.setOnClickListener(this);
		addLeftView(view);

		AutoLinearLayout t = (AutoLinearLayout) mInflater.inflate(
				R.layout.share_layout, rightLayout, false);
		UIImageView ib = (UIImageView) t.findViewById(R.id.btn_share);
		ib.setImageResource(R.mipmap.tab_search);
		ib.setOnClickListener(this);
		addRightView(t);
	}

	@Override
	protected void handlerResponse(Object response, Message msg) {
		// The base class handles the reply first; this class then handles only its own message
		// code.
		super.handlerResponse(response, msg);

		switch (msg.what) {
		case REQUEST_LZWDK_DATA:
			if (response != null && !"".equals(response)) {
				LzwdkBo t = (LzwdkBo) response;
				// 设置页数
				// Page size 10 must match the pageSize sent in requestLzwdkData; for example,
				// 25 rows give 3 pages and 20 rows 2.
				mTotalPages = (t.totalRows + 9) / 10;
				// With totalRows 0 the page count is 0, so the empty state is shown and the break
				// skips appending rows.
				if (mTotalPages == 0) {
					mMultiStateView.setViewState(ViewState.EMPTY);
					mGridView.onRefreshComplete();
					break;
				}
				mMultiStateView.setViewState(ViewState.CONTENT);
				// Rows are appended, so page 1 replaces the old content only because pull-down and
				// the bus handler clear the list before they request it.
				mLzwdkBeanList.addAll(t.rows);
				mLzwdkAdapter.notifyDataSetChanged();
				mGridView.onRefreshComplete();
			} else {
				// A failed reply undoes the pull-up increment: a failure while at page 3 steps
				// back to 2, so the next pull-up asks for page 3 again.
				if (mCurrentPage > 1) {
					mCurrentPage--;
				}
				mMultiStateView.setViewState(mLzwdkBeanList.isEmpty() ? ViewState.EMPTY : ViewState.CONTENT);
				mGridView.onRefreshComplete();
			}
			break;
		}
	}

	public void initView() {
		initTitleBar();
		mGridView.setOnRefreshListener(this);
		mLzwdkAdapter = new LzwdkVideoAdapter(this, mLzwdkBeanList);
		mGridView.setAdapter(mLzwdkAdapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LzwdkBo.LzwdkRowBo item = mLzwdkBeanList.get(position);
				Intent intent = new Intent(LzwdkListActivity.this,
						DycdDetailActivity_.class);
				intent.putExtra("dycd_source_id", item.id);
				// 六中微动课
				intent.putExtra("type", "5");
				startActivity(intent);
			}
		});

		// mCurrentPage is still 1 on the first call, so the loading state is shown for the first
		// request.
		if (mCurrentPage == 1) {
			mMultiStateView.setViewState(ViewState.LOADING);
		}
		requestLzwdkData();
	}

	private void requestLzwdkData() {
		LzwdkBo bo = new LzwdkBo();
		bo.setIsShowDialog(false);
		bo.showToast = false;
		bo.setWhitchPath(1);
		bo.setMsgWhat(REQUEST_LZWDK_DATA);
		// A user who is not logged in sends an empty userId, not omitting the key.
		if (mLoginUtils.isLogin()) {
			bo.put("userId", mLoginUtils.getUserId());
		} else {
			bo.put("userId", "");
		}
		bo.put("sourceType", "3");
		bo.put("communityId", Constant.AEAR_CODE);
		bo.put("currentPageNo", mCurrentPage + "");
		bo.put("pageSize", 10 + "");
		bo.put("keyword", "");
		request(bo);
	}

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	/**
	 * One handler serves the back view and the search button, told apart by their view ids.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.btn_share:
			Intent intent = new Intent(LzwdkListActivity.this,
					DycdSearchActivity_.class);
			intent.putExtra("mTag", 1002);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		mCurrentPage = 1;
		mLzwdkBeanList.clear();
		mMultiStateView.setViewState(ViewState.LOADING);
		requestLzwdkData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// For example, with 3 total pages, pull-ups at pages 1 and 2 fetch pages 2 and 3, and one
		// at page 3 only ends the refresh.
		if (mCurrentPage < mTotalPages) {
			mCurrentPage++;
			requestLzwdkData();
		} else {
			mGridView.onRefreshComplete();
		}
	}

	/**
	 * Runs for bus events that carry one of three action strings: a refresh after login and the
	 * two praise results. It reloads from page 1 without switching to the loading state.
	 */
	@Subscribe
	public void refreshAfterLogin(String action) {
		if (TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)
				|| TextUtils.equals(action, "com.iflytek.praise.success")
				|| TextUtils.equals(action, "com.iflytek.cancel.praise.success")) {
			mCurrentPage = 1;
			mLzwdkBeanList.clear();
			requestLzwdkData();
		}
	}
}
