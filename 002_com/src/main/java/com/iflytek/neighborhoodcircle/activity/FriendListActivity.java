/*
 * Shows the user's friends in a paged list and sends the checked ones as invitees to the circle in
 * labelId. After the views are bound, initView sets up the action bar and list and sends one
 * friend-list request. handlerResponse sorts the full result into allList by pinyin, and
 * request(int) appends 20-item slices of it to pageList, which the adapter displays; onLoadMore
 * asks for further slices. Otto events "friend_true" and "friend_false" switch the right button
 * between skip and sure. Pressing sure sends the checked ids through requestInviteFriend, and the
 * reply picks the toast, the navigation and the finish.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.FriendAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.FriendBO;
import com.iflytek.neighborhoodcircle.bean.FriendBean;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.neighborhoodcircle.utils.PinyinComparator;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_friend)
public class FriendListActivity extends CircleBaseActivity implements View.OnClickListener {
    private TextView friendConfirm;// 确定按钮
    @ViewById(R.id.friend_list)
    protected XRecyclerView mListView;
    @ViewById(R.id.mEmptyView)
    protected LinearLayout mEmptyView;// 正在加载
    @ViewById(R.id.iv_loading)
    protected ImageView mLoadingImg;
    @ViewById(R.id.tv_loading)
    protected TextView mLoadingTv;

    @Extra("mode")
    protected String mode;

    @Extra("labelId")
    protected String labelId;  // 圈子id
    @Extra("isSelf")
    protected boolean isSelf;//是否是圈子创建者
    @Extra("labelName")
    protected String labelName;
    @Extra("labelUserName")
    protected String labelUserName;
    @Extra("state")
    protected String state;
    private FriendAdapter mFriendAdapter;
    protected String userId;
    private boolean isDetail;
    private PinyinComparator pinyinComparator;
    private List<FriendBean> allList;// 全部好友数据
    private List<FriendBean> pageList;// 分页展示的数据列表
    public static final int REQUEST_FRIEND_LIST = 0;
    public static final int REQUEST_INVITE_FRIEND = 1;
    /**
     * Set when pageList already holds every item of allList, or after a failed load, so onLoadMore
     * stops slicing.
     */
    private boolean mIsComplete = false;// 是否加载完成
    /**
     * One-based page number; starting at 1 means the first slice is items 0 to 19 of allList.
     */
    private int mCurrentPage = 1;// 当前加载第几页
    public final static String FROM_NEW = "from_new";

    /**
     * Pull-to-refresh is disabled in initListView, so only onLoadMore does any work.
     */
    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {
            KLog.i("onLoadMore");
            // If items remain, moves to the next page and appends its slice; otherwise only closes
            // the load-more footer so it stops spinning.
            if (!mIsComplete) {
                mCurrentPage++;
                request(mCurrentPage);
            } else {
                mListView.loadMoreComplete();
            }
        }
    };


    /**
     * Builds the action bar first, then hands the layout to setAbContentView instead of the
     * platform default.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void initView() {
        allList = new ArrayList<>();
        pageList = new ArrayList<>();
        setTitleText(getResources().getString(R.string.select_friend));
        userId = LoginUtils.getsInstance().getUserId();
        View vLeftIcon = mInflater.inflate(
                R.layout.photo_back_icon, null);
        vLeftIcon.setOnClickListener(this);
        addLeftView(vLeftIcon);

        View v = mInflater.inflate(R.layout.confirm_icon, null);
        friendConfirm = (TextView) v.findViewById(R.id.right_confirm);
        friendConfirm.setText(R.string.skip);
        friendConfirm.setOnClickListener(this);
        friendConfirm.setClickable(true);
        addRightView3(v);
        // Opened from a circle's detail screen, the button stays hidden until excuteAction
        // receives "friend_true".
        if ("circle_detail".equals(getIntent().getAction())) {
            isDetail = true;
            friendConfirm.setVisibility(View.GONE);
        }
        initListView();
        // The adapter holds pageList itself, and request(int) adds to it in place, so the field
        // must never be reassigned.
        mFriendAdapter = new FriendAdapter(this, pageList);
        mListView.setAdapter(mFriendAdapter);
        requestFriendList();
        // Created after the request is sent, so it must be set before the reply reaches
        // handlerResponse, which sorts with it.
        pinyinComparator = new PinyinComparator();
    }

    private void initListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mListView.setPullRefreshEnabled(false);
        mListView.setLoadingMoreEnabled(true);
        mListView.setRefreshProgressStyle(22);
        mListView.setLaodingMoreProgressStyle(7);
        mListView.setLoadingListener(mLoadingListener);
    }

    /**
     * 请求好友列表数据
     */
    private void requestFriendList() {
        mLoadingImg.setImageResource(R.drawable.progressloadingplugin);
        AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingImg.getDrawable();
        animationDrawable.start();
        mLoadingTv.setText(R.string.loading_text);
        mEmptyView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        FriendBO bean = new FriendBO();
        bean.isTest = false;
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(REQUEST_FRIEND_LIST);
        bean.setMsgWhat(REQUEST_FRIEND_LIST);
        // A null id becomes an empty string so the request always carries labId; the field keeps
        // that value for later invites and intents.
        if (labelId == null) {
            labelId = "";
        }
        Log.i("test", "labelId=" + labelId + "======userid=" + userId);
        bean.put("labId", labelId);
        bean.put("community", Constant.AEAR_CODE);
        bean.put("userId", userId);
        request(bean);
    }

    /**
     * ids comes from the adapter's checked users; the circle and creator names are sent along with
     * the invite.
     */
    private void requestInviteFriend(String ids) {
        FriendBO bean = new FriendBO();
        bean.isTest = false;
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(REQUEST_INVITE_FRIEND);
        bean.setMsgWhat(REQUEST_INVITE_FRIEND);
        if (labelId == null) {
            labelId = "";
        }

        bean.put("community", Constant.AEAR_CODE);
        bean.put("userId", userId);
        //圈子id
        bean.put("labelId", labelId);
        //邀请id
        bean.put("userIds", ids);
        if (labelUserName == null) {
            labelUserName = "";
        }

        if (labelName == null) {
            labelName = "";
        }

        //创建者名称
        bean.put("labelUserName", labelUserName);
        //圈子名称
        bean.put("labelName", labelName);
        Log.i("test", "userId=" + userId + "===labelId=" + labelId + "====userIds=" + userId + "====labelUserName=" + labelUserName + "====labelName=" + labelName);
        request(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.right_confirm:
                // 请求网络
                friendConfirm.setClickable(false);
                // The button's text picks the branch: with sure it sends the invite, otherwise
                // only the from_new mode moves on to the new circle.
                if (getString(R.string.sure).equals(friendConfirm.getText().toString().trim())) {
                    requestInviteFriend(mFriendAdapter.getCheckedUserIds());
                } else if (FROM_NEW.equals(mode)) {// 创建圈子
                    showToast(getResources().getString(R.string.circle_prepare));
                    Intent intent = new Intent(FriendListActivity.this, CircleDetailActivity_.class);
                    intent.putExtra("circleId", labelId);
                    intent.putExtra("circleName", labelName);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void handlerResponse(Object bean, Message msg) {
        // The superclass handles the reply first; the cases here then act on msg.what, which is
        // the id passed to setMsgWhat.
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_FRIEND_LIST:
                // A null or empty-string reply counts as a load error; marking the list complete
                // stops later load-more calls from slicing.
                if (bean == null || "".equals(bean)) {
                    mIsComplete = true;
                    mLoadingTv.setText(R.string.load_err);
                    mLoadingImg.setImageResource(R.mipmap.no_data);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    List<FriendBean> friendList = (List<FriendBean>) bean;
                    int total = friendList.size();
                    // No friends on the first page shows the empty-friend state instead of the
                    // list.
                    if (total == 0 && mCurrentPage == 1) {
                        mLoadingImg.setImageResource(R.mipmap.search_fail);
                        mLoadingTv.setText(R.string.empty_friend);
                        mListView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The whole reply replaces allList and is sorted before the current page's
                    // slice is appended to pageList.
                    allList = friendList;
                    Collections.sort(allList, pinyinComparator);
                    request(mCurrentPage);
                }
                break;

            case REQUEST_INVITE_FRIEND:
                // The invite outcome is read from msg.obj, not from bean.
                SoapResult sr1 = (SoapResult) msg.obj;
                if (sr1.isFlag()) {
                    // On success, a new circle opens its detail screen; a creator whose state is
                    // "0" sees the preparing toast; anyone else sees invited. In every case the
                    // screen then closes.
                    if (FROM_NEW.equals(mode)) {
                        showToast(getResources().getString(R.string.circle_prepare));
                        Intent intent = new Intent(FriendListActivity.this, CircleDetailActivity_.class);
                        intent.putExtra("circleId", labelId);
                        intent.putExtra("circleName", labelName);
                        startActivity(intent);
                    } else if (isSelf && "0".equals(state)) {
                        showToast(getResources().getString(R.string.circle_prepare));
                    } else {
                        showToast(R.string.invited_ok);
                    }
                    finish();
                } else {
                    showToast(R.string.invite_fail);
                    friendConfirm.setClickable(true);
                }
                break;

            default:
                break;
        }


    }

    @Subscribe
    public void excuteAction(String actionName) {
        // "friend_true" sets the button to sure and shows it in detail mode. "friend_false" hides
        // it in detail mode, otherwise it resets the text to skip.
        if (TextUtils.equals(actionName, "friend_true")) {
            if (isDetail) {
                friendConfirm.setVisibility(View.VISIBLE);
                friendConfirm.setClickable(true);
            }
            friendConfirm.setText(R.string.sure);
        } else if (TextUtils.equals(actionName, "friend_false")) {
            if (isDetail) {
                friendConfirm.setVisibility(View.GONE);
                friendConfirm.setClickable(false);
            } else {
                friendConfirm.setText(R.string.skip);
            }
        }
    }

    /**
     * 请求数据，20条/次
     */
    private void request(int pageNo) {
        mListView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        // Example: page 2 with 35 friends gives begin 20 and end 40, clamped to 35, so 15 items
        // are appended and pageList reaches 35.
        int begin = (pageNo - 1) * 20;
        int end = pageNo * 20;
        int total = allList.size();

        pageList.addAll(allList.subList(begin, end > total ? total : end));
        // Complete once pageList's size equals the total; a slice that starts past the total would
        // make subList throw.
        mIsComplete = pageList.size() == total;
        mFriendAdapter.notifyDataSetChanged();
        // Closes the footer even when nothing new was added, so the list stays usable.
        mListView.loadMoreComplete();
    }
}
