/*
 * Search screen that shows a cached list of recent items while the query box is empty and paged
 * network results while it holds text. Each text change resets paging to page 1 and sends a
 * request for the trimmed keyword unless one is already outstanding. mAskedKeyword records that
 * outstanding keyword; handlerResponse clears it and re-requests if the box text changed
 * meanwhile. Scrolling to the end asks for the next page until mIsComplete is set. initView reads
 * the recent list from DataCacheUtils under a key built from the user id, and the list's footer
 * can clear it.
 */
package com.iflytek.socialdy.activity;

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
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.EventListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 概要：广佛惠典---- 搜索界面
 *
 */
public class GyhdSearchActivity extends CircleBaseActivity implements View.OnClickListener{
    public TextView mSearchCancel;

    public EditText mSearchEditText;

    protected XRecyclerView mRecordListView;

    protected XRecyclerView mSearchListView;

    public AutoRelativeLayout mClearRecordView;

    public ImageView mDeleteImageView;

    public TextView mRecentSearch;

    public ImageView mLoadImage;

    public TextView mLoadingTv;

    public View mEmptyView;

    private String mUserId;
    /**
     * Cache key for the recent list, set in initView from the user id; rencentRecod and the clear
     * action read it, so they must run after initView.
     */
    public static String DATA_CACHE_FOR_SEARCH_ACTIVITY = "";
    /**
     * Built with this activity as context at field initialisation; used only to read and remove
     * the cached recent list.
     */
    private DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(this);
    private EventListAdapter mSearchAdapter;
    private EventListAdapter mRecordAdapter;
    /**
     * Both lists go to the adapters in initView and are refilled in place with clear and addAll,
     * each time followed by notifyDataSetChanged.
     */
    private List<ActivitiesListRowBO> mSearchDataList = new ArrayList<>();
    private List<ActivitiesListRowBO> mRecordDataList = new ArrayList<>();
    //分页参数controller
    int mCurrentPage = 1;
    /**
     * mCurrentPage is the page last requested; mIsComplete turns true in handlerResponse once the
     * loaded row count equals the server total, and onLoadMore then stops fetching.
     */
    boolean mIsComplete = false;
    //在途搜索请求的关键字，无请求在途时为null
    String mAskedKeyword;

