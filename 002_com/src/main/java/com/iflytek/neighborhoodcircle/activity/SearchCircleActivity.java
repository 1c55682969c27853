/*
 * Search page for circles or topics, chosen by the "mode" extra (SEARCH_CIRCLE or SEARCH_TOP).
 * While the search box is empty, a recent-records list is shown, filled from a DataCacheUtils
 * cache under a key that depends on the mode. Typing shows the loading state and sends a page-1
 * request. handlerResponse sorts the replies by msg.what, 1 for topics and 2 for circles, into a
 * paged results list. mAskedKeyword allows one request at a time: typing during a request does not
 * send another, and when the reply arrives it is checked against the current box text. Circle
 * results have header rows of type "3" inserted, and the paging arithmetic leaves these out.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.SearchCircleAdapter;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.bean.SearchCircleBean;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索圈子话题页面
 */

@EActivity(R.layout.activity_search_circle)
public class SearchCircleActivity extends CircleBaseActivity implements View.OnClickListener {

    /** 采用圈子数据请求 */
    public static final int SEARCH_CIRCLE = 1;
    /** 采用话题对象数据请求 */
    public static final int SEARCH_TOP = 2;
    /** 判断采用那种模式的 */
    @Extra("mode")
    public int mMode;
    /** 圈子缓存 */
    public static final String DATA_CACHE_FOR_SEARCH_CIRCLE = "search_circle_list";
    /** 话题缓存 */
    public static final String DATA_CACHE_FOR_SEARCH_TOP = "search_top_list";
    /** 标题栏中的取消按钮、删除按钮和搜索输入框 */
    public TextView mSearchCancel;
    /**
     * Shown while the box holds non-blank text and hidden by rencentRecod; clicking it empties the
     * box, which brings back the records view.
     */
    public ImageView mDeleteImageView;
    public EditText mSearchEditText;
    /**
     * Footer of the records list, created in initList; it is hidden whenever the mode's cache
     * holds nothing.
     */
    public AutoRelativeLayout mClearRecordView;
    /**
     * Shared by three states: the loading animation while a search runs, the no-data message, and
     * the load-error message.
     */
    @ViewById(R.id.mEmptyView)
    public View mEmptyView;
    @ViewById(R.id.load_image)
    public ImageView mLoadImage;
    @ViewById(R.id.show_text)
    public TextView mLoadingTv;

    @ViewById(R.id.listview)
    protected XRecyclerView mSearchListView;

    @ViewById(R.id.recoder_listview)
    protected XRecyclerView mRecordListView;

    @ViewById(R.id.recent_search)
    public TextView mRecentSearch;

    /**
     * Only the pair of adapters that matches mMode is created in initView; the other pair stays
     * null for the life of the screen.
     */
    private SearchCircleAdapter mCircleSearchAdapter;
    private SearchCircleAdapter mCircleRecordAdapter;
    private TopicAdapter mTopicSearchAdapter;
    private TopicAdapter mTopicRecoderAdapter;
    /**
     * Set only in topic mode, and to "" when no user is logged in, so the request always carries a
     * non-null userId.
     */
    private String mUserId;
    /**
     * Each results list is cleared and refilled on page 1 and appended to on later pages. The
     * circle list also holds the inserted header rows.
     */
    private List<CircleBeanBO.CircleRow> mCircleSearchDataList = new ArrayList<>();
    private List<TopicBean> mTopicSearchDataList = new ArrayList<>();
    private List<CircleBeanBO.CircleRow> mCircleRecordDataList = new ArrayList<>();
    private List<TopicBean> mTopicRecordDataList = new ArrayList<>();

    //**分页加载
    private int mCurrentPage = 1;
    /**
     * True once the results list holds every row the server reports; onLoadMore then only ends the
     * loading footer.
     */
    private boolean mIsComplete = false;
    /** Keyword of the search request in flight, null when none is. */
    private String mAskedKeyword;
    /**
     * The cache is bound to this activity in the field initializer, so it is ready before initView
     * reads from it.
     */
    private DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(this);


