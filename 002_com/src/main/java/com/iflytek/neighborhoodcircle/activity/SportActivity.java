/*
 * Shows the detail page of a neighborhood topic or activity inside a JavaScript-bridged WebView
 * and surrounds it with native controls for praising, commenting, sharing, deleting and signing
 * up. onCreate stores the passed account and community into shared statics, and initView decides
 * between topic and activity, builds the detail and share URLs, registers the bridge handlers and
 * loads the page. Taps inside the page reach the inner BridgeHandler classes, which open other
 * screens whose results come back through onActivityResult. Server replies arrive either in
 * handlerResponse, routed by msg.what, or in the CommomHttpUtils listener callbacks, which update
 * mTopicBean and tell the page to refresh its counts. The current topic bean, the selected comment
 * and the draft comment text are held in fields shared by all these paths.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.ActiveDetailBean;
import com.iflytek.neighborhoodcircle.bean.SignActiveBean;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicDetailBean;
import com.iflytek.neighborhoodcircle.ui.DeleteTopicDialog;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.neighborhoodcircle.utils.ShareDialog;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动
 * <p/>
 * 选择社区->点击活动 ->活动界面
 */
@EActivity(R.layout.activity_sport)
public class SportActivity extends CircleBaseActivity implements View
        .OnClickListener, CommomHttpUtils.PraiseListener, CommomHttpUtils.CommentListener {
    public static final String TAG = "SportActivity";

    /**
     * The first three and POST_APPLY_REQUEST_CODE are startActivityForResult codes checked in
     * onActivityResult. REQUEST_CANCLE_APPLY and the two detail codes are set as the msgWhat of
     * server requests and are matched in handlerResponse, so the numbers must stay distinct within
     * each use.
     */
    public static final int REPLY_COMMENT_REQUEST_CODE = 0;
    public static final int POST_COMMENT_REQUEST_CODE = 1;
    public static final int REQUEST_CANCLE_APPLY = 2;
    public static final int POST_APPLY_REQUEST_CODE = 3;
    public static final int REQUEST_TOPIC_DETAIL = 4;
    public static final int REQUEST_ACTIVE_DETAIL = 5;
    public static final String EXTRA_KEY_COMMENT_INFO = "tag_comment_info";

    @ViewById(R.id.comment_root_layout)
    protected View mCommentLayout;
    @ViewById(R.id.menu_reply_layout)
    protected LinearLayout mReplyLayout;

    @ViewById(R.id.menu_praise_layout)
    protected LinearLayout mPraiseLayout;

    @ViewById(R.id.praise_status_image)
    protected ImageView mPraiseStatusImageView;
    private BridgeWebView mWebView;
    @ViewById(R.id.mEmptyView)
    protected TextView mEmptyTextView;
    @ViewById(R.id.webview_layout)
    protected LinearLayout mRootLayout;
    @ViewById(R.id.empty_layout)
    protected View mEmptyView;
    @ViewById(R.id.no_data_iv)
    protected ImageView noDataIv;
    private ImageView mShareBtn;
    /**
     * Stays null until initLayout runs, so the menu button does nothing before the topic bean is
     * known.
     */
    private PopupWindow mShareDelPop;
    private boolean isTopicType = false;
    /**
     * True only when the logged-in user created the shown topic or activity; it is set in
     * initLayout and decides which comment-tap flow CommentItemJs uses.
     */
    private boolean isSelf = false;

    private DialogPlus mDelReplyDialog;
    /**
     * These are filled by CommentItemJs when a comment in the page is tapped. They are read later
     * by delComment and by the reply branch of onActivityResult, so they describe the last tapped
     * comment.
     */
    private String mCurCommentId = "";
    private String mCurCommentUserId = "";
    private String mCurCommentName = "";
    /**
     * Either comes from the launching intent or is replaced by the detail bean returned from the
     * server; most praise, share and delete actions do nothing until it is set.
     */
    @Extra("bean")
    protected TopicBean mTopicBean;
    @Extra
    protected String community_name;
    @Extra
    protected String community_code;
    @Extra
    protected String user_info;
    @Extra("id")
    protected String mTopicId;
    @Extra("type")
    protected String mType;
    private Gson mGson = new Gson();

    protected String mDetailUrl;
    protected String mShareUrl;
    /**
     * Set by initBtn to the literal query suffix "&permissions=1" or "&permissions=0", which is
     * appended as-is to the detail URL.
     */
    protected String mPermisionFlag; //权限
    private ShareDialog mShareDialog;
    /**
     * Draft text handed to and returned from the reply screen; it is cleared after a post or reply
     * succeeds, so a failed send keeps the draft for the next attempt.
     */
    protected String mCommentInfo;
    private CommomHttpUtils mHttpUtils;

    private String mAreaName; //页面中用到的地址,需要根据地址转码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpUtils = new CommomHttpUtils(this);
        KLog.i("mansu", "onCreate---user_info = " + user_info);
        // A malformed user_info JSON is only logged, and the earlier shared account is kept.
        if (StringUtils.isNotBlank(user_info)) {
            try {
                NeighborhoodCircleApp.sAccount = new Gson().fromJson(user_info, Account.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Reads the code straight from the launching intent. A blank value leaves the app-wide
        // Constant.AEAR_CODE unchanged, so the previous community stays in effect.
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

        // The raw name is assigned first so that a failed encoding still leaves a usable value.
        // URLEncoder form-encodes, so "Green Park" becomes "Green+Park", and non-ASCII characters
        // become percent-escaped UTF-8 bytes.
        mAreaName = Constant.AEAR_NAME;
        try {
            mAreaName = URLEncoder.encode(Constant.AEAR_NAME, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initView() {
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(leftView);

        AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(R.layout
                .circle_detail_more_layout, rightLayout, false);
        mShareBtn = ((UIImageView) rightView.findViewById(R.id.rightbtn));
        mShareBtn.setImageResource(R.mipmap.icon_menu);
        addRightView(rightView);

        leftView.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mReplyLayout.setOnClickListener(this);
        mPraiseLayout.setOnClickListener(this);
        // initBtn must run after mShareBtn is assigned and before the URLs below are formatted,
        // because it fills mPermisionFlag. If it ran later, the text "null" would be appended to
        // the detail URL.
        initBtn();

        // With a bean passed in, no detail request is made and the id and type come from the bean.
        // Without one, the "id" and "type" extras are used and the detail is fetched; its reply
        // reaches handlerResponse, which then runs initLayout.
        if (mTopicBean != null) {
            mTopicId = mTopicBean.id;
            mType = mTopicBean.type;
            isTopicType = "1".equals(mTopicBean.type);
        } else {
            KLog.w(TAG, "mPersonInfo=" + user_info);
            isTopicType = "1".equals(mType);
            if (isTopicType) {
                requestTopic();
            } else {
                requestActive();
            }
        }

        // A type of "1" means topic; any other value, including null, is treated as an activity.
        int res = isTopicType ? R.string.topic_title : R.string.sport_title;
        setTitleText(res);
        mEmptyTextView.setText(R.string.detail_not_exit);

        String userId = "yke"; // 默认
        if (LoginUtils.getsInstance().isLogin()) {
            userId = LoginUtils.getsInstance().getUserId();
        }

        // The format pieces are joined without separators. For example, with portal base "B/",
        // user "u7", id "42", area "X" and flag "&permissions=1", the result is
        // "B/topic.html?userId=u7&topicId=42&adminUserName=X&permissions=1".
        if (isTopicType) {
            mDetailUrl = String.format("%stopic.html?userId=%s&topicId=%s&adminUserName=%s%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(),
                    userId, mTopicId, mAreaName, mPermisionFlag);
            mShareUrl = String.format("%stopic-share.html?topicId=%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(), mTopicId);
        } else {
            mDetailUrl = String.format("%sactivity.html?userId=%s&activityId=%s&adminUserName=%s%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(),
                    userId, mTopicId, mAreaName, mPermisionFlag);

            mShareUrl = String.format("%sactivity-share.html?activityId=%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(), mTopicId);
        }
        // initLayout copies mShareUrl into the bean, so it has to run only after the share URL has
        // been built above.
        if (null != mTopicBean) {
            initLayout();
        }
        KLog.i(TAG, "url =" + mDetailUrl);
        KLog.d(TAG, "shareurl =" + mShareUrl);
        //webview初始化
        mWebView = new BridgeWebView(this);
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch fresh counts and comments from the portal.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.registerHandler("sendInitData", new TopicDetailJs());
        mWebView.registerHandler("onPersonIconClick", new PersonIconJs());
        mWebView.registerHandler("onImgClick", new ImageItemJs());
        mWebView.registerHandler("onRegClick", new RegisterDetailJs());
        mWebView.registerHandler("onCommentItemClick", new CommentItemJs());
        mWebView.registerHandler("signUpActive", new SignUpJs());
        mWebView.registerHandler("cancelSignUpActive", new CancleSignUpJs());
        mRootLayout.addView(mWebView);

        // Without a network the page content and comment bar are hidden and the empty view shows
        // the no-network image. Tapping that view, handled below, retries the load with the same
        // mDetailUrl.
        if (!NetUtil.isNetworkAvailable(this)) {
            mWebView.loadUrl(null);
            mRootLayout.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            noDataIv.setImageResource(R.mipmap.no_network);
            mEmptyTextView.setText(getResources().getString(R.string.no_net_tv));
        } else {
            mWebView.loadUrl(mDetailUrl);
        }

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtil.isNetworkAvailable(SportActivity.this)) {
                    mRootLayout.setVisibility(View.GONE);
                    mCommentLayout.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    noDataIv.setImageResource(R.mipmap.no_network);
                    mEmptyTextView.setText(getResources().getString(R.string.no_net_tv));
                } else {
                    mWebView.loadUrl(mDetailUrl);
                    mRootLayout.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Area states 0, 1 and 3 unlock the page permission flag, the menu button and the comment bar;
     * every other state hides both controls and sends "&permissions=0". It runs again on each
     * server reply and after login, so visibility follows the current state.
     */
    private void initBtn() {
        int state = LoginUtils.getsInstance().getAreaState();
        if (state == 3 || state == 1 || state == 0) {
            mPermisionFlag = "&permissions=1";
            mShareBtn.setVisibility(View.VISIBLE);
            mCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mPermisionFlag = "&permissions=0";
            mShareBtn.setVisibility(View.GONE);
            mCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Points the bean's share link at mShareUrl, rebuilds the share dialog and menu popup, and
     * recomputes isSelf by comparing the logged-in user id with the creator id. A null user id
     * always gives false. The praised icon is only switched on here and is never reset to
     * unpraised.
     */
    private void initLayout() {
        mTopicBean.linkUrl = mShareUrl;
        mShareDialog = new ShareDialog(SportActivity.this, mTopicBean);
        String userId = LoginUtils.getsInstance().getUserId();
        if (userId != null && userId.equals(mTopicBean.createUserId)) {
            isSelf = true;
        } else {
            isSelf = false;
        }
        if (mTopicBean.isPraised()) {
            mPraiseStatusImageView.setImageResource(R.mipmap.icon_praised);
        }
        initPopWindow();
    }

    /**
     * Delete is offered only when the user created the item and the area state is exactly 1;
     * otherwise the delete row and its divider are hidden, leaving only share.
     */
    private void initPopWindow() {
        mShareDelPop = new PopupWindow(this);
        View root = mInflater.inflate(R.layout.dialog_share_del, null);
        mShareDelPop.setContentView(root);
        mShareDelPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mShareDelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View delLayout = root.findViewById(R.id.del_item);
        int state = LoginUtils.getsInstance().getAreaState();
        if (isSelf && state == 1) {
            delLayout.setOnClickListener(this);
        } else {
            delLayout.setVisibility(View.GONE);
            root.findViewById(R.id.line).setVisibility(View.GONE);
        }
        root.findViewById(R.id.share_item).setOnClickListener(this);
        mShareDelPop.setOutsideTouchable(true);
        mShareDelPop.setFocusable(true);
        // A transparent background drawable is set together with outside-touchable and focusable
        // so a tap outside the popup closes it.
        mShareDelPop.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Marks the reply with REQUEST_TOPIC_DETAIL so handlerResponse stores it as the topic bean.
     * When nobody is logged in, the literal "9527" is sent as userId.
     */
    private void requestTopic() {
        TopicDetailBean bean = new TopicDetailBean();
        bean.setIsShowDialog(true);
        bean.showToast = false;
        String loginUserId = LoginUtils.getsInstance().getUserId();
        if (loginUserId != null) {
            bean.put("userId", loginUserId);
        } else {
            bean.put("userId", "9527");
        }

        bean.setMsgWhat(REQUEST_TOPIC_DETAIL);
        bean.put("blogId", mTopicId);
        request(bean);
    }

    /**
     * Same flow as requestTopic, but with the activity bean, the "activityId" key and
     * REQUEST_ACTIVE_DETAIL.
     */
    private void requestActive() {
        ActiveDetailBean bean = new ActiveDetailBean();
        bean.setIsShowDialog(true);
        bean.showToast = false;
        String loginUserId = LoginUtils.getsInstance().getUserId();
        if (loginUserId != null) {
            bean.put("userId", loginUserId);
        } else {
            bean.put("userId", "9527");
        }
        bean.setMsgWhat(REQUEST_ACTIVE_DETAIL);
        bean.put("activityId", mTopicId);
        request(bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Intent i;
        switch (viewId) {
            case R.id.menu_reply_layout:
                // Each action below runs only when gotoTarget returns true for this activity.
                if (LoginUtils.getsInstance().gotoTarget(this)) {
                    i = new Intent(SportActivity.this, ReplyActivity_.class);
                    i.putExtra("info", mCommentInfo);
                    startActivityForResult(i, POST_COMMENT_REQUEST_CODE);
                }
                break;
            case R.id.menu_praise_layout:
                if (LoginUtils.getsInstance().gotoTarget(this)) {
                    // Praise toggles according to the bean's current state, and the result comes
                    // back in onResponse. Nothing happens before the bean is loaded.
                    if (mTopicBean != null) {
                        if (mTopicBean.isPraised()) {
                            mHttpUtils.canclePraise(mTopicId, mType, this);
                        } else {
                            mHttpUtils.praise(mTopicId, mType, this);
                        }
                    }
                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.rightbtn:
                if (LoginUtils.getsInstance().gotoTarget(this)) {
                    if (mShareDelPop != null) {
                        mShareDelPop.showAsDropDown(mShareBtn);
                    }
                }
                break;
            case R.id.del_item:
                if (mShareDelPop != null) {
                    mShareDelPop.dismiss();
                }
                // The confirmation text and the delete call both depend on isTopicType. The
                // server's answer arrives in onDelTopicResponse, which closes this screen.
                String s = isTopicType ? getString(R.string.tv_del_topic)
                        : getString(R.string.tv_del_active);
                DeleteTopicDialog dialog = new DeleteTopicDialog(this, s);
                dialog.setDoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isTopicType) {
                            mHttpUtils.delTopic(mTopicId, SportActivity.this);
                        } else {
                            mHttpUtils.delActive(mTopicId, SportActivity.this);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.share_item:
                if (mShareDelPop != null) {
                    mShareDelPop.dismiss();
                }
                // mShareDialog exists only after initLayout, which is also the only place the
                // popup holding this row is built.
                mShareDialog.mainShareAct(mTopicBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so mCommentInfo and the selected comment stay as they
        // were.
        if (resultCode == RESULT_OK) {
            // A sign-up brings no comment: the draft stays.
            if (requestCode != POST_APPLY_REQUEST_CODE) {
                mCommentInfo = data.getStringExtra(EXTRA_KEY_COMMENT_INFO);
            }
            KLog.d(TAG, "STR=" + mCommentInfo);
            // The comment APIs receive "2" for a topic and "3" for an activity; delComment uses
            // the same mapping.
            String type;
            if (isTopicType) {
                type = "2";
            } else {
                type = "3";
            }

            switch (requestCode) {
                case REPLY_COMMENT_REQUEST_CODE:
                    // Uses the comment id and author that CommentItemJs stored when the comment
                    // was tapped.
                    mHttpUtils.replyComment(type, mTopicId, mCurCommentUserId, mCurCommentId,
                            mCommentInfo, this);
                    break;
                case POST_COMMENT_REQUEST_CODE:
                    mHttpUtils.postComment(type, mTopicId, mCommentInfo, this);
                    break;
                case POST_APPLY_REQUEST_CODE:
                    showToast(R.string.sign_up_suc);
                    // Tells the page that sign-up succeeded and posts a bus event for other
                    // screens; no server call is made here.
                    mWebView.callHandler("applyCallback", null, null);
                    mBasicBus.post(Constant.BUS_EVENT_SIGNUO_SUC);
                    break;
            }
        }
    }

    @Override
    protected void updateLoginInfo() {
        KLog.w(TAG, "mTopicBean =" + mTopicBean);
        String userId = "yke"; // 默认
        if (LoginUtils.getsInstance().isLogin()) {
            userId = LoginUtils.getsInstance().getUserId();
        }
        initBtn();
        if (isTopicType) {
            mDetailUrl = String.format("%stopic.html?userId=%s&topicId=%s&adminUserName=%s%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(),
                    userId, mTopicId, mAreaName, mPermisionFlag);
            requestTopic();
        } else {
            mDetailUrl = String.format("%sactivity.html?userId=%s&activityId=%s&adminUserName=%s%s",
                    NeighborhoodCircleApp.getProtalHtmlIp(),
                    userId, mTopicId, mAreaName, mPermisionFlag);
            requestActive();
        }

        KLog.i(TAG, "login success url =" + mDetailUrl);
        if (!NetUtil.isNetworkAvailable(this)) {
            mRootLayout.setVisibility(View.INVISIBLE);
            mCommentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            noDataIv.setImageResource(R.mipmap.no_network);
            mEmptyTextView.setText(getResources().getString(R.string.no_net_tv));
        } else {
            mWebView.loadUrl(mDetailUrl);
        }
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        KLog.i(TAG, "Bean=" + bean);
        // Every request made through request() ends here, whatever its msg.what. A failed result
        // whose error name is "500301" hides the content and posts two bus events. Any other
        // reply, while online, shows the content again and reapplies the area-state controls.
        SoapResult sr = (SoapResult) msg.obj;
        if (!sr.isFlag() && "500301".equals(sr.getErrorName())) {
            mRootLayout.setVisibility(View.INVISIBLE);
            mCommentLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mBasicBus.post("bus_event_detail_error");
            mBasicBus.post("bus_event_circle_manager");
        } else if (NetUtil.isNetworkAvailable(SportActivity.this)) {
            mRootLayout.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            initBtn();
        }
        switch (msg.what) {
            case REQUEST_CANCLE_APPLY:
                // Only a successful cancellation updates the page, notifies the bus and shows the
                // toast. A failed one shows nothing, because the request turned off its toast.
                if (sr.isFlag()) {
                    mWebView.callHandler("applyCancelCallback", null, null);
                    mBasicBus.post(Constant.BUS_EVENT_CANCLE_SIGNUP);
                    showToast(R.string.cancle_sign_up_suc);
                }
                break;
            case REQUEST_TOPIC_DETAIL:
                // The instanceof check already excludes null and strings; a matching bean replaces
                // mTopicBean and rebuilds the share dialog, popup and praise icon.
                if (bean != null && !"".equals(bean) && bean instanceof TopicDetailBean) {
                    TopicDetailBean b = (TopicDetailBean) bean;
                    mTopicBean = b;
                    initLayout();
                }
                break;
            case REQUEST_ACTIVE_DETAIL:
                if (bean != null && !"".equals(bean) && bean instanceof ActiveDetailBean) {
                    ActiveDetailBean b = (ActiveDetailBean) bean;
                    mTopicBean = b;
                    initLayout();
                }
                break;
        }
    }

    @Override
    public void onPostResponse() {
        showToast(R.string.tv_post_success);
        mCommentInfo = "";
        mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

        Map<String, String> param = new HashMap<>();
        param.put("orient", "1");
        JsonObject list = CommUtil.changeJson(param);
        String data = mGson.toJson(list);
        mWebView.callHandler("refreshCommentCount", data, null);
    }

    @Override
    public void onReplyResponse() {
        showToast(R.string.tv_reply_success);
        mCommentInfo = "";
        mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

        Map<String, String> param = new HashMap<>();
        param.put("orient", "1");
        JsonObject list = CommUtil.changeJson(param);
        String data = mGson.toJson(list);
        mWebView.callHandler("refreshCommentCount", data, null);
    }

    @Override
    public void onDelResponse() {
        showToast(R.string.tv_del_success);
        mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

        Map<String, String> param = new HashMap<>();
        param.put("orient", "0");
        JsonObject list = CommUtil.changeJson(param);
        String data = mGson.toJson(list);
        mWebView.callHandler("refreshCommentCount", data, null);
    }

    @Override
    public void onDelTopicResponse() {
        showToast(R.string.tv_del_success);
        mTopicBean.isDelFromDetail = true;
        mBasicBus.post(mTopicBean);
        mBasicBus.post("bus_event_circle_manager");
        finish();
    }

    @Subscribe
    public void updatePraise(TopicBean b) {
        // Only this screen's topic: another screen's praise is not this one's.
        if (b != null && !b.isDelFromDetail && mTopicBean != null && TextUtils.equals(b.id, mTopicBean.id)) {
            mTopicBean.isPrise = b.isPrise;
            // The count is rebuilt as a string from the posted bean's numeric count, and the icon
            // is set both ways here, unlike in initLayout.
            mTopicBean.praiseCount = String.valueOf(b.getPraseCount());
            if (b.isPraised()) {
                mPraiseStatusImageView.setImageResource(R.mipmap.icon_praised);
            } else {
                mPraiseStatusImageView.setImageResource(R.mipmap.icon_praise);
            }
        }
    }

    /**
     * After confirmation, deletes the comment last stored in mCurCommentId; the result arrives in
     * onDelResponse.
     */
    private void delComment() {
        DeleteTopicDialog dialog = new DeleteTopicDialog(SportActivity.this,
                getString(R.string.tv_del_comment));
        dialog.setDoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = isTopicType ? "2" : "3";
                mHttpUtils.delComment(s, mTopicId, mCurCommentId, SportActivity
                        .this);
            }
        });
        dialog.show();
    }

    /***
     * 取消报名
     */
    public void cancleSignAction() {
        DeleteTopicDialog dialog =
                new DeleteTopicDialog(SportActivity.this, getString(R
                        .string.tv_cancle_sign));
        dialog.setDoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is tagged REQUEST_CANCLE_APPLY so handlerResponse can react to it.
                // When mTopicId is blank, the literal "1001" is sent as the activity id. The
                // community is the shared Constant.AEAR_CODE set in onCreate.
                SignActiveBean bean = new SignActiveBean();
                bean.showToast = false;
                bean.setWhitchPath(1);
                bean.setMsgWhat(REQUEST_CANCLE_APPLY);
                String s = StringUtils.isBlank(mTopicId) ? "1001" : mTopicId;
                String userId = LoginUtils.getsInstance().getUserId();
                bean.put("userId", userId);
                bean.put("activityId", s);
                bean.put("community", com.iflytek.neighborhoodcircle.utils.Constant.AEAR_CODE);
                request(bean);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy is called, and the null check
        // covers an activity closed before initView ran.
        if (mWebView != null) {
            if (mRootLayout != null) {
                mRootLayout.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        mHttpUtils.destroy();
    }

    @Override
    public void onResponse() {
        KLog.i(TAG, "mTopicBean.praiseStatus = " + mTopicBean);
        if (mTopicBean.isPraised()) {
            mTopicBean.isPrise = "0";
            mTopicBean.praiseCount = "" + mTopicBean.updatePraiseNumAndStatus(false);
            mPraiseStatusImageView.setImageResource(R.mipmap.icon_praise);

            Map<String, String> param = new HashMap<>();
            param.put("orient", "0");
            JsonObject list = CommUtil.changeJson(param);
            String data = mGson.toJson(list);
            KLog.json(data);
            mWebView.callHandler("refreshFavCount", data, null);
        } else {
            mTopicBean.isPrise = "1";
            mTopicBean.praiseCount = "" + mTopicBean.updatePraiseNumAndStatus(true);
            mPraiseStatusImageView.setImageResource(R.mipmap.icon_praised);

            Map<String, String> param = new HashMap<>();
            param.put("orient", "1");
            JsonObject list = CommUtil.changeJson(param);
            String data = mGson.toJson(list);
            mWebView.callHandler("refreshFavCount", data, null);
        }
        mBasicBus.post(mTopicBean);
        mBasicBus.post("bus_event_circle_manager");
    }

    /**
     * Only logs the "data" field sent by the page; a missing key just prints the exception.
     */
    class TopicDetailJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            try {
                JSONObject params = new JSONObject(data);
                String str = params.getString("data");
                KLog.i(TAG, "params =" + params + " str=" + str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class PersonIconJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // The intent is created before parsing, so a payload without userId still opens the
            // person screen, with no "id" extra.
            Intent intent = new Intent(SportActivity.this, PersonActivity_.class);
            try {
                JSONObject params = new JSONObject(data);
                String id = params.getString("userId");
                intent.putExtra("id", id);
                KLog.i(TAG, "params =" + params + " id=" + id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }

    class ImageItemJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            try {
                JSONObject params = new JSONObject(data);
                String index = params.getString("index");
                String imgsUrl = params.getString("imgsUrl");
                Pattern p = Pattern.compile("\\[|\\]|\\\\|\"");
                Matcher m = p.matcher(imgsUrl);
                imgsUrl = m.replaceAll("");
                KLog.i(TAG, "params =" + params + " index=" + index + " urls=" + imgsUrl);
                Intent intent = new Intent(SportActivity.this,
                        com.iflytek.neighborhoodcircle.activity.PreviewActivity.class);
                intent.setAction("ImageDetailActivity");
                intent.putExtra("url", imgsUrl);
                intent.putExtra("position", index);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class RegisterDetailJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // The page sends the registration count under "applyCount", and a missing or empty
            // value becomes "0". The activity id comes from this screen, not from the page.
            Intent intent = new Intent(SportActivity.this, RegPersonListActivity_.class);
            String id = "";
            try {
                JSONObject params = new JSONObject(data);
                id = params.getString("applyCount");
                KLog.i(TAG, "params =" + params + " id=" + id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(id)) {
                id = "0";
            }
            intent.putExtra("person_number", id);
            intent.putExtra("activity_id", mTopicId);
            startActivity(intent);
        }
    }

    class CommentItemJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // getString throws at the first missing key, so the fields assigned after it keep
            // values from the previous tap; the name alone falls back to "".
            String name = "";
            try {
                JSONObject params = new JSONObject(data);
                name = params.getString("userName");
                mCurCommentId = params.getString("commentId");
                mCurCommentUserId = params.getString("userId");

                KLog.i(TAG, "params =" + params + " id=" + mCurCommentId + " name=" + name
                        + " empty=" + StringUtils.isBlank(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCurCommentName = name;

            // The item's creator gets a reply-or-delete dialog, built once and reused. The
            // dialog's buttons read the shared fields at click time, so they always act on the
            // latest tapped comment, and touching its root layer dismisses it.
            if (isSelf) {
                if (mDelReplyDialog == null) {
                    View view = LayoutInflater.from(SportActivity.this).inflate(R.layout.dialog_del_recomment, null);
                    ViewHolder holder = new ViewHolder(view);
                    DialogPlusBuilder db = DialogPlus.newDialog(SportActivity.this);
                    db.setBackgroundColorResId(R.color.transparent);
                    mDelReplyDialog = db.setContentHolder(holder)
                            .setGravity(Gravity.CENTER)
                            .create();
                    view.findViewById(R.id.dialog_root).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mDelReplyDialog.dismiss();
                            return false;
                        }
                    });
                    view.findViewById(R.id.reply_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDelReplyDialog.dismiss();
                            if (LoginUtils.getsInstance().gotoTarget(SportActivity.this)) {
                                Intent i = new Intent(SportActivity.this, ReplyActivity_.class);
                                i.putExtra("name", mCurCommentName);
                                startActivityForResult(i, REPLY_COMMENT_REQUEST_CODE);
                            }
                        }
                    });
                    view.findViewById(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDelReplyDialog.dismiss();
                            delComment();
                        }
                    });
                }
                mDelReplyDialog.show();
            } else {
                // Other users can delete only their own comments and reply to anyone else's. The
                // draft is sent with the reply here, but not in the creator's dialog.
                String loginId = LoginUtils.getsInstance().getUserId();
                if (LoginUtils.getsInstance().gotoTarget(SportActivity.this)) {
                    if (TextUtils.equals(mCurCommentUserId, loginId)) {
                        delComment();
                    } else {
                        Intent i = new Intent(SportActivity.this, ReplyActivity_.class);
                        i.putExtra("info", mCommentInfo);
                        i.putExtra("name", name);
                        startActivityForResult(i, REPLY_COMMENT_REQUEST_CODE);
                    }
                }

            }
        }
    }

    class CancleSignUpJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Cancelling goes through the confirmation dialog in cancleSignAction, and its result
            // is handled in handlerResponse.
            if (LoginUtils.getsInstance().gotoTarget(SportActivity.this)) {
                cancleSignAction();
            }
        }
    }

    class SignUpJs implements BridgeHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // The sign-up screen gets the activity id, and its OK result is handled under
            // POST_APPLY_REQUEST_CODE in onActivityResult.
            if (LoginUtils.getsInstance().gotoTarget(SportActivity.this)) {
                Intent intent = new Intent(SportActivity.this, SignActivity_.class);
                intent.putExtra("id", mTopicId);
                startActivityForResult(intent, POST_APPLY_REQUEST_CODE);
            }
        }
    }
}
