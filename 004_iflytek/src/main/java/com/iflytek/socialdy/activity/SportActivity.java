/*
 * Shows the detail page of a topic or an activity in a BridgeWebView, framed by native share,
 * delete, reply and praise controls. initView decides the kind, fetches the detail when no bean
 * was given, builds the page and share URLs, and registers seven JavaScript handlers that call
 * back into this activity. Detail and cancel replies arrive in handlerResponse by msg.what, child
 * screens report through onActivityResult, and CommomHttpUtils calls the listener methods, which
 * push count changes back to the page. mTopicId, isTopicType, isSelf and the current comment
 * fields are shared with the handler classes.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.ActiveDetailBean;
import com.iflytek.socialdy.bean.SignActiveBean;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.bean.TopicDetailBean;
import com.iflytek.socialdy.domain.PushMessage;
import com.iflytek.socialdy.ui.CertifyDialog;
import com.iflytek.socialdy.ui.DeleteTopicDialog;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.CommomHttpUtils.CommentListener;
import com.iflytek.socialdy.utils.CommomHttpUtils.PraiseListener;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialdy.utils.ShareDialog;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class SportActivity extends CircleBaseActivity implements
		OnClickListener, CommentListener, PraiseListener {
	public static final String TAG = "SportActivity";

	/**
	 * These codes travel on two channels. REPLY_COMMENT, POST_COMMENT and POST_APPLY are
	 * startActivityForResult codes handled in onActivityResult, while the other three are msgWhat
	 * values that handlerResponse switches on.
	 */
	public static final int REPLY_COMMENT_REQUEST_CODE = 0x00;
	public static final int POST_COMMENT_REQUEST_CODE = 0x01;
	public static final int REQUEST_CANCLE_APPLY = 0x02;
	public static final int POST_APPLY_REQUEST_CODE = 0x03;
	public static final int REQUEST_TOPIC_DETAIL = 0x04;
	public static final int REQUEST_ACTIVE_DETAIL = 0x05;

	/**
	 * Key under which a child screen returns the typed text; onActivityResult copies it into
	 * mCommentInfo.
	 */
	public static final String EXTRA_KEY_COMMENT_INFO = "tag_comment_info";

	/**
	 * Detail of the shown topic or activity. It is null until it is passed in or fetched, and the
	 * share dialog and the praise handling both read it.
	 */
	protected TopicBean mTopicBean;
	protected LinearLayout mRootLayout, mPraiseLayout, mReplyLayout;
	protected View mCommentLayout;

	private ShareDialog mShareDialog;
	private ImageView mShareBtn;
	protected ImageView noDataIv, mPraiseStatusImageView;
	protected TextView mEmptyTextView;
	private String mAreaName = Constant.AEAR_NAME;
	/**
	 * True when the type is "1". It selects the topic or activity URLs, detail request, title and
	 * delete call, and the comment type sent to the server ("2" for a topic, "3" for an activity).
	 */
	boolean isTopicType = false;

	CommomHttpUtils mHttpUtils;

	/**
	 * mPermisionFlag is appended to mDetailUrl, and mShareUrl becomes the link handed to the share
	 * dialog.
	 */
	protected String mPermisionFlag, mShareUrl, mDetailUrl;

	/**
	 * mCommentInfo holds the draft comment. It is passed to the reply screen as "info", filled
	 * from that screen's result, and cleared after a successful post or reply.
	 */
	protected String mTopicId, mCommentInfo;
	protected String mType;

	private PopupWindow mShareDelPop;
	/**
	 * Built lazily by CommentItemJs the first time the owner taps a comment, then reused for later
	 * taps.
	 */
	DialogPlus mDelReplyDialog;
	protected View mEmptyView;

	/**
	 * Set by initLayout when the logged-in user created the item. CommentItemJs and initPopWindow
	 * read it.
	 */
	boolean isSelf = false;
	/**
	 * The comment picked in the page. CommentItemJs writes it; delComment and the reply branch of
	 * onActivityResult read it.
	 */
	String mCurCommentId = "", mCurCommentUserId = "";
	private CertifyDialog mCertifyDialog, mCertifyFailDialog;

	BridgeWebView mWebView;

	private Gson mGson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHttpUtils = new CommomHttpUtils(this);
		Intent intent = getIntent();
		if (intent != null) {
			// A push notification can open this screen with a JSON PushMessage. Its action
			// parameters supply mUserInfo and community_code.
			String message = intent.getStringExtra("PushMessage");
			if (StringUtils.isNotBlank(message)) {
				PushMessage pMessage = new GsonBuilder()
						.disableHtmlEscaping().create()
						.fromJson(message, PushMessage.class);
				if (pMessage != null) {
					Map<String, Object> msgMap = pMessage.getActionParam();
					mUserInfo = (String) msgMap.get("user_info");
					community_code = (String) msgMap
							.get("community_code");
					KLog.i("mansu", "onCreate---mUserInfo" + "=" + mUserInfo);
					KLog.i("mansu", "onCreate---community_code"
							+ "=" + community_code);
				}
			}
		}

	}

	/**
	 * The permission flag is appended to the page URL, so this must run before initView or
	 * updateLoginInfo builds mDetailUrl. It also needs mShareBtn and mCommentLayout to exist
	 * already.
	 */
	private void initBtn() {
		// 当权限是浏览权限的时候应该隐藏所有有关于互动的功能，不给与显示。
		if (LoginUtils.getsInstance().getDYState() == 2) {
			mPermisionFlag = "&permissions=0";
			mShareBtn.setVisibility(View.GONE);
			mCommentLayout.setVisibility(View.GONE);
		} else {
			mPermisionFlag = "&permissions=1";
			mShareBtn.setVisibility(View.VISIBLE);
			mCommentLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initLayout() {
		// The share dialog takes its data from mTopicBean, so linkUrl is filled from mShareUrl
		// before the dialog is created.
		mTopicBean.linkUrl = mShareUrl;
		mShareDialog = new ShareDialog(this, mTopicBean);
		String uid = LoginUtils.getsInstance().getUserId();
		// A null uid, or one that differs from createUserId, leaves isSelf false, so the comment
		// dialog and the popup menu take their non-owner form.
		if (uid != null && uid.equals(mTopicBean.createUserId)) {
			isSelf = true;
		} else {
			isSelf = false;
		}
		if (mTopicBean.isPraised()) {
			mPraiseStatusImageView.setImageResource(R.drawable.icon_fav);
		}
		initPopWindow();
	}

	private void initPopWindow() {
		mShareDelPop = new PopupWindow(this);

		View popView = mInflater.inflate(R.layout.ab_right_dd_menu, null);
		mShareDelPop.setContentView(popView);
		mShareDelPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mShareDelPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		View delText = popView.findViewById(R.id.pop_del);
		View divider = (View) popView.findViewById(R.id.divider);
		int areaState = LoginUtils.getsInstance().getAreaState();
		// Delete is offered only to the creator when the area state is 1. Otherwise the entry and
		// its divider are hidden, leaving only share.
		if (isSelf && areaState == 1) {
			delText.setOnClickListener(this);
		} else {
			delText.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		popView.findViewById(R.id.pop_share).setOnClickListener(this);
		mShareDelPop.setOutsideTouchable(true);
		mShareDelPop.setFocusable(true);
		// A background drawable together with outside-touchable and focusable lets a touch outside
		// the popup close it.
		mShareDelPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	private void requestActive() {
		ActiveDetailBean bean = new ActiveDetailBean();
		bean.setIsShowDialog(true);
		bean.showToast = false;
		String uid = LoginUtils.getsInstance().getUserId();
		// Without a logged-in user, a fixed literal id is sent as userId.
		if (uid != null)
			bean.put("userId", uid);
		else
			bean.put("userId", "9527");
		// handlerResponse matches this msgWhat, stores the result as mTopicBean and reruns
		// initLayout.
		bean.setMsgWhat(REQUEST_ACTIVE_DETAIL);
		bean.put("activityId", mTopicId);
		request(bean);
	}

	private void requestTopic() {
		TopicDetailBean bean = new TopicDetailBean();
		bean.setIsShowDialog(true);
		bean.showToast = false;
		String uid = LoginUtils.getsInstance().getUserId();
		// Same rule as requestActive: without a logged-in user, a fixed literal id is sent.
		if (uid != null)
			bean.put("userId", uid);
		else
			bean.put("userId", "9527");
		bean.setMsgWhat(REQUEST_TOPIC_DETAIL);
		bean.put("blogId", mTopicId);
		request(bean);
	}

	final void delComment() {
		DeleteTopicDialog alertDialog = new DeleteTopicDialog(
				SportActivity.this, getString(R.string.tv_del_comment));
		alertDialog.setDoListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment type sent to the server is "2" for a topic and "3" for an activity.
				// The id deleted is the one CommentItemJs stored, and success arrives in
				// onDelResponse.
				String type = isTopicType ? "2" : "3";
				mHttpUtils.delComment(type, mTopicId, mCurCommentId,
						SportActivity.this);
			}
		});
		alertDialog.show();
	}

	public void cancleSignAction() {
		DeleteTopicDialog alertDialog = new DeleteTopicDialog(
				SportActivity.this, getString(R.string.marquee_apply_cancle));
		alertDialog.setDoListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs only after the user confirms. The reply comes back to handlerResponse as
				// REQUEST_CANCLE_APPLY.
				SignActiveBean bean = new SignActiveBean();
				bean.showToast = false;
				bean.setWhitchPath(1);
				bean.setMsgWhat(REQUEST_CANCLE_APPLY);
				// A blank mTopicId is replaced by a fixed literal id.
				String activityId = StringUtils.isBlank(mTopicId) ? "1001"
						: mTopicId;
				bean.put("userId", LoginUtils.getsInstance().getUserId());
				bean.put("activityId", activityId);
				request(bean);
			}
		});
		alertDialog.show();
	}

	@Override
	protected void handlerResponse(Object bean, Message msg) {
		KLog.i(TAG, "Bean=" + bean);
		SoapResult result = (SoapResult) msg.obj;
		// Error name 500301 with a failed flag shows the empty view and notifies other screens
		// over the bus. Any other reply restores the content while the network is up, and keeps
		// the comment bar hidden when the area state is 2.
		if (!result.isFlag() && "500301".equals(result.getErrorName())) {
			mRootLayout.setVisibility(View.INVISIBLE);
			mCommentLayout.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			mBasicBus.post("bus_event_detail_error");
			mBasicBus.post("bus_event_circle_manager");
		} else if (NetUtil.isNetworkAvailable(this)) {
			mRootLayout.setVisibility(View.VISIBLE);
			mEmptyView.setVisibility(View.GONE);
			if (LoginUtils.getsInstance().getAreaState() == 2) {
				mCommentLayout.setVisibility(View.GONE);
			} else {
				mCommentLayout.setVisibility(View.VISIBLE);
			}
		}
		switch (msg.what) {
		case REQUEST_ACTIVE_DETAIL:
			// Only a non-empty bean of the expected class replaces mTopicBean. initLayout then
			// recomputes isSelf, the share dialog and the popup menu.
			if (bean != null && !"".equals(bean)
					&& bean instanceof ActiveDetailBean) {
				KLog.i(TAG, "ACTIVE=" + bean);
				mTopicBean = (ActiveDetailBean) bean;
				initLayout();
			}
			break;
		case REQUEST_TOPIC_DETAIL:
			if (bean != null && !"".equals(bean)
					&& bean instanceof TopicDetailBean) {
				KLog.i(TAG, "TOPIC=" + bean);
				mTopicBean = (TopicDetailBean) bean;
				initLayout();

			}
			break;
		case REQUEST_CANCLE_APPLY:
			// Only a successful cancel calls the page's applyCancelCallback, notifies other
			// screens and shows a toast.
			if (result.isFlag()) {
				mWebView.callHandler("applyCancelCallback", null, null);
				mBasicBus.post(Constant.BUS_EVENT_CANCLE_SIGNUP);
				showToast(R.string.canceled);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Order matters here. mShareBtn must be found before initBtn shows or hides it, initBtn must
	 * set mPermisionFlag before the URLs are built, and mShareUrl must exist before initLayout
	 * runs.
	 */
	protected void initView() {

		View leftView = mInflater.inflate(R.layout.ab_back_layout, null);
		addLeftView(leftView);

		AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(
				R.layout.ab_right_dd_layout, rightLayout, false);
		mShareBtn = (UIImageView) rightView.findViewById(R.id.img_btn);
		mShareBtn.setImageResource(R.drawable.icon_share);
		addRightView(rightView);

		leftView.setOnClickListener(this);
		mShareBtn.setOnClickListener(this);
		mReplyLayout.setOnClickListener(this);
		mPraiseLayout.setOnClickListener(this);
		initBtn();
		// A bean handed in already carries its id and type. Otherwise mType and mTopicId must
		// already be set, and the detail is fetched and lands in handlerResponse.
		if (mTopicBean != null) {
			mTopicId = mTopicBean.id;
			mType = mTopicBean.type;
			isTopicType = "1".equals(mTopicBean.type);
		} else {
			KLog.w(TAG, "mPersonInfo=" + mUserInfo);
			isTopicType = "1".equals(mType);
			if (isTopicType) {
				requestTopic();
			} else {
				requestActive();
			}

		}
		setTitleText(isTopicType ? R.string.tuding_title_topic_detail
				: R.string.tuding_title_sport_detail);

		mEmptyTextView.setText(R.string.detail_not_exists);

		// A guest gets a fixed literal user id in the page URL.
		String uid = "yke";
		if (LoginUtils.getsInstance().isLogin()) {
			uid = LoginUtils.getsInstance().getUserId();
		}
		if (isTopicType) {
			// Example: with portal prefix P, uid u1, id 42, area name A and flag "&permissions=1",
			// the URL becomes "Ptopic.html?userId=u1&topicId=42&adminUserName=A&permissions=1".
			mDetailUrl = String
					.format("%stopic.html?userId=%s&topicId=%s&adminUserName=%s%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), uid,
							mTopicId, mAreaName, mPermisionFlag);
			mShareUrl = String
					.format("%stopic-share.html?topicId=%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), mTopicId);
		} else {
			mDetailUrl = String
					.format("%sactivity.html?userId=%s&activityId=%s&adminUserName=%s%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), uid,
							mTopicId, mAreaName, mPermisionFlag);
			mShareUrl = String
					.format("%sactivity-share.html?activityId=%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), mTopicId);
		}
		if (mTopicBean != null)
			initLayout();
		mCertifyDialog = new CertifyDialog(this);
		mCertifyFailDialog = new CertifyDialog(this, 1);
		KLog.i(TAG, "url =" + mDetailUrl);
		KLog.d(TAG, "shareurl =" + mShareUrl);
		// webview start--------------
		mWebView = new BridgeWebView(this);
		WebSettings websettings = mWebView.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// These are the names the page calls. Each handler holds this activity and reads or writes
		// its package-visible fields.
		mWebView.registerHandler("sendInitData", new TopicDetailJs(this));
		mWebView.registerHandler("onPersonIconClick", new PersonIconJs(this));
		mWebView.registerHandler("onImgClick", new ImageItemJs(this));
		mWebView.registerHandler("onRegClick", new RegisterDetailJs(this));
		mWebView.registerHandler("onCommentItemClick", new CommentItemJs(this));
		mWebView.registerHandler("signUpActive", new SignUpJs(this));
		mWebView.registerHandler("cancelSignUpActive", new CancleSignUpJs(this));
		mRootLayout.addView(mWebView);
		// Offline, the empty view with the no-network icon replaces the page, and a tap on it
		// retries the load.
		if (!NetUtil.isNetworkAvailable(this)) {
			mWebView.loadUrl(null);
			mRootLayout.setVisibility(View.GONE);
			mCommentLayout.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			noDataIv.setImageResource(R.drawable.no_net_icon);
			mEmptyTextView.setText(getResources().getString(R.string.no_netwrok));
		} else {
			mWebView.loadUrl(mDetailUrl);
		}

		mEmptyView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network is checked again on each tap: reload mDetailUrl if it is back,
				// otherwise keep the no-network view.
				if (!NetUtil.isNetworkAvailable(SportActivity.this)) {
					mRootLayout.setVisibility(View.GONE);
					mCommentLayout.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
					noDataIv.setImageResource(R.drawable.no_net_icon);
					mEmptyTextView.setText(getResources().getString(
							R.string.no_netwrok));
				} else {
					mWebView.loadUrl(mDetailUrl);
					mRootLayout.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
				}
			}
		});

		mReplyLayout.setOnClickListener(this);
		mPraiseLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results act here. The comment type follows the same "2"/"3" rule as
		// delComment.
		if (resultCode == RESULT_OK) {
			// A sign-up brings no comment: the draft stays.
			if (requestCode != POST_APPLY_REQUEST_CODE) {
				mCommentInfo = data.getStringExtra(EXTRA_KEY_COMMENT_INFO);
			}
			KLog.d(TAG, "STR=" + mCommentInfo);
			String type = isTopicType ? "2" : "3";
			switch (requestCode) {
			case POST_COMMENT_REQUEST_CODE:
				mHttpUtils.postComment(type, mTopicId, mCommentInfo, this);
				break;
			case REPLY_COMMENT_REQUEST_CODE:
				// The reply target comes from the comment fields CommentItemJs set when the
				// comment was tapped.
				mHttpUtils.replyComment(type, mTopicId, mCurCommentUserId,
						mCurCommentId, mCommentInfo, this);

				break;
			case POST_APPLY_REQUEST_CODE:
				showToast(R.string.sign_success);
				// Tells the page that the sign-up succeeded and notifies other screens over the
				// bus.
				mWebView.callHandler("applyCallback", null, null);
				mBasicBus.post(Constant.BUS_EVENT_SIGNUO_SUC);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_img_btn:
			finish();
			break;
		case R.id.img_btn:
			// gotoTarget gates on login before the share/delete popup opens under the share
			// button.
			if (LoginUtils.getsInstance().gotoTarget(this)) {
				if (mShareDelPop != null) {
					mShareDelPop.showAsDropDown(mShareBtn);
				}
			}
			break;
		case R.id.pop_share:
			if (mShareDelPop != null) {
				mShareDelPop.dismiss();
			}
			if (LoginUtils.getsInstance().gotoTarget(this)) {
				mShareDialog.mainShareAct(mTopicBean);
			}
			break;
		case R.id.pop_del:
			if (mShareDelPop != null) {
				mShareDelPop.dismiss();
			}
			// The confirmation text and the delete call both depend on whether a topic or an
			// activity is shown.
			String delstr = isTopicType? getString(R.string.deltopic) : getString(R.string.delactive);
			DeleteTopicDialog alertDialog = new DeleteTopicDialog(
					SportActivity.this, delstr);
			alertDialog.setDoListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isTopicType) {
						mHttpUtils.delTopic(mTopicId,
								SportActivity.this);
					} else {
						mHttpUtils
								.delActive(mTopicId, SportActivity.this);
					}
				}
			});
			alertDialog.show();

			break;
		case R.id.menu_reply_layout:
			if (LoginUtils.getsInstance().gotoDYTarget(this)) {
				Intent intent = new Intent(SportActivity.this,
						ReplyActivity_.class);
				intent.putExtra("info", mCommentInfo);
				// Request code 1 equals POST_COMMENT_REQUEST_CODE, so the returned text is posted
				// as a new comment in onActivityResult.
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.menu_praise_layout:
			// mTopicBean stays null until the detail arrives, so a tap before then does nothing.
			// Otherwise the call matching the current state is sent, and onResponse flips the
			// local state.
			if (mLoginUtils.gotoTarget(this) && mTopicBean != null) {
				if (mTopicBean.isPraised()) {
					mHttpUtils.canclePraise(mTopicId, mType, this);
				} else {
					mHttpUtils.praise(mTopicId, mType, this);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void updateLoginInfo() {
		KLog.w(TAG, "mTopicBean =" + mTopicBean);
		String uid = "yke";
		if (LoginUtils.getsInstance().isLogin()) {
			uid = LoginUtils.getsInstance().getUserId();
		}
		initBtn();
		if (isTopicType) {
			mDetailUrl = String
					.format("%stopic.html?userId=%s&topicId=%s&adminUserName=%s%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), uid,
							mTopicId, mAreaName, mPermisionFlag);
			requestTopic();
		} else {
			mDetailUrl = String
					.format("%sactivity.html?userId=%s&activityId=%s&adminUserName=%s%s",
							NeighborhoodCircleApp.getProtalHtmlIp(), uid,
							mTopicId, mAreaName, mPermisionFlag);
			requestActive();
		}
		KLog.i(TAG, "login success url =" + mDetailUrl);
		if (!NetUtil.isNetworkAvailable(this)) { // 没网络的时候就不应该再去loadurl刷新页面了，而是现实出缺省页
			mRootLayout.setVisibility(View.INVISIBLE);
			mCommentLayout.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			noDataIv.setImageResource(R.drawable.no_net_icon);
			mEmptyTextView.setText(getResources().getString(R.string.no_netwrok));
		} else {
			mWebView.loadUrl(mDetailUrl);
		}
	}

	@Subscribe
	public void updatePraise(TopicBean bean) {
		// Beans flagged isDelFromDetail are posted by onDelTopicResponse and carry no praise
		// change.
		if (bean == null || bean.isDelFromDetail) {
			return;
		}
		// Copies the praise state and count from the posted bean into mTopicBean, which must
		// already be loaded.
		mTopicBean.isPrise = bean.isPrise;
		mTopicBean.praiseCount = String.valueOf(bean.getPraseCount());
		if(bean.isPraised()){
			mPraiseStatusImageView.setImageResource(R.drawable.icon_fav);
		}else{
			mPraiseStatusImageView.setImageResource(R.drawable.btn_forum_eval);
		}
		
	}

	@Override
	public void onDelResponse() {
		showToast(R.string.success_del);
		mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

		// orient is "0" here and "1" after a post or a reply. onResponse sends the same values,
		// "0" with an un-praise and "1" with a praise.
		Map<String, String> paramsMap = new HashMap<String, String>(1);
		paramsMap.put("orient", "0");
		JsonObject jsonObject = CommUtil.changeJson(paramsMap);
		String json = mGson.toJson(jsonObject);
		mWebView.callHandler("refreshCommentCount", json, null);
	}

	@Override
	public void onDelTopicResponse() {
		showToast(R.string.success_del);
		mTopicBean.isDelFromDetail = true;
		mBasicBus.post(mTopicBean);
		mBasicBus.post("bus_event_circle_manager");
		finish();
	}

	@Override
	public void onPostResponse() {
		showToast(R.string.success_post_comment);
		// The draft is cleared so the next reply screen opens without the text just posted.
		mCommentInfo = "";
		mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

		Map<String, String> paramsMap = new HashMap<String, String>(1);
		paramsMap.put("orient", "1");
		JsonObject jsonObject = CommUtil.changeJson(paramsMap);
		String json = mGson.toJson(jsonObject);
		mWebView.callHandler("refreshCommentCount", json, null);
	}

	@Override
	public void onReplyResponse() {
		showToast(R.string.success_reply_comment);
		// As in onPostResponse, the draft is cleared and the page's comment count gets orient "1".
		mCommentInfo = "";
		mBasicBus.post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);

		Map<String, String> paramsMap = new HashMap<String, String>(1);
		paramsMap.put("orient", "1");
		JsonObject jsonObject = CommUtil.changeJson(paramsMap);
		String json = mGson.toJson(jsonObject);
		mWebView.callHandler("refreshCommentCount", json, null);
	}

	@Override
	public void onResponse() {
		KLog.i(TAG, "mTopicBean.praiseStatus = " + mTopicBean);
		// The local state flips from what it was before the request. A praised item becomes
		// un-praised, with its count from updatePraiseNumAndStatus(false), and an unpraised one
		// becomes praised with true.
		if (mTopicBean.isPraised()) {
			mTopicBean.isPrise = "0";
			mTopicBean.praiseCount = "" + mTopicBean.updatePraiseNumAndStatus(false);
			mPraiseStatusImageView.setImageResource(R.drawable.btn_forum_eval);
			Map<String, String> paramsMap = new HashMap<String, String>(1);
			paramsMap.put("orient", "0");
			JsonObject jsonObject = CommUtil.changeJson(paramsMap);
			String json = mGson.toJson(jsonObject);
			KLog.d(json);
			mWebView.callHandler("refreshFavCount", json, null);
		} else {
			mTopicBean.isPrise = "1";
			mTopicBean.praiseCount = "" + mTopicBean.updatePraiseNumAndStatus(true);
			mPraiseStatusImageView.setImageResource(R.drawable.icon_fav);
			Map<String, String> paramsMap = new HashMap<String, String>(1);
			paramsMap.put("orient", "1");
			JsonObject jsonObject = CommUtil.changeJson(paramsMap);
			String json = mGson.toJson(jsonObject);
			mWebView.callHandler("refreshFavCount", json, null);
		}
		// Posting the updated bean lets TopicBean subscribers such as updatePraise sync their
		// praise state.
		mBasicBus.post(mTopicBean);
		mBasicBus.post("bus_event_circle_manager");
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The web view is detached from mRootLayout and emptied before it is destroyed.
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
	public void setContentView(int layoutResID) {
		// initActionBar runs first, and the layout is then placed through setAbContentView instead
		// of the platform setContentView.
		initActionBar();
		setAbContentView(layoutResID);
	}

}
