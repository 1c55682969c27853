/*
 * Shows a user's circles: circles the user created are built as views inside a list header, and
 * circles the user joined are paged into a RecyclerView below it. Startup extras set the app-wide
 * account and community code, and that code is then sent with every page request. requestMyCircle
 * advances a shared page counter and sends a request tagged with message type 1. handlerResponse
 * takes that reply, passes both lists to refresh, and undoes the page step when the reply is
 * empty. Pull-to-refresh, load-more and four bus events all feed back into requestMyCircle.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.mycircle_layout)
public class MyCircleActivity extends CircleBaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener {


    @ViewById
    XRecyclerViewEmptySupport mRecyclerView;

    Adapter mAdapter;
    @ViewById
    View mEmptyView;
    @Extra
    String mId;
    /**
     * Static, so the value is shared by every instance and read by both click paths that open
     * circle details.
     */
    @Extra("score_flag")
    public static String mScoreFlag = "";
    @Extra
    protected String community_code;
    @Extra
    protected String community_name;
    @Extra
    protected String user_info;

    @ViewById
    RelativeLayout mHeadLayout;

    View mHeader;
    LinearLayout mEstablishLayout;


    TextView mMyAttentionClassifyTv;
    TextView mMyCreateCircleTv;
    TextView mMyJoinCircleTv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The account is replaced only when user_info is non-blank and parses; malformed JSON is
        // logged and any earlier account stays in place.
        KLog.i("mansu", "onCreate---user_info = " + user_info);
        if (StringUtils.isNotBlank(user_info)) {
            try {
                NeighborhoodCircleApp.sAccount = new Gson().fromJson(user_info, Account.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reads the extra straight from the intent again. The static code is overwritten only with
        // a non-blank value, so a missing extra keeps the previous community.
        community_code = getIntent().getStringExtra("community_code");
        KLog.i("mansu", "onCreate---community_code = " + community_code);
        if (StringUtils.isNotBlank(community_code)) {
            Constant.AEAR_CODE = community_code;
        }
        community_name = getIntent().getStringExtra("community_name");
        KLog.i("mansu", "onCreate---community_name = " + community_name);
        if (StringUtils.isNotBlank(community_name)) {
            Constant.AEAR_NAME = community_name;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout is attached; initTitleBar later adds views to
        // it.
        initActionBar();
        setAbContentView(layoutResID);
    }

    void initTitleBar() {
        setTitleText(R.string.my_circle);
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        // The back view, the search button and mHeadLayout all route to this activity's onClick,
        // which switches on the view id.
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(R.layout.rightview, rightLayout, false);
        UIImageView rightImg = (UIImageView) rightView.findViewById(R.id.rightbtn);
        rightImg.setImageResource(R.mipmap.search1);
        rightImg.setOnClickListener(this);
        addRightView2(rightView);
        mHeadLayout.setOnClickListener(this);
    }

    @AfterViews
    void afterInject() {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // This is a static flag on the list class, so it affects every list of that type, not just
        // this one.
        XRecyclerViewEmptySupport.showEmptyView = false;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setEmptyView(mEmptyView);
        mHeader = LayoutInflater.from(this).inflate(R.layout.mycircle_head_layout,mRecyclerView, false);
        mEstablishLayout = (LinearLayout) mHeader.findViewById(R.id.establishlayout);
        mAdapter = new Adapter();
        // This view is looked up in the activity layout, while the next two come from the inflated
        // header.
        mMyAttentionClassifyTv = (TextView) findViewById(R.id.my_attention_classify_tv);
        mMyCreateCircleTv = (TextView) mHeader.findViewById(R.id.my_create_circle_tv);
        mMyJoinCircleTv = (TextView) mHeader.findViewById(R.id.my_join_circle_tv);
        String name;
        // mId must be non-null here. The first label is used only when mId matches the logged-in
        // user, and the three header titles are formatted with it.
        if(mId.equals(LoginUtils.getsInstance().getUserId())){
            name = "我";
        }else{
            name = "TA";
        }
        mMyAttentionClassifyTv.setText(getString(R.string.my_type,name));
        mMyCreateCircleTv.setText(getString(R.string.my_type1,name));
        mMyJoinCircleTv.setText(getString(R.string.my_type2,name));
        // The first load starts again from page 1 and shows a loading dialog.
        requestMyCircle(true,true);
    }

    void refresh(List<CircleBeanBO.CircleRow> joinedList,List<CircleBeanBO.CircleRow> establishList){
        refreshEstablish(establishList);
        // The header's tag marks that it is already attached, so repeated refreshes add it only
        // once.
        if(mHeader.getTag()==null){
            mRecyclerView.addHeaderView(mHeader);
            mHeader.setTag("has_add");
        }
        // On page 1 the joined list replaces the old rows; on later pages it is appended.
        mAdapter.notifyRefresh(joinedList,mCurrentPage.get()==1);
        // The empty view shows only when page 1 returns nothing in both lists. For example, an
        // empty page 2 leaves isListEmpty false and keeps the view hidden.
        boolean isListEmpty = (mCurrentPage.get()==1 && (joinedList == null || joinedList.size()==0));
        if((establishList == null || establishList.size()==0) && isListEmpty){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
    }


    void refreshEstablish(List<CircleBeanBO.CircleRow> establishList) {
        // A null list leaves the current header rows untouched. Any other list, even an empty one,
        // rebuilds all the rows from scratch.
        if (establishList != null) {
            mEstablishLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < establishList.size(); i++) {
                CircleBeanBO.CircleRow r = establishList.get(i);
                View item = inflater.inflate(R.layout.mycircle_item_layout,mEstablishLayout,false);
                CircleImageLayout mHeadImg = (CircleImageLayout) item.findViewById(R.id.mHeadImg);
                TextView mNameTv = (TextView) item.findViewById(R.id.mNameTv);
                TextView mUserTv = (TextView) item.findViewById(R.id.mUserTv);
                TextView mMemberTv = (TextView) item.findViewById(R.id.mMemberTv);
                mHeadImg.setCircleImageUrl(r.imgUrlCircular, r.imgUrl);
                mNameTv.setText(r.name);
                mUserTv.setText(getResources().getString(R.string.my_cirlce_blog_number, r.activityCount, r.blogCount));
                mMemberTv.setText(r.userCount);
                // The row is stored as the view's tag so clickDetail can read back its id and
                // name.
                item.setTag(r);
                item.setOnClickListener(clickDetail);
                mEstablishLayout.addView(item);
            }
        }
    }


    /**
     * Holds the last page number requested. It starts at 0, so the first increment yields page 1.
     */
    AtomicInteger mCurrentPage = new AtomicInteger(0);

    void requestMyCircle(boolean isRefresh, boolean tag) {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(3);
        // Message type 1 is the case that handlerResponse handles for this request.
        bean.setMsgWhat(1);
        bean.setIsShowDialog(tag);
        bean.put("userId", mId);
        if (isRefresh)
            mCurrentPage.set(0);
        bean.put("currentPageNo", String.valueOf( mCurrentPage.incrementAndGet()));
        bean.put("pageSize",String.valueOf(20));
        bean.put("community", Constant.AEAR_CODE);
        request(bean);
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case 1:
                // The adapter is attached only when the first reply arrives.
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                }
                if (bean != null  && !"".equals(bean)) {
                    CircleBeanBO result = (CircleBeanBO) bean;
                    // Only the first row is used; its joinIn and establish fields hold the two
                    // lists. If rows is empty, nothing is redrawn and the page counter stays where
                    // it is.
                    if(result.rows != null && result.rows.size()>0){
                        List<CircleBeanBO.CircleRow> joinedList = result.rows.get(0).joinIn;
                        List<CircleBeanBO.CircleRow> establishList = result.rows.get(0).establish;
                        refresh(joinedList,establishList);
                    }
                } else {
                    // An empty list, unlike null, clears the created-circle header rows. Stepping
                    // the counter back means the next load-more asks for the same page again: a
                    // failed page 3 leaves the counter at 2.
                    refresh(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
                    mCurrentPage.decrementAndGet();
                }
                // Both indicators are stopped because this reply may answer either a
                // pull-to-refresh or a load-more.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched back on in case it was turned off, because a refresh starts again
        // from page 1.
        mRecyclerView.setLoadingMoreEnabled(true);  //下拉刷新时需要打开加载更多功能
        // Refreshes that the user starts show no dialog; only the initial load and bus events pass
        // true.
        requestMyCircle(true,false);
    }

    @Override
    public void onLoadMore() {
        requestMyCircle(false,false);
    }

    @Subscribe
    public void excuteAction(String action) {
        // Each of the four circle-change events reloads from page 1 with a dialog. Any other
        // string is ignored.
        if(TextUtils.equals(action, "bus_event_circle_manager")){
            requestMyCircle(true,true);
        }else if(TextUtils.equals(action,"bus_event_circle_manager_transfer")){//圈主转让
            requestMyCircle(true,true);
        } else if(TextUtils.equals(action,"bus_event_circle_manager_dissolve")){
            requestMyCircle(true,true);
        }else if(TextUtils.equals(action,"bus_event_circle_manager_join")){//加入圈子
            requestMyCircle(true,true);
        }
    }

    View.OnClickListener clickDetail = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in refreshEstablish, so every view with this listener carries a
            // CircleRow.
            CircleBeanBO.CircleRow row  = (CircleBeanBO.CircleRow)v.getTag();
            Intent intent = new Intent(MyCircleActivity.this, CircleDetailActivity_.class);
            intent.putExtra("circleId", row.id);
            intent.putExtra("circleName", row.name);
            // The score flag is forwarded only when it is non-blank.
            if (StringUtils.isNotBlank(mScoreFlag))
                intent.putExtra("score_flag", mScoreFlag);
            startActivity(intent);
        }
    };

    @EViewGroup(R.layout.mycircle_item_layout)
    public static class AAView extends LinearLayout implements View.OnClickListener {


        @ViewById
        CircleImageLayout mHeadImg;
        @ViewById
        TextView mNameTv;
        @ViewById
        TextView mMemberTv;
        @ViewById
        TextView mUserTv;
        @ViewById
        View mRoot, mSplite;

        /**
         * Assigned when the view is constructed, so bind can format text without fetching
         * resources again.
         */
        private Resources mResources = getResources();

        public AAView(Context context) {
            super(context);
        }

        public void bind(CircleBeanBO.CircleRow bean) {
            mRoot.setOnClickListener(this);
            mHeadImg.setCircleImageUrl(bean.imgUrlCircular, bean.imgUrl);
            mNameTv.setText(bean.name);
            mUserTv.setText(mResources.getString(R.string.my_cirlce_blog_number, bean.activityCount, bean.blogCount));
            mMemberTv.setText(bean.userCount);
            // The tag on mRoot is what onClick reads back to build the detail intent.
            mRoot.setTag(bean);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only mRoot registers this listener, so this is the only id handled.
                case R.id.mRoot:
                    CircleBeanBO.CircleRow row = (CircleBeanBO.CircleRow) v.getTag();
                    Intent intent = new Intent(v.getContext(), CircleDetailActivity_.class);
                    intent.putExtra("circleId", row.id);
                    intent.putExtra("circleName", row.name);
                    if (StringUtils.isNotBlank(mScoreFlag))
                        intent.putExtra("score_flag", mScoreFlag);
                    v.getContext().startActivity(intent);
                    break;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the typed AAView so onBindViewHolder can call bind directly.
         */
        AAView view;

        public ViewHolder(AAView view) {
            super(view);
            this.view = view;
        }
    }

    class Adapter extends RecyclerView.Adapter {

        public ArrayList<CircleBeanBO.CircleRow> mDatas = new ArrayList<>();

        public Adapter() {
        }


        public void notifyRefresh(List<CircleBeanBO.CircleRow> data, boolean clear) {
            // A null data list adds nothing but still triggers a redraw, so a clear on page 1
            // still empties the list.
            if (clear) mDatas.clear();
            if (data != null) mDatas.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each holder wraps a new generated AAView built with the activity as its context.
            return new ViewHolder(MyCircleActivity_.AAView_.build(MyCircleActivity.this));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder vh = (ViewHolder) viewHolder;
            CircleBeanBO.CircleRow bean = mDatas.get(i);
            vh.view.bind(bean);
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.back_btn:
                finish();
                break;
            case R.id.rightbtn:
                Intent intent = new Intent(this,SearchCircleActivity_.class);
                // The search screen gets mode 1 and the id of the user whose circles are shown.
                intent.putExtra("mode",1);
                intent.putExtra("userid",mId);
                startActivity(intent);
                break;
            case R.id.mHeadLayout:
                // A tap on the header layout opens this user's followed categories, keyed by mId.
                Intent intent2 = new Intent(this,AttentionClassifyActivity_.class);
                intent2.putExtra("id",mId);
                startActivity(intent2);
                break;
        }
    }
}
