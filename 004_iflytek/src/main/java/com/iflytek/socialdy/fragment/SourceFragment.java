/*
 * Shows a paged list of source items for the branch set through setBranchId, with pull-to-refresh
 * and load-more. mCurrentPage always names the next page to fetch and advances only when a reply
 * brings rows. A refresh saves the current page, restarts at 1 and clears the old rows only when
 * the reply is flagged successful; otherwise it restores the saved page. setBranchId should be
 * called before onActivityCreated, because the first request is sent there with mBranchId.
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
import com.iflytek.socialdy.adapter.SourceListAdapter;
import com.iflytek.socialdy.bean.BranchSourceBo;
import com.iflytek.socialdy.bean.BranchSourceItemBean;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/*****
 * 龙虎榜-支部
 */

public class SourceFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    private static final String TAG = "BranchFragment";

    private String mBranchId;
    private Context mContext;
    private View mEmptyView;

    private SourceListAdapter mAdapter;
    private List<BranchSourceItemBean> mDataList;
    /**
     * The next page to ask for, so onLoadMore can simply resend requestList.
     */
    private int mCurrentPage = 1;
    /**
     * Restored when a refresh reply is not flagged successful, so load-more continues after the
     * rows still shown.
     */
    private int mPageBeforeRefresh = 1;
    private int mTotal;
    private XRecyclerViewEmptySupport mListView;
    /**
     * True only between onRefresh and the reply it triggers.
     */
    private boolean isFresh = false;
    /**
     * Shows the progress dialog only for the first request and is cleared by the first reply of
     * any kind.
     */
    private boolean isFirstLoad = true;

    private void initListView() {
        mListView = (XRecyclerViewEmptySupport) getView().findViewById(R.id.list_view);
        mEmptyView = getView().findViewById(R.id.view_empty);

        // A new list, adapter and page counter are made each time the view is built, so a
        // recreated view starts from page 1.
        mDataList = new ArrayList<>();
        mCurrentPage = 1;
        mAdapter = new SourceListAdapter(mContext, mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setFootGone();
        mListView.setRefreshProgressStyle(22);
        mListView.setLaodingMoreProgressStyle(7);
        mListView.setLoadingListener(this);
        mListView.setEmptyView(mEmptyView);
    }

    public void requestList() {
        BranchSourceBo bo = new BranchSourceBo();
        // Matches case 1 in handlerResponse, and replies with any other tag are ignored there.
        bo.setMsgWhat(1);
        bo.setIsShowDialog(isFirstLoad);

        //5:龙虎榜资源
        bo.put("sourceType", "5");

        // 支部ID
        bo.put("partyBranchId", mBranchId);

        //当前页码
        bo.put("currentPageNo", String.valueOf(mCurrentPage));

        //每页显示条数
        bo.put("pageSize", "10");

        request(bo);
    }

    @Override
    protected void handlerResponse(Object result, Message msg) {
        isFirstLoad = false;
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 1:
                if (mListView.getAdapter() == null) {
                    mListView.setAdapter(mAdapter);
                }

                // If pages 1 to 3 were held (next page 4) and the refresh fails, the counter
                // returns to 4 and the old rows stay; on success the rows are cleared before page
                // 1 is added.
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

                if (result != null && !"".equals(result) && result instanceof BranchSourceBo) {
                    BranchSourceBo bestBranchBo = (BranchSourceBo) result;
                    mTotal = bestBranchBo.totalRows;

                    List<BranchSourceItemBean> list = bestBranchBo.rows;
                    // An empty or missing page leaves mCurrentPage unchanged, so the same page is
                    // asked for again.
                    if (list != null && !list.isEmpty()) {
                        mDataList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                    }
                }

                KLog.d("activeee", " cur=" + mCurrentPage + " size=" + mDataList.size() + " total=" + mTotal);
                mListView.loadMoreComplete();

                // With totalRows 23, load-more turns off once the third page brings the count to
                // 23; a total of 0 turns it off right away.
                if (mDataList.size() >= mTotal) {
                    mListView.setLoadingMoreEnabled(false);
                } else {
                    mListView.setLoadingMoreEnabled(true);
                }

                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListView();
        requestList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_best_branch, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        mContext = act;
    }

    @Override
    public void onRefresh() {
        // Saved so a failed refresh can restore the paging position.
        mPageBeforeRefresh = mCurrentPage;
        mCurrentPage = 1;
        isFresh = true;
        requestList();
    }

    @Override
    public void onLoadMore() {
        // Cleared so the reply is appended rather than treated as a refresh.
        isFresh = false;
        requestList();
    }

    public void setBranchId(String mBranchId) {
        this.mBranchId = mBranchId;
    }
}
