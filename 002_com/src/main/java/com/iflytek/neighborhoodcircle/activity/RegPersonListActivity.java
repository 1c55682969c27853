/*
 * Lists the people registered for one activity, whose id arrives as the "activity_id" extra, in
 * pages of 20 with load-more and no pull-to-refresh. initView sets up the list and requests page
 * 1. Each load-more raises mCurrentPage and requests again until mIsComplete is set.
 * handlerResponse appends each page's rows to the list shared with the adapter, marks the end when
 * a page is short or missing, and switches between the list and the no-data view.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.ApplyListAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.ApplyerBO;
import com.iflytek.neighborhoodcircle.bean.ApplyerRowBO;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.reg_person_list_activity)
public class RegPersonListActivity extends CircleBaseActivity implements View.OnClickListener {
    @Extra("activity_id")
    protected String mActivityId;
    @ViewById(R.id.person_list)
    protected XRecyclerView mApplyerListView;
    @ViewById
    protected RelativeLayout mRLayoutNoData;
    private ApplyListAdapter mApplyerAdapter;
    /**
     * Shared with the adapter by reference, so rows added here appear after notifyDataSetChanged
     * without handing over a new list.
     */
    private List<ApplyerBO> mApplyerDataList = new ArrayList<>();
    private static final int REQUEST_APPLYER_DATA = 0;
    /**
     * Page numbers start at 1; onLoadMore increments before requesting, so the second request asks
     * for page 2.
     */
    private int mCurrentPage = 1;
    /**
     * Set once a page comes back short, empty or without rows; after that, load-more only closes
     * the footer.
     */
    private boolean mIsComplete = false;
    @Extra("person_number")
    protected String mPersonNumber = "0";

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * 侦听第一次创建窗口完毕
     */
    @AfterViews
    public void initView() {
        // The title is the string resource formatted with the person_number extra.
        setTitleText(getString(R.string.tv_title_reg_person_list, String.valueOf(mPersonNumber)));
        View leftView = mInflater.inflate(R.layout.photo_back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);

        //定义listview列表管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mApplyerListView.setLayoutManager(layoutManager);
        // Only load-more is enabled, so onRefresh in mLoadingListener is never needed.
        mApplyerListView.setPullRefreshEnabled(false);

        //加载更多控件风格选择
        mApplyerListView.setLoadingMoreEnabled(true);
        mApplyerListView.setRefreshProgressStyle(22);
        mApplyerListView.setLaodingMoreProgressStyle(7);
        mApplyerListView.setLoadingListener(mLoadingListener);
        //设置分割线
        mApplyerListView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mApplyerAdapter = new ApplyListAdapter(this, mApplyerDataList);
        mApplyerListView.setAdapter(mApplyerAdapter);
        requestApplyerList(mActivityId);
    }

    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            KLog.i("onLoadMore");
            if (!mIsComplete) {
                mCurrentPage++;
                requestApplyerList(mActivityId);
            } else {
                mApplyerListView.loadMoreComplete();
            }
        }
    };

    private void requestApplyerList(String activityId) {
        //构造请求body
        ApplyerRowBO bean = new ApplyerRowBO();
        bean.setIsShowDialog(true);
        bean.showToast = true;
        // The same constant is used as path and message code, so the reply reaches handlerResponse
        // with msg.what equal to REQUEST_APPLYER_DATA.
        bean.setWhitchPath(REQUEST_APPLYER_DATA);
        bean.setMsgWhat(REQUEST_APPLYER_DATA);
        bean.put("activityId", activityId);
        bean.put("currentPageNo", String.valueOf(mCurrentPage));
        // This page size of 20 must match the 20 in handlerResponse, where any page with fewer
        // rows is taken as the last.
        bean.put("pageSize", String.valueOf(20));
        request(bean);
    }

    /**
     * 响应处理
     */
    @Override
    protected void handlerResponse(final Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_APPLYER_DATA:
                // A null bean and an empty-string response both end paging without adding rows.
                if (bean != null && !"".equals(bean)) {
                    ApplyerRowBO list = (ApplyerRowBO) bean;
                    if (list.rows != null) {
                        mApplyerDataList.addAll(list.rows);
                        mApplyerAdapter.notifyDataSetChanged();
                        mApplyerListView.loadMoreComplete();
                        // Example: 45 registrants arrive as pages of 20, 20 and 5. The third page
                        // sets mIsComplete, so a further scroll only calls loadMoreComplete.
                        if (list.rows.size() < 20) {
                            mIsComplete = true;
                        }
                    } else {
                        mIsComplete = true;
                        mApplyerListView.loadMoreComplete();
                    }
                } else {
                    mIsComplete = true;
                    mApplyerListView.loadMoreComplete();
                }
                //判断报名人员列表是否为空
                if (mApplyerDataList == null || mApplyerDataList.size() == 0) {
                    mRLayoutNoData.setVisibility(View.VISIBLE);
                    mApplyerListView.setVisibility(View.GONE);
                } else {
                    mRLayoutNoData.setVisibility(View.GONE);
                    mApplyerListView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the inflated back icon is registered with this listener; clicking it finishes the
        // activity when its id is back_btn.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
