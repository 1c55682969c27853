/*
 * Shows a paged list of a circle's members, either as a plain member list or as a picker for
 * handing circle ownership to another member, with the mode chosen by an intent extra. initViews
 * reads the current user, circle id and name, binds an adapter to a shared list and asks for page
 * 1. Scrolling to the end asks for the next page until a short page marks the list complete.
 * String events on the bus start the remove and transfer requests, which read the chosen member
 * from the adapter's mUserId, mUserName and mPosition fields, so those must hold that row when the
 * event arrives. Every reply comes back through handlerResponse, sorted by its msgWhat code.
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
import com.iflytek.neighborhoodcircle.adapter.MemberAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.MemberBean;
import com.iflytek.neighborhoodcircle.bean.MemberRowBean;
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

/**
 * @description 成员列表和转移圈主
 */
@EActivity(R.layout.activity_member)
public class MemberActivity extends CircleBaseActivity implements View.OnClickListener {

    @ViewById(R.id.rv_member)
    protected XRecyclerView mRecyclerView;

    @ViewById(R.id.mEmptyView)
    protected LinearLayout mEmptyView;

    @ViewById(R.id.iv_loading)
    protected ImageView mLoadingImg;

    @ViewById(R.id.tv_loading)
    protected TextView mLoadingTv;

    /**
     * Holds the same list instance as mMemberBeanList and also carries the member last chosen,
     * used by the remove and transfer requests and their replies.
     */
    private MemberAdapter memberAdapter;

    public static final int REQUEST_MEMBER_LIST = 0;

    public static final int REQUEST_REMOVE_CIECLE = 1;

    public static final int REQUEST_TRANSFER_CIECLE = 2;

    public static final String TYPE_CIRCLE_MEMBER = "type_circle_member";

    public static final String REMOVE_CIECLE = "remove_ciecle";

    public static final String TRANSFER_CIECLE = "transfer_ciecle";

    public static final String TYPE_TRANSFER_CIRCLE = "type_transfer_circle";

    /**
     * True only when the type extra equals TYPE_CIRCLE_MEMBER; any other value, or none, leaves
     * the screen in transfer mode.
     */
    private Boolean mIsMemberList = false;

    /**
     * Set once a page returns fewer than 20 rows or the first page fails; after that, load-more
     * only closes the footer.
     */
    private boolean mIsComplete = false;

    /**
     * One-based page number sent as currentPageNo; page 1 also decides whether the full-screen
     * loading view is shown.
     */
    private int mCurrentPage = 1;

    private String mUserId, mUserName, mLableId;

    private List<MemberBean> mMemberBeanList;