    //用于验证是否登录的传值
    @Extra("isLogin")
    protected int mIsLogin;

    //用于传递过来的社区主人id
    @Extra("userid")
    protected String hostId = "";


    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * Builds the custom title bar holding the cancel button, clear icon and search box, and
     * focuses the box. The text watcher is attached here, so searching starts as soon as the user
     * types.
     */
    private void initTitleView() {
        View v = LayoutInflater.from(this).inflate(R.layout.search_title, null);
        addTitleView(v);
        mSearchCancel = (TextView) v.findViewById(R.id.search_cancel);
        mSearchCancel.setOnClickListener(this);
        mDeleteImageView = (ImageView) v.findViewById(R.id.ivDeleteText);
        mDeleteImageView.setOnClickListener(this);
        mSearchEditText = (EditText) v.findViewById(R.id.etSearch);
        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        mSearchEditText.findFocus();
        mSearchEditText.addTextChangedListener(mSearchTextWatcher);
    }

    /**
     * initList must run before the mode branches, because it creates mClearRecordView, which they
     * may hide.
     */
    @AfterViews
    public void initView() {
        //初始化导航栏
        initTitleView();
        //初始化list
        initList();

        if (mMode == SEARCH_TOP) {
            mUserId = LoginUtils.getsInstance().getUserId();
            if (mUserId == null) {
                mUserId = "";
            }
            // A null read means nothing is cached, so the clear-records footer is hidden; an empty
            // cached list still shows it.
            List<TopicBean> temp =
                    (List<TopicBean>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_TOP);
            if (temp != null) {
                mTopicRecordDataList.addAll(temp);
            } else {
                mClearRecordView.setVisibility(View.GONE);
            }
            // The records and results adapters each wrap their own list, so the two views never
            // share rows.
            mTopicRecoderAdapter = new TopicAdapter(this, mTopicRecordDataList, 0, true);
            mRecordListView.setAdapter(mTopicRecoderAdapter);
            //初始化搜索结果adapter
            mTopicSearchAdapter = new TopicAdapter(this, mTopicSearchDataList, 0, true);
            mSearchListView.setAdapter(mTopicSearchAdapter);
        } else if (mMode == SEARCH_CIRCLE) {
            List<CircleBeanBO.CircleRow> temp =
                    (List<CircleBeanBO.CircleRow>) mDataCacheUtils.readObject(
                            DATA_CACHE_FOR_SEARCH_CIRCLE);
            if (temp != null) {
                mCircleRecordDataList.addAll(temp);
            } else {
                mClearRecordView.setVisibility(View.GONE);
            }
            mCircleRecordAdapter = new SearchCircleAdapter(this, mCircleRecordDataList);
            mRecordListView.setAdapter(mCircleRecordAdapter);
            //初始化搜索结果adapter
            mCircleSearchAdapter = new SearchCircleAdapter(this, mCircleSearchDataList);
            mSearchListView.setAdapter(mCircleSearchAdapter);
        }
    }

    /**
     * Both lists scroll vertically and neither can be pulled to refresh. Only the results list
     * loads more, through mLoadingListener, and only the records list gets the clear footer.
     */
    private void initList() {
        //设置最近搜索列表模式和搜索列表模式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordListView.setLayoutManager(layoutManager);
        mRecordListView.setPullRefreshEnabled(false);
        mRecordListView.setLoadingMoreEnabled(false);
        mRecordListView.setLaodingMoreProgressStyle(7);
        //清除搜索记录FootView
        View clearRecordRootView = mInflater.inflate(R.layout.clear_root, null);
        mClearRecordView = (AutoRelativeLayout) clearRecordRootView.findViewById(R.id.clear_recoder);
        mClearRecordView.setOnClickListener(this);
        mRecordListView.addFootView(clearRecordRootView);
        //搜索结果列表
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(this);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchListView.setLayoutManager(searchLayoutManager);
        mSearchListView.setPullRefreshEnabled(false);
        mSearchListView.setLoadingMoreEnabled(true);
        mSearchListView.setLaodingMoreProgressStyle(7);
        mSearchListView.setLoadingListener(mLoadingListener);
        mSearchListView.setRefreshProgressStyle(22);
    }

