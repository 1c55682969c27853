/*
 * Shows a paged list of topics or activities for the user in hostId, chosen from a drop-down in
 * the title bar. initView builds the title, the list and its adapter, then loads page 1 with
 * requestHotTopicList. A popup choice resets paging and reloads, using requestHotTopicList for
 * types "1" and "2" and requestDatalist for type "0", and the list's load-more listener fetches
 * the next page. Both requests share mCurrentPage, mType and mIsComplete, and handlerResponse
 * fills mTopicDataList, which the adapter shows, or switches to the empty view. Otto events flip
 * the title arrow and update or remove the adapter's current topic.
 */
package com.iflytek.socialdy.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.TopicAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.bean.TopicRowBean;
import com.iflytek.socialdy.ui.MyPublishPopMenu;
import com.iflytek.socialdy.ui.MyPublishPopupWindow;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends CircleBaseActivity implements View.OnClickListener {
    private static final int REQUEST_HOT_TOPIC_LIST = 1;
    private static final int REQUEST_SIGNED_TOPIC_LIST = 2;
    private View centerRoot;
    /**
     * Id of the user whose items are listed; it is sent as majorUserId and is read from the intent
     * extras before initView runs.
     */
    protected String hostId;
    protected LinearLayout mEmptyView;
    private TopicAdapter mHotTopicAdapter;
    protected ImageView mLoadingImg;
    protected TextView mLoadingTv;
    protected XRecyclerView mMyPublishListView;
    private MyPublishPopupWindow mPopupWindow;
    /**
     * Prefix for the title and menu labels: "我" when the logged-in user is hostId, otherwise "Ta".
     */
    String mStr;
    private List<TopicBean> mTopicDataList;
    private ImageView myPublishArrow;
    TextView myPublishTv;
    private UIImageView rightImg;
    private String userId;
    /**
     * Paging state shared by both request paths: mIsComplete stops load-more, mCurrentPage counts
     * from 1, and mType is "1", "2" or "0", where "0" selects requestDatalist. The first load in
     * initView runs with the empty mType.
     */
    boolean mIsComplete = false;
    int mCurrentPage = 1;
    String mType = "";
    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
        // Nothing to do here, because initView disables pull-to-refresh.
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            KLog.i("onLoadMore");
            // Each load-more asks for the next page of the current list (requestDatalist for type
            // "0", requestHotTopicList otherwise) until a response sets mIsComplete.
            if (!MyPublishActivity.this.mIsComplete) {
                MyPublishActivity.this.mCurrentPage++;
                if (StringUtils.isEquals("0", MyPublishActivity.this.mType)) {
                    MyPublishActivity.this.requestDatalist();
                } else {
                    MyPublishActivity.this.requestHotTopicList();
                }
                return;
            }
            // With everything loaded, this only ends the footer's loading state.
            MyPublishActivity.this.mMyPublishListView.loadMoreComplete();
        }
    };

    /**
     * Requests one page of ten for type "0". msgWhat 2 here and 1 in requestHotTopicList are the
     * two msg.what values handlerResponse handles. Unlike requestHotTopicList, it shows no loading
     * view on page 1.
     */
    final void requestDatalist() {
        TopicRowBean mTopicBean = new TopicRowBean();
        mTopicBean.setIsShowDialog(false);
        mTopicBean.showToast = false;
        mTopicBean.setWhitchPath(5);
        mTopicBean.setMsgWhat(2);
        // With no logged-in user an empty userId is sent; otherwise the id read in initView is
        // sent.
        if (LoginUtils.getsInstance().getLoginUser() == null) {
            mTopicBean.put("userId", "");
        } else {
            mTopicBean.put("userId", this.userId);
        }
        mTopicBean.put("majorUserId", this.hostId);
        mTopicBean.put("currentPageNo", String.valueOf(this.mCurrentPage));
        mTopicBean.put("pageSize", String.valueOf(10));
        request(mTopicBean);
    }

    final void requestHotTopicList() {
        // Only page 1 swaps the list for the animated loading view; later pages use the list
        // footer. The drawable must be an AnimationDrawable for the cast to work.
        if (this.mCurrentPage == 1) {
            this.mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
            ((AnimationDrawable) this.mLoadingImg.getDrawable()).start();
            this.mLoadingTv.setText(R.string.loading_text);
            this.mEmptyView.setVisibility(0);
            this.mMyPublishListView.setVisibility(8);
        }
        TopicRowBean mTopicBean = new TopicRowBean();
        mTopicBean.isTest = false;
        mTopicBean.setIsShowDialog(false);
        mTopicBean.showToast = false;
        mTopicBean.setWhitchPath(2);
        mTopicBean.setMsgWhat(1);
        // A null id is turned into an empty string and kept in the field, so later requests send
        // it too.
        if (this.userId == null) {
            this.userId = "";
        }
        mTopicBean.put("userId", this.userId);
        mTopicBean.put("majorUserId", this.hostId);
        mTopicBean.put("community", Constant.AEAR_CODE);
        mTopicBean.put("currentPageNo", String.valueOf(this.mCurrentPage));
        mTopicBean.put("pageSize", String.valueOf(10));
        mTopicBean.put("type", this.mType);
        mTopicBean.put("keyword", "");
        request(mTopicBean);
    }

    private void showPopupWindow() {
        // The popup is built once, so its labels keep the mStr of the first click; later clicks
        // only show it again.
        if (this.mPopupWindow == null) {
            this.mPopupWindow = new MyPublishPopupWindow(this);
            this.mPopupWindow.addItem(this.mStr + "发起的话题", 0, 1, 2, false);
            this.mPopupWindow.addItem(this.mStr + "发起的活动", 0, 2, 2, false);
            this.mPopupWindow.addItem(this.mStr + "报名的活动", 0, 3, 2, false);
            this.mPopupWindow.setOnItemSelectedListener(new MyPublishPopMenu.OnItemSelectedListener() {
                @Override
                public void selected(View view, MyPublishPopMenu.Item item, int position) {
                    // Item ids 1, 2 and 3 map to mType "1", "2" and "0". Each choice resets
                    // mIsComplete and the page to 1 and hides the footer before reloading, so an
                    // end-of-list state from the old list does not block the new one.
                    switch (item.id) {
                        case 1:
                            MyPublishActivity.this.mIsComplete = false;
                            MyPublishActivity.this.mMyPublishListView.setFootGone();
                            MyPublishActivity.this.myPublishTv.setText(MyPublishActivity.this.mStr + "发起的话题");
                            MyPublishActivity.this.mType = "1";
                            MyPublishActivity.this.mCurrentPage = 1;
                            MyPublishActivity.this.requestHotTopicList();
                            return;
                        case 2:
                            MyPublishActivity.this.mIsComplete = false;
                            MyPublishActivity.this.mMyPublishListView.setFootGone();
                            MyPublishActivity.this.myPublishTv.setText(MyPublishActivity.this.mStr + "发起的活动");
                            MyPublishActivity.this.mType = "2";
                            MyPublishActivity.this.mCurrentPage = 1;
                            MyPublishActivity.this.requestHotTopicList();
                            return;
                        case 3:
                            MyPublishActivity.this.mMyPublishListView.setFootGone();
                            MyPublishActivity.this.mIsComplete = false;
                            MyPublishActivity.this.mType = "0";
                            MyPublishActivity.this.myPublishTv.setText(MyPublishActivity.this.mStr + "报名的活动");
                            MyPublishActivity.this.mCurrentPage = 1;
                            MyPublishActivity.this.requestDatalist();
                            return;
                        default:
                            return;
                    }
                }
            });
        }
        // Drops down under the title bar, shifted sideways by a width scaled through AutoUtils.
        this.mPopupWindow.showAsDropDown(this.titleLayout, AutoUtils.getPercentWidthSize(235), 0);
    }

    @Override
    protected void handlerResponse(Object responseData, Message msg) {
        super.handlerResponse(responseData, msg);
        switch (msg.what) {
            case 1:
            case 2:
                // A missing reply sets mIsComplete so load-more stops asking, and on the first
                // page it shows the error state.
                if (responseData == null || "".equals(responseData)) {
                    this.mIsComplete = true;
                    this.mMyPublishListView.loadMoreComplete();
                    if (this.mCurrentPage != 1) {
                        return;
                    }
                    this.mLoadingTv.setText("加载错误 !");
                    this.mLoadingImg.setImageResource(R.mipmap.no_data);
                    this.mMyPublishListView.setVisibility(8);
                    this.mEmptyView.setVisibility(0);
                    return;
                }
                // responseData must be a TopicRowBean here, or the cast throws ClassCastException.
                TopicRowBean rowBean = (TopicRowBean) responseData;
                // An empty first page shows a message chosen by mType: type "0" gets the sign-up
                // text and any other type gets the publish text. An empty later page falls through
                // and appends nothing.
                if (rowBean.rows.size() == 0 && this.mCurrentPage == 1) {
                    this.mLoadingImg.setImageResource(R.mipmap.search_fail);
                    if (!StringUtils.isEquals("0", this.mType)) {
                        this.mLoadingTv.setText("没有发布，赶紧去发布吧！");
                    } else {
                        this.mLoadingTv.setText("暂无报名，赶紧去报名活动吧！");
                    }
                    this.mMyPublishListView.setVisibility(8);
                    this.mEmptyView.setVisibility(0);
                    return;
                }
                this.mMyPublishListView.setVisibility(0);
                this.mEmptyView.setVisibility(8);
                // Page 1 replaces the contents and scrolls to the top, and later pages append. The
                // adapter holds this same list, so it sees one growing list.
                if (rowBean.rows != null && this.mCurrentPage == 1) {
                    this.mTopicDataList.clear();
                    this.mTopicDataList.addAll(rowBean.rows);
                    this.mHotTopicAdapter.notifyDataSetChanged();
                    this.mMyPublishListView.scrollToPosition(0);
                } else if (rowBean.rows != null && this.mCurrentPage != 1) {
                    this.mTopicDataList.addAll(rowBean.rows);
                    this.mHotTopicAdapter.notifyDataSetChanged();
                }
                // The end of the data is reached when the list size equals totalRows. With 23 rows
                // and pages of 10 the size goes 10, 20, 23, and the third response sets
                // mIsComplete. A count that never matches leaves load-more asking.
                if (rowBean.totalRows == this.mTopicDataList.size()) {
                    this.mIsComplete = true;
                }
                this.mMyPublishListView.loadMoreComplete();
                return;
            default:
                return;
        }
    }

    public void initView() {
        // Runs once the views are bound, and hostId has already been injected by then.
        this.userId = LoginUtils.getsInstance().getUserId();
        KLog.i("userId", this.userId + "111");
        // A null userId or hostId counts as someone else's list.
        if (this.userId == null || this.hostId == null || !this.userId.equals(this.hostId)) {
            this.mStr = "Ta";
        } else {
            this.mStr = "我";
        }
        // Builds a clickable custom title and a back icon on the left; clicks on both go to
        // onClick.
        this.centerRoot = this.mInflater.inflate(R.layout.center_title_my_publish, null);
        this.myPublishArrow = (ImageView) this.centerRoot.findViewById(R.id.myPublishArrow);
        this.myPublishTv = (TextView) this.centerRoot.findViewById(R.id.myPublishTv);
        this.myPublishTv.setTextSize(20.0f);
        this.centerRoot.setOnClickListener(this);
        this.titleTextLayout.addView(this.centerRoot);
        this.myPublishTv.setText(this.mStr + "的党员交流");
        View rightView = this.mInflater.inflate(R.layout.back_icon, null);
        rightView.setOnClickListener(this);
        addLeftView(rightView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        this.mMyPublishListView.setLayoutManager(layoutManager);
        this.mMyPublishListView.setPullRefreshEnabled(false);
        this.mMyPublishListView.setLoadingMoreEnabled(true);
        this.mMyPublishListView.setRefreshProgressStyle(22);
        this.mMyPublishListView.setLaodingMoreProgressStyle(7);
        this.mMyPublishListView.setLoadingListener(this.mLoadingListener);
        // The adapter gets this same list object, so handlerResponse changes it in place and then
        // calls notifyDataSetChanged.
        this.mTopicDataList = new ArrayList();
        this.mHotTopicAdapter = new TopicAdapter(this, this.mTopicDataList, 0);
        this.mMyPublishListView.setAdapter(this.mHotTopicAdapter);
        // The first load runs for page 1 with mType "", before any menu choice.
        requestHotTopicList();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up first, and the layout then goes through setAbContentView
        // instead of super.setContentView.
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        // The switch reads the clicked view's own id, so the roots of back_icon and
        // center_title_my_publish must carry back_btn and centerRoot.
        switch (v.getId()) {
            case R.id.back_btn /* 2131493366 */:
                finish();
                return;
            case R.id.centerRoot /* 2131493370 */:
                showPopupWindow();
                // The arrow points up while the popup is open, and updateData turns it back down
                // on "pop_dismiss".
                this.myPublishArrow.setBackgroundResource(R.mipmap.icon_arrow_up);
                return;
            default:
                return;
        }
    }

    @Subscribe
    public void updateData(String action) {
        if ("pop_dismiss".equals(action)) {
            this.myPublishArrow.setBackgroundResource(R.mipmap.icon_arrow_down);
        }
    }

    @Subscribe
    public void updatePraise(TopicBean mBean) {
        // Only the adapter's current bean is updated, when mBean is that topic, and mBean
        // contributes just its praise state. A bean deleted from detail is removed from the
        // adapter data instead.
        if (this.mHotTopicAdapter.mCurrentBean != null
                && StringUtils.isEquals(this.mHotTopicAdapter.mCurrentBean.id, mBean.id)) {
            if (this.mHotTopicAdapter.mCurrentBean.isDelFromDetail) {
                // Removes the bean from the adapter's list by object identity and redraws.
                this.mHotTopicAdapter.mDataList.remove(this.mHotTopicAdapter.mCurrentBean);
                this.mHotTopicAdapter.notifyDataSetChanged();
                return;
            }
            this.mHotTopicAdapter.mCurrentBean.updatePraiseNumAndStatus(mBean.isPraised());
            this.mHotTopicAdapter.notifyDataSetChanged();
        }
    }
}
