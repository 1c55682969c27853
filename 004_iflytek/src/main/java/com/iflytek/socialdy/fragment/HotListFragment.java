/*
 * Shows the hot topic list in pages of 10, inside a MultiStateView that switches between loading,
 * empty and content states. onActivityCreated wires up the list and sends the first request when
 * the network is up. onLoadMore advances mCurrentPage before each later request. handlerResponse
 * replaces the rows on page 1 and appends them otherwise. String events received by the @Subscribe
 * method reset paging and reload. Pull-to-refresh is disabled, so onRefresh does nothing.
 */
package com.iflytek.socialdy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.TopicAdapter;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.bean.TopicRowBean;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;

import java.util.ArrayList;
import java.util.List;

public class HotListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private static final String TAG = "HotListFragment";
    protected MultiStateView mMultiStateView;    //包含异常状态的布局
    protected XRecyclerView mHotTopicListView;

    private List<TopicBean> mDataList;
    private TopicAdapter mHotTopicAdapter;

    private int mCurrentPage;
    private int mTotal;
    private LoginUtils mLoginUtils;

    /**
     * The list and the page number are set up before any view exists, and they persist with the
     * retained instance.
     */
    public HotListFragment() {
        mDataList = new ArrayList<>();
        mCurrentPage = 1;
    }

    //报名、删除、点赞、登录后刷新列表
    @Subscribe
    public void excuteAction(String action) {
        // Each of these actions resets to page 1 and re-enables load-more, which onLoadMore may
        // have turned off at the end of the list. The old rows stay until the page-1 reply clears
        // them.
        if (TextUtils.equals(action, Constant.BUS_EVENT_DY_HOME_REFRESH)
                || TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)//登录后刷新数据
                || TextUtils.equals(action, "com.iflytek.cancel.praise.success")
                || TextUtils.equals(action, "com.iflytek.praise.success")
                || TextUtils.equals(action, Constant.BUS_EVENT_CANCLE_SIGNUP)
                || TextUtils.equals(action, Constant.BUS_EVENT_SIGNUO_SUC)
                || TextUtils.equals(action, "com.iflytek.delete.success")) {
            mCurrentPage = 1;
            mHotTopicListView.setLoadingMoreEnabled(true);
            requestHotTopicList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoginUtils = LoginUtils.getsInstance();
        mMultiStateView = (MultiStateView) getView().findViewById(R.id.multiStateView);

        mHotTopicListView = (XRecyclerView) getView().findViewById(R.id.lv_hot_topic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHotTopicListView.setLayoutManager(linearLayoutManager);
        mHotTopicListView.setPullRefreshEnabled(false);  //禁用下拉刷新
        mHotTopicListView.setLoadingMoreEnabled(true);  //启用加载更多
        mHotTopicListView.setFootGone();
        mHotTopicListView.setRefreshProgressStyle(22);
        mHotTopicListView.setLaodingMoreProgressStyle(7);
        mHotTopicListView.setLoadingListener(this);
        mHotTopicAdapter = new TopicAdapter(getActivity(), mDataList, 0);
        mHotTopicListView.setAdapter(mHotTopicAdapter);
        // When offline, only a toast is shown: no request is sent and the state view is not
        // switched to loading.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            // A retained instance that has already paged further skips the loading state and
            // requests its current page.
            if (mCurrentPage == 1) {
                mMultiStateView.setViewState(ViewState.LOADING);
            }
            requestHotTopicList();
        } else {
            Toast.makeText(getActivity(), "网络未连接!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotlist, container, false);
        return view;
    }

    @Override
    protected void handlerResponse(Object classBean, Message msg) {
        if (mHotTopicListView.getAdapter() == null) {
            mHotTopicListView.setAdapter(mHotTopicAdapter);
        }
        if (null != classBean && classBean instanceof TopicRowBean) {
            TopicRowBean bean = (TopicRowBean) classBean;
            mTotal = bean.totalRows;
            // A page-1 reply clears the old rows first, so a reset from excuteAction replaces the
            // list. A totalRows of 0 shows the empty state.
            if (mCurrentPage == 1) {
                mDataList.clear();
                if (mTotal == 0) {                          //没数据，进入empty状态
                    mMultiStateView.setViewState(ViewState.EMPTY);
                } else {
                    mMultiStateView.setViewState(ViewState.CONTENT);
                }
            }
            if (bean.rows != null) {
                List<TopicBean> rowBOs = bean.rows;
                mDataList.addAll(rowBOs);
                mHotTopicAdapter.notifyDataSetChanged();
            }
            // This ends the footer's loading state, which the failure branch also does.
            mHotTopicListView.loadMoreComplete();
        } else {
            KLog.i("bean");
            mHotTopicListView.loadMoreComplete();
            if (mCurrentPage > 1) {
                mCurrentPage--;
            } else if (mDataList.isEmpty()) {
                mMultiStateView.setViewState(ViewState.EMPTY);
            }
        }
    }

    public void requestHotTopicList() {
        TopicRowBean topicListRowBean = new TopicRowBean();
        topicListRowBean.setIsShowDialog(false); //不弹出对话框
        topicListRowBean.showToast = false;  //不显示toast
        topicListRowBean.setWhitchPath(3);
        topicListRowBean.put("community", Constant.AEAR_CODE);
        topicListRowBean.put("labelId", Constant.AEAR_CODE);
        topicListRowBean.put("userType", "1");
        // Guests send an empty userId, and logged-in users send their own id.
        if (mLoginUtils.getLoginUser() == null) {
            topicListRowBean.put("userId", "");
        } else {
            topicListRowBean.put("userId", mLoginUtils.getUserId());
        }
        topicListRowBean.put("pageSize", String.valueOf(10));
        topicListRowBean.put("pageIndex", String.valueOf(mCurrentPage));
        topicListRowBean.put("type", "2");     //查询热议动态请求的值为2
        request(topicListRowBean);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The next page is requested only while fewer rows are held than totalRows. For example,
        // 20 of 30 rows requests page 3, while 30 of 30 turns load-more off.
        if (mDataList.size() < mTotal) {
            mCurrentPage++;
            requestHotTopicList();
        } else {
            mHotTopicListView.setLoadingMoreEnabled(false);
        }
    }
}
