/*
 * Lists an activity's members in a four-column grid and pages through the server 30 rows at a
 * time. initView builds the list and requests page 1. onRefresh and onLoadMore move mCurrentPage
 * and set isRefresh before reloading. handlerResponse uses isRefresh to decide whether to clear
 * the list and, when a reply is empty, how to roll the page back.
 */
package com.iflytek.socialdy.activity;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.RecycleEventPersonsAdapter;
import com.iflytek.socialdy.bean.EventPersonBO;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerViewPlugin;

import java.util.ArrayList;
import java.util.List;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 显示活动成员
 */
public class EventPersonsActivity extends BaseActivity implements
		XRecyclerView.LoadingListener {

	public String mActivityId;
	public String mTitleName;
	public XRecyclerViewPlugin mEventPersonsRcy;
	private ArrayList<EventPersonBO.EventPersonInfo> mPersonsDatas = new ArrayList<EventPersonBO.EventPersonInfo>();
	private RecycleEventPersonsAdapter mAdapter;
	private GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);

	private int mCurrentPage = 1;
	/**
	 * Holds the page that was current before a refresh, so it can be restored if the refresh comes
	 * back empty.
	 */
	private int mPageBeforeRefresh = 1;
	private int mPageSize = 30;
	private int mTotal;
	private boolean isRefresh = false;

	public void initView() {
		this.setTitleText(mTitleName + "活动的成员");
		View btLeft = mInflater.inflate(R.layout.back_icon, null);
		this.addLeftView(btLeft);
		btLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mEventPersonsRcy.setHasFixedSize(true);
		mEventPersonsRcy.setLayoutManager(mLayoutManager);
		mEventPersonsRcy.setLoadingMoreEnabled(true);
		mEventPersonsRcy.setPullRefreshEnabled(true);
		mEventPersonsRcy.setRefreshProgressStyle(22);
		mEventPersonsRcy.setLaodingMoreProgressStyle(7);
		mEventPersonsRcy.setLoadingListener(this);
		// Created only once, so a repeated initView keeps the adapter and its backing
		// mPersonsDatas.
		if (mAdapter == null) {
			mAdapter = new RecycleEventPersonsAdapter(mPersonsDatas, this);
		}
		mEventPersonsRcy.setAdapter(mAdapter);

		loadEventPersonsDatas();
	}

	@Override
	public void onRefresh() {
		KLog.i("refresh");
		isRefresh = true;
		// Refreshing from page 3 stores 3 and requests page 1. It also re-enables load-more, which
		// a complete list may have turned off.
		mPageBeforeRefresh = mCurrentPage;
		mCurrentPage = 1;
		mEventPersonsRcy.setLoadingMoreEnabled(true);
		loadEventPersonsDatas();
	}

	@Override
	public void onLoadMore() {
		KLog.i("onLoadMore");
		isRefresh = false;
		// Moves forward one page before requesting; an empty reply steps it back.
		mCurrentPage++;
		loadEventPersonsDatas();
	}

	private void loadEventPersonsDatas() {
		EventPersonBO bo = new EventPersonBO();
		bo.setWhitchPath(1);
		KLog.i("ssActivityId", mActivityId + "222");
		// Page size and page number are sent as strings, under keys taken from string resources.
		bo.put("ssActivityId", mActivityId);
		bo.put(getResources().getString(R.string.page_size), ""
				+ mPageSize);
		bo.put(getResources().getString(R.string.current_page_no), ""
				+ mCurrentPage);
		this.request(bo);
	}

	@Override
	protected void handlerResponse(Object object, Message msg)
	{
		// An empty or single-space String counts as no data; anything else is cast to
		// EventPersonBO.
		if (object != null && !"".equals(object) && !" ".equals(object))
		{
			if (isRefresh) {
				// Cleared only for a refresh, so load-more replies append to what is already
				// shown.
				mPersonsDatas.clear();
			}
			EventPersonBO bo = (EventPersonBO) object;
			mTotal = bo.totalRows;
			if (bo.rows != null) {
				List<EventPersonBO.EventPersonInfo> personslist = bo.rows;
				this.mAdapter.addAll(personslist);
				mAdapter.notifyDataSetChanged();
			}
			mEventPersonsRcy.refreshComplete();
			mEventPersonsRcy.loadMoreComplete();
			// With totalRows 45 and pages of 30, load-more stays on after 30 entries and turns off
			// once the list holds 45 or more.
			if (mPersonsDatas.size() >= mTotal) {
				mEventPersonsRcy.setLoadingMoreEnabled(false);
			}
		} else {
			KLog.i("bean");
			// A load-more from page 2 to page 3 that returns nothing shows the toast and goes back
			// to 2. A refresh that started on page 3 returns to 3 without a toast, since the page
			// is then 1. A failed first load stays at page 1 and shows no toast.
			if (mCurrentPage != 1) {
				Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
			}
			if (!isRefresh && mCurrentPage > 1) {
				mCurrentPage--;
			} else if (isRefresh) {
				mCurrentPage = mPageBeforeRefresh;
			}
			mEventPersonsRcy.refreshComplete();
			mEventPersonsRcy.loadMoreComplete();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		this.initActionBar();
		setAbContentView(layoutResID);
	}
}
