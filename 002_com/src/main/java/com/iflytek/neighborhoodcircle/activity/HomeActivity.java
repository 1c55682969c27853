/*
 * Shows the neighborhood circle home screen: a header with an image banner, a horizontal strip of
 * watched circles and entry links, above a paged list of hot topics. Intent extras set the static
 * account and community code, which every request then reads. initView sends the banner request,
 * the first topic page and the watched-circle request. Each reply comes back to handlerResponse
 * under its msg.what constant and updates the list that the matching adapter holds. Scrolling to
 * the end loads more topic pages until a short page arrives, and bus events or an activity result
 * trigger reloads or rebuild the new-circle button.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.HomeWatchCircleAdapter;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.HomeCircleBean;
import com.iflytek.neighborhoodcircle.bean.LoopImageBean;
import com.iflytek.neighborhoodcircle.bean.NewCiecleBean;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.ui.LoopImageLayout;
import com.iflytek.neighborhoodcircle.utils.ButtonUtil;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Description：首页
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends CircleBaseActivity implements View.OnClickListener {
    // 轮播图请求
    private static final int REQUEST_LOOP_IMAGE = 0;
    // 热门话题列表请求
    private static final int REQUEST_HOT_TOPIC_LIST = 1;
    // 关注的圈子列表请求
    private static final int REQUEST_WATCH_CIRCLE_LIST = 2;
    // 请求我创建的圈子数量
    private static final int REQUEST_CHECK_CIRCLE_CIRCLE = 3;
    // 轮播图列表数据
    private List<LoopImageBean> mImageBeanList = new ArrayList<>();
    // 关注的圈子列表数据
    private ArrayList<HomeCircleBean> mWatchCircleData = new ArrayList<>();
    // 热门话题列表数据
    private List<TopicBean> mTopicDataList = new ArrayList<>();
    // 热门话题列表数据广场适配器
    private TopicAdapter mHotTopicAdapter;
    /**
     * Holds the header and the hot topic rows; the annotation binds it before initView runs.
     */
    @ViewById(R.id.home_list_view)
    protected XRecyclerView mHomeListView;
    // 页面显示的轮播图
    protected LoopImageLayout mLoopImageLayout;
    // 我关注的圈子
    protected TextView mWatchCircleTv;
    // 我创建的圈子
    protected TextView mMyCircleTv;
    /**
     * Horizontal strip inside the header that shows mWatchCircleData through mWatchCircleAdapter.
     */
    protected RecyclerView mWatchCircleDataLayout;
    private HomeWatchCircleAdapter mWatchCircleAdapter;
    // 热门
    protected TextView mHotTv;
    /**
     * Injected extras; onCreate also reads community_code and community_name straight from the
     * intent before copying them into Constant.
     */
    @Extra
    protected String community_code;
    @Extra
    protected String community_name;
    @Extra
    protected String user_info;
    /**
     * 1-based page index sent as pageIndex. onLoadMore raises it, refresh events set it back to 1,
     * and a reply for page 1 empties the topic list before new rows are added.
     */
    private int mCurrentPage = 1;
    // 是否全部加载完成
    private boolean mIsComplete = false;
    // 上次获取关注圈子列表时间的缓存键
    private static final String DATA_CACHE_FOR_LAST_TIME = "last_time";
    // 数据缓存工具类
    private DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        KLog.i("mansu", "onCreate---user_info = " + user_info);
        // A non-blank user_info is parsed as Account JSON into the shared static, and a blank
        // value means a visitor, which clears it. Malformed JSON is only logged, so sAccount keeps
        // whatever value it had.
        if (StringUtils.isNotBlank(user_info)) {
            try {
                NeighborhoodCircleApp.sAccount = new Gson().fromJson(user_info, Account.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            NeighborhoodCircleApp.sAccount = null;
        }
        // The community code and name overwrite the shared Constant values only when non-blank.
        // Otherwise the previous values stay, and every later request sends them as areaCode and
        // community.
        community_code = this.getIntent().getStringExtra("community_code");
        KLog.i("mansu", "onCreate---community_code = " + community_code);
        if (StringUtils.isNotBlank(community_code)) {
            Constant.AEAR_CODE = community_code;
        }
        community_name = this.getIntent().getStringExtra("community_name");
        KLog.i("mansu", "onCreate---community_name = " + community_name);
        if (StringUtils.isNotBlank(community_name)) {
            Constant.AEAR_NAME = community_name;
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * Runs after view injection, building the topic list before adding the header. Requests go out
     * only when a connection is present; otherwise only a toast is shown and nothing loads, with
     * no retry here. Pull-to-refresh is off, so onLoadMore paging is the only way the list grows.
     */
    @AfterViews
    public void initView () {
        initTitleBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHomeListView.setLayoutManager(layoutManager);
        mHomeListView.setPullRefreshEnabled(false);
        mHomeListView.setLoadingMoreEnabled(true);
        mHomeListView.setRefreshProgressStyle(22);
        mHomeListView.setLaodingMoreProgressStyle(7);
        mHomeListView.setLoadingListener(mLoadingListener);
        mHotTopicAdapter = new TopicAdapter(this,mTopicDataList, 1);
        mHomeListView.setAdapter(mHotTopicAdapter);
        initHeaderView();
        if (NetUtil.isNetworkAvailable(this)) {
            requestLoopImage();
            // Only this first page shows the loading dialog; later pages and reloads pass false.
            requestHotTopicList(true);
            requestWatchCircle();
        } else {
            showToast("网络未连接，请先连接网络");
        }
    }

    /**
     * The header is inflated without a parent and added to the XRecyclerView, so its child views
     * are looked up on headerView. The my-circle link depends on sAccount set in onCreate, while
     * the new-circle button depends on the login user.
     */
    private void initHeaderView() {
        View headerView = mInflater.inflate(R.layout.widget_home_header, null);
        mHomeListView.addHeaderView(headerView);
        mLoopImageLayout = (LoopImageLayout) headerView.findViewById(R.id.loop_image_layout);
        mWatchCircleTv = (TextView) headerView.findViewById(R.id.watch_circle_tv);
        mWatchCircleTv.setOnClickListener(this);
        mMyCircleTv = (TextView) headerView.findViewById(R.id.my_circle_tv);
        mMyCircleTv.setOnClickListener(this);
        if (NeighborhoodCircleApp.sAccount == null) {
            mMyCircleTv.setVisibility(View.GONE);//访客登录不显示我创建的圈子
        } else {
            mMyCircleTv.setVisibility(View.VISIBLE);
        }
        mWatchCircleDataLayout = (RecyclerView) headerView.findViewById(R.id.watch_circle_data_layout);
        LinearLayoutManager mar = new LinearLayoutManager(this);
        mar.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWatchCircleDataLayout.setLayoutManager(mar);
        mWatchCircleAdapter = new HomeWatchCircleAdapter(this,mWatchCircleData);
        mWatchCircleDataLayout.setAdapter(mWatchCircleAdapter);
        mHotTv = (TextView) headerView.findViewById(R.id.hot_tv);
        mHotTv.setOnClickListener(this);
    }

    private void initTitleBar() {
        setTitleText(R.string.app_name);
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        showRightView();
    }

    /**
     * The new-circle button is added when there is no login user, when the user's community code
     * is blank, or when it equals the current Constant.AEAR_CODE. It is left out only for a
     * logged-in user from another community. Example: a user of community A viewing community B
     * gets no button.
     */
    private void showRightView() {
        if (null == mLoginUtils.getLoginUser() || StringUtils.isBlank(mLoginUtils.getLoginUser().communityCode)
                || Constant.AEAR_CODE.equals(mLoginUtils.getLoginUser().communityCode)) {
            AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(
                    R.layout.rightview, rightLayout, false);
            UIImageView rightImg = (UIImageView) rightView.findViewById(R.id.rightbtn);
            rightImg.setImageResource(R.mipmap.new_circle_icon);
            rightImg.setOnClickListener(this);
            addRightView2(rightView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.back_btn:
                finish();
                break;
            // 请求我创建的圈子的数量
            case R.id.rightbtn:
                // The fast-click guard runs first, and because of short-circuit evaluation
                // gotoTarget is called, and the count check sent, only when the click is not a
                // repeat.
                if (!ButtonUtil.isFastDoubleClick() && mLoginUtils.gotoTarget(this)) {
                    requestCheckCircle();
                }
                break;
            // 我创建的圈子
            case R.id.my_circle_tv:
                // Passes the login user's id as mId.
                Intent intent = new Intent(this, MyCircleActivity_.class);
                intent.putExtra("mId", mLoginUtils.getUserId());
                startActivity(intent);
                break;
            // 热门,跳转至话题广场
            case R.id.hot_tv:
                Intent hotIntent = new Intent(this, AllTopicListActivity_.class);
                startActivity(hotIntent);
                break;

        }

    }

    /**
     * 请求轮播图数据
     */
    private void requestLoopImage() {
        // Runs without a loading dialog, using the fixed alias and the current area code; the
        // reply returns as REQUEST_LOOP_IMAGE.
        LoopImageBean bean = new LoopImageBean();
        bean.setIsShowDialog(false);
        // 服务器错误，不显示错误信息
        bean.showToast = false;
        bean.setMsgWhat(REQUEST_LOOP_IMAGE);
        bean.put("alias", "XCLLQ_XCLBT_XCLBT");
        bean.put("areaCode", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * 请求关注的圈子列表数据
     */
    private void requestWatchCircle() {
        HomeCircleBean bean = new HomeCircleBean();
        bean.setIsShowDialog(false);
        // 服务器错误，不显示错误信息
        bean.showToast = false;
        bean.setWhitchPath(1);
        bean.setMsgWhat(REQUEST_WATCH_CIRCLE_LIST);
        bean.put("community", Constant.AEAR_CODE);
        bean.put("areaCode", Constant.AEAR_CODE);
        // 上次获取关注圈子列表的时间
        Serializable time = mDataCacheUtils.readObject(DATA_CACHE_FOR_LAST_TIME);
        if (time != null) {
            bean.put("checkTime", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(time));
        } else {
            bean.put("checkTime", "");
        }
        request(bean);
    }

    /**
     * 请求话题广场列表数据
     * @param isShowDialog 是否显示加载对话框
     */
    private void requestHotTopicList(boolean isShowDialog) {
        // Builds a request for one page of topics at mCurrentPage; a visitor with no login user
        // sends an empty userId.
        TopicRowBean listBean = new TopicRowBean();
        listBean.setIsShowDialog(isShowDialog);
        // 服务器错误，不显示错误信息
        listBean.showToast = false;
        listBean.setWhitchPath(0);
        listBean.setMsgWhat(REQUEST_HOT_TOPIC_LIST);
        // 标签
        listBean.put("labelId", "");
        if (null == mLoginUtils.getLoginUser()) {
            listBean.put("userId", "");
        } else {
            listBean.put("userId", mLoginUtils.getUserId());
        }
        listBean.put("userType", "1");
        listBean.put("community", Constant.AEAR_CODE);
        listBean.put("areaCode", Constant.AEAR_CODE);
        listBean.put("pageIndex",  String.valueOf(mCurrentPage));
        // Page size 20 matches the short-page test in handlerResponse, so changing one needs the
        // other.
        listBean.put("pageSize", String.valueOf(20));
        listBean.put("type", "1");
        request(listBean);
    }

    /**
     * 请求我创建的圈子数量
     */
    private void requestCheckCircle() {
        // Asks whether the user may create another circle; handlerResponse reads the reply's data
        // as a boolean.
        NewCiecleBean bean = new NewCiecleBean();
        bean.setIsShowDialog(false);
        // 服务器错误，不显示错误信息
        bean.showToast = false;
        bean.setWhitchPath(2);
        bean.setMsgWhat(REQUEST_CHECK_CIRCLE_CIRCLE);
        bean.put("userId", mLoginUtils.getUserId());
        bean.put("community", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * onRefresh is empty because pull-to-refresh is disabled in initView.
     */
    private XRecyclerView.LoadingListener mLoadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {

            KLog.i("onLoadMore");
            // Once a short or empty page has arrived, no more requests are sent and the footer is
            // simply closed. Example: page 1 returns 20 rows, so reaching the end asks for page 2;
            // page 2 returns 7, mIsComplete becomes true, and later scrolls stop here.
            if (!mIsComplete) {
                mCurrentPage++;
                requestHotTopicList(false);
            } else {
                mHomeListView.loadMoreComplete();
            }
        }
    };

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        // The base handler runs first; each case then matches the msg.what set on the request
        // bean.
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_LOOP_IMAGE:

                // The bean is cast to a list only when present and not an empty string; an empty
                // list leaves the banner's visibility unchanged.
                if (null != bean && !"".equals(bean)) {
                    mImageBeanList = (List<LoopImageBean>)bean;
                    if (mImageBeanList.size() > 0) {
                        mLoopImageLayout.setImageList(mImageBeanList);
                        mLoopImageLayout.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case REQUEST_WATCH_CIRCLE_LIST:
                // 记录获取关注圈子列表的时间
                mDataCacheUtils.saveObject(System.currentTimeMillis(), DATA_CACHE_FOR_LAST_TIME);
                if (null != bean && !"".equals(bean)) {
                    List<HomeCircleBean> circleList = (List<HomeCircleBean>)bean;
                    // Clears and refills the same list instance the adapter holds, instead of
                    // reassigning it, so notifyDataSetChanged sees the new items.
                    mWatchCircleData.clear();
                    mWatchCircleData.addAll(circleList);
                    mWatchCircleAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_HOT_TOPIC_LIST:
                // 刷新列表，初始化数据
                if (mCurrentPage == 1) {
                    mTopicDataList.clear();
                }
                // A missing bean, null rows or a page of fewer than 20 rows marks the list
                // complete. A full page of 20 leaves it open even if nothing follows; the next
                // page then arrives empty and closes it.
                if (null != bean && !"".equals(bean)) {
                    TopicRowBean list = (TopicRowBean)bean;
                    // 服务器返回数据为null
                    if (list.rows != null) {
                        mTopicDataList.addAll(list.rows);
                        // 根据返回list size判断是否全部加载完成
                        if (list.rows.size() < 20) {
                            mIsComplete = true;
                        }
                    } else {
                        // 服务器返回数据为null,全部加载完成
                        mIsComplete = true;
                    }

                } else {
                    mIsComplete = true;
                }
                mHotTopicAdapter.notifyDataSetChanged();
                // Called on every topic reply, the first page included, so the footer's loading
                // state is closed after each response.
                mHomeListView.loadMoreComplete();
                break;
            // 请求我创建的圈子的数量
            case REQUEST_CHECK_CIRCLE_CIRCLE:

                // This case reads msg.obj as a SoapResult instead of the bean. Boolean.valueOf is
                // true only for "true" in any letter case, so any other data, null included, shows
                // the limit toast. When isFlag is false nothing happens.
                SoapResult sr = (SoapResult)msg.obj;
                if (sr.isFlag()) {
                    boolean isSCcuess = Boolean.valueOf(sr.getData());
                    // 跳转创建圈子页面
                    if (isSCcuess) {
                        Intent intent = new Intent(this, NewCircleActivity_.class);
                        startActivity(intent);
                    } else {
                        // 已达到可创建圈子的上限
                        showToast(R.string.max_circle_number);
                    }
                }
                break;

        }
    }

    /**
     * 圈子解散或创建圈子成功，刷新关注的圈子数据
     * 用户登录，显示我创建的圈子并刷新话题列表
     * 评论、点赞、取消赞、报名、取消报名，刷新话题列表
     * @param action 事件
     */
    @Subscribe
    public void excuteAction(String action) {

        // Dissolving or creating a circle reloads only the watched circles.
        if (TextUtils.equals(action, "bus_event_circle_manager_dissolve") ||
                TextUtils.equals(action, "bus_event_circle_created")) {
            requestWatchCircle();
        } else if (TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)) {
            // 登录，显示我创建的圈子
            mMyCircleTv.setVisibility(View.VISIBLE);
            // Paging is reset so that the reply for page 1 clears the list and load-more works
            // again.
            mCurrentPage = 1;
            mIsComplete = false;
            requestHotTopicList(false);
        } else if (TextUtils.equals(action, Constant.BUS_EVENT_COMMENT_AFTER_REFRESH) ||
                TextUtils.equals(action, "com.iflytek.cancel.praise.success") ||
                TextUtils.equals(action, "com.iflytek.praise.success") ||
                TextUtils.equals(action, Constant.BUS_EVENT_SIGNUO_SUC) ||
                TextUtils.equals(action, Constant.BUS_EVENT_CANCLE_SIGNUP)) {
            // Same reset as after login, so the first page of topics is fetched again after a
            // comment, praise or sign-up change.
            mCurrentPage = 1;
            mIsComplete = false;
            requestHotTopicList(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 23 and a non-null data intent rebuild the title bar's
        // right side. clearRightView runs first so that showRightView starts from an empty slot
        // and tests the login user's community again.
        if (resultCode == RESULT_OK && 23 == requestCode) {
            if (null != data) {
                // 重新判断是否显示创建圈子按钮
                clearRightView();
                showRightView();
            }

        }
    }
}