    /**
     * 监听输入框输入
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        /**
         * 输入后触发函数
         */
        @Override
        public void afterTextChanged(Editable s) {


            // An empty box switches back to the recent list; text made only of spaces matches
            // neither branch and leaves the screen as it was.
            if(s.length() == 0){
                rencentRecod();
            }else{
                /**
                 * 输入内容不为空串
                 */
                String searchStr = mSearchEditText.getText().toString().trim();
                if (!StringUtils.isBlank(searchStr)) {
                    mDeleteImageView.setVisibility(View.VISIBLE);
                    mRecentSearch.setVisibility(View.GONE);
                    mRecordListView.setVisibility(View.GONE);
                    // Shows the animated loading state in the empty view and hides the results
                    // list until the response arrives.
                    mLoadImage.setImageResource(R.drawable.loading_default_anim_list);
                    ((AnimationDrawable)mLoadImage.getDrawable()).start();
                    mLoadingTv.setText(R.string.loading);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mSearchListView.setVisibility(View.GONE);
                    // A new keyword always starts again at page 1 with mIsComplete cleared, so
                    // handlerResponse replaces the list rather than appending to it.
                    mCurrentPage = 1;
                    mIsComplete = false;
                    mSearchListView.setFootGone();
                    // While a request is outstanding, nothing is sent; the response handler
                    // compares the box with the keyword it asked for. Example: typing "a" sends
                    // "a", typing "b" sends nothing, and the response for "a" then requests page 1
                    // of "ab".
                    if (mAskedKeyword == null) {
                        requestActivityList(searchStr);
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        /**
         * 输入中触发函数
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    /**
     * Sets up two vertical lists: the recent list has no refresh or load-more and carries a footer
     * with the clear action; the search list has load-more only, driven by mLoadingListener.
     */
    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecordListView.setLayoutManager(linearLayoutManager);
        mRecordListView.setPullRefreshEnabled(false);
        mRecordListView.setLoadingMoreEnabled(false);
        mRecordListView.setLaodingMoreProgressStyle(7);
        View recordFooterView  = mInflater.inflate(R.layout.layout_clear_search_view,null);
        // mClearRecordView is found here, so initList must run before initView hides it when no
        // cache exists.
        mClearRecordView = (AutoRelativeLayout) recordFooterView.findViewById(R.id.clear_rela);
        mClearRecordView.setOnClickListener(this);
        mRecordListView.addFootView(recordFooterView);
        LinearLayoutManager searchLinearLayoutManager = new LinearLayoutManager(this);
        searchLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchListView.setLayoutManager(searchLinearLayoutManager);
        //禁用下拉刷新
        mSearchListView.setPullRefreshEnabled(false);
        //启用上拉加载
        mSearchListView.setLoadingMoreEnabled(true);
        mSearchListView.setLaodingMoreProgressStyle(7);
        mSearchListView.setLoadingListener(mLoadingListener);
        mSearchListView.setRefreshProgressStyle(22);
    }


    /**
     * 广佛惠典： 列表上拉加载
      */
    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before requesting; if that request fails, handlerResponse steps
            // it back. Example: with pages 1 and 2 loaded, this requests page 3.
            if (!mIsComplete) {
                mCurrentPage++;
                requestActivityList(mSearchEditText.getText().toString().trim());
            } else {
                //数据全部加载完毕
                mSearchListView.loadMoreComplete();
            }
        }
    };

    /**
     * Inflates the search title bar, hands it to addTitleView, wires cancel and delete to onClick
     * and gives the input focus; the text watcher is attached last.
     */
    private void initTitleView() {
        /** 添加title */
        LayoutInflater mInflater = LayoutInflater.from(this);
        View titleContact_title_layout = mInflater.inflate(R.layout.titlebar_search_layout, null);
        addTitleView(titleContact_title_layout);
        mSearchCancel = (TextView) titleContact_title_layout.findViewById(R.id.search_cancel_tv);
        mSearchCancel.setOnClickListener(this);
        mDeleteImageView = (ImageView) titleContact_title_layout.findViewById(R.id.search_delete_img);
        mDeleteImageView.setOnClickListener(this);
        mSearchEditText = (EditText)titleContact_title_layout.findViewById(R.id.edit_no);
        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        mSearchEditText.findFocus();
        mSearchEditText.addTextChangedListener(mSearchTextWatcher);


    }

    /**
     * 概要：加载最近浏览操作
     */
     final void rencentRecod(){
        // Re-reads the cache on each call rather than relying on what initView loaded. With no
        // cache entry, mRecordDataList is left unchanged and only the clear footer is hidden.
        mDeleteImageView.setVisibility(View.GONE);
        mSearchListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecentSearch.setVisibility(View.VISIBLE);
        mRecordListView.setVisibility(View.VISIBLE);
        List<ActivitiesListRowBO> tempDataList = (List<ActivitiesListRowBO>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_ACTIVITY);
        if (tempDataList != null) {
            mRecordDataList.clear();
            mRecordDataList.addAll(tempDataList);
            mRecordAdapter.notifyDataSetChanged();
            mClearRecordView.setVisibility(View.VISIBLE);
        } else {
            mClearRecordView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据搜索关键字请求网络数据
     */
     final void requestActivityList(String keyword) {
        // Recorded before sending, so handlerResponse can tell whether the text changed while
        // waiting.
        mAskedKeyword = keyword;
        ActivitiesListBO activitiesRequest = new ActivitiesListBO();
        activitiesRequest.setIsShowDialog(false);
        activitiesRequest.setWhitchPath(0);
        // Message code 1 is the case handlerResponse handles for search results; the two must stay
        // equal.
        activitiesRequest.setMsgWhat(1);
        // Page size is fixed at 6, and currentPageNo is sent as text built from mCurrentPage.
        activitiesRequest.put("pageSize", "6");
        activitiesRequest.put("currentPageNo", "" + mCurrentPage);
        activitiesRequest.put("communityId", Constant.AEAR_CODE);
        activitiesRequest.put("orderType", "0");
        activitiesRequest.put("keyword",keyword);
        activitiesRequest.put("status", "0");
        activitiesRequest.put("domainType","");
        request(activitiesRequest);
    }


    @Override
    public void setContentView(int id) {
        // The int overload sets up the action bar and places the layout through setAbContentView
        // instead of the plain window content.
        initActionBar();
        setAbContentView(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, if an EditText has focus and the touch lands outside it, the soft
        // keyboard is hidden; the event still goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void handlerResponse(Object result, Message message) {
        // The base class handles the response first; only message code 1, the search result, is
        // handled here.
        super.handlerResponse(result, message);
        switch (message.what) {
            case 1:
                //输入框已换了关键字：丢弃此结果，改搜当前关键字
                String askedKeyword = mAskedKeyword;
                mAskedKeyword = null;
                String searchStr = mSearchEditText.getText().toString().trim();
                // A different non-blank keyword drops this result and requests page 1 of the
                // current text. A blank box falls through: the result is processed, then
                // rencentRecod takes over at the end.
                if (!StringUtils.isBlank(searchStr) && !searchStr.equals(askedKeyword)) {
                    mCurrentPage = 1;
                    requestActivityList(searchStr);
                    break;
                }
                if (result != null && result instanceof ActivitiesListBO) {
                    ActivitiesListBO activitiesListBO = (ActivitiesListBO) result;
                    if (activitiesListBO.rows != null && activitiesListBO.rows.size()>0) {
                        mEmptyView.setVisibility(View.GONE);
                        mSearchListView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append to it.
                        if (mCurrentPage == 1) {
                            mSearchListView.setVisibility(View.VISIBLE);
                            mSearchDataList.clear();
                            mSearchDataList.addAll(activitiesListBO.rows);
                            // A first page that already holds every row hides the footer, for
                            // example total 4 with 4 rows returned.
                            if (activitiesListBO.total == activitiesListBO.rows.size()) {
                                mSearchListView.setFootGone();
                            }

                        } else {
                            mSearchDataList.addAll(activitiesListBO.rows);
                        }
                    }else{
                        // An empty first page shows the nothing image and tips text; an empty
                        // later page leaves the list as it is.
                        if (mCurrentPage == 1) {
                            mSearchListView.setFootGone();
                            mSearchDataList.clear();
                            mSearchListView.setVisibility(View.GONE);
                            mLoadImage.setImageResource(R.drawable.nothing);
                            mLoadingTv.setText(getString(R.string.be_nothing_tips));
                            mEmptyView.setVisibility(View.VISIBLE);


                        }
                    }

                   // Compares the server total with all rows loaded so far. Example: total 14
                   // arrives as pages of 6, 6 and 2, so after page 3 the list holds 14 and
                   // mIsComplete becomes true. Both branches end the footer's loading state.
                   if (activitiesListBO.total == mSearchDataList.size()) {
                        mIsComplete = true;
                       mSearchListView.loadMoreComplete();

                    }else{
                        mIsComplete = false;
                       mSearchListView.loadMoreComplete();
                    }

                }else{
                    // A null or non-ActivitiesListBO result undoes the page advance from
                    // onLoadMore, so the next load asks for the same page again; page 1 stays at
                    // 1.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    mSearchListView.loadMoreComplete();
                    mLoadImage.setImageResource(R.drawable.nothing);
                    mLoadingTv.setText("加载错误 !");
                    mEmptyView.setVisibility(View.VISIBLE);

                }

                // If the box was emptied while waiting, the recent list is shown instead of
                // refreshing the search adapter.
                if (mSearchEditText.getText().toString().trim().length() == 0) {
                    rencentRecod();
                }else{
                    mSearchAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs once the views are bound. It builds the title bar and both lists, derives the cache key
     * from the user id (empty when none), loads the recent list and attaches both adapters.
     */
    public void initView() {
        //初始化titleView
        initTitleView();
        initList();
        if (LoginUtils.getsInstance().getUserId() == null) {
            mUserId = "";
        } else {
            mUserId = LoginUtils.getsInstance().getUserId();
        }
        // Example: user id "u1" gives the key "u1search_activity_list"; with no user the key is
        // just the suffix.
        DATA_CACHE_FOR_SEARCH_ACTIVITY = mUserId + "search_activity_list";

        /**
         * 最近浏览
         */
        List<ActivitiesListRowBO> tempDataList = (List<ActivitiesListRowBO>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_ACTIVITY);
        if (tempDataList != null) {
            mRecordDataList.addAll(tempDataList);

        } else {
            mClearRecordView.setVisibility(View.GONE);
        }
        mRecordAdapter = new EventListAdapter(mRecordDataList, this, true);
        mRecordListView.setAdapter(mRecordAdapter);

         /**
         * 搜索展现列表
         */
        mSearchAdapter = new EventListAdapter(mSearchDataList, this, true);
        mSearchListView.setAdapter(mSearchAdapter);


    }

    /**
     * Returns true only for an EditText when the touch lies strictly outside the rectangle from
     * getLocationInWindow plus its width and height. Any other view, null included, gives false.
     * Example: an EditText at (0,100), 400 by 80, keeps the keyboard for a touch at (200,150) and
     * hides it for one at (200,190).
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_tv:
                finish();
                break;
            case R.id.search_delete_img:
                // Emptying the box fires the text watcher, which switches back to the recent list.
                mSearchEditText.setText("");
                break;
            case R.id.clear_rela:
                 // Clears the recent list both in memory and in the cache entry, so rencentRecod
                 // finds nothing to reload.
                 mRecordDataList.clear();
                 mRecordAdapter.notifyDataSetChanged();
                   /**
                * 清空数据缓存文件
                */
               mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_ACTIVITY);
                 break;
        default:
                break;
        }
    }
}
