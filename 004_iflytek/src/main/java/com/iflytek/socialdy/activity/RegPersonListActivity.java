/*
 * Shows a paged list of people registered for one activity, ten per page, in an XRecyclerView.
 * initView sets up the list and asks for page 1, each load-more gesture asks for the next page,
 * and handlerResponse appends the returned rows and decides whether more pages remain.
 * mCurrentPage and mIsComplete carry the paging state between these calls. mActivityId and
 * mPersonNumber must be set before initView runs, since it reads both at once.
 */
package com.iflytek.socialdy.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.ApplyListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ApplyerBO;
import com.iflytek.socialdy.bean.ApplyerRowBO;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
*
* 报到人员列表
*/
public class RegPersonListActivity extends CircleBaseActivity implements View.OnClickListener
{

    /**整个没有数据是显示的界面*/
    protected RelativeLayout mRLayoutNoData;
    /**申请人员列表*/
    protected XRecyclerView mApplyerListView;

    /**
     * Count shown in the title; it stays "0" unless it is set before initView.
     */
    protected String mPersonNumber = "0";

    private ApplyListAdapter mApplyerAdapter;
    /**
     * Backing list shared with mApplyerAdapter; pages are appended to it and never replaced, so
     * its order is page order.
     */
    private List<ApplyerBO> mApplyerDataList = new ArrayList<>();
    /**
     * Used both as the request path and as msg.what, so handlerResponse can pick out this reply.
     */
    private static final int REQUEST_APPLYER_DATA = 0;
    /**
     * Page number sent with the next request; it starts at 1 and is raised before each load-more
     * request.
     */
    int mCurrentPage = 1;
    /**
     * Set once a reply is empty, has no rows or has fewer than 10 rows; after that, load-more
     * sends no more requests.
     */
    boolean mIsComplete = false;

    protected String mActivityId;

    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener()
    {

        @Override
        public void onRefresh()
        {

        }

        @Override
        public void onLoadMore()
        {
            KLog.i("onLoadMore");
            // Once paging is complete the loading footer must still be stopped, or the list keeps
            // showing it.
            if(!mIsComplete)
            {
                mCurrentPage++;
                requestApplyerList(mActivityId);
            }else{
                mApplyerListView.loadMoreComplete();
            }

        }
    };

    /**
     * Sets up the action bar before placing the layout into the base class's content area.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        initActionBar();
        setAbContentView(layoutResID);
    }

    final void requestApplyerList(String activityId)
    {
        ApplyerRowBO applyerRowBO = new ApplyerRowBO();
        applyerRowBO.setIsShowDialog(true);// 是否显示dialog
        applyerRowBO.showToast = true;// 是否显示toast提示
        applyerRowBO.setWhitchPath(REQUEST_APPLYER_DATA);
        applyerRowBO.setMsgWhat(REQUEST_APPLYER_DATA);
        applyerRowBO.put("activityId", activityId);
        applyerRowBO.put("currentPageNo", String.valueOf(mCurrentPage));
        // Page size must match the 10 checked in handlerResponse, because a short page is what
        // marks the end.
        applyerRowBO.put("pageSize", String.valueOf(10));
        request(applyerRowBO);
    }

    @Override
    protected void handlerResponse(Object value, Message msg)
    {
        super.handlerResponse(value, msg);
        switch (msg.what)
        {
            case REQUEST_APPLYER_DATA:
                // An empty reply ends paging.
                if (value == null || "".equals(value))
                {
                    mIsComplete = true;
                    mApplyerListView.loadMoreComplete();
                }
                else{
                    ApplyerRowBO applyerRowBO = (ApplyerRowBO)value;
                    if(applyerRowBO.rows != null)
                    {
                        mApplyerDataList.addAll(applyerRowBO.rows);
                        mApplyerAdapter.notifyDataSetChanged();
                        mApplyerListView.loadMoreComplete();
                        // Example: page 1 returns 10 rows, so the list has 10 and paging goes on;
                        // page 2 returns 4 rows, so the list has 14 and, since 4 < 10, paging
                        // ends.
                        if(applyerRowBO.rows.size() < 10)
                            mIsComplete = true;
                    }else{
                        mIsComplete = true;
                        mApplyerListView.loadMoreComplete();
                    }
                }

                // Runs after every reply, so the empty view shows only while no page has delivered
                // a row.
                if(mApplyerDataList == null || mApplyerDataList.size() == 0)
                {
                    mRLayoutNoData.setVisibility(View.VISIBLE);
                    mApplyerListView.setVisibility(View.GONE);
                }else{
                    mRLayoutNoData.setVisibility(View.GONE);
                    mApplyerListView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void initView()
    {
        setTitleText(getString(R.string.tv_title_reg_person_list, String.valueOf(mPersonNumber)));
        View view = mInflater.inflate(R.layout.back_icon, null);
        view.setOnClickListener(this);
        addLeftView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mApplyerListView.setLayoutManager(layoutManager);
        mApplyerListView.setPullRefreshEnabled(false);
        mApplyerListView.setLoadingMoreEnabled(true);
        mApplyerListView.setRefreshProgressStyle(22);
        mApplyerListView.setLaodingMoreProgressStyle(7);
        mApplyerListView.setLoadingListener(mLoadingListener);
        mApplyerListView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        mApplyerAdapter = new ApplyListAdapter(this, mApplyerDataList);
        mApplyerListView.setAdapter(mApplyerAdapter);
        // The first request goes out with mCurrentPage still 1.
        requestApplyerList(mActivityId);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.back_btn:
                // Back icon; closes the screen.
                finish();
                break;
        }
    }
}
