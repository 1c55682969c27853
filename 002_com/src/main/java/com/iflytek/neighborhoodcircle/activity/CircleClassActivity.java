/*
 * Shows one circle category: a header with the category's image, name, remark and follow button,
 * above a paged pull-to-refresh list of the category's circles. Each circle row has a join button
 * and opens the circle's detail screen when tapped. afterInject builds the list and header and
 * sends two requests, one for the category info and one for page 1 of circles; handlerResponse
 * routes each reply by msg.what into refreshInfo or the Adapter. Follow, unfollow and join clicks
 * do not send requests themselves: they post a string action on the MessageBus, and the @Subscribe
 * handler excuteAction sends the request. After a follow change or a successful join,
 * "bus_event_circle_manager" is posted, and excuteAction answers that string by reloading the
 * header and page 1.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.bean.ClassifyBO;
import com.iflytek.neighborhoodcircle.ui.CircleImageLayout;
import com.iflytek.neighborhoodcircle.ui.CircleImageSquareLayout;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerViewEmptySupport;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.circleclass_layout)
public class CircleClassActivity extends CircleBaseActivity implements
        XRecyclerView.LoadingListener, View.OnClickListener,
        CommomHttpUtils.AttentionListener {
    /**
     * Image loader and display options are static, so every instance of the activity shares them.
     * A default round image is shown while loading, for an empty URI and on failure; results are
     * cached in memory and on disk, decoded as RGB_565 and faded in over 500 ms.
     */
    private static ImageLoader mImageLoader = ImageLoader.getInstance();
    private static DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(
                    R.mipmap.default_circular)
            .showImageForEmptyUri(
                    R.mipmap.default_circular)
            .showImageOnFail(
                    R.mipmap.default_circular)
            .cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500)).build();

    /**
     * Category id and title come from the launching intent under these keys; mClassifyId is sent
     * as catId in both the info request and the list request.
     */
    @Extra("classify_id")
    protected String mClassifyId;
    @Extra("classify_name")
    protected String mTitleName;

    /**
     * Last category info received. Only a non-empty REQUEST_FOR_CLASSIFY_INFO reply sets it, and
     * doFollow, refreshInfo and the follow actions in excuteAction read it, so it stays null until
     * that reply arrives.
     */
    private ClassifyBO mCurrentClassifyBO;
    private CommomHttpUtils mHttpUtils;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * The title comes from the classify_name extra. The back icon uses this activity as its
     * listener, so onClick finishes the screen on back_btn.
     */
    void initTitleBar() {
        setTitleText(mTitleName);

        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
    }

    /**
     * Bus actions that doFollow posts and excuteAction in this activity answers.
     */
    public static final String ACTION_FOLLOW = "circleclass_follow_circle";
    public static final String ACTION_UNFOLLOW = "circleclass_follow_uncircle";

    /**
     * Handler for the follow button. If gotoTarget returns false, the method stops here, so a user
     * who is not logged in sends nothing. The current followed flag decides which action is
     * posted; while no category info has arrived, a tap does nothing.
     */
    public void doFollow(View v) {
        if (!LoginUtils.getsInstance().gotoTarget((FragmentActivity) v.getContext())) {
            return;
        }

        if (mCurrentClassifyBO != null) {
            if (mCurrentClassifyBO.isFollowed()) {
                MessageBus.getBusInstance().post(ACTION_UNFOLLOW);
            } else {
                MessageBus.getBusInstance().post(ACTION_FOLLOW);
            }

        }
    }

    /**
     * Header views are looked up by id inside mHeader in afterInject, not injected, because the
     * header is inflated separately from the activity layout.
     */
    View mHeader;
    CircleImageSquareLayout mImg;
    TextView mNameTv;
    TextView mTipTv;
    Button mFollowCb;

    @ViewById
    View mEmptyView;
    @ViewById
    XRecyclerViewEmptySupport mRecyclerView;
    Adapter mAdapter;

    /**
     * msg.what codes that tag each request so handlerResponse can tell the replies apart; the join
     * request uses 2 directly.
     */
    private static final int REQUEST_FOR_CLASSIFY_INFO = 0;
    private static final int REQUEST_FOR_CLASSIFY_CIRCLE_LIST = 1;

    @AfterViews
    void afterInject() {
        initTitleBar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLaodingMoreProgressStyle(4);
        mRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRecyclerView.setLoadingListener(this);

        mRecyclerView.setEmptyView(mEmptyView);

        mHeader = LayoutInflater.from(this).inflate(R.layout.circleclass_layout_header, mRecyclerView, false);
        mImg = (CircleImageSquareLayout) mHeader.findViewById(R.id.mImg);
        mNameTv = (TextView) mHeader.findViewById(R.id.mNameTv);
        mTipTv = (TextView) mHeader.findViewById(R.id.mTipTv);
        mFollowCb = (Button) mHeader.findViewById(R.id.mFollowCb);

        mRecyclerView.addHeaderView(mHeader);

        // The adapter is attached once the first list response arrives.
        mAdapter = new Adapter();

        requestClassifyInfo();
        requestClassifyCircle(true, true);

        mHttpUtils = new CommomHttpUtils(this);
    }

    /**
     * Otto subscriber for every string posted on the MessageBus; strings it does not know are
     * ignored. Follow and unfollow use the id of mCurrentClassifyBO, pass "1" as the second
     * argument, and report back through onResponse. A login refresh and each of the circle manager
     * events reload both the header and the first page of the list.
     */
    @Subscribe
    public void excuteAction(String action) {
        if (TextUtils.equals(action, ACTION_JOIN_CIRCLE)) {
            requestJoin(join_labelId);
        } else if (TextUtils.equals(action, ACTION_FOLLOW)) {
            mHttpUtils.attention(mCurrentClassifyBO.id, "1", this);
        } else if (TextUtils.equals(action, ACTION_UNFOLLOW)) {
            mHttpUtils.cancleAttention(mCurrentClassifyBO.id, "1", this);
        } else if (TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)) {
            requestClassifyInfo();
            requestClassifyCircle(true, true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager")) {
            requestClassifyInfo();
            requestClassifyCircle(true, true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager_transfer")) {
            requestClassifyInfo();
            requestClassifyCircle(true, true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager_dissolve")) {
            requestClassifyInfo();
            requestClassifyCircle(true, true);
        } else if (TextUtils.equals(action, "bus_event_circle_manager_join")) {
            requestClassifyInfo();
            requestClassifyCircle(true, true);
        }
    }

    /**
     * An AAView join click stores the row id in join_labelId and then posts this action;
     * excuteAction then calls requestJoin with that id.
     */
    public static final String ACTION_JOIN_CIRCLE = "circleclass_join_circle";
    // Id of the circle to join, set by a list item before it posts ACTION_JOIN_CIRCLE.
    public static String join_labelId;

    /**
     * Join request for one circle, sent without a progress dialog. msgWhat 2 routes its reply to
     * case 2 of handlerResponse.
     */
    void requestJoin(String labelId) {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(5);
        bean.setMsgWhat(2);
        bean.setIsShowDialog(false);
        bean.put("userId", LoginUtils.getsInstance().getUserId());
        bean.put("labelId", labelId);
        request(bean);
    }

    /**
     * Loads the header data. A missing user id is sent as an empty string, so the request also
     * goes out for a user who is not logged in. The community parameter is always
     * Constant.AEAR_CODE.
     */
    private void requestClassifyInfo() {
        BaseBean bean = new ClassifyBO();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setWhitchPath(2);
        bean.setMsgWhat(REQUEST_FOR_CLASSIFY_INFO);
        bean.put("userId", TextUtils.isEmpty(LoginUtils.getsInstance().getUserId()) ? "" : LoginUtils.getsInstance().getUserId());
        bean.put("catId", mClassifyId);
        bean.put("community", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * Number of the last list page requested, counting from 1. It is 0 only before the first
     * request or right after a refresh reset.
     */
    private AtomicInteger mCurrentPage = new AtomicInteger(0);

    /**
     * Requests one page of 20 circles. A refresh resets the counter, so incrementAndGet sends page
     * 1; otherwise the next page is sent. For example, after pages 1 and 2 the counter is 2 and
     * this request asks for page 3. handlerResponse later compares the counter to 1 to decide
     * whether to replace the list or append to it.
     */
    private void requestClassifyCircle(boolean isRefresh, boolean isShowDialog) {
        CircleBeanBO bean = new CircleBeanBO();
        bean.setWhitchPath(4);
        bean.setMsgWhat(REQUEST_FOR_CLASSIFY_CIRCLE_LIST);
        bean.put("userId", TextUtils.isEmpty(LoginUtils.getsInstance().getUserId()) ? "" : LoginUtils.getsInstance().getUserId());
        bean.put("catId", mClassifyId);

        if (isRefresh) {
            mCurrentPage.set(0);
        }
        bean.setIsShowDialog(isShowDialog);

        bean.put("currentPageNo", String.valueOf(mCurrentPage.incrementAndGet()));
        bean.put("pageSize", String.valueOf(20));

        request(bean);
    }

    /**
     * Fills the header from the reply. The follow state is read from mCurrentClassifyBO, which
     * handlerResponse sets to the same object just before calling this. The follow button shows
     * only when the user has no community code or the code equals Constant.AEAR_CODE; any other
     * community hides it.
     */
    void refreshInfo(ClassifyBO info) {
        mImg.setCircleImageUrl(info.imgUrlSquare, info.imgUrl);

        mNameTv.setText(info.name);
        mTipTv.setText(info.remark);

        if (mCurrentClassifyBO.isFollowed()) {
            mFollowCb.setBackgroundResource(R.drawable.shape_unfollow);
            mFollowCb.setText("取消关注");
            mFollowCb.setTextColor(Color.parseColor("#a0a0a0"));

        } else {
            mFollowCb.setBackgroundResource(R.drawable.shape_follow);
            mFollowCb.setText("+ 关注");
            mFollowCb.setTextColor(Color.parseColor("#ffffff"));
        }

        if (TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode()) || Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
            mHeader.findViewById(R.id.mFollowCb).setVisibility(View.VISIBLE);
        } else {
            mHeader.findViewById(R.id.mFollowCb).setVisibility(View.GONE);
        }
    }

    /**
     * Base handling runs first, then the reply is routed by msg.what. Each branch treats an
     * empty-string bean like null.
     */
    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_FOR_CLASSIFY_INFO: {
                if (bean != null && !"".equals(bean)) {
                    mCurrentClassifyBO = (ClassifyBO) bean;
                    refreshInfo(mCurrentClassifyBO);
                }

            }
            break;
            // The adapter is attached on the first list reply of any kind, so the recycler has no
            // adapter until then. A page with rows replaces the list when the counter is 1 and is
            // appended otherwise; an empty page with the counter at 1 clears the list. A null or
            // empty reply also steps the counter back: after a failed page 3 the counter returns
            // to 2, so the next load-more asks for page 3 again. Both loading indicators are
            // stopped whichever branch ran.
            case REQUEST_FOR_CLASSIFY_CIRCLE_LIST: {
                if (mRecyclerView.getAdapter() == null) {
                    mRecyclerView.setAdapter(mAdapter);
                }
                if (bean != null && !"".equals(bean)) {
                    CircleBeanBO.CircleClassType result = (CircleBeanBO.CircleClassType) bean;
                    if (result != null && result.rows != null && result.rows.size() > 0) {
                        mAdapter.notifyRefresh(result.rows, mCurrentPage.get() == 1);
                    } else {
                        mAdapter.notifyRefresh(Collections.<CircleBeanBO.CircleRow>emptyList(), mCurrentPage.get() == 1);
                    }

                } else {
                    mAdapter.notifyRefresh(Collections.<CircleBeanBO.CircleRow>emptyList(), mCurrentPage.get() == 1);
                    mCurrentPage.decrementAndGet();
                }
                mRecyclerView.loadMoreComplete();
                mRecyclerView.refreshComplete();
            }
            break;
            // Reply to requestJoin. Only a bean whose text is "true" counts as success; in that
            // case the manager event is posted so the header and list reload with the new join
            // state.
            case 2: {
                if (bean != null && TextUtils.equals("true", bean.toString())) {
                    showToast("已经加入");
                    MessageBus.getBusInstance().post("bus_event_circle_manager");
                } else {
                    showToast("加入圈子失败");
                }
            }
            break;
        }
    }

    /**
     * Pull-down refresh switches load-more back on and requests page 1 without the dialog.
     */
    @Override
    public void onRefresh() {
        mRecyclerView.setLoadingMoreEnabled(true);
        requestClassifyCircle(true, false);
    }

    /**
     * Load-more requests the page after the counter, also without the dialog.
     */
    @Override
    public void onLoadMore() {
        requestClassifyCircle(false, false);
    }

    /**
     * Callback from CommomHttpUtils after attention or cancleAttention. Type 2 is handled as a
     * follow success and type 3 as an unfollow success, and here only the button text changes. The
     * manager event is posted for any type; the reload it triggers runs refreshInfo, which also
     * sets the button's background and color.
     */
    @Override
    public void onResponse(int type) {
        if (type == 2) {
            showToast("关注成功");
            mFollowCb.setText("取消关注");
        } else if (type == 3) {
            showToast("取消关注成功");
            mFollowCb.setText("+ 关注");
        }
        MessageBus.getBusInstance().post("bus_event_circle_manager");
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
     * One circle row in the list, built through the generated AAView_ class, with its views
     * injected by id from strollcircle_item_child. The recycler reuses row instances, and bind
     * sets visibility in both branches of each check so a reused row does not keep the previous
     * row's state.
     */
    @EViewGroup(R.layout.strollcircle_item_child)
    public static class AAView extends LinearLayout implements View.OnClickListener {

        @ViewById
        TextView mNameTv;
        @ViewById
        View mJoinBtn;
        @ViewById
        TextView mReadyTv;
        @ViewById
        TextView mJoinedTv;
        @ViewById
        TextView mTipTv;
        @ViewById
        TextView mMemberTv;
        @ViewById
        CircleImageLayout mHeadImg;
        @ViewById
        View mChild;
        @ViewById
        View mSplite;

        public AAView(Context context) {
            super(context);
        }

        /**
         * Fills the row and stores the row object as the tag of both the join button and the row
         * area; onClick reads it back from there. State "1" shows the member count and hides
         * mReadyTv, and any other state does the reverse. For a user of another community the join
         * button always ends hidden, and only the joined label follows isJoin. For other users,
         * isJoin "1" shows the joined label and any other value shows the join button.
         */
        public void bind(CircleBeanBO.CircleRow bean) {
            mHeadImg.setCircleImageUrl(bean.imgUrlCircular, bean.imgUrl);
            mNameTv.setText(bean.name);
            mTipTv.setText(bean.remark);

            mMemberTv.setText(Html.fromHtml(mMemberTv.getContext().getString(R.string.member_tv, bean.userCount)));
            mJoinBtn.setTag(bean);
            mJoinBtn.setOnClickListener(this);

            if (TextUtils.equals(bean.state, "1")) {
                mMemberTv.setVisibility(VISIBLE);
                mReadyTv.setVisibility(GONE);
                mMemberTv.setText(Html.fromHtml(mMemberTv.getContext().getString(R.string.member_tv, bean.userCount)));
            } else {
                mMemberTv.setVisibility(GONE);
                mReadyTv.setVisibility(VISIBLE);
            }

            // Users of another community cannot join circles here.
            if (!TextUtils.isEmpty(LoginUtils.getsInstance().getUserCommunityCode()) && !Constant.AEAR_CODE.equals(LoginUtils.getsInstance().getUserCommunityCode())) {
                if (TextUtils.equals(bean.isJoin, "1")) {
                    mJoinBtn.setVisibility(GONE);
                    mJoinedTv.setVisibility(VISIBLE);
                    mJoinedTv.setText("已加入");
                } else {
                    mJoinBtn.setVisibility(VISIBLE);
                    mJoinedTv.setVisibility(GONE);
                }
                mJoinBtn.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(bean.isJoin, "1")) {
                    mJoinBtn.setVisibility(GONE);
                    mJoinedTv.setVisibility(VISIBLE);
                    mJoinedTv.setText("已加入");
                } else {
                    mJoinBtn.setVisibility(VISIBLE);
                    mJoinedTv.setVisibility(GONE);
                }
            }

            mChild.setTag(bean);
            mChild.setOnClickListener(this);
        }

        /**
         * Joining requires login, so gotoTarget must return true. The row id is written to the
         * static join_labelId before the action is posted, because excuteAction reads that field
         * when the event arrives. Tapping the row area opens the generated CircleDetailActivity_
         * with the circle's id and name.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mJoinBtn: {
                    if (LoginUtils.getsInstance().gotoTarget((FragmentActivity) v.getContext())) {
                        CircleBeanBO.CircleRow bean = (CircleBeanBO.CircleRow) v.getTag();
                        join_labelId = bean.id;
                        MessageBus.getBusInstance().post(ACTION_JOIN_CIRCLE);
                    }
                }
                break;

                case R.id.mChild: {
                    CircleBeanBO.CircleRow bean = (CircleBeanBO.CircleRow) v.getTag();

                    Intent intent = new Intent(v.getContext(), CircleDetailActivity_.class);
                    intent.putExtra("circleId", bean.id);
                    intent.putExtra("circleName", bean.name);
                    v.getContext().startActivity(intent);

                }
                break;
            }
        }
    }

    /**
     * Holder that keeps the AAView typed, so onBindViewHolder can call bind without a lookup.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AAView view;

        public ViewHolder(AAView itemView) {
            super(itemView);
            view = itemView;
        }

    }

    /**
     * Adapter over one growing list of rows; notifyRefresh is the only way rows enter it.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<CircleBeanBO.CircleRow> mDatas = new ArrayList<>();

        public Adapter() {
        }

        /**
         * When refresh is true the list is replaced, otherwise the rows are appended. An empty
         * list with refresh true leaves the adapter with no rows. The whole list is redrawn each
         * time.
         */
        public void notifyRefresh(List<CircleBeanBO.CircleRow> data, boolean refresh) {
            if (refresh) {
                mDatas.clear();
            }
            mDatas.addAll(data);

            notifyDataSetChanged();
        }

        /**
         * Every row is a new AAView built with this activity as context. The view type argument is
         * ignored because all rows share one layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ViewHolder holder = new ViewHolder(CircleClassActivity_.AAView_.build(CircleClassActivity.this));
            return holder;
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
}
