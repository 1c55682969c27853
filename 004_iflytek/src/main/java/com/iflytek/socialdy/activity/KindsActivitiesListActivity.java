/*
 * Shows a paged, pull-to-refresh list of charity activities for the user id passed in the
 * launching intent, filtered by one of three status tabs. initView sets the title and the default
 * tab, wires the back view, the refresh listener and the row adapter, then requests the first
 * page. Both the tab clicks in doClick and the refresh gestures go through getProjs, which sends
 * the current mode and mCurrentPageNo; the reply comes back to handlerResponse under message code
 * 1. The view fields must already be bound when initView runs, because it uses them straight away.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.ihongqiqu.util.CommenAdapter;
import com.ihongqiqu.util.ViewFinder;
import com.ihongqiqu.util.ViewHolder;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import com.socks.library.KLog;

public class KindsActivitiesListActivity extends BaseActivity {

	/**
	 * Status codes sent as the request's status parameter; the row adapter checks the same values
	 * 5 and 4 when it picks a status badge.
	 */
	public static final String MODE_APPLYING = "4";
	public static final String MODE_DOING = "5";
	public static final String MODE_APPLYED = "6";

	AutoLinearLayout mSortLayout;
	PullToRefreshListView mPrjLv;
	TextView mDoingTxt;
	View mBackLine2;
	TextView mApplyedTxt;
	MultiStateView mPrjStateV;
	AutoLinearLayout mContentV;
	View mBackLine1;
	TextView mApplyingTxt;
	AutoRelativeLayout mApplyingLay;
	View mBackLine3;
	AutoRelativeLayout mDoingLay;
	AutoRelativeLayout mApplyedLay;

	private String mStr;
	private String mUserId;
	private String mId;
	public final static int MODE_FOR_PROJECT_INFO = 0;
	public final static int MODE_FOR_VOLUNTEER_INFO = 1;
	public final static int MODE_FOR_ORGANNIZATION_INFO = 2;
	public final static int MODE_FOR_MY_INFO = 3;
	/**
	 * The filter in effect, shared by the tab handler and both refresh gestures; it is reset to
	 * the doing tab in initView.
	 */
	public String mode = MODE_DOING;
	/**
	 * Page to request next; only pull-down and tab changes reset it to 1, and otherwise it changes
	 * only through the value handlerResponse stores.
	 */
	int mCurrentPageNo = 1;
	private CommenAdapter<ActivitiesListRowBO> mAdapter;
	private List<ActivitiesListRowBO> mList = new ArrayList<ActivitiesListRowBO>();

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	/**
	 * The intent must carry extras, because the bundle is read without a null check.
	 */
	public void initView() {
		mUserId = LoginUtils.getsInstance().getUserId();
		Bundle t = getIntent().getExtras();
		mId = t.getString("id");
		KLog.i("test", mId);
		// The first-person title is used only when a logged-in user id equals the requested id; a
		// null on either side gives the other-person title.
		if (mUserId != null && mId != null) {
			if (mUserId.equals(mId)) {
				mStr = "我";
			} else {
				mStr = "Ta";
			}
		} else {
			mStr = "Ta";
		}
		setTitleText(mStr + "的公益活动");
		mSortLayout.setVisibility(View.VISIBLE);
		// Starts on the doing tab, with the same underline and colours that doClick sets for
		// lay_doing, so the first request matches the highlighted tab.
		mode = MODE_DOING;
		mBackLine1.setVisibility(View.VISIBLE);
		mBackLine2.setVisibility(View.INVISIBLE);
		mBackLine3.setVisibility(View.INVISIBLE);
		mDoingTxt.setTextColor(getResources().getColor(R.color.orange));
		mApplyingTxt.setTextColor(getResources().getColor(R.color.ash));
		mApplyedTxt.setTextColor(getResources().getColor(R.color.ash));

		View view = mInflater.inflate(R.layout.back_layout, null);
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addLeftView(view);

		mPrjLv.setScrollingWhileRefreshingEnabled(true);
		mPrjLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts at page 1, while pull-up sends mCurrentPageNo unchanged and
				// relies on handlerResponse having already stored the next page number.
				mCurrentPageNo = 1;
				getProjs(mode);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getProjs(mode);
			}
		});
		mAdapter = new CommenAdapter<ActivitiesListRowBO>(this, mList, R.layout.event_item_layout) {

			@Override
			public void convert(ViewHolder helper, ActivitiesListRowBO item) {
				View util = helper.getConvertView();
				// The row is stored as a tag on the recycled convert view, so the click handler
				// reads the item bound at click time rather than one captured when the listener
				// was first set.
				util.setTag(R.layout.event_item_layout, item);
				util.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ActivitiesListRowBO clicksItem = (ActivitiesListRowBO) v.getTag(R.layout.event_item_layout);
						Intent intent = new Intent();
						intent.setClass(KindsActivitiesListActivity.this, EventInfoActivity_.class);
						intent.putExtra("mActivityId", clicksItem.id + "");
						intent.putExtra("mTitleName", clicksItem.title);
						startActivity(intent);
					}
				});
				AutoUtils.auto(util);
				ImageView imgV = (ImageView) ViewFinder.find(util, R.id.cir_img);
				TextView titleV = (TextView) ViewFinder.find(util, R.id.tv_title);
				TextView statusV = (TextView) ViewFinder.find(util, R.id.tv_status);
				TextView startT = (TextView) ViewFinder.find(util, R.id.tv_start_time);
				TextView locationV = (TextView) ViewFinder.find(util, R.id.tv_location);
				TextView apNoV = (TextView) ViewFinder.find(util, R.id.tv_apply_no);

				// img
				mImageLoader.displayImage(item.imgUrl, new ImageViewAware(imgV), mOption);
				// title
				titleV.setText(item.title);
				// status
				if (item.status == 5) {
					statusV.setText("进行中");
					statusV.setVisibility(View.VISIBLE);
					statusV.setBackgroundResource(R.mipmap.bg_home_status);
				} else if (item.status == 4) {
					statusV.setText("报名中");
					statusV.setVisibility(View.VISIBLE);
					statusV.setBackgroundResource(R.drawable.bg_join_ing);
				} else {
					statusV.setVisibility(View.GONE);
				}
				// start time
				startT.setText(item.startTime);
				// location
				locationV.setText(item.location);
				// apply no
				if (item.applyNo < item.demandNo) {
					Constant.setApplyNo(KindsActivitiesListActivity.this, apNoV, String.valueOf(item.applyNo),
							String.valueOf(item.demandNo));
				} else {
					apNoV.setText(getString(R.string.label_home_enough, item.applyNo, item.demandNo));
				}
			}
		};
		mPrjLv.setAdapter(mAdapter);
		getProjs(mode);
	}

	/**
	 * 获取项目列表
	 */
	final void getProjs(String status) {
		ActivitiesListBO bo = new ActivitiesListBO();
		// Message code 1 is the value handlerResponse matches; no progress dialog is shown because
		// the list has its own refresh indicator.
		bo.setIsShowDialog(false);
		bo.setWhitchPath(1);
		bo.setMsgWhat(1);
		bo.put("pageSize", "10");
		bo.put("currentPageNo", mCurrentPageNo + "");
		// userId and status are added only when non-blank, so a missing id or mode sends the
		// request without that filter.
		if (StringUtils.isNotBlank(mId)) {
			bo.put("userId", mId);
		}
		if (StringUtils.isNotBlank(status)) {
			bo.put("status", status);
		}
		request(bo);
	}

	/**
	 * Each tab moves the underline and orange text to itself, then reloads from page 1. An id that
	 * matches no case keeps the current mode but still reloads.
	 */
	void doClick(View v) {
		switch (v.getId()) {
		case R.id.lay_doing:
			mode = MODE_DOING;
			mBackLine1.setVisibility(View.VISIBLE);
			mBackLine2.setVisibility(View.INVISIBLE);
			mBackLine3.setVisibility(View.INVISIBLE);
			mDoingTxt.setTextColor(getResources().getColor(R.color.orange));
			mApplyingTxt.setTextColor(getResources().getColor(R.color.ash));
			mApplyedTxt.setTextColor(getResources().getColor(R.color.ash));
			break;
		case R.id.lay_applying:
			mode = MODE_APPLYING;
			mBackLine1.setVisibility(View.INVISIBLE);
			mBackLine2.setVisibility(View.VISIBLE);
			mBackLine3.setVisibility(View.INVISIBLE);
			mDoingTxt.setTextColor(getResources().getColor(R.color.ash));
			mApplyingTxt.setTextColor(getResources().getColor(R.color.orange));
			mApplyedTxt.setTextColor(getResources().getColor(R.color.ash));
			break;
		case R.id.lay_applyed:
			mode = MODE_APPLYED;
			mBackLine1.setVisibility(View.INVISIBLE);
			mBackLine2.setVisibility(View.INVISIBLE);
			mBackLine3.setVisibility(View.VISIBLE);
			mDoingTxt.setTextColor(getResources().getColor(R.color.ash));
			mApplyingTxt.setTextColor(getResources().getColor(R.color.ash));
			mApplyedTxt.setTextColor(getResources().getColor(R.color.orange));
			break;
		}
		mCurrentPageNo = 1;
		getProjs(mode);
	};

	@Override
	protected void handlerResponse(Object response, Message msg) {
		int what = msg.what;
		// The refresh indicator is stopped before the switch, so it ends for any message code and
		// for failed replies.
		mPrjLv.onRefreshComplete();
		switch (what) {
		case 1:
			// A null or non-ActivitiesListBO reply shows the empty state even if rows from earlier
			// pages are already listed.
			if (response != null && response instanceof ActivitiesListBO) {
				mPrjStateV.setViewState(ViewState.CONTENT);
				ActivitiesListBO t = (ActivitiesListBO) response;
				KLog.i("handlerResponse", t.toString());
				// Constant.setListViewDatas gets the rows, the list, the state view and the
				// adapter, and its return value becomes the page number the next pull-up sends.
				this.mCurrentPageNo = Constant.setListViewDatas(this, mPrjLv, mPrjStateV, mAdapter, t.rows,
						mCurrentPageNo);
			} else {
				mPrjStateV.setViewState(ViewState.EMPTY);
			}
			break;

		}
	}

}
