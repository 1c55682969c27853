/*
 * Shows a paged list of topics published by the user whose id arrives as the "id" extra. The title
 * reads as the viewer's own list or another user's list, depending on whether the logged-in id
 * equals that extra. initView builds the title bar and the recycler, then asks for page 1.
 * requestHotTopicList sends the page number and type filter, and handlerResponse either replaces
 * the list (page 1) or appends to it. mCurrentPage, mType and mIsComplete are shared by the filter
 * popup, the load-more listener and the response handler. The @Subscribe methods react to praise,
 * deletion and popup-dismiss events.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.ui.MyPublishPopMenu;
import com.iflytek.neighborhoodcircle.ui.MyPublishPopupWindow;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_publish)
public class MyPublishActivity extends CircleBaseActivity implements
		View.OnClickListener {

	/**
	 * Message code attached to each list request, so that handlerResponse can pick out the reply
	 * to it.
	 */
	private static final int REQUEST_HOT_TOPIC_LIST = 1;

	@ViewById(R.id.my_publish_list_view)
	protected XRecyclerView mMyPublishListView;
	/** 数据列表为空时，要显示的空view*/
	@ViewById(R.id.mEmptyView)
	protected LinearLayout mEmptyView;
	@ViewById(R.id.tv_loading)
	protected TextView mLoadingTv;
	@ViewById(R.id.iv_loading)
	protected ImageView mLoadingImg;

	/**
	 * The same list instance is handed to the adapter, so it is only ever cleared or appended to
	 * and never reassigned.
	 */
	private List<TopicBean> mTopicDataList;
	private String userId;
	private String mStr;
	private TextView myPublishTv;
	private ImageView myPublishArrow;
	private TopicAdapter mHotTopicAdapter;
	private View centerRoot;
	private MyPublishPopupWindow mPopupWindow;
	private UIImageView rightImg;
	/**
	 * Becomes true once the loaded count equals totalRows or a request fails; onLoadMore then
	 * stops advancing the page. Only a popup selection resets it.
	 */
	private boolean mIsComplete = false;
	/**
	 * One-based page number. Page 1 also decides whether the full-screen loading view is shown and
	 * whether results replace the list instead of extending it.
	 */
	private int mCurrentPage = 1;
	/**
	 * Type filter sent with each request: "0" for the all item, "1" for the topic item and "2" for
	 * the active item.
	 */
	private String mType = "0";
	@Extra("id")
	protected String hostId;

	@Override
	public void setContentView(int contentViewId) {
		initActionBar();
		setAbContentView(contentViewId);
	}

	@AfterViews
	public void initView() {
		userId = LoginUtils.getsInstance().getUserId();
		// If no one is logged in, or the ids differ, the title uses the "other" wording.
		if (userId != null && userId.equals(hostId)) {
			mStr = getString(R.string.my);
		} else {
			mStr = getString(R.string.other);
		}
		centerRoot = mInflater.inflate(R.layout.center_title_my_publish, null);
		myPublishArrow = (ImageView) centerRoot
				.findViewById(R.id.my_publish_arrow);
		myPublishTv = (TextView) centerRoot.findViewById(R.id.center_down_tv);
		myPublishTv.setTextSize(20);
		centerRoot.setOnClickListener(this);
		// Clicks on the center title reach onClick, which opens the filter popup when the clicked
		// view's id is center_down_layout.
		titleTextLayout.addView(centerRoot);
		myPublishTv.setText(getString(R.string.publish, mStr));
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
		AutoLinearLayout view = (AutoLinearLayout) mInflater.inflate(R.layout.rightview, rightLayout, false);
		rightImg = (UIImageView) view.findViewById(R.id.rightbtn);
		rightImg.setImageResource(R.mipmap.search1);
		rightImg.setOnClickListener(this);
		addRightView(view);
		@SuppressWarnings("all")
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mMyPublishListView.setLayoutManager(layoutManager);
		// Only load-more paging is enabled; onRefresh in the listener does nothing.
		mMyPublishListView.setPullRefreshEnabled(false);
		mMyPublishListView.setLoadingMoreEnabled(true);
		mMyPublishListView.setRefreshProgressStyle(22);
		mMyPublishListView.setLaodingMoreProgressStyle(7);
		mTopicDataList = new ArrayList<TopicBean>();
		mHotTopicAdapter = new TopicAdapter(this, mTopicDataList, 0);
		mMyPublishListView.setAdapter(mHotTopicAdapter);
		mMyPublishListView.setLoadingListener(mLoadingListener);
		// The first request goes out with page 1 and type "0", before any filter is chosen.
		requestHotTopicList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.center_down_layout:
			showPopupWindow();
			// Points the arrow up while the popup is open; updateData turns it back down on
			// "pop_dismiss".
			myPublishArrow
					.setBackgroundResource(R.mipmap.icon_arrow_up);
			break;
			case R.id.rightbtn:
				Intent intent = new Intent(MyPublishActivity.this, SearchCircleActivity_.class);
				// Passes mode 2 and the viewed user's id to the search screen.
				intent.putExtra("mode", 2);
				intent.putExtra("userid", hostId);
				startActivity(intent);
				break;
		default:
			break;
		}
	}

	@Subscribe
	public void updatePraise(TopicBean bean) {
		// Acts only when the event's id matches the topic the adapter last marked as current;
		// TextUtils.equals also tolerates null ids.
		if(mHotTopicAdapter.mCurrentBean !=null && TextUtils.equals(mHotTopicAdapter.mCurrentBean.id, bean.id)) {
			if (mHotTopicAdapter.mCurrentBean.isDelFromDetail) {
				// The adapter's list is mTopicDataList, so this removal also drops the topic from
				// the paging count used in handlerResponse.
				mHotTopicAdapter.mDataList.remove(mHotTopicAdapter.mCurrentBean);
				mHotTopicAdapter.notifyDataSetChanged();
			} else {
				mHotTopicAdapter.mCurrentBean.updatePraiseNumAndStatus(bean.isPraised());
				mHotTopicAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 请求热门话题列表数据
	 */
	private void requestHotTopicList() {
		// Only page 1 hides the list behind the animated loading view; later pages keep the list
		// visible and rely on the load-more footer.
		if(mCurrentPage==1) {
			mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
			AnimationDrawable anim = (AnimationDrawable) mLoadingImg.getDrawable();
			anim.start();
			mLoadingTv.setText(R.string.loading_text);
			mEmptyView.setVisibility(View.VISIBLE);
			mMyPublishListView.setVisibility(View.GONE);
		}
		BaseBean bean = new TopicRowBean();
		bean.isTest = false;
		bean.setIsShowDialog(false);
		bean.showToast = false;
		bean.setWhitchPath(2);
		bean.setMsgWhat(REQUEST_HOT_TOPIC_LIST);
		// A missing login id becomes an empty string and is kept in the field, so every later
		// request sends "" too.
		if (userId == null) {
			userId = "";
		}
		bean.put("userId", userId);
		bean.put("majorUserId", hostId);
		bean.put("community", Constant.AEAR_CODE);
		bean.put("currentPageNo", String.valueOf(mCurrentPage));
		// With a fixed page size of 20, page 3 covers rows 41 to 60.
		bean.put("pageSize", String.valueOf(20));
		bean.put("type", mType);
		bean.put("keyword", "");
		request(bean);
	}

	@Subscribe
	public void updateData(String myEvent) {
		if ("pop_dismiss".equals(myEvent)) {
			myPublishArrow.setBackgroundResource(R.mipmap.icon_arrow_down);
		} else if(TextUtils.equals("bus_event_delete_topic", myEvent)) {
			//删除话题
			mLoadingImg.setImageResource(R.mipmap.search_fail);
			// A delete event switches to the empty-publish state even if rows are still loaded.
			mLoadingTv.setText(R.string.empty_publish);
			mMyPublishListView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	private void showPopupWindow() {
		// The popup is built once, with its three items and listener, and reused on later opens.
		if (mPopupWindow == null) {
			mPopupWindow = new MyPublishPopupWindow(this);
			mPopupWindow.addItem(getString(R.string.all), 0,
					1, 2, true);
			mPopupWindow.addItem(getString(R.string.topic, ""),
					0, 2, 2, false);
			mPopupWindow.addItem(getString(R.string.active, ""),
					0, 3, 2, false);
			mPopupWindow.setOnItemSelectedListener(new MyPublishPopMenu.OnItemSelectedListener() {
						@Override
						public void selected(View view, MyPublishPopMenu.Item item, int position) {
							// Each choice clears mIsComplete, hides the footer, retitles the
							// screen, sets the type filter and restarts from page 1.
							switch (item.id) {
							case 1:
								mIsComplete = false;
								mMyPublishListView.setFootGone();
								myPublishTv.setText(getString(R.string.publish,
										mStr));
								mType = "0";
								mCurrentPage = 1;
								requestHotTopicList();
								break;
							case 2:
								mIsComplete = false;
								mMyPublishListView.setFootGone();
								myPublishTv.setText(getString(R.string.topic,
										mStr));
								mType = "1";
								mCurrentPage = 1;
								requestHotTopicList();
								break;
							case 3:
								mMyPublishListView.setFootGone();
								mIsComplete = false;
								myPublishTv.setText(getString(R.string.active,
										mStr));
								mType = "2";
								mCurrentPage = 1;
								requestHotTopicList();
								break;
							}
						}
					});
		}
		// Drops the popup below the title bar, shifted right by a width scaled from 235 design
		// units.
		mPopupWindow.showAsDropDown(titleLayout,
				AutoUtils.getPercentWidthSize(235), 0);
	}

	private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			KLog.i("onLoadMore");
			// For example, if page 1 returns 20 of 45 rows, the page becomes 2. Once 45 rows are
			// loaded, further scrolls only end the footer animation.
			if(!mIsComplete) {
				mCurrentPage++;
				requestHotTopicList();
			} else {
				mMyPublishListView.loadMoreComplete();
			}
		}
	};

	@Override
	protected void handlerResponse(Object obj, Message msg) {
		// The base class handles the response before this class matches it by message code.
		super.handlerResponse(obj, msg);
		switch (msg.what) {
		case REQUEST_HOT_TOPIC_LIST:
			// A null or empty-string response counts as a failed request. It sets mIsComplete so
			// later scrolls stop asking for pages, and on the first page it shows the error state
			// in the empty view.
			if(obj != null && !"".equals(obj)) {
				TopicRowBean rowBean = (TopicRowBean)obj;
				// An empty first page shows the empty-publish state and breaks early. An empty
				// later page falls through, keeps the list visible and appends nothing.
				if( (rowBean.rows == null || rowBean.rows.size() ==0) && mCurrentPage ==1) {
					mLoadingImg.setImageResource(R.mipmap.search_fail);
					mLoadingTv.setText(R.string.empty_publish);
					mMyPublishListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
					break;
				}else {
					mMyPublishListView.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
				}
				// Page 1 replaces the rows and scrolls back to the top, so that switching filters
				// does not keep the old scroll offset.
				if (rowBean.rows != null && mCurrentPage == 1) {
					mTopicDataList.clear();
					mTopicDataList.addAll(rowBean.rows);
					mHotTopicAdapter.notifyDataSetChanged();
					mMyPublishListView.scrollToPosition(0);
				}else if(rowBean.rows != null && mCurrentPage != 1) {
					mTopicDataList.addAll(rowBean.rows);
					mHotTopicAdapter.notifyDataSetChanged();
				}
				// Completion is detected only by exact equality. With totalRows 45, the flag is
				// set when the list holds 45 items.
				if(rowBean.totalRows==mTopicDataList.size()) {
					mIsComplete=true;
				}
				// Ends the footer's loading state, which XRecyclerView keeps showing until this
				// call.
				mMyPublishListView.loadMoreComplete();
			} else {
				mIsComplete = true;
				if (mCurrentPage == 1) {
					mLoadingTv.setText(R.string.load_err);
					mLoadingImg.setImageResource(R.mipmap.no_data);
					mMyPublishListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
				}
				mMyPublishListView.loadMoreComplete();
			}
			break;
		}
	}
}