    /**
     * Marks keyname as in flight before sending. msgWhat 1 sends the reply to case 1 of
     * handlerResponse. The page size is 20, and hostId is passed as majorUserId.
     */
    private void requestTopicList(final String keyname) {
        mAskedKeyword = keyname;
        BaseBean baseBean = new TopicRowBean();
        baseBean.setIsShowDialog(false);
        baseBean.showToast = false;
        baseBean.setWhitchPath(2);
        baseBean.setMsgWhat(1);
        baseBean.put("majorUserId", hostId);
        baseBean.put("userId", mUserId);
        baseBean.put("community", Constant.AEAR_CODE);
        baseBean.put("currentPageNo", String.valueOf(mCurrentPage));
        baseBean.put("pageSize", String.valueOf(20));
        baseBean.put("type", "0");
        baseBean.put("keyword", keyname);
        request(baseBean);
    }

    /**
     * Marks key as in flight. msgWhat 2 sends the reply to case 2. The page size is 5, and hostId
     * is sent as userId.
     */
    private void requestSearchCircle(final String key) {
        mAskedKeyword = key;
        BaseBean baseBean = new SearchCircleBean();
        baseBean.setIsShowDialog(false);
        baseBean.showToast = false;
        baseBean.setWhitchPath(1);
        baseBean.setMsgWhat(2);
        baseBean.put("userId", hostId);
        baseBean.put("name", key);
        baseBean.put("community", Constant.AEAR_CODE);
        baseBean.put("currentPageNo", String.valueOf(mCurrentPage));
        baseBean.put("pageSize", String.valueOf(5));
        request(baseBean);
    }


