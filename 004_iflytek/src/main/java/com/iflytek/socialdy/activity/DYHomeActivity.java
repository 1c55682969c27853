/*
 * Builds a home screen that loads a carousel, three "Zxwdk" slots, an activity list and, for users
 * whose register state is "1", a Shyk list and a user card. On creation it stores the entry time
 * in a cache, and it clears login fields when user_info is blank. After view injection it sends
 * its requests if the network is up. Replies come back through handlerResponse, keyed by the
 * REQUEST_* codes, and each code goes to a bind or handle method. The register reply can chain
 * into showUserInfo, which requests the Shyk and user data, so those depend on it arriving first.
 * Leaving through the title-bar back view or the back key turns the stay into minutes, at least
 * 10, and reports it for logged-in users.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.bean.CountScoreBo;
import com.iflytek.socialdy.bean.LoopImageBean;
import com.iflytek.socialdy.bean.LzwdkBo;
import com.iflytek.socialdy.bean.OtherPersonBean;
import com.iflytek.socialdy.bean.ResultRegisterBO;
import com.iflytek.socialdy.bean.ShykBo;
import com.iflytek.socialdy.ui.GuideDybdPop;
import com.iflytek.socialdy.ui.HomeMenuItem;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.iflytek.socialservices.lib.ui.CircleImageView;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.ihongqiqu.util.ViewFinder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * 党员
 */
