/*
 * Shows a paged, pull-to-refresh list of topics for the person id passed as "id", under the title
 * passed as "title". initView sets up the XRecyclerView and creates the adapter over mDatas, then
 * requests the first page. requestDatalist sends the current page number, with a page size of 20,
 * under message code 1. handlerResponse replaces the list on refresh or appends to it, advances
 * mCurrentPage and turns load-more off once totalRows is reached. onRefresh and onLoadMore only
 * set isRefresh before requesting, so that flag, mCurrentPage and mDatas form the state shared
 * between requests and responses.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;
import com.socks.library.KLog;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_myact)
public class SignedActActivity extends CircleBaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private static final String TAG = "SignedActActivity";

    @ViewById(R.id.my_act_xrcycler)
    protected XRecyclerViewEmptySupport mRecyclerView;
    @ViewById(R.id.emptyView)
    protected View mEmptyView;
    @Extra("title")
    protected String mTitle;
    @Extra("id")
    protected String mPersonId;
    private TopicAdapter mAdapter;
    /**
     * The adapter is built on this list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    private ArrayList<TopicBean> mDatas = new ArrayList<>();

    /**
     * Decides whether the next response replaces the rows (true) or appends to them (false).
     */
    private boolean isRefresh = false;
    /**
     * Shows the loading dialog only for the first request; it is cleared by the first response.
     */
    private boolean isFirstLoad = true;

    /**
     * One-based number of the next page to request; it goes up by one after each response that
     * carries rows.
     */
    private int mCurrentPage = 1;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void initView() {
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        setTitleText(mTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        //设置下拉刷新箭头
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(mEmptyView);

        // The adapter is only attached in handlerResponse, when the first response arrives.
        mAdapter = new TopicAdapter(this, mDatas, 0);

        requestDatalist();
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        KLog.d(TAG, "bean=" + bean);
        switch (msg.what) {
            case 1:
                isFirstLoad = false;
                if (null == mRecyclerView.getAdapter()) {
                    mRecyclerView.setAdapter(mAdapter);
                }
                // Null or empty responses skip the data update, but the refresh and load-more
                // indicators below are still stopped.
                if (null != bean && !"".equals(bean)) {
                    if (bean instanceof TopicRowBean) {
                        if (isRefresh) {
                            mDatas.clear();
                            // The page is reset to 1 here and incremented to 2 after page 1's rows
                            // are appended, so the next load-more asks for page 2.
                            mCurrentPage = 1;
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                        TopicRowBean rb = (TopicRowBean) bean;
                        if (rb != null && rb.rows != null) {
                            mDatas.addAll(rb.rows);
                            mCurrentPage++;
                            mAdapter.notifyDataSetChanged();
                        }

                        // Example with totalRows 45: after two pages the list holds 40 rows and
                        // load-more stays on. After page 3 it holds 45, and since 45 >= 45,
                        // load-more is disabled.
                        if (rb != null && mDatas.size() >= rb.totalRows) {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(true);
                        }
                    }
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                break;
        }
    }

    private void requestDatalist() {
        BaseBean bean = new TopicRowBean();
        bean.setIsShowDialog(isFirstLoad);
        bean.showToast = false;
        bean.setWhitchPath(3);
        bean.setMsgWhat(1);
        // Without a logged-in user, the request sends "test" as the userId.
        if (LoginUtils.getsInstance().getLoginUser() == null) {
            bean.put("userId", "test");
        } else {
            bean.put("userId", LoginUtils.getsInstance().getUserId());
        }
        bean.put("majorUserId", mPersonId);
        bean.put("currentPageNo", String.valueOf(mCurrentPage));
        bean.put("pageSize", String.valueOf(20));

        request(bean);
    }

    /**
     * 重新加载
     */
    public void reloadDataList() {
        // Requests page 1; the page counter and existing rows are replaced only when the
        // response arrives with isRefresh set.
        int page = mCurrentPage;
        mCurrentPage = 1;
        requestDatalist();
        mCurrentPage = page;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Set before the request so that its response clears the old rows instead of appending to
        // them.
        isRefresh = true;
        reloadDataList();
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // mCurrentPage already points past the last loaded page, so this fetches the next page and
        // its rows are appended.
        requestDatalist();
    }
}
