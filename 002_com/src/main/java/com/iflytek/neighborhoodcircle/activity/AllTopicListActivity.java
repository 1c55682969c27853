/*
 * Lists all topics and activities page by page in a list that only loads more and never refreshes.
 * initView sets up the action bar and a vertical XRecyclerView with pull-to-refresh off, binds the
 * adapter to mTopicDataList, and sends the first request. Later pages are requested from the
 * load-more listener by raising mCurrentPage. handlerResponse appends the returned rows, marks the
 * list complete when a page is empty or shorter than the page size of 20, and switches between the
 * list and the no-data layout. mIsComplete is the shared flag that stops further requests.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 全部话题界面
 */
@EActivity(R.layout.activity_all_topic)
public class AllTopicListActivity extends CircleBaseActivity implements View.OnClickListener {

    /**
     * This value is used both as the request path and as the message what, so handlerResponse can
     * match the reply to this request.
     */
    private static final int REQUEST_TOPIC_LIST = 0;

    private List<TopicBean> mTopicDataList = new ArrayList<>();

    @ViewById
    protected RelativeLayout mRLayoutNoData;
    @ViewById(value = R.id.topic_list)
    protected XRecyclerView mTopicListView;


    private TopicAdapter mTopicAdapter;
    /**
     * The page index is 1-based and is sent as pageIndex. It is only ever raised, because
     * pull-to-refresh is disabled.
     */
    private int mCurrentPage = 1;// 当前页
    private boolean mIsComplete = false;// 是否已经加载完毕


    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        super.setAbContentView(layoutResID);
    }

    @AfterViews
    public void initView() {


        setTitleText("全部话题/活动");


        // A custom back icon goes into the bar's left slot. onClick finishes the activity when the
        // clicked view's id is back_btn.
        View view = mInflater.inflate(R.layout.photo_back_icon, null);
        view.setOnClickListener(this);
        addLeftView(view);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mTopicListView.setLayoutManager(linearLayoutManager);

        mTopicListView.setPullRefreshEnabled(false);
        mTopicListView.setLoadingMoreEnabled(true);
        mTopicListView.setRefreshProgressStyle(22);
        mTopicListView.setLaodingMoreProgressStyle(7);


        mTopicListView.setLoadingListener(mLoadingListener);


        // The adapter holds the same list object that handlerResponse appends to, so
        // notifyDataSetChanged is enough to show new rows.
        mTopicAdapter = new TopicAdapter(this, mTopicDataList, 0);
        mTopicListView.setAdapter(mTopicAdapter);


        requestApplyerList();
    }

    private void requestApplyerList() {
        BaseBean bean = new TopicRowBean();
        bean.setIsShowDialog(true);
        bean.showToast = false;
        bean.setWhitchPath(REQUEST_TOPIC_LIST);
        bean.setMsgWhat(REQUEST_TOPIC_LIST);
        // A logged-out user is still sent, with an empty userId rather than leaving the parameter
        // out.
        if (LoginUtils.getsInstance().getLoginUser() == null) {
            bean.put("userId", "");
        } else {
            bean.put("userId", LoginUtils.getsInstance().getUserId());
        }
        bean.put("userType", "1");
        bean.put("community", Constant.AEAR_CODE);
        bean.put("areaCode", Constant.AEAR_CODE);
        // pageSize is fixed at 20, which matches the short-page check in handlerResponse. Changing
        // one means changing the other.
        bean.put("pageIndex", String.valueOf(mCurrentPage));
        bean.put("pageSize", String.valueOf(20));
        bean.put("type", "4");
        bean.put("labelId", "");
        request(bean);

    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
        case REQUEST_TOPIC_LIST:
            // A null or empty-string reply is treated as the end of the data. In every branch
            // loadMoreComplete is called so the footer stops its loading state.
            if (bean == null || "".equals(bean)) {
                // 无数据了
                mIsComplete = true;
                mTopicListView.loadMoreComplete();
            } else {
                TopicRowBean list = (TopicRowBean) bean;

                if (list.rows != null) {
                    mTopicDataList.addAll(list.rows);
                    mTopicAdapter.notifyDataSetChanged();
                    mTopicListView.loadMoreComplete();

                    // A page with fewer than 20 rows is the last one. For example, 45 topics
                    // arrive as 20, 20 and 5, and the 5-row page sets mIsComplete so page 4 is
                    // never requested. Exactly 40 topics need one more request, which returns no
                    // rows.
                    if (list.rows.size() < 20) {
                        mIsComplete = true;
                    }
                } else {
                    // 无数据了
                    mIsComplete = true;
                    mTopicListView.loadMoreComplete();
                }
            }


            // 显示隐藏无数据页面
            if (mTopicDataList == null || mTopicDataList.size() == 0) {
                // 无数据
                mRLayoutNoData.setVisibility(View.VISIBLE);
                mTopicListView.setVisibility(View.GONE);
            } else {
                // 有数据
                mRLayoutNoData.setVisibility(View.GONE);
                mTopicListView.setVisibility(View.VISIBLE);
            }

            break;

        }
    }

    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            KLog.i("onLoadMore");
            // Once the list is complete, a scroll only calls loadMoreComplete so the footer does
            // not stay in its loading state.
            if (!mIsComplete) {
                mCurrentPage++;
                requestApplyerList();
            } else {
                mTopicListView.loadMoreComplete();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;

        default:
            break;
        }
    }

}