    private Resources mResources;

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout is placed through setAbContentView rather
        // than the default content view.
        initActionBar();
        this.setAbContentView(layoutResID);
    }

    @AfterViews
    public void initViews() {
        mResources = getResources();
        mUserId = LoginUtils.getsInstance().getUserId();
        //获取意图
        Intent intent = getIntent();
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced here
        // and for the two lines below.
        String type = intent.getExtras().getString(TYPE_CIRCLE_MEMBER);
        mLableId = intent.getExtras().getString("lable_id");
        mUserName = intent.getExtras().getString("name");
        if (type != null) {
            // The extra's key and its expected value are the same string, "type_circle_member";
            // for example, passing TYPE_TRANSFER_CIRCLE gives the transfer title and mode.
            if (TYPE_CIRCLE_MEMBER.equals(type)) {
                mIsMemberList = true;
            }
        }
        if (mIsMemberList) {
            setTitleText(mResources.getString(R.string.tv_title_member));
        } else {
            setTitleText(mResources.getString(R.string.tv_title_transfer));
        }
        View backIcon = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(backIcon);
        backIcon.setOnClickListener(this);

        //设置列表类型：纵向或者横向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //初始化数据
        mMemberBeanList = new ArrayList();
        // The adapter shares mMemberBeanList, so the addAll and remove calls in handlerResponse
        // show up after notifyDataSetChanged.
        memberAdapter = new MemberAdapter(this, mMemberBeanList, mIsMemberList, mLableId);
        mRecyclerView.setAdapter(memberAdapter);
        // Pull-to-refresh is off, so the empty onRefresh below is never the way new data arrives;
        // only load-more pages do.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);//设置是否加载更多
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
            }

            @Override
            public void onLoadMore() {
                //加载更多
                KLog.i("onLoadMore");
                // For example, if page 2 returned 20 rows, the page becomes 3 and is requested; if
                // it returned 13, mIsComplete is set and this branch only hides the footer.
                if (!mIsComplete) {
                    mCurrentPage++;
                    requestMemberList();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
        //发送请求
        requestMemberList();
    }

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

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe
    public void excuteAction(String event) {
        // The first two events only start network calls; the list changes later, when their
        // replies reach handlerResponse.
        if (TextUtils.equals(event, "tag_remove_circle")) {
            requestRemoveCiecle();
        }
        if (TextUtils.equals(event, "tag_transfor_circle")) {
            requestTransferCiecle();
        }
        // A follow made on another screen comes too; only one from this list's menu has a row.
        if (TextUtils.equals(event, "com.iflytek.fan.circle.success") && memberAdapter.mPosition != null) {
            // mPosition is a string index into mMemberBeanList; isFollow uses "1" for followed and
            // "0" for not followed.
            mMemberBeanList.get(Integer.parseInt(memberAdapter.mPosition)).isFollow = "1";
            memberAdapter.notifyDataSetChanged();
        }
        if (TextUtils.equals(event, "com.iflytek.cancel.fan.circle.success") && memberAdapter.mPosition != null) {
            mMemberBeanList.get(Integer.parseInt(memberAdapter.mPosition)).isFollow = "0";
            memberAdapter.notifyDataSetChanged();
        }
    }

    public void requestMemberList() {
        // Only the first page swaps the list for the animated loading view; later pages rely on
        // the list's footer.
        if (mCurrentPage == 1) {
            mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
            AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingImg
                    .getDrawable();
            animationDrawable.start();
            mLoadingTv.setText(R.string.loading_text);
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        MemberRowBean memberBean = new MemberRowBean();
        memberBean.put("userId", mUserId);
        memberBean.put("labelId", mLableId);
        memberBean.setIsShowDialog(false);
        memberBean.put("currentPageNo", String.valueOf(mCurrentPage));
        // The page size of 20 must match the threshold in handlerResponse, which treats a shorter
        // page as the last one.
        memberBean.put("pageSize", String.valueOf(20));
        memberBean.put("community", Constant.AEAR_CODE);
        memberBean.setMsgWhat(REQUEST_MEMBER_LIST);
        request(memberBean);
    }

    /**
     * 删除圈子成员
     */

    public void requestRemoveCiecle() {
        MemberBean memberBean = new MemberBean();
        KLog.i("test", "userId" + "=" + mUserId);
        memberBean.put("userId", mUserId);
        KLog.i("test", "labelId" + "=" + mLableId);
        // This request sends the circle id under labId, while the list request uses labelId.
        memberBean.put("labId", mLableId);
        KLog.i("test", "majorUserId" + "=" + memberAdapter.mUserId);
        memberBean.put("majorUserId", memberAdapter.mUserId);
        memberBean.setWhitchPath(0);
        memberBean.setMsgWhat(REQUEST_REMOVE_CIECLE);
        request(memberBean);
    }

    /**
     * 圈主转移
     */

    public void requestTransferCiecle() {
        MemberBean memberBean = new MemberBean();
        KLog.i("test", "userId" + "=" + mUserId);
        memberBean.put("userId", mUserId);
        memberBean.put("labId", mLableId);
        KLog.i("test", "majorUserId" + "=" + memberAdapter.mUserId);
        memberBean.put("majorUserId", memberAdapter.mUserId);
        KLog.i("test", "圈主姓名" + mUserName);
        // This is the name passed in the intent's "name" extra, not the selected member's name.
        memberBean.put("userName", mUserName);
        memberBean.setWhitchPath(1);
        memberBean.setMsgWhat(REQUEST_TRANSFER_CIECLE);
        request(memberBean);
    }

    @Override
    protected void handlerResponse(Object bean, Message what) {
        super.handlerResponse(bean, what);
        SoapResult result = null;
        switch (what.what) {
            case REQUEST_MEMBER_LIST:
                // A null bean or an empty string counts as a failed page.
                if (bean != null && !"".equals(bean)) {
                    MemberRowBean memberBean = (MemberRowBean) bean;
                    KLog.i("test", "list.rows" + "=" + memberBean.rows.size());
                    // An empty first page shows the no-member message; an empty later page falls
                    // to the else branch, adds nothing, and ends paging because 0 is less than 20.
                    if (memberBean.rows.size() == 0 && mCurrentPage == 1) {
                        mLoadingImg.setImageResource(R.mipmap.search_fail);
                        mLoadingTv.setText(mResources.getString(R.string.tv_no_member));
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mMemberBeanList.addAll(memberBean.rows);
                        memberAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                        // A full page of 20 leaves paging open, so a list whose length is a
                        // multiple of 20 ends only after one more request returns 0 rows.
                        if (memberBean.rows.size() < 20) {
                            mIsComplete = true;
                        }
                    }
                } else if (mCurrentPage > 1) {
                    // A later page that fails leaves the shown members in place; the page number
                    // is stepped back so the next load-more asks for it again.
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                } else {
                    // After a failed first page, load-more is blocked, so nothing retries until
                    // the screen is opened again.
                    mIsComplete = true;
                    mLoadingTv.setText(mResources.getString(R.string.tv_loading_failed));
                    mLoadingImg.setImageResource(R.mipmap.no_data);
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                // Every branch casts what.obj to SoapResult and reads it, so each reply message
                // must carry one.
                result = (SoapResult) what.obj;
                KLog.i("test", result.isFlag());
                KLog.i("test", result.getData());
                break;
            case REQUEST_REMOVE_CIECLE:
                result = (SoapResult) what.obj;
                KLog.i("test", result.isFlag());
                KLog.i("test", result.getData());
                if (result.isFlag()) {
                    showToast(mResources.getString(R.string.tv_already) + memberAdapter.mUserName + mResources.getString(R.string.tv_remove));
                    KLog.i("test", "mUserId" + "=" + memberAdapter.mUserId);
                    // Other screens can listen for this event; the footer is hidden before the
                    // removed row is taken out.
                    mBasicBus.post("bus_event_circle_manager");
                    mRecyclerView.setFootGone();//隐藏脚布局
                    // parseInt yields a primitive int, so this calls remove(int) and drops the row
                    // at that index, not a matching object.
                    mMemberBeanList.remove(Integer.parseInt(memberAdapter.mPosition));
                    KLog.i("test", "position" + memberAdapter.mPosition);
                    memberAdapter.notifyDataSetChanged();
                } else {
                    showToast(R.string.tv_remove_failed);
                }
                break;
            case REQUEST_TRANSFER_CIECLE:
                result = (SoapResult) what.obj;
                KLog.i("test", result.isFlag());
                KLog.i("test", result.getData());
                if (result.isFlag()) {
                    showToast(mResources.getString(R.string.tv_transfer) + memberAdapter.mUserName);
                    // After a successful transfer, the screen posts its event and closes, since
                    // the current user is no longer the circle owner.
                    mBasicBus.post("bus_event_circle_manager_transfer");
                    finish();
                } else {
                    showToast(R.string.tv_transfer_failed);
                }
                break;
        }
    }

}