    /**
     * Clears mAskedKeyword first so that a new request can start. If the box now holds different
     * non-blank text, the reply is dropped and page 1 of that text is asked for. For example, the
     * box holds "abc" when the reply for "ab" arrives. A reply is kept when the box still matches
     * or is blank.
     */
    @Override
    protected void handlerResponse(Object object, Message msg) {
        super.handlerResponse(object, msg);
        // Both cases answer a search. If the box has changed since it was asked, the answer is
        // dropped and the box's text is asked for instead.
        String askedKeyword = mAskedKeyword;
        mAskedKeyword = null;
        String temp = mSearchEditText.getText().toString().trim();
        if (!StringUtils.isBlank(temp) && !temp.equals(askedKeyword)) {
            mCurrentPage = 1;
            if (mMode == SEARCH_CIRCLE) {
                requestSearchCircle(temp);
            } else {
                requestTopicList(temp);
            }
            return;
        }
        switch (msg.what) {
            case 1:
                // A null or "" reply means the request failed. Undoing the page increment makes
                // the next load-more ask for the same page: a failure on page 3 sets the page back
                // to 2.
                if (object == null || "".equals(object)) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    mSearchListView.loadMoreComplete();
                    mLoadImage.setImageResource(R.mipmap.search_fail);
                    mLoadingTv.setText("加载错误 !");
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    TopicRowBean list = (TopicRowBean) object;
                    if (list.rows != null && list.rows.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSearchListView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list. When the first page already holds every row
                        // the server reports, the load-more footer is hidden.
                        if (mCurrentPage == 1) {
                            mSearchListView.setVisibility(View.VISIBLE);
                            mTopicSearchDataList.clear();
                            mTopicSearchDataList.addAll(list.rows);
                            if (list.totalRows == list.rows.size()) {
                                mSearchListView.setFootGone();
                            }
                        } else {
                            mTopicSearchDataList.addAll(list.rows);
                        }
                    } else {
                        //搜索页
                        if (mCurrentPage == 1) {
                            mSearchListView.setFootGone();
                            mTopicSearchDataList.clear();
                            mSearchListView.setFootGone();
                            mSearchListView.setVisibility(View.GONE);
                            mLoadImage.setImageResource(R.mipmap.search_fail);
                            mLoadingTv.setText(getString(R.string.no_data_text));
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The list is complete when its size equals the server's totalRows; the topic
                    // list has no header rows to leave out.
                    if (list.totalRows == mTopicSearchDataList.size()) {
                        mIsComplete = true;
                        mSearchListView.loadMoreComplete();
                    } else {
                        mIsComplete = false;
                        mSearchListView.loadMoreComplete();
                    }
                }
                // If the box was cleared while the request ran, the records view is shown instead
                // of the results.
                if (mSearchEditText.getText().toString().trim().length() == 0) {
                    rencentRecod();
                } else {
                    mTopicSearchAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                if (object == null || "".equals(object)) {
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    mSearchListView.loadMoreComplete();
                    mLoadImage.setImageResource(R.mipmap.search_fail);
                    mLoadingTv.setText("加载错误 !");
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    SearchCircleBean list = (SearchCircleBean) object;
                    if (list.rows != null && list.rows.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSearchListView.setVisibility(View.VISIBLE);
                        if (mCurrentPage == 1) {
                            //当page是1 isComplete 和setEmpty都需要刷新
                            if (list.totalRows == list.rows.size()) {
                                mSearchListView.setFootGone();
                            }
                            mCircleSearchDataList.clear();
                            // A "分类" header goes before every type "1" row. A "圈子" header goes
                            // before the first type "2" row that comes first or follows a type "1"
                            // row. For rows of types [1,2,2], the list becomes [分类, r0, 圈子, r1,
                            // r2].
                            for (int i = 0; i < list.rows.size(); i++) {
                                CircleBeanBO.CircleRow circleRow = list.rows.get(i);
                                if ("1".equals(circleRow.type)) {
                                    addClassifyHeader();
                                } else if (i == 0 && "2".equals(circleRow.type)) {
                                    addCircleHeader();
                                } else if ("1".equals(list.rows.get(i - 1).type)) {
                                    addCircleHeader();
                                }
                                mCircleSearchDataList.add(circleRow);
                            }
                        } else {
                            // Later pages are appended without headers, so headers appear only in
                            // the page-1 part of the list.
                            mCircleSearchDataList.addAll(list.rows);
                        }
                    } else {
                        //搜索页
                        if (mCurrentPage == 1) {
                            mCircleSearchDataList.clear();
                            mSearchListView.setFootGone();
                            mSearchListView.setVisibility(View.GONE);
                            mLoadingTv.setText(getString(R.string.no_data_text));
                            mLoadImage.setImageResource(R.mipmap.search_fail);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The header rows inserted on page 1 are not counted.
                    if (list.totalRows == mCircleSearchDataList.size() - headerCount()) {
                        mIsComplete = true;
                        mSearchListView.loadMoreComplete();
                    } else {
                        mSearchListView.loadMoreComplete();
                        mIsComplete = false;
                    }
                }
                if (mSearchEditText.getText().toString().trim().length() == 0) {
                    rencentRecod();
                } else {
                    mCircleSearchAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Header rows use type "3", which is the marker headerCount counts.
     */
    private void addCircleHeader() {
        CircleBeanBO.CircleRow headData = new CircleBeanBO.CircleRow();
        headData.type = "3";
        headData.name = "圈子";
        mCircleSearchDataList.add(headData);
    }

    /**
     * Counts rows of type "3" across the whole list on each call, which covers every header added
     * on page 1.
     */
    private int headerCount() {
        int count = 0;
        for (CircleBeanBO.CircleRow row : mCircleSearchDataList) {
            if ("3".equals(row.type)) {
                count++;
            }
        }
        return count;
    }

    private void addClassifyHeader() {
        CircleBeanBO.CircleRow headData = new CircleBeanBO.CircleRow();
        headData.type = "3";
        headData.name = "分类";
        mCircleSearchDataList.add(headData);
    }

    /** 文本内容改变的通知 */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // An empty box returns to the records view. Otherwise non-blank text shows the loading
        // animation and resets paging to page 1. Text made only of spaces changes nothing.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                rencentRecod();
            } else {
                String temp = mSearchEditText.getText().toString().trim();
                if (!StringUtils.isBlank(temp)) {
                    mDeleteImageView.setVisibility(View.VISIBLE);
                    mRecentSearch.setVisibility(View.GONE);
                    mRecordListView.setVisibility(View.GONE);
                    mLoadImage.setImageResource(R.drawable.progressloadingplugin);
                    AnimationDrawable animation = (AnimationDrawable) mLoadImage.getDrawable();
                    animation.start();
                    mLoadingTv.setText(R.string.loading_text);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mSearchListView.setVisibility(View.GONE);
                    //初始化其他的数据
                    mCurrentPage = 1;
                    mIsComplete = false;
                    mSearchListView.setFootGone();
                    //先请求进行赋值
                    if (mAskedKeyword != null) {
                        return;
                    }
                    if (mMode == SEARCH_CIRCLE) {
                        requestSearchCircle(temp);
                    } else {
                        requestTopicList(temp);
                    }
                }
            }
        }
    };

    /** 列表加载更多监听 */
    private XRecyclerView.LoadingListener mLoadingListener =
            new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                // Each call moves to the next page with the box's current trimmed text. Once
                // mIsComplete is set, it only ends the footer's loading state.
                @Override
                public void onLoadMore() {
                    KLog.i("onLoadMore");
                    if (!mIsComplete) {
                        mCurrentPage++;
                        if (mMode == SEARCH_CIRCLE) {
                            requestSearchCircle(mSearchEditText.getText().toString().trim());
                        } else {
                            requestTopicList(mSearchEditText.getText().toString().trim());
                        }
                    } else {
                        mSearchListView.loadMoreComplete();
                    }
                }
            };

    @Override
    public void onClick(View v) {
        // Clearing records empties the in-memory list and removes the cache entry for the current
        // mode, so rencentRecod then reads null and hides the footer.
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.ivDeleteText:
                mSearchEditText.setText("");
                break;
            case R.id.clear_recoder:
                if (mMode == SEARCH_CIRCLE) {
                    mCircleRecordDataList.clear();
                    mCircleRecordAdapter.notifyDataSetChanged();
                    mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_CIRCLE);
                } else {
                    mTopicRecordDataList.clear();
                    mTopicRecoderAdapter.notifyDataSetChanged();
                    mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_TOP);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the results views for the records views and reloads the cache each time, so a fresh
     * cache is shown. If the cache is gone, the list keeps its current rows and only the footer is
     * hidden.
     */
    private void rencentRecod() {
        mDeleteImageView.setVisibility(View.GONE);
        mSearchListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecentSearch.setVisibility(View.VISIBLE);
        mRecordListView.setVisibility(View.VISIBLE);
        //每次切换都重新读取一下缓存
        if (mMode == SEARCH_CIRCLE) {
            List<CircleBeanBO.CircleRow> temp =
                    (List<CircleBeanBO.CircleRow>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_CIRCLE);
            if (temp != null) {
                mCircleRecordDataList.clear();
                mCircleRecordDataList.addAll(temp);
                mCircleRecordAdapter.notifyDataSetChanged();
                mClearRecordView.setVisibility(View.VISIBLE);
            } else {
                mClearRecordView.setVisibility(View.GONE);
            }
        } else {
            List<TopicBean> temp =
                    (List<TopicBean>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_TOP);
            if (temp != null) {
                mTopicRecordDataList.clear();
                mTopicRecordDataList.addAll(temp);
                mTopicRecoderAdapter.notifyDataSetChanged();
                mClearRecordView.setVisibility(View.VISIBLE);
            } else {
                mClearRecordView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if(getWindow().superDispatchTouchEvent(event))
        {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen rectangle. Edges are excluded, so a touch exactly on a border counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
