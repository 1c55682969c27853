/*
 * Shows a paged list of information items with pull-to-refresh, load-more, a sort popup, a
 * category popup, and a title bar with back and search buttons. initView starts two requests: one
 * for categories (reply what 2) and one for the first data page (reply what REQUEST_XXZL_DATA).
 * Both replies come back through handlerResponse. Data pages are built from mCurrentPage,
 * mSortPosition and mTypePosition; a page-1 reply replaces mXxzlBeanList, later pages append to
 * it, and mIsComplete stops further load-more requests. Picking a sort or category, a refresh, or
 * a matching bus event resets mCurrentPage to 1 and requests again.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.ihongqiqu.util.CommenAdapter;
import com.ihongqiqu.util.ViewFinder;
import com.ihongqiqu.util.ViewHolder;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.XxzlListAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.RangListBO;
import com.iflytek.socialdy.bean.XxzlBo;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import com.socks.library.KLog;

/**
 * 信息资料
 */
public class XxzlListActivity extends CircleBaseActivity implements View.OnClickListener,
        XRecyclerView.LoadingListener {

    /**
     * Message code for data-page replies; requestXxzlData sets it and handlerResponse switches on
     * it, while category replies use 2.
     */
    private static final int REQUEST_XXZL_DATA = 0;
    /**
     * Backing list shared with mXxzlAdapter; handlerResponse clears it or appends to it, then
     * notifies the adapter.
     */
    private List<XxzlBo.XxzlRowBo> mXxzlBeanList = new ArrayList<>();
    private XxzlListAdapter mXxzlAdapter;
    /**
     * Set after the first category reply, or by a tap on the type button while no category list
     * exists. After that, category replies open the popup and requestRang shows a loading dialog.
     */
    private boolean hasUserDataBORangListReq = false;
    private List<RangListBO> mUserDataBORangList;
    /**
     * Sent as sourceType in every data request.
     */
    private static final int XXZL_SOURCE_TYPE = 1;

    protected AutoLinearLayout mContentV;
    protected XRecyclerView mRecyclerView;
    protected TextView mSortTv;
    protected AutoLinearLayout mSortLayout;
    protected AutoLinearLayout mTypeLayout;
    protected MultiStateView mMultiStateView;

    protected TextView mTypeTv;

    PopupWindow mSortPopWindow;
    PopupWindow mTypePopWindow;
    /**
     * Category labels for the type popup. Once the popup is built, index 0 holds "全部分类" and index
     * i holds the value of mUserDataBORangList item i−1; requestXxzlData reads the category from
     * it by mTypePosition.
     */
    private List<String> mUserDataBORangListString;
    CommenAdapter<String> mSortAdapter;
    CommenAdapter<String> mTypeAdapter;
    /**
     * 标识数据是否加载完毕
     */
    private boolean mIsComplete = false;
    /**
     * Index of the chosen sort entry, sent as orderType: 0 for "最新资料", 1 for "热门资料".
     */
    public int mSortPosition = 0;
    /**
     * Index into mUserDataBORangListString; 0 is the "全部分类" entry and sends an empty category.
     */
    public int mTypePosition = 0;

    /**
     * Page to request next, starting at 1; a page-1 reply replaces the list and higher pages
     * append.
     */
    int mCurrentPage = 1;
    /**
     * Holds totalRows from the last reply; only its zero check is used, to show the empty state.
     */
    private int mTotalPages;

    @Override
    protected void handlerResponse(final Object data, final Message msg) {
        super.handlerResponse(data, msg);
        switch (msg.what) {
            case REQUEST_XXZL_DATA:
                // A null or empty-string reply goes to the else branch, which marks loading
                // complete and only closes the refresh or load-more indicator.
                if (null != data && !"".equals(data)) {
                    XxzlBo xxzlBo = (XxzlBo) data;
                    mTotalPages = xxzlBo.totalRows;
                    // Zero total rows shows the empty state and clears the list, whatever page was
                    // asked for.
                    if (mTotalPages == 0) {
                        mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                        mXxzlBeanList.clear();
                        mRecyclerView.refreshComplete();
                    } else {
                        mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        KLog.i("boRows", String.valueOf(xxzlBo.rows));
                        // Page 1 replaces the list and re-enables load-more before the short-page
                        // check.
                        if (mCurrentPage == 1) {
                            if (xxzlBo.rows != null && xxzlBo.rows.size() > 0) {
                                mXxzlBeanList.clear();
                                mXxzlBeanList.addAll(xxzlBo.rows);
                                mRecyclerView.refreshComplete();
                                mIsComplete = false;
                                // A page with fewer rows than the page size of 10 is the last one.
                                // Example: 23 rows arrive as 10, 10 and 3, so the third reply sets
                                // mIsComplete.
                                if (xxzlBo.rows.size() < 10) {
                                    mIsComplete = true;
                                }
                            }
                        } else {
                            if (xxzlBo.rows != null && xxzlBo.rows.size() > 0) {
                                mXxzlBeanList.addAll(xxzlBo.rows);
                                if (xxzlBo.rows.size() < 10) {
                                    mIsComplete = true;
                                }

                            } else {
                                // A full last page is followed by an empty one.
                                mIsComplete = true;
                            }
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                } else {
                    mIsComplete = true;
                    if (mCurrentPage == 1) {
                        // When nothing was received, page 1 shows the empty state only if no items
                        // remain from before.
                        mMultiStateView.setViewState(mXxzlBeanList.isEmpty()
                                ? MultiStateView.ViewState.EMPTY : MultiStateView.ViewState.CONTENT);
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                // The adapter is notified for every data reply, including empty ones.
                mXxzlAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (null != data && !"".equals(data)) {
                    // The reply holds the category list. mUserDataBORangListString is recreated
                    // empty here and filled only when the type popup is first built.
                    mUserDataBORangList = (List<RangListBO>) data;
                    KLog.i("test", mUserDataBORangList.toString());
                    mUserDataBORangListString = new ArrayList<>();
                    if (mUserDataBORangList != null && mUserDataBORangList.size() > 0) {
                        // The popup opens from this reply only when an earlier reply or a tap on
                        // the type button already set hasUserDataBORangListReq, so the first load
                        // at startup fills the list without showing it.
                        if (hasUserDataBORangListReq) {
                            showTypePopWindow(null);
                        }
                    }
                    // Set even when the list is empty, so later replies open the popup and later
                    // requests show a dialog.
                    hasUserDataBORangListReq = true;
                }
                break;
        }


    }

    /**
     * The back view and the search button both use this activity as their click listener; onClick
     * tells them apart by view id.
     */
    private void initTitleBar() {
        setTitleText(R.string.xs_xxzl);
        //左边出来一个返回
        View navBackV = mInflater.inflate(R.layout.nav_back_layout, null);
        navBackV.setOnClickListener(this);
        addLeftView(navBackV);
        AutoLinearLayout titleRightLayout = (AutoLinearLayout) mInflater.inflate(R.layout.title_right_layout, rightLayout, false);
        UIImageView searchButton = (UIImageView) titleRightLayout
                .findViewById(R.id.title_right_btn1);
        searchButton.setImageResource(R.drawable.btn_celue_search);
        searchButton.setOnClickListener(this);
        addRightView(titleRightLayout);
    }

    /**
     * 分类
     */
    private void requestRang() {
        RangListBO bean = new RangListBO();
        // No loading dialog appears for the startup call from initView, because the flag is still
        // false then.
        bean.setIsShowDialog(hasUserDataBORangListReq);
        bean.setWhitchPath(1);
        // 2 routes the reply to the category case in handlerResponse.
        bean.setMsgWhat(2);
        bean.put("type", "5");
        request(bean);
    }

    /**
     * 请求资料信息
     *
     * @param isShowDialog 是否显示加载对话框
     */
    final void requestXxzlData(boolean isShowDialog) {
        BaseBean xxzlBo = new XxzlBo();
        xxzlBo.setIsShowDialog(isShowDialog);
        //关闭错误时弹土丝
        xxzlBo.showToast = false;
        xxzlBo.setWhitchPath(0);
        xxzlBo.setMsgWhat(REQUEST_XXZL_DATA);
        xxzlBo.put("communityId", Constant.AEAR_CODE);
        xxzlBo.put("sourceType", String.valueOf(XXZL_SOURCE_TYPE));
        xxzlBo.put("userId", mLoginUtils.getUserId() == null ? "" : mLoginUtils.getUserId());
        // Page size 10 matches the fewer-than-10 last-page check in handlerResponse.
        xxzlBo.put("pageSize", String.valueOf(10));
        xxzlBo.put("currentPageNo", String.valueOf(mCurrentPage));
        xxzlBo.put("keyword", "");
        xxzlBo.put("orderType", String.valueOf(mSortPosition));
        // With mTypePosition 0 the label list is not read, so the startup request works before any
        // category reply has arrived. Example: labels ["全部分类","A","B"] with position 2 send
        // category "B".
        if (mTypePosition == 0 || (mTypePosition > mUserDataBORangListString.size())) {
            xxzlBo.put("category", "");
        } else {
            xxzlBo.put("category", mUserDataBORangListString.get(mTypePosition));
        }
        request(xxzlBo);
    }

    /**
     * Called once the views are bound. It sets up the list, shows the loading state, and starts
     * the category request and the first data request.
     */
    public void initView() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is the vertical orientation.
        layoutManager.setOrientation(1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.drawable.xrefreshview_arrow);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter holds mXxzlBeanList itself, so changes made in handlerResponse show after
        // notifyDataSetChanged.
        mXxzlAdapter = new XxzlListAdapter(this, mXxzlBeanList);
        mRecyclerView.setAdapter(mXxzlAdapter);
        if (mCurrentPage == 1) {
            mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }
        requestRang();
        requestXxzlData(false);
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
            case R.id.title_right_btn1://搜索
                Intent intent = new Intent(this, DycdSearchActivity_.class);
                intent.putExtra("mTag", 1003);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        requestXxzlData(false);
    }

    @Override
    public void onLoadMore() {
        if (!mIsComplete) {
            mCurrentPage++;
            requestXxzlData(false);
        } else {
            // 把FooterView隐藏，但是不要展示到没有更多数据了;
            mRecyclerView.loadMoreComplete();
        }
    }

    @Subscribe
    public void refreshAfterLogin(String event) {
        if (TextUtils.equals(event, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH) || TextUtils.equals(event, "com.iflytek.praise.success") || TextUtils.equals(event, "com.iflytek.cancel.praise.success")) {
            mCurrentPage = 1;
            requestXxzlData(false);
        }
    }

    /**
     * Marks the sort button selected, closes the type popup, builds the sort popup on first use
     * and shows it below mContentV. Later calls reuse the same window and adapter.
     */
    public void showSortPopWindow(View v) {
        mSortLayout.setSelected(true);
        if (mTypePopWindow != null && mTypePopWindow.isShowing()) {
            mTypePopWindow.dismiss();
        }
        if (mSortPopWindow == null) {
            View popupView = mInflater.inflate(R.layout.ease_detail_popupbg, null);
            GridView gridView = ViewFinder.find(popupView, R.id.detail_poplist);
            List<String> mSortList = new ArrayList<>();
            mSortList.add("最新资料");
            mSortList.add("热门资料");
            mSortAdapter = new CommenAdapter<String>(this, mSortList, R.layout.ease_detail_poplist_item) {
                @Override
                public void convert(ViewHolder holder, final String item) {
                    AutoUtils.auto(holder.getConvertView());
                    final TextView name = (TextView) holder.getConvertView().findViewById(R.id.detail_item);
                    final ImageView icon = (ImageView) holder.getConvertView().findViewById(R.id.detail_item_icon);
                    holder.setText(R.id.detail_item, item);
                    // The row position is stored on the row view so the click handler can read
                    // which entry was picked.
                    holder.getConvertView().setTag(R.layout.ease_detail_poplist_item, holder.getPosition());
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen index becomes orderType. The list scrolls to the top, the
                            // check mark moves, and page 1 is requested with a dialog.
                            mSortPosition = (int) v.getTag(R.layout.ease_detail_poplist_item);
                            mSortTv.setText(item);
                            mRecyclerView.scrollTo(0, 0);
                            mSortAdapter.notifyDataSetChanged();
                            mSortPopWindow.dismiss();
                            mCurrentPage = 1;
                            requestXxzlData(true);
                        }
                    });
                    // Only the row matching mSortPosition shows the check icon and orange text.
                    if (mSortPosition == holder.getPosition()) {
                        icon.setVisibility(View.VISIBLE);
                        holder.setImageResource(R.id.detail_item_icon, R.drawable.ease_detail_item_right_icon);
                        name.setTextColor(getResources().getColor(R.color.orange));
                    } else {
                        icon.setVisibility(View.GONE);
                        name.setTextColor(getResources().getColor(R.color.common_secondary));
                    }
                }
            };
            gridView.setAdapter(mSortAdapter);

            View bottomV = ViewFinder.find(popupView, R.id.detail_close);
            // The popup covers diaplayWidth by diaplayHeight; with focus, outside touch and a
            // background drawable set, a touch outside closes it.
            mSortPopWindow = new PopupWindow(popupView, diaplayWidth, diaplayHeight);
            mSortPopWindow.setOutsideTouchable(true);
            mSortPopWindow.setFocusable(true);
            mSortPopWindow.setBackgroundDrawable(new BitmapDrawable());

            bottomV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSortPopWindow != null) {
                        mSortPopWindow.dismiss();
                    }
                }
            });
        }
        // The dismiss listener is set again on every show and clears the sort button's selected
        // state, however the popup closes.
        mSortPopWindow.showAsDropDown(mContentV, 0, AutoUtils.getPercentHeightSize(1));
        mSortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSortLayout.setSelected(false);
            }
        });
    }

    /**
     * Also called with null from handlerResponse. Without a category list it only sets
     * hasUserDataBORangListReq and requests categories; the reply then calls back here to show the
     * popup.
     */
    public void showTypePopWindow(View v) {
        mTypeLayout.setSelected(true);
        if (mSortPopWindow != null && mSortPopWindow.isShowing()) {
            mSortPopWindow.dismiss();
        }
        if (mUserDataBORangList == null) {
            hasUserDataBORangListReq = true;
            requestRang();
        } else {
            if (mTypePopWindow == null) {
                View popupView = mInflater.inflate(R.layout.ease_detail_popupbg, null);
                GridView gridView = ViewFinder.find(popupView, R.id.detail_poplist);
                // Labels are copied from each category's value once, when the popup is first
                // built. "全部分类" is then put at index 0, shifting each category up by one.
                for (int i = 0; i < mUserDataBORangList.size(); i++) {
                    String temp = mUserDataBORangList.get(i).value;
                    mUserDataBORangListString.add(temp);
                }
                mUserDataBORangListString.add(0, "全部分类");
                KLog.i("test111", mUserDataBORangListString.toString());

                mTypeAdapter = new CommenAdapter<String>(this, mUserDataBORangListString, R.layout.ease_detail_poplist_item) {
                    @Override
                    public void convert(ViewHolder holder, final String item) {
                        AutoUtils.auto(holder.getConvertView());
                        final TextView name = (TextView) holder.getConvertView().findViewById(R.id.detail_item);
                        final ImageView icon = (ImageView) holder.getConvertView().findViewById(R.id.detail_item_icon);
                        holder.setText(R.id.detail_item, item);
                        holder.getConvertView().setTag(R.layout.ease_detail_poplist_item, holder.getPosition());
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // requestXxzlData later reads the picked index as the category
                                // index; page 1 is requested with a dialog.
                                mTypePosition = (int) v.getTag(R.layout.ease_detail_poplist_item);
                                mTypeTv.setText(item);
                                mRecyclerView.scrollTo(0, 0);
                                mTypeAdapter.notifyDataSetChanged();
                                mTypePopWindow.dismiss();
                                mCurrentPage = 1;
                                requestXxzlData(true);
                            }
                        });
                        if (mTypePosition == holder.getPosition()) {
                            icon.setVisibility(View.VISIBLE);
                            holder.setImageResource(R.id.detail_item_icon, R.drawable.ease_detail_item_right_icon);
                            name.setTextColor(getResources().getColor(R.color.orange));
                        } else {
                            icon.setVisibility(View.GONE);
                            name.setTextColor(getResources().getColor(R.color.common_secondary));
                        }
                    }
                };
                gridView.setAdapter(mTypeAdapter);

                View bottomV = ViewFinder.find(popupView, R.id.detail_close);
                mTypePopWindow = new PopupWindow(popupView, diaplayWidth, diaplayHeight);
                mTypePopWindow.setOutsideTouchable(true);
                mTypePopWindow.setFocusable(true);
                mTypePopWindow.setBackgroundDrawable(new BitmapDrawable());

                bottomV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTypePopWindow != null) {
                            mTypePopWindow.dismiss();
                        }
                    }
                });

            }
            // The dismiss listener clears the type button's selected state.
            mTypePopWindow.showAsDropDown(mContentV, 0, AutoUtils.getPercentHeightSize(1));
            mTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTypeLayout.setSelected(false);
                }
            });
        }
    }

}
