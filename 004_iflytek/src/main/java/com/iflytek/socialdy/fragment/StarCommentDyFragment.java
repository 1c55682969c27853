/*
 * Loads one unpaged list of DyBo items and shows it with StarCommentAdapter, with load-more and
 * pull-to-refresh turned off. onCreateView finds the list and empty views so onActivityCreated can
 * set up the layout and adapter. It then clears mDataList and sends a single request tagged
 * REQUEST_DY_DATA. handlerResponse appends the reply's items, or hides the list and shows the
 * empty view when the reply is an empty list.
 */
package com.iflytek.socialdy.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.StarCommentAdapter;
import com.iflytek.socialdy.bean.DyBo;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

public class StarCommentDyFragment extends BaseFragment {

	/**
	 * Shared with mStarCommentAdapter, which reads it in place after each notifyDataSetChanged.
	 */
	private List<DyBo> mDataList = new ArrayList<>();

	private XRecyclerViewEmptySupport mListView;
	private StarCommentAdapter mStarCommentAdapter;
	private LinearLayout mEmptyView;

	private static final int REQUEST_DY_DATA = 1;

	/**
	 * Passed to StarCommentAdapter as its mode argument.
	 */
	public static final int MODE_FOR_DY = 1;

	/**
	 * The community and committee ids both take Constant.AEAR_CODE, and a blank user id is sent as
	 * an empty string.
	 */
	private void requestStarDyData() {
		BaseBean mBaseBean = new DyBo();
		mBaseBean.setIsShowDialog(false);
		mBaseBean.showToast = false;
		mBaseBean.setWhitchPath(0);
		mBaseBean.setMsgWhat(REQUEST_DY_DATA);
		mBaseBean.put("communityId", Constant.AEAR_CODE);
		mBaseBean.put("partyCommitteeId", Constant.AEAR_CODE);
		String userId = LoginUtils.getsInstance().getUserId();
		if (StringUtils.isBlank(userId)) {
			//未登录
			mBaseBean.put("userId", "");
		} else {
			//已登录
			mBaseBean.put("userId", userId);
		}

		request(mBaseBean);
	}

	@Override
	protected void handlerResponse(Object result, Message msg) {
		super.handlerResponse(result, msg);

		switch (msg.what) {
			case REQUEST_DY_DATA:
				if (mListView.getAdapter() == null) {
					mListView.setAdapter(mStarCommentAdapter);
				}

				// A null or empty-string reply changes nothing on screen, not even the empty view.
				if (result == null || "".equals(result))
					return;

				// The reply for this tag is expected to be a List of DyBo.
				List<DyBo> list = (List<DyBo>) result;
				if (list.size() > 0) {
					// Rows are appended, so the clear in onActivityCreated is what keeps a reload
					// from showing them twice.
					mDataList.addAll(list);
					mStarCommentAdapter.notifyDataSetChanged();
					// 数据加载完毕后
					mListView.loadMoreComplete();
					mListView.refreshComplete();
				} else {
					// The empty case is shown by hand here, besides the empty view given to the
					// list.
					mListView.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mListView.setLayoutManager(manager);
		mListView.setLoadingMoreEnabled(false);
		mListView.setPullRefreshEnabled(false);
		mListView.setFootGone();
		mListView.setEmptyView(mEmptyView);
		// mDataList goes in the third position and null in the second, with MODE_FOR_DY as the
		// mode.
		mStarCommentAdapter= new StarCommentAdapter(getActivity(), null, mDataList, MODE_FOR_DY);
		mListView.setAdapter(mStarCommentAdapter);
		// Cleared before the request because the retained instance may still hold rows from an
		// earlier view.
		mDataList.clear();
		requestStarDyData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_best_branch, container, false);
		// Found here so they exist before onActivityCreated configures them.
		mListView = (XRecyclerViewEmptySupport) view.findViewById(R.id.list_view);
		mEmptyView = (LinearLayout) view.findViewById(R.id.view_empty);
		return view;
	}


}
