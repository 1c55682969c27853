/*
 * Shows a paged list of notices in an `XRecyclerView`. `initView` sets up the list, shows the
 * loading state and requests page 1. Each reply appends its rows to `mNoticeBeanList` and
 * recomputes `mTotalPages`. `onRefresh` clears the list and starts again from page 1, and
 * `onLoadMore` moves to the next page until the last page is reached. The adapter holds the same
 * list instance, so the list is only cleared or appended to and never replaced.
 */
package com.iflytek.socialdy.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.NoticeAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.NoticeBo;
import com.iflytek.socialdy.bean.NoticeDetailBo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends CircleBaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Used both as the request path and as the message code, so `handlerResponse` can match the
     * reply to this request.
     */
    private static final int REQUEST_NOTICE_DATA = 0x00;

    /**
     * Sent as `pageSize` and also used to work out the page count from `totalRows`.
     */
    private static final int PAGE_SIZE = 15;

    protected XRecyclerView mRecyclerView;
    protected MultiStateView mMultiStateView;

    private NoticeAdapter mNoticeAdapter;
    private List<NoticeDetailBo> mNoticeBeanList = new ArrayList<>();

    private int mTotalPages;
    /**
     * Page numbers start at 1; `onLoadMore` raises it and a failed reply lowers it again.
     */
    private int mCurrentPage = 1;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    public void initView() {
        initTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        mNoticeAdapter = new NoticeAdapter(this, mNoticeBeanList);
        mRecyclerView.setAdapter(mNoticeAdapter);

        // The full-screen loading state is shown only when loading the first page.
        if (1 == mCurrentPage) {
            mMultiStateView.setViewState(ViewState.LOADING);
        }
        requestNoticeData();
    }

    private void initTitleBar() {
        setTitleText("党支部通知");
        View left = mInflater.inflate(R.layout.back_icon, null);

        left.setOnClickListener(this);
        addLeftView(left);
    }

    private void requestNoticeData() {
        NoticeBo bo = new NoticeBo();
        bo.setIsShowDialog(false);
        bo.showToast = false;
        bo.setWhitchPath(REQUEST_NOTICE_DATA);
        bo.setMsgWhat(REQUEST_NOTICE_DATA);

        if (mLoginUtils.isLogin()) {
            // A user who is not logged in is sent as an empty `userId` rather than leaving the
            // parameter out.
            bo.put("userId", mLoginUtils.getUserId());
        } else {
            bo.put("userId", "");
        }
        bo.put("pageSize", String.valueOf(PAGE_SIZE));
        bo.put("currentPageNo", String.valueOf(mCurrentPage));
        request(bo);
    }

    @Override
    protected void handlerResponse(Object object, Message message) {
        super.handlerResponse(object, message);

        switch (message.what) {
            case REQUEST_NOTICE_DATA:
                // On a null or empty reply, the page increment made by `onLoadMore` is undone so
                // the next attempt asks for the same page. Example: a failure while fetching page
                // 3 sets the page back to 2. The state shown is `EMPTY` only if nothing has been
                // loaded yet.
                if (null == object || "".equals(object)) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    mMultiStateView.setViewState(mNoticeBeanList.isEmpty() ? ViewState.EMPTY : ViewState.CONTENT);
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.refreshComplete();
                    return;
                }
                NoticeBo bo = (NoticeBo) object;
                if (0 == bo.totalRows) {
                    mTotalPages = 0;
                } else {
                    // This is a ceiling division. For example, 31 rows give 30/15+1 = 3 pages, 15
                    // rows give 1 page and 16 rows give 2 pages.
                    mTotalPages = (bo.totalRows - 1) / PAGE_SIZE + 1;
                }

                // When there are no rows, only `refreshComplete` is called before returning; the
                // list and adapter are left untouched.
                if (0 == mTotalPages) {
                    mMultiStateView.setViewState(ViewState.EMPTY);
                    mRecyclerView.refreshComplete();
                    return;
                } else {
                    mMultiStateView.setViewState(ViewState.CONTENT);
                }
                // Rows are appended, so page 1 after `onRefresh` starts from the list that
                // `onRefresh` has just cleared.
                mNoticeBeanList.addAll(bo.rows);
                mNoticeAdapter.notifyDataSetChanged();
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        mNoticeBeanList.clear();
        mMultiStateView.setViewState(ViewState.LOADING);
        // Re-enables loading more, since `onLoadMore` turns it off once the last page has been
        // reached.
        mRecyclerView.setLoadingMoreEnabled(true);
        requestNoticeData();
    }

    @Override
    public void onLoadMore() {
        // For example, with 3 total pages and page 3 already loaded, no request is sent and
        // loading more is turned off.
        if (mCurrentPage < mTotalPages) {
            mCurrentPage++;
            requestNoticeData();
        } else {
            mRecyclerView.setLoadingMoreEnabled(false);
        }
    }
}
