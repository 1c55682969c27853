/*
 * Shows the latest topics as a list that loads ten rows per page. onActivityCreated sets up the
 * XRecyclerView and the TopicAdapter over mDataList, then asks for page 1. Each request goes out
 * through requestNewTopicList, and its reply is handled in handlerResponse. onLoadMore advances
 * mCurrentPage while fewer rows are held than the reply's totalRows. The listed event-bus strings
 * reset paging to page 1. A reply for page 1 replaces the held rows and a reply for any later page
 * appends to them. A one-time guide popup is shown on first run and remembered in shared
 * preferences.
 */
package com.iflytek.socialdy.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.iflytek.socialdy.ui.GuideDyjlPop;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 动员最新话题
 * @ClassName NewListFragment
 */
public class NewListFragment extends BaseFragment implements XRecyclerView.LoadingListener {
    private static final String TAG = NewListFragment.class.getSimpleName();

    /**
     * Shared with mHotTopicAdapter through its constructor, so rows are changed in place and
     * followed by notifyDataSetChanged; the field is never reassigned.
     */
    private List<TopicBean> mDataList = new ArrayList<TopicBean>();
    protected MultiStateView mMultiStateView;
    protected XRecyclerView mHotTopicListView;
    private LoginUtils mLoginUtils;
    /**
     * Compared with mDataList.size() in onLoadMore to decide whether another page exists.
     */
    private int mTotal; //本次查询出来的总记录数量
    /**
     * Sent as pageIndex; while it is 1, handlerResponse clears mDataList before adding the reply's
     * rows.
     */
    private int mCurrentPage = 1; //本次查询的当前page,每页查10条
    private TopicAdapter mHotTopicAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hottopic, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps mDataList, mCurrentPage and mTotal when the activity is
        // recreated, though onActivityCreated runs again and rebuilds the views.
        setRetainInstance(true);
    }

    /**
     * Otto subscriber: any of the seven listed event strings reloads from page 1, and every other
     * string is ignored.
     */
    @Subscribe
    public void excuteAction(String eventType) {
        if (TextUtils.equals(eventType, Constant.BUS_EVENT_DY_HOME_REFRESH)
                || TextUtils.equals(eventType, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)
                || TextUtils.equals(eventType, "com.iflytek.cancel.praise.success")
                || TextUtils.equals(eventType, "com.iflytek.praise.success")
                || TextUtils.equals(eventType, Constant.BUS_EVENT_CANCLE_SIGNUP)
                || TextUtils.equals(eventType, Constant.BUS_EVENT_SIGNUO_SUC)
                || TextUtils.equals(eventType, "com.iflytek.delete.success")) {

            // Page 1 makes the next response replace the old rows.
            mCurrentPage = 1;
            // Re-enabled here because onLoadMore switches it off once every row is held.
            mHotTopicListView.setLoadingMoreEnabled(true);
            requestNewTopicList();

        }
    }

    @Override
    protected void handlerResponse(Object result, Message msg) {
        if (mHotTopicListView.getAdapter() == null) {
            mHotTopicListView.setAdapter(mHotTopicAdapter);
        }
        if (result != null && result instanceof TopicRowBean) {
            TopicRowBean bean = (TopicRowBean) result;
            mTotal = bean.totalRows;
            // Only a page-1 reply chooses between the empty and content states, using totalRows,
            // so a total of 0 shows EMPTY.
            if (mCurrentPage == 1) {
                mDataList.clear();
                if (mTotal == 0) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                } else {
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }
            }
            if (bean.rows != null) {
                List<TopicBean> rows = bean.rows;
                mDataList.addAll(rows);
                mHotTopicAdapter.notifyDataSetChanged();
            }
            mHotTopicListView.loadMoreComplete();
        } else {
            KLog.i("bean");
            mHotTopicListView.loadMoreComplete();
            // A null or non-topic reply undoes the increment from onLoadMore: a failed page 3
            // drops the counter back to 2, so the next scroll asks for page 3 again.
            if (mCurrentPage > 1) {
                mCurrentPage--;
            } else if (mDataList.isEmpty()) {
                mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLoginUtils = LoginUtils.getsInstance();
        mMultiStateView = (MultiStateView) getView().findViewById(R.id.multiple_statview);
        mHotTopicListView = (XRecyclerView) getView().findViewById(R.id.topic_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mHotTopicListView.setLayoutManager(manager);
        mHotTopicListView.setPullRefreshEnabled(false);
        mHotTopicListView.setLoadingMoreEnabled(true);
        mHotTopicListView.setFootGone();
        mHotTopicListView.setRefreshProgressStyle(22);
        mHotTopicListView.setLaodingMoreProgressStyle(7);
        mHotTopicListView.setLoadingListener(this);
        mHotTopicAdapter = new TopicAdapter(getActivity(), mDataList, 0);
        mHotTopicListView.setAdapter(mHotTopicAdapter);
        // Without a network no request is sent and no loading state is shown, only the toast.
        if (NetUtil.isNetworkAvailable(getActivity())) {
            // The loading state covers the screen only for a first-page load, not when a retained
            // instance resumes at a later page.
            if (mCurrentPage == 1) {
                mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
            }
            requestNewTopicList();
        } else {
            Toast.makeText(getActivity(), "网络未连接!", Toast.LENGTH_SHORT).show();
        }
        SharedPreferences sharePre = act.getSharedPreferences("guide_config", Context.MODE_PRIVATE);// 第一次运行的状态值存储
        boolean isFirstRun = sharePre.getBoolean("isDyjlFirstRun", true);
        // The flag is written as false only after the popup was shown without throwing, so a
        // failed show is retried on the next run.
        if (isFirstRun) {// 如果是第一次运行,则popuwindow动画,并更新状态值
            try {
                GuideDyjlPop menuWindow = new GuideDyjlPop(act);
                menuWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                SharedPreferences.Editor editor = sharePre.edit();
                editor.putBoolean("isDyjlFirstRun", false);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pull-to-refresh is disabled in onActivityCreated, so this callback has nothing to do.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With totalRows 25 and 20 rows held, page 3 is requested; once 25 rows are held,
        // load-more is switched off instead.
        if (mDataList.size() < mTotal) {
            mCurrentPage++;
            requestNewTopicList();
        } else {
            mHotTopicListView.setLoadingMoreEnabled(false);
        }
    }

    /**
     * Builds a query for mCurrentPage with page size 10 and type 3, with no dialog or toast;
     * userId is empty when no user is logged in.
     */
    public void requestNewTopicList() {
        TopicRowBean bean = new TopicRowBean();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(3);
        bean.put("community", Constant.AEAR_CODE);
        bean.put("labelId", Constant.AEAR_CODE);
        if (mLoginUtils.getLoginUser() == null) {
            bean.put("userId", "");
        } else {
            // 登陆用户ID
            bean.put("userId", mLoginUtils.getUserId());
        }
        bean.put("userType", "1");
        // 每页显示数据量
        bean.put("pageSize", String.valueOf(10));
        // 跳转到指定的页码
        bean.put("pageIndex", String.valueOf(mCurrentPage));
        //3最新
        bean.put("type", "3");
        request(bean);
    }
}