@EActivity
public class DYHomeActivity extends CircleBaseActivity implements
        OnClickListener {

    @ViewById(R.id.loop_image_layout)
    protected LoopImageLayout mLoopImageLayout;

    @ViewById(R.id.menu_qyhdj)
    protected HomeMenuItem mMenuQyhdj;

    @ViewById(R.id.menu_dycd)
    protected HomeMenuItem mMenuDycd;

    @ViewById(R.id.menu_shyk)
    protected HomeMenuItem mMenuShyk;

    @ViewById(R.id.menu_gyhd)
    protected HomeMenuItem mMenuGyhd;

    @ViewById(R.id.menu_dyjl)
    protected HomeMenuItem mMenuDyjl;

    @ViewById(R.id.menu_xjcp)
    protected HomeMenuItem mMenuXjcp;

    @ViewById(R.id.menu_dyjf)
    protected HomeMenuItem mMenuDyjf;

    /**
     * The first of three fixed slots of the Zxwdk section; bindZxwdkLayout shows or hides them by
     * the number of rows in the reply.
     */
    @ViewById(R.id.wdk_1_layout)
    protected HomeZxwdkItem mWdk1Layout;

    @ViewById(R.id.wdk_2_layout)
    protected HomeZxwdkItem mWdk2Layout;

    @ViewById(R.id.wdk_3_layout)
    protected HomeZxwdkItem mWdk3Layout;

    @ViewById(R.id.dybd_name)
    protected TextView mDZBNameTv;

    @ViewById(R.id.zxwdk_more)
    protected TextView mZxwdkMoreTv;

    @ViewById(R.id.zxhd_more)
    protected TextView mZxhdMoreTv;

    @ViewById(R.id.shyk_more)
    protected TextView mShykMoreTv;

    @ViewById(R.id.user_image)
    protected CircleImageView mUserImageView;

    @ViewById(R.id.user_name)
    protected TextView mUserNameTv;

    /**
     * Filled from the user-info reply's star value in bindUserInfo.
     */
    @ViewById(R.id.user_rating_bar)
    protected StarView mRatingBar;

    @ViewById(R.id.user_score)
    protected TextView mScoreTv;

    /**
     * The whole Shyk section, made visible in showUserInfo only when the register state is "1" and
     * the reported community equals Constant.AEAR_CODE; any other non-blank state hides it.
     */
    @ViewById(R.id.shyk_all_layout)
    protected AutoLinearLayout mShykAllLayout;

    @ViewById(R.id.shyk_layout)
    protected AutoLinearLayout mShykLayout;

    @ViewById(R.id.zxwdk_layout)
    protected AutoLinearLayout mZxwdkLayout;

    @ViewById(R.id.zxhd_layout)
    protected AutoLinearLayout mZxhdLayout;

    /**
     * Its visibility also acts as a flag: onResume re-requests user info only once bindUserInfo
     * has made it visible.
     */
    @ViewById(R.id.user_info_layout)
    protected AutoLinearLayout mUserInfoLayout;

    /**
     * Read in onCreate; when it is blank, the static account and the party fields of mLoginUtils
     * are reset.
     */
    protected String user_info;

    /**
     * Replaced by each non-empty carousel reply; showUserInfo checks its size to decide whether to
     * hide the carousel.
     */
    private List<LoopImageBean> mImageBeanList = new ArrayList<LoopImageBean>();

    /**
     * Holds the last Zxwdk rows; a null or "" reply keeps the previous list, so the binder redraws
     * old data.
     */
    private List<LzwdkBo.LzwdkRowBo> mZxwdkBeanList = new ArrayList<LzwdkBo.LzwdkRowBo>();

    /**
     * Holds the last Shyk rows, kept across empty replies in the same way as the Zxwdk list.
     */
    private List<ShykBo.ShykRowBo> mShykBeanList = new ArrayList<ShykBo.ShykRowBo>();

    /**
     * Holds the last activity rows, kept across empty replies in the same way.
     */
    private List<ActivitiesListRowBO> mZxhdBeanList = new ArrayList<ActivitiesListRowBO>();

    /** The "no data" row of the 微党课 section while it is shown. */
    private View mZxwdkEmptyView;

    /**
     * Each request code is set as the bean's msgWhat and matched in handlerResponse's switch, so
     * the seven values must stay distinct.
     */
    private static final int REQUEST_LOOP_IMAGE = 0;

    private static final int REQUEST_SHYK_DATA = 1;

    private static final int REQUEST_ZXWDK_DATA = 2;

    private static final int REQUEST_ZXHD_DATA = 3;

    private static final int REQUEST_RESULT_REGISTER = 4;

    private static final int REQUEST_USER_INFO = 5;

    private static final int REQUEST_COUNT_SCORE = 6;

    /**
     * Built during field initialisation with this activity as context; it holds the entry time
     * under DATA_CACHE_FOR_KEEP_TIME.
     */
    private DataCacheUtils mDataCacheUtils = DataCacheUtils.getAppConfig(this);

    /**
     * 记录进入时间.key
     */
    public static final String DATA_CACHE_FOR_KEEP_TIME = "dy_keep_time";

    /**
     * Used only for the avatar: the user-photo drawable stands in while loading, for an empty URI
     * and on failure, and RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
     */
    public DisplayImageOptions mHeaderOption = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.icon_user_photo).showImageForEmptyUri(R.drawable.icon_user_photo)
            .showImageOnFail(R.drawable.icon_user_photo).cacheInMemory(true)
            .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.i("dyhome", "onCreate---user_info = " + user_info);
        // Leaves the account and party fields empty, so later checks such as canJump and the
        // mDyState test treat the user as not registered.
        if (StringUtils.isBlank(user_info)) {
            NeighborhoodCircleApp.sAccount = null;
            mLoginUtils.mDyState = "";
            mLoginUtils.firstLanding = "";
            mLoginUtils.mDyCommunityId = "";
            mLoginUtils.mPartyId = "";
        }
        // Overwritten on every creation; countTimeForScore reads it back to measure the stay.
        long nowTime = System.currentTimeMillis();
        mDataCacheUtils.saveObject(nowTime, DATA_CACHE_FOR_KEEP_TIME);
    }

    /**
     * Routes every layout through the base class's action-bar container; initActionBar has to run
     * before setAbContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    private void initTitleBar() {
        setTitleText(R.string.dangyuan);

        // The inflated left view sends its clicks to onClick, where the back case is matched by
        // R.id.titlebar_left_item.
        View leftView = mInflater.inflate(R.layout.party_titlebar_left_item, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
    }

    /**
     * Runs after view injection, so the injected fields are non-null here.
     */
    @AfterViews
    public void initView() {
        initTitleBar();
        if (NetUtil.isNetworkAvailable(this)) {
            // The register request carries the user id, so it is sent only for logged-in,
            // authorised users; the Shyk list is not requested here but later, from showUserInfo.
            if (mLoginUtils.isLogin() && mLoginUtils.isAuthority()) {
                requestResultRegister();
            }
            requestLoopImageData();
            requestZxwdkData();
            requestZxhdData();
        } else {
            // Without a network no data is requested, but the click listeners below are still
            // attached.
            showToast("网络未连接，请先连接网络");
        }
        // mShykMoreTv is not attached here; showUserInfo attaches it once the Shyk section becomes
        // visible.
        mMenuQyhdj.setOnClickListener(this);
        mMenuDycd.setOnClickListener(this);
        mMenuShyk.setOnClickListener(this);
        mMenuGyhd.setOnClickListener(this);
        mMenuDyjl.setOnClickListener(this);
        mMenuXjcp.setOnClickListener(this);
        mMenuDyjf.setOnClickListener(this);
        mZxwdkMoreTv.setOnClickListener(this);
        mZxhdMoreTv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.i("dyhome", "onResume----mUserInfoLayout.getVisibility() = "
                + mUserInfoLayout.getVisibility());
        // Refreshes the card after returning from another screen, such as the person page, without
        // re-running the register check.
        if (mUserInfoLayout.getVisibility() == View.VISIBLE) {
            requesUserInfo();
        }

    }

    private void gotoShyk() {
        startActivity(new Intent(DYHomeActivity.this, ShykActivity_.class));
    }

    private void gotoDyjl() {
        startActivity(new Intent(DYHomeActivity.this, DyjlActivity_.class));
    }

    private void gotoXjcp() {
        startActivity(new Intent(DYHomeActivity.this, StarCommentActivity_.class));
    }

    private boolean canJump() {
        // The checks run in order and stop at the first failure: login (request 23), authority
        // (24), community code (25), isDY, then a community match. Example: a logged-in,
        // authorised party member whose mDyCommunityId differs from AEAR_CODE gets the second
        // toast and false.
        boolean isCanJump = false;
        // 未登录
        if (!mLoginUtils.isLogin()) {
            mLoginUtils.gotoLoginForResult(this, 23);

        } else if (!mLoginUtils.isAuthority()) { // 未认证
            mLoginUtils.goToAuthorityForResult(this, 24);

        } else if (StringUtils.isBlank(mLoginUtils.getUserCommunityCode())) { // 修改地址
            mLoginUtils.gotoModifyAddressForResult(this, 25);
        }
        // 党员
        else if (!mLoginUtils.isDY) {
            showToast("报到成为党员后才能访问!");
        }
        // 党员，判断报到社区号是否为当前社区
        else if (!StringUtils.isEquals(mLoginUtils.mDyCommunityId, Constant.AEAR_CODE)) {
            showToast("报到社区无法查看该社区的内容!");
        } else {
            isCanJump = true;
        }
        return isCanJump;
    }

    /**
     * 请求首页轮播图
     */
    private void requestLoopImageData() {

        BaseBean bean = new LoopImageBean();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        // This is a static on BaseRequstUtils, so the value stays set for every later request
        // until something changes it.
        BaseRequstUtils.RESPONSE_DATA_FORMAT = 0;
        bean.setMsgWhat(REQUEST_LOOP_IMAGE);
        // The alias and area code pick which carousel the server returns for this area.
        bean.put("alias", "DYXQC_DYLBT_SYLBT");
        bean.put("areaCode", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * 请求首页三会一课数据
     */
    private void requestShykData() {

        // Asks for page 1 with 3 rows; logged-out users send an empty userId rather than omitting
        // the key.
        BaseBean bean = new ShykBo();
        bean.setIsShowDialog(false);
        bean.showToast = false;

        bean.setMsgWhat(REQUEST_SHYK_DATA);
        if (mLoginUtils.isLogin()) {
            bean.put("userId", mLoginUtils.getUserId());
        } else {
            bean.put("userId", "");
        }
        bean.put("currentPageNo", "1");
        bean.put("pageSize", "3");
        request(bean);
    }

    /**
     * 首页资讯微点课数据
     */
    private void requestZxwdkData() {
        BaseBean bean = new LzwdkBo();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        // 是否解析
        bean.setWhitchPath(0);
        bean.setMsgWhat(REQUEST_ZXWDK_DATA);
        if (mLoginUtils.isLogin()) {
            bean.put("userId", mLoginUtils.getUserId());
        } else {
            bean.put("userId", "");
        }
        // A page size of 3 matches the three fixed slots that bindZxwdkLayout fills.
        bean.put("sourceType", "3");
        bean.put("currentPageNo", "1");
        bean.put("pageSize", "3");
        bean.put("communityId", Constant.AEAR_CODE);
        request(bean);
    }

    /**
     * 首页资讯活动数据
     */
    private void requestZxhdData() {
        // Sends only the community id with no paging keys, so the reply's list length sets how
        // many rows bindZxhdLayout builds.
        ActivitiesListRowBO bo = new ActivitiesListRowBO();
        bo.setIsShowDialog(false);
        bo.showToast = false;
        bo.setMsgWhat(REQUEST_ZXHD_DATA);
        bo.put("communityId", Constant.AEAR_CODE);
        request(bo);
    }

    /**
     * 获取党员注册状态和原因
     */
    private void requestResultRegister() {
        // Clears both fields before sending so that stale values from an earlier user do not
        // survive; handleDyState sets them again from the reply.
        mLoginUtils.firstLanding = "";
        mLoginUtils.mDyState = "";
        ResultRegisterBO registerBO = new ResultRegisterBO();
        registerBO.setIsShowDialog(false);
        registerBO.showToast = false;
        registerBO.setMsgWhat(REQUEST_RESULT_REGISTER);
        registerBO.put("userId", mLoginUtils.getUserId());
        registerBO.put("firstLanding", "");
        request(registerBO);
    }

    private void requesUserInfo() {
        // An empty objId is sent with the caller's userId; the reply fills the user card in
        // bindUserInfo.
        OtherPersonBean bean = new OtherPersonBean();
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setMsgWhat(REQUEST_USER_INFO);
        if (mLoginUtils.isLogin()) {
            bean.put("userId", mLoginUtils.getUserId());
        } else {
            bean.put("userId", "");
        }
        bean.put("objId", "");
        bean.put("communityId", Constant.AEAR_CODE);

        request(bean);

    }

    private void requestCountScore(String minuteNumber) {

        // serviceTime is the whole-minute count from countTimeForScore; its reply is ignored in
        // handlerResponse.
        CountScoreBo countScoreBo = new CountScoreBo();
        countScoreBo.setIsShowDialog(false);
        countScoreBo.showToast = false;
        countScoreBo.setMsgWhat(REQUEST_COUNT_SCORE);
        countScoreBo.put("userId", mLoginUtils.getUserId());
        countScoreBo.put("serviceTime", minuteNumber);
        countScoreBo.put("communityId", Constant.AEAR_CODE);

        request(countScoreBo);
    }

    @Override
    protected void handlerResponse(Object obj, Message msg) {
        // The base handler runs first for every reply, then the switch dispatches on the code set
        // with setMsgWhat.
        super.handlerResponse(obj, msg);
        switch (msg.what) {
            case REQUEST_LOOP_IMAGE:

                // A null or "" obj means no usable data; otherwise obj is cast unchecked to the
                // list type.
                if (null != obj && !"".equals(obj)) {
                    mImageBeanList = (List<LoopImageBean>) obj;
                    KLog.i("dyhome", "handlerResponse---mImageBeanList = " + mImageBeanList);
                    if (mImageBeanList.size() > 0) {
                        mLoopImageLayout.setImageList(mImageBeanList);
                        KLog.i("dyhome",
                                "handlerResponse---mLoginUtils.mDyState = " + mLoginUtils.mDyState);
                        // The carousel and first-run guide appear only while mDyState is not "1".
                        // If the register reply has not arrived yet, mDyState is still "" and the
                        // carousel is shown here; bindUserInfo hides it later.
                        if (!TextUtils.equals("1", mLoginUtils.mDyState)) {
                            mLoopImageLayout.setVisibility(View.VISIBLE);
                            // ShowGuide
                            SharedPreferences mySharedPreferences = getSharedPreferences("guide_config", MODE_PRIVATE);
                            // The flag defaults to true, so the guide pops up on the first run.
                            boolean isHomeFirstRun = mySharedPreferences.getBoolean("isHomeFirstRun", true);
                            if (isHomeFirstRun) {
                                try {
                                    GuideDybdPop guidePop = new GuideDybdPop(this);
                                    // If showing the popup throws, the flag is not written, so the
                                    // guide is tried again on the next run.
                                    guidePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    // 将是否第一次运行置成false
                                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                                    editor.putBoolean("isHomeFirstRun", false);
                                    // commit writes synchronously on this thread and returns
                                    // whether the write succeeded.
                                    editor.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                break;
            case REQUEST_SHYK_DATA:

                bindShykLayout(obj);
                break;
            case REQUEST_ZXWDK_DATA:

                bindZxwdkLayout(obj);
                break;
            case REQUEST_ZXHD_DATA:

                bindZxhdLayout(obj);
                break;
            case REQUEST_RESULT_REGISTER:

                handleDyState(obj);
                break;
            case REQUEST_USER_INFO:

                bindUserInfo(obj);

                break;
            // The score report needs no UI update.
            case REQUEST_COUNT_SCORE:
                break;
            default:
                break;
        }
    }

    /**
     * 处理 党员注册结果
     *
     * @param obj
     */
    private void handleDyState(Object obj) {
        // Other reply types are ignored; instanceof is false for null as well.
        if (null != obj && obj instanceof ResultRegisterBO) {
            ResultRegisterBO bo = (ResultRegisterBO) obj;
            if (StringUtils.isNotBlank(bo.state)) {
                // A blank state changes nothing. "1" stores the community and party ids, then
                // shows the card; any other value hides the Shyk section.
                mLoginUtils.setDyState(bo.state);
                if ("1".equals(bo.state)) {
                    mLoginUtils.mDyCommunityId = bo.communityId;
                    mLoginUtils.mPartyId = bo.partyId;

                    showUserInfo();
                } else {
                    mShykAllLayout.setVisibility(View.GONE);
                }
            }

            // Always overwritten, with "" when the reply has no value, so an earlier value never
            // survives a new reply.
            if (StringUtils.isNotBlank(bo.firstLanding)) {
                mLoginUtils.firstLanding = bo.firstLanding;
            } else {
                mLoginUtils.firstLanding = "";
            }
            if (StringUtils.isNotBlank(bo.reason)) {
                // The reason is passed on only when non-blank, so an earlier failure reason is
                // left in place otherwise.
                mLoginUtils.setRegisterFail(bo.reason);
            }
        }
    }

    private void showUserInfo() {
        // The Shyk section is opened only for members registered in this area; the user card is
        // requested in both cases.
        if (TextUtils.equals(Constant.AEAR_CODE, mLoginUtils.mDyCommunityId)) {
            mShykAllLayout.setVisibility(View.VISIBLE);
            mShykMoreTv.setOnClickListener(this);
            // The carousel is hidden only if it was filled; if the images arrive later,
            // bindUserInfo hides it instead.
            if (mImageBeanList.size() > 0) {
                mLoopImageLayout.setVisibility(View.GONE);
            }
            // The state-refresh string is posted on the shared bus before the Shyk data is
            // requested.
            mBasicBus.post(Constant.BUS_EVENT_DY_STATE_REFRESH);
            requestShykData();
        }
        requesUserInfo();
    }

    private void bindShykLayout(Object obj) {

        // A null or "" reply keeps the previous rows, so the list is still redrawn from old data.
        if (null != obj && !"".equals(obj)) {
            mShykBeanList = ((ShykBo) obj).rows;
        }
        // The container is rebuilt from scratch on each reply, so rows never pile up across
        // repeated replies.
        mShykLayout.removeAllViews();
        if (null != mShykBeanList && mShykBeanList.size() > 0) {
            for (int i = 0; i < mShykBeanList.size(); i++) {
                // The row is inflated without a parent and then added, so it takes the container's
                // default layout parameters.
                View rootView = LayoutInflater.from(this).inflate(R.layout.item_dy_home_shyk, null);
                mShykLayout.addView(rootView);
                TextView titleTV = (TextView) rootView.findViewById(R.id.shyk_title);
                TextView organaTV = (TextView) rootView.findViewById(R.id.shyk_organa);
                TextView timeTV = (TextView) rootView.findViewById(R.id.shyk_time);
                ImageView imageView = (ImageView) rootView.findViewById(R.id.shyk_cover_img);
                // Declared final so the click listener can capture this row's meeting source id.
                final ShykBo.ShykRowBo bo = mShykBeanList.get(i);
                titleTV.setText(bo.title);
                organaTV.setText(bo.partyBranchName);
                timeTV.setText(bo.publishTime);

                // mImageLoader and mOption are not declared here, so they come from the base
                // class.
                mImageLoader.displayImage(bo.coverImg, imageView, mOption);

                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DYHomeActivity.this,
                                ShykMeetingDetailActivity_.class);
                        intent.putExtra("source_id", bo.meetingSourceId);
                        startActivity(intent);
                    }
                });
            }
        } else { // 显示暂无数据
            // One placeholder row is added when there are no rows, after the container was cleared
            // above.
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_item_empty_shyk, null);
            mShykLayout.addView(rootView);
        }

    }

    private void bindZxwdkLayout(Object obj) {

        // Unlike the other binders, this one never clears the container, because the three slots
        // are fixed children of it.
        if (null != obj && !"".equals(obj)) {
            mZxwdkBeanList = ((LzwdkBo) obj).rows;
        }

        if (null != mZxwdkBeanList && mZxwdkBeanList.size() > 0) {
            // The placeholder is removed before filling so that it and the slots never show
            // together.
            if (mZxwdkEmptyView != null) {
                mZxwdkLayout.removeView(mZxwdkEmptyView);
                mZxwdkEmptyView = null;
            }
            int itemCount = mZxwdkBeanList.size();
            // Row counts map to slots: 1 row goes to slot 1 alone; 2 rows go to slots 2 and 3 with
            // slot 1 hidden; 3 rows go to slots 1–3 in order. Any other count matches no branch,
            // and the slots keep their earlier state.
            if (itemCount == 1) {
                mWdk1Layout.setVisibility(View.VISIBLE);
                mWdk2Layout.setVisibility(View.GONE);
                mWdk3Layout.setVisibility(View.GONE);
                LzwdkBo.LzwdkRowBo lzwdkRowBo = mZxwdkBeanList.get(0);
                mWdk1Layout.fillData(lzwdkRowBo);
            } else if (itemCount == 2) {
                mWdk1Layout.setVisibility(View.GONE);
                mWdk2Layout.setVisibility(View.VISIBLE);
                mWdk3Layout.setVisibility(View.VISIBLE);

                LzwdkBo.LzwdkRowBo lzwdkRowBo = mZxwdkBeanList.get(0);
                mWdk2Layout.fillData(lzwdkRowBo);

                LzwdkBo.LzwdkRowBo lzwdkRowBo2 = mZxwdkBeanList.get(1);
                mWdk3Layout.fillData(lzwdkRowBo2);
            } else if (itemCount == 3) {
                mWdk1Layout.setVisibility(View.VISIBLE);
                mWdk2Layout.setVisibility(View.VISIBLE);
                mWdk3Layout.setVisibility(View.VISIBLE);

                LzwdkBo.LzwdkRowBo lzwdkRowBo = mZxwdkBeanList.get(0);
                mWdk1Layout.fillData(lzwdkRowBo);

                LzwdkBo.LzwdkRowBo lzwdkRowBo2 = mZxwdkBeanList.get(1);
                mWdk2Layout.fillData(lzwdkRowBo2);

                LzwdkBo.LzwdkRowBo lzwdkRowBo3 = mZxwdkBeanList.get(2);
                mWdk3Layout.fillData(lzwdkRowBo3);
            }
        } else {
            // The three slots are children of mZxwdkLayout: they are hidden, not removed, so that
            // a later reply can fill them again.
            mWdk1Layout.setVisibility(View.GONE);
            mWdk2Layout.setVisibility(View.GONE);
            mWdk3Layout.setVisibility(View.GONE);
            // The null check keeps repeated empty replies from adding a second placeholder.
            if (mZxwdkEmptyView == null) {
                mZxwdkEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_item_empty_shyk, null);
                mZxwdkLayout.addView(mZxwdkEmptyView);
            }
        }
    }

    private void bindZxhdLayout(Object obj) {
        if (null != obj && !"".equals(obj)) {
            // The reply is cast unchecked to a list of rows.
            mZxhdBeanList = (List<ActivitiesListRowBO>) obj;
        }
        mZxhdLayout.removeAllViews();
        if (mZxhdBeanList != null && mZxhdBeanList.size() > 0) {
            int size = mZxhdBeanList.size();
            for (int i = 0; i < size; i++) {
                View rootView = LayoutInflater.from(this).inflate(R.layout.item_dy_home_hd, null);
                mZxhdLayout.addView(rootView);
                ImageView avatarIv = ViewFinder.find(rootView, R.id.hd_cover_iv);
                TextView applyTypeTv = ViewFinder.find(rootView, R.id.status_tv);
                TextView titleTv = ViewFinder.find(rootView, R.id.hd_title_tv);
                TextView strartTimeTv = ViewFinder.find(rootView, R.id.start_time_tv);
                TextView location = ViewFinder.find(rootView, R.id.hd_location);
                TextView tvApplyNo = ViewFinder.find(rootView, R.id.tv_applyNo);
                final ActivitiesListRowBO bo = mZxhdBeanList.get(i);
                mImageLoader.displayImage(bo.imgUrl, new ImageViewAware((avatarIv)),
                        mOption);
                titleTv.setText(bo.title);
                // Status 5 shows "进行中" with the in-progress background, 4 shows "报名中" with the
                // sign-up background, and any other value hides the label.
                if (bo.status == 5) {
                    applyTypeTv.setVisibility(View.VISIBLE);
                    applyTypeTv.setText("进行中");
                    applyTypeTv
                            .setBackgroundResource(R.drawable.bg_activities_hd_ing);
                } else if (bo.status == 4) {
                    applyTypeTv.setVisibility(View.VISIBLE);
                    applyTypeTv.setText("报名中");
                    applyTypeTv
                            .setBackgroundResource(R.drawable.bg_activities_hd_sb);
                } else if (bo.status == 6) {
                    applyTypeTv.setVisibility(View.GONE);
                } else {
                    applyTypeTv.setVisibility(View.GONE);
                }

                strartTimeTv.setText(bo.startTime);
                location.setText(bo.location);
                // The autolayout library scales the view's dimensions before its text is set.
                AutoUtils.auto(tvApplyNo);
                // Example: applyNo 3 and demandNo 10 go to Constant.setApplyNo as "3" and "10"; 10
                // of 10 or more instead use the apply_no2385 string with both numbers as format
                // arguments.
                if (bo.applyNo < bo.demandNo) {
                    Constant.setApplyNo(this, tvApplyNo, String.valueOf(bo.applyNo),
                            String.valueOf(bo.demandNo));
                } else {
                    tvApplyNo.setText(getString(R.string.apply_no2385, bo.applyNo,
                            bo.demandNo));
                }

                // Opens the activity detail with this row's id and title.
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DYHomeActivity.this, EventInfoActivity_.class);
                        intent.putExtra("mActivityId", bo.id);
                        intent.putExtra("mTitleName", bo.title);
                        startActivity(intent);
                    }
                });
            }
        } else { // 显示暂无数据
            View rootView = LayoutInflater.from(this).inflate(R.layout.layout_item_empty_shyk, null);
            mZxhdLayout.addView(rootView);
        }
    }

    private void bindUserInfo(Object obj) {

        if (null != obj && !"".equals(obj)) {
            OtherPersonBean bo = (OtherPersonBean) obj;
            // A successful reply swaps the carousel for the user card, regardless of whether the
            // carousel was filled.
            mLoopImageLayout.setVisibility(View.GONE);// 轮播图隐藏
            mUserInfoLayout.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(bo.uacPhoto, mUserImageView, mHeaderOption);
            mUserNameTv.setText(bo.name);
            mDZBNameTv.setText(bo.partyBranchName);
            // The star value is parsed with Float.valueOf before it goes to the rating view.
            mRatingBar.setRating(Float.valueOf(bo.star));
            // Shows points and rank in one label, for example "积分 120 排名 5".
            mScoreTv.setText("积分 " + bo.integral + " 排名 " + bo.rank);

            // The avatar opens the current user's own person page, taking the id from mLoginUtils
            // rather than from the reply.
            mUserImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DYHomeActivity.this, PersonActivity_.class);
                    intent.putExtra("id", mLoginUtils.getUserId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The Shyk, Dyjl and Xjcp entries and the Shyk "more" link go through canJump; the other
        // entries open their screens directly.
        switch (v.getId()) {
            case R.id.mMenuQyhdj:// 社区党建
                Intent intent = new Intent(this, PartyBuildingActivity_.class);
                intent.putExtra("id", Constant.AEAR_CODE);
                startActivity(intent);
                break;
            case R.id.mMenuDycd:// 党员菜单
                startActivity(new Intent(this, DycdActivity_.class));
                break;
            case R.id.mMenuShyk:// 三会一课&党员大家谈
                if (canJump()) {
                    gotoShyk();
                }
                break;
            case R.id.mMenuGyhd: // 公益活动
                startActivity( new Intent(this, ActivitiesListActivity_.class));
                break;
            case R.id.mMenuDyjl: // 党员讲堂
                if (canJump()) {
                    gotoDyjl();
                }
                break;
            case R.id.mMenuXjcp:// 星级创评
                if (canJump()) {
                    gotoXjcp();
                }
                break;
            case R.id.mZxwdkMoreTv:
                startActivity(new Intent(this, LzwdkListActivity_.class));
                break;
            case R.id.mShykMoreTv: // 三会一课&党员大家谈
                if (canJump()) {
                    gotoShyk();
                }
                break;
            case R.id.mZxhdMoreTv: // 公益活动
                startActivity(new Intent(this, ActivitiesListActivity_.class));
                break;
            case R.id.titlebar_left_item: // 返回按钮
                // The stay is reported before finish so that the timing is taken while the screen
                // is still open.
                countTimeForScore();
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 判断停留时长,转 分钟
     */
    private void countTimeForScore() {

        // Reads back the timestamp that onCreate stored.
        long inInTime = (Long) mDataCacheUtils.readObject(DATA_CACHE_FOR_KEEP_TIME);
        long nowTime = System.currentTimeMillis();

        KLog.i("dyhome", "intoTime = " + inInTime);
        KLog.i("dyhome", "now = " + nowTime);

        // Integer division truncates and short stays are raised to 10. Example: 750 s gives 12
        // minutes; 659 s gives 10; 300 s gives 5, which becomes 10.
        long second = (nowTime - inInTime) / 1000;
        long minute = second / 60;
        if (minute < 10) {
            minute = 10;
        }
        KLog.i("dyhome", "minuteNumber = " + minute);

        // Logged-out users get no report, because the request needs a user id.
        if (mLoginUtils.isLogin()) {
            requestCountScore(String.valueOf(minute));
        }
    }

    /**
     * 接收登录成功等事件通知
     *
     * @param message 广播内容
     */
    @Subscribe
    public void refreshAfterLogin(String message) {
        KLog.i("dyhome", "refreshAfterLogin---msg = " + message);
        // After login, the register state and the Zxwdk list (which depends on userId) are
        // re-requested; the carousel and activity list are left as they are.
        if (TextUtils.equals(message, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)) {
            requestResultRegister();
            requestZxwdkData();
        } else if (TextUtils.equals(message, Constant.BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE)) {
            // A registration change opens the member views only when the stored state is already
            // "1".
            if ("1".equals(mLoginUtils.mDyState)) {
                showUserInfo();
            }

        } else if (TextUtils.equals(message, "com.iflytek.praise.success")
                || TextUtils.equals(message, "com.iflytek.cancel.praise.success")) {  // 资讯微点课-点赞
            // A praise or un-praise event reloads the Zxwdk slots so they show the new state.
            requestZxwdkData();

        }
    }

    /**
     * 返回时上报停留时长
     */
    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the stay is reported, as with the title-bar back
        // view.
        super.onBackPressed();
        countTimeForScore();
    }
}
