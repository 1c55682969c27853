/*
 * Lists the circles that match the "name" extra, 20 per page with load-more, and lets the user
 * join one. requestRenameCircleList sends the search for mCurrentPage, and handlerResponse appends
 * the rows, ends paging on a short page and handles failed replies. A join starts when Otto
 * delivers the String event "tag_join_circle" to excuteAction, which sends a join request for the
 * adapter's mId. On success the list is cleared and reloaded from page 1. Both requests share
 * handlerResponse and are told apart by msg.what.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.RenameCircleAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.bean.RenameCircleBean;
import com.iflytek.neighborhoodcircle.bean.RenameCircleRowBean;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rename_circle)
public class RenameCircleActivity extends CircleBaseActivity implements
        View.OnClickListener {
    @ViewById(R.id.rv_rename_circle)
    protected XRecyclerView mRecyclerView;
    @ViewById(R.id.iv_loading)
    protected ImageView mLoadingImg;
    private static final int REQUEST_RENAME_CIECLE_LIST = 0;
    private static final int REQUEST_JOIN = 1;
    private RenameCircleAdapter mAdapter;
    /**
     * Created in initViews and handed to the adapter, so it must be cleared or added to in place
     * and never replaced.
     */
    private List<RenameCircleBean> mList;
    private String mName;
    private boolean mIsComplete = false;
    @ViewById(R.id.mEmptyView)
    protected LinearLayout mEmptyView;
    /**
     * One-based page counter; onLoadMore raises it, a failed later page lowers it, and a
     * successful join resets it to 1.
     */
    private int mCurrentPage = 1;
    private Resources mResources;
    @ViewById(R.id.tv_loading)
    protected TextView mLoadingTv;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void initViews() {

        mResources = getResources();
        Intent intent = getIntent();
        // getExtras() must not be null: the activity expects a "name" extra, which every search
        // request sends.
        mName = intent.getExtras().getString("name");
        KLog.i("test", "圈子名称name=" + mName);
        //设置标题
        setTitleText(R.string.rename_circle_title);
        //设置左上角返回图片
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(leftView);
        leftView.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        mAdapter = new RenameCircleAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        //是否需要下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        //设置是否需要加载更多
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                KLog.i("onLoadMore");
                if (!mIsComplete) {
                    // The page is raised before the request so that it asks for the next page; the
                    // failure branch of handlerResponse steps it back.
                    mCurrentPage++;
                    requestRenameCircleList();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        requestRenameCircleList();
    }

    public void requestRenameCircleList() {
        // Only the first page replaces the list with the animated loading view; later pages leave
        // the list visible.
        if (mCurrentPage == 1) {
            mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
            // The drawable set just above is cast to AnimationDrawable and started, so
            // progressloadingplugin must be an animation drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
            animationDrawable.start();
            mLoadingTv.setText(R.string.loading_text);
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        RenameCircleRowBean bean = new RenameCircleRowBean();
        String userId = LoginUtils.getsInstance().getUserId();
        bean.put("userId", userId);
        KLog.i("test", "圈子名称name=" + mName);
        bean.put("name", mName);
        bean.put("currentPageNo", String.valueOf(mCurrentPage));
        bean.put("pageSize", String.valueOf(20));
        // Besides the name and paging, the search sends the logged-in user's id and the fixed
        // Constant.AEAR_CODE community.
        bean.put("community", Constant.AEAR_CODE);
        bean.setMsgWhat(REQUEST_RENAME_CIECLE_LIST);
        // No dialog for list requests, since page 1 already shows the loading view.
        bean.setIsShowDialog(false);
        request(bean);
    }

    /**
     * Joins the circle whose id the adapter holds in mId at the time of the call; REQUEST_JOIN
     * routes the reply to the second case of handlerResponse.
     */
    void requestJoin() {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(5);
        bean.setMsgWhat(REQUEST_JOIN);
        bean.put("userId", LoginUtils.getsInstance().getUserId());
        bean.put("labelId", mAdapter.mId);
        request(bean);
    }

    @Override
    protected void handlerResponse(final Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_RENAME_CIECLE_LIST:
                // A reply shows the list and hides the loading view that page 1 put in its place.
                if (bean != null && !"".equals(bean)) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    RenameCircleRowBean list = (RenameCircleRowBean) bean;
                    if (list != null) {
                        KLog.i("test", "list.rows=" + list.rows);
                        mList.addAll(list.rows);
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        // A page with fewer than 20 rows is the last; 3 matches fill page 1 and
                        // set mIsComplete at once.
                        if (list.rows.size() < 20) {
                            mIsComplete = true;
                        }
                    } else {
                        mIsComplete = true;
                    }
                } else if (mCurrentPage > 1) {
                    // A later page that fails leaves the shown circles in place; the page number
                    // is stepped back so the next load-more asks for it again.
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    // A null or empty response on the first page ends paging and replaces the
                    // list with the failure view.
                    mIsComplete = true;
                    mLoadingTv.setText(mResources.getString(R.string.tv_loading_failed));
                    mLoadingImg.setImageResource(R.mipmap.no_data);
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                // In both cases msg.obj is cast to SoapResult; here it is used only to log its
                // flag and data.
                SoapResult sr = (SoapResult) msg.obj;
                KLog.i("test", sr.isFlag());
                KLog.i("test", sr.getData());
                break;
            case REQUEST_JOIN:
                SoapResult sr1 = (SoapResult) msg.obj;
                KLog.i("test", sr1.isFlag());
                KLog.i("test", sr1.getData());

                // A join counts as done only when the SoapResult flag is true; otherwise a toast
                // reports the failure and the list stays as it is.
                if (sr1.isFlag()) {
                    mList.clear();
                    // 加入成功后从第一页重新加载
                    mCurrentPage = 1;
                    // Resetting the end flag together with the page lets load-more work again on
                    // the new list, and requestRenameCircleList shows the loading view again
                    // because the page is 1.
                    mIsComplete = false;
                    requestRenameCircleList();
                    mRecyclerView.setFootGone();
                } else {
                    showToast(R.string.tv_join_failed);
                }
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

    @Subscribe
    public void excuteAction(String action) {
        // TextUtils.equals accepts a null action, so any other String event on the bus is ignored.
        if (TextUtils.equals(action, "tag_join_circle")) {
            requestJoin();
        }
    }
}
