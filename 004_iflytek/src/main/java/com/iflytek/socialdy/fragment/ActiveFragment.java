/*
 * Shows one party branch's activity list with pull-to-refresh and load-more. requestList asks for
 * page mCurrentPage. handlerResponse appends the returned rows, advances the page, and turns
 * load-more on or off by comparing the held rows with the reported total. A refresh resets the
 * page to 1 but keeps the old rows until a reply with a true flag arrives. The first request is
 * sent from onActivityCreated with whatever mBranchId holds at that moment.
 */
package com.iflytek.socialdy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.ActiveListAdapter;
import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActiveFragment extends BaseFragment implements XRecyclerView.LoadingListener{
    private static final String TAG = "ActiveFragment";
    private Context mContext;
    private XRecyclerViewEmptySupport mListView;
    private ActiveListAdapter mAdapter;
    private List<ActivitiesListRowBO> mDataList;
    private String mBranchId;
    private int mCurrentPage = 1;
    /**
     * Page saved when a refresh starts, so a failed refresh can restore it.
     */
    private int mPageBeforeRefresh = 1;
    private int mTotal;
    private View mEmptyView;
    /**
     * Marks that the pending reply answers a refresh rather than a load-more.
     */
    private boolean isFresh = false;
    /**
     * Only the first request shows the progress dialog. This turns false on the first reply with
     * what 1.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, but onActivityCreated still rebuilds the
        // list and resets paging to page 1 for each new view.
        setRetainInstance(true);
        mContext = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active, container, false);
        return view;
    }

    private void initListView() {
    mListView = (XRecyclerViewEmptySupport) getView().findViewById(R.id.rv_info_list);
        mEmptyView = getView().findViewById(R.id.id_rl_empty_view);
        mDataList = new ArrayList<>();
        mCurrentPage = 1;
        mAdapter = new ActiveListAdapter(mContext,mDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setFootGone();
        mListView.setRefreshProgressStyle(22);
        mListView.setLaodingMoreProgressStyle(7);
        mListView.setLoadingListener(this );
        mListView.setEmptyView(mEmptyView);
    }
    @Override
    protected void handlerResponse(Object classBean, Message msg) {
        if(msg.what == 1){
            isFirstLoad = false;
            SoapResult soapResult = (SoapResult)msg.obj;
            if (mListView.getAdapter() == null) {
                mListView.setAdapter(mAdapter);
            }
            // On a refresh, the old rows are cleared only when the flag is true. For example, if a
            // refresh started while on page 4 fails, mCurrentPage goes back to 4, so the next
            // load-more asks for page 4 again.
            if (isFresh) {
                if (soapResult.isFlag()) {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mCurrentPage = mPageBeforeRefresh;
                }
                mListView.refreshComplete();
                isFresh = false;
            }
            if (null != classBean && !"".equals(classBean) && classBean instanceof ActivitiesListBO) {

                ActivitiesListBO bo = (ActivitiesListBO) classBean;
                mTotal = bo.totalRows;
                List<ActivitiesListRowBO>rowBOs = bo.rows;
                // mCurrentPage names the next page to request, so it advances only when rows
                // arrive. An empty page leaves it unchanged.
                if(rowBOs != null && !rowBOs.isEmpty()) {
                    mDataList.addAll(rowBOs);
                    mAdapter.notifyDataSetChanged();
                    mCurrentPage++;

                }

            }
            KLog.d("activeee"," cur="+mCurrentPage+" size="+mDataList.size()+" total="
            +mTotal);
            mListView.loadMoreComplete();
            // Load-more turns off once the held rows reach totalRows. For example, 20 of 20
            // disables it, while 10 of 25 keeps it on. When no bean is parsed, mTotal keeps its
            // last value.
            if(mDataList.size() >= mTotal){
               mListView.setLoadingMoreEnabled(false);
            }else{
               mListView.setLoadingMoreEnabled(true);
            }
        }
    }

    public void requestList() {
        ActivitiesListBO activitiesListBO = new ActivitiesListBO();
        activitiesListBO.setMsgWhat(1);
        activitiesListBO.setWhitchPath(2);
        activitiesListBO.setIsShowDialog(isFirstLoad);
        activitiesListBO.put("partyBranch", mBranchId);
        activitiesListBO.put("currentPageNo", String.valueOf(mCurrentPage));
        // The page size is fixed at 10, and the page number is sent as a string.
        activitiesListBO.put("pageSize", "10");
        request(activitiesListBO);
    }

    public void setBranchId(String branchId) {
        this.mBranchId = branchId;
    }

    @Override
    public void onRefresh() {
       // Rows are not cleared here, so the list stays visible until the refresh reply decides.
       mPageBeforeRefresh = mCurrentPage;
       mCurrentPage = 1;
       isFresh = true;
       requestList();
    }

    @Override
    public void onLoadMore() {
        // This requests mCurrentPage, which handlerResponse has already moved past the last loaded
        // page.
        isFresh = false;
        requestList();

    }
}
