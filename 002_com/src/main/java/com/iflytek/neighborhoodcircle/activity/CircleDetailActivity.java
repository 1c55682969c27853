/*
 * Shows one neighborhood circle as a hybrid page: a JsBridge WebView loads a portal HTML URL, and
 * native code handles the title bar menus, the publish menu and the member actions. onCreate
 * copies the account, community code and name, and any push payload into app-wide statics and
 * fields. initView then works out a permissions flag, builds the page URL and asks the server for
 * circle details. The detail response in handlerResponse fills the host, join and state fields,
 * decides which buttons show, rebuilds the popups through initWindow and only then loads the page.
 * Otto string events and JavaScript bridge calls from the page feed back into the same fields and
 * trigger new detail requests.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.CircleDetailBO;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.domain.PushMessage;
import com.iflytek.neighborhoodcircle.ui.CreateCircleSuccessDialog;
import com.iflytek.neighborhoodcircle.ui.DeleteTopicDialog;
import com.iflytek.neighborhoodcircle.ui.PopMenu;
import com.iflytek.neighborhoodcircle.ui.PublishMenuPopupWidow;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.neighborhoodcircle.utils.ShareDialog;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.iflytek.socialservices.lib.utils.NetUtil;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is applied through the overridden setContentView, so it sits inside the base
 * activity's action bar frame rather than replacing it.
 */
@EActivity(R.layout.activity_circle_detail)
public class CircleDetailActivity extends CircleBaseActivity implements View.OnClickListener {

	/**
	 * These values are used as message "what" codes; each request method sets one on its bean, and
	 * handlerResponse switches on msg.what to tell the replies apart.
	 */
	public static final int REQUEST_DISSOLVE_CIRCLE = 1;
	public static final int REQUEST_EXIT_CIRCLE = 2;
	public static final int SOCIAL_JUMP = 3;
	public static final int REQUEST_CIRCLE_DETAIL = 4;
	public static final int SOCIAL_JUMP_TRANSFER = 5;
	public static final int SOCIAL_JUMP_CREATE = 6;
	public static final int REQUEST_FIRST_TIME = 7;

	@Extra("circleId")
	protected String circleId;
	@Extra("circleName")
	protected String circleName;
	@Extra("mode")
	protected String mode;
	@Extra
	protected String user_info;
	@Extra
	protected String community_code;
	@Extra
	protected String community_name;
	/**
	 * Defaults to an empty string, so the publish menu forwards it to the topic editor only when a
	 * non-blank flag arrived with the launching intent.
	 */
	@Extra("score_flag")
	public String mScoreFlag="";

	@ViewById(R.id.no_data_iv)
	protected ImageView noDataIv;
	@ViewById(R.id.mEmptyView)
	protected TextView mEmptyTextView;

	protected String circleHostId;
	/**
	 * Stays null or empty for a guest; requestCircleDetail turns a null into "" before sending,
	 * and several branches treat an empty value as "not logged in".
	 */
	protected String userId;
	@ViewById(R.id.empty_layout)
	protected View mEmptyView;
	@ViewById(R.id.webview_layout)
	protected LinearLayout mRootLayout;
	/**
	 * Taken from the detail reply's userCount and raised by one locally when a post makes the user
	 * a member.
	 */
	protected int circleCount;
	private UIImageView rightImg;
	private BridgeWebView mWebView;
	private PopupWindow mPopupWindow;
	private PopupWindow mSelfPopupWindow;
	/**
	 * Becomes true only when the detail reply's host id equals userId; only the manager-transfer
	 * event sets it back to false.
	 */
	private boolean isSelf;
	private PopupWindow mDissolvePopupWindow;
	private String labelUserName;
	/**
	 * The page address; it is built in initView, rebuilt after a login refresh, and loaded only
	 * after a successful detail reply or a retry tap on the empty view.
	 */
	private String mUrl;
	private LinearLayout transferView;
	private ImageView iv;
	private LinearLayout transfer_ll;
	private View mView;
	private ShareDialog mShareDialog;
	private CircleDetailBO mData;
	/**
	 * Server membership flag copied from the detail reply; "1" means joined, and it selects which
	 * popup menu initWindow builds.
	 */
	private String isJoin;
	private String state;
	private String userCommunityCode;
	private String mAreaName;
	private PopupWindow mLessSelfPopupWindow;
	/**
	 * Sent to the page as a query value: "0" for a logged-in user from another community, "2" for
	 * a logged-in user with no community set, and "1" in every other case.
	 */
	private String permissions="1";
	private PublishMenuPopupWidow mPublishPopupWindow;

	/**
	 * Runs before the AndroidAnnotations view setup, so the account, area code and circle id are
	 * ready when initView builds the URL.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KLog.i("mansu", "onCreate---user_info = "+user_info);
		if(StringUtils.isNotBlank(user_info)){
			//有用户相关的信息
			try {
				// Malformed JSON is only logged, and the earlier sAccount value is kept.
				NeighborhoodCircleApp.sAccount=new Gson().fromJson(user_info,Account.class );
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		// Read straight from the intent and copied into a global only when non-blank, so a launch
		// without a code keeps the area from an earlier screen.
		community_code = getIntent().getStringExtra("community_code");
		KLog.i("mansu", "onCreate---community_code = "+community_code);
		if(StringUtils.isNotBlank(community_code)){
			Constant.AEAR_CODE = community_code;
		}

		community_name = getIntent().getStringExtra("community_name");
		KLog.i("mansu", "onCreate---community_name = "+community_name);
		if(StringUtils.isNotBlank(community_name)){
			Constant.AEAR_NAME = community_name;
		}


		Intent intent = getIntent();
		if(intent !=null){
			String data = intent.getStringExtra("PushMessage");
			if(StringUtils.isNotBlank(data)){
				// HTML escaping is turned off so characters such as '<' or '=' inside the payload
				// strings are kept as they are; the userId and circleId from the action parameters
				// replace the extras.
				PushMessage pm = new GsonBuilder().disableHtmlEscaping().create().fromJson(data, PushMessage.class);
				if(pm!=null){
					Map<String, Object> param = pm.getActionParam();
					// initView replaces this userId with the logged-in user's id whenever an
					// account is present.
					userId = (String) param.get("userId");
					circleId =(String) param.get("circleId");
					Log.i("test", "onCreate---userId="+ userId + "====circleId=" +circleId);
				}
			}
		}

		//对地址进行转码
		mAreaName = Constant.AEAR_NAME;
		// mAreaName already holds the raw name, so if encoding throws, the unencoded name is used
		// in the URL; a space in the name would become "+" after encoding.
		try {
			mAreaName = URLEncoder.encode(Constant.AEAR_NAME, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the base action bar before the layout is placed into its content area; titleLayout,
	 * rightLayout and mPublishBtn used elsewhere come from that base.
	 */
	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	/**
	 * The WebView is created in code and added to mRootLayout, so it exists before the first
	 * detail request and before any reply that calls loadUrl on it.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	public void initView() {
		mWebView = new BridgeWebView(this);
		mWebView.setLayoutParams(new AutoLinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// userId and userCommunityCode are filled only when an account exists; otherwise userId
		// may still hold the push value or null.
		if (NeighborhoodCircleApp.sAccount != null) {
			userId = mLoginUtils.getUserId();
			userCommunityCode = NeighborhoodCircleApp.sAccount.communityCode;
		}
		Log.i("test", "userId=" + userId + "====circleId=" + circleId);

		setTitleText(circleName);


		// Example: userId "u1", community code "A" and area code "B" give "0"; "u1" with an empty
		// code gives "2"; a guest or a user whose code equals the area code gives "1".
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userCommunityCode) && !userCommunityCode.equals(Constant.AEAR_CODE)){

			//已登录，但所在社区与当前社区不一致
			permissions = "0";

		}else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(userCommunityCode)){

			//已登录但未配置地址
			permissions = "2";

		}else{

			permissions = "1";
		}

		// The guest format takes five arguments and the logged-in format six; both end with the
		// permissions flag, the area code and the URL-encoded area name.
		if(TextUtils.isEmpty(userId)){
			mUrl = getString(R.string.circle_html_with_circle_id, NeighborhoodCircleApp.getProtalHtmlIp(),circleId,permissions,Constant.AEAR_CODE,mAreaName);
		}else{
			mUrl = getString(R.string.circle_html_with_user_id, NeighborhoodCircleApp.getProtalHtmlIp(), userId, circleId,permissions,Constant.AEAR_CODE,mAreaName);
		}
		Log.i("test", mUrl);
		// The bridge handlers are registered before the page is ever loaded, so its first
		// JavaScript calls find them.
		initWebView();
		View leftView = mInflater.inflate(R.layout.photo_back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);

		// Inflating with attachToRoot false keeps the layout params from rightLayout while leaving
		// addRightView to do the attaching.
		AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(
				R.layout.circle_detail_more_layout, rightLayout,false);
		rightImg = (UIImageView) rightView.findViewById(R.id.rightbtn);
		rightImg.setImageResource(R.mipmap.icon_menu);
		rightImg.setOnClickListener(this);
		addRightView(rightView);
		setCircleId(circleId);


		// Tapping the empty placeholder checks the network again and reloads the current mUrl in
		// place; it does not repeat the detail request.
		mEmptyView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!NetUtil.isNetworkAvailable(CircleDetailActivity.this)){
					mRootLayout.setVisibility(View.GONE);
					mEmptyView.setVisibility(View.VISIBLE);
					noDataIv.setImageResource(R.mipmap.no_network);
					mEmptyTextView.setText(getResources().getString(R.string.no_net_tv));
				}else{
					mWebView.loadUrl(mUrl);
					mRootLayout.setVisibility(View.VISIBLE);
					mEmptyView.setVisibility(View.GONE);
				}
				
			}
		});
		
		// The page is not loaded here; the detail reply loads mUrl, so native buttons and popups
		// are set up first.
		requestCircleDetail();
	}

	/**
	 * Turns on JavaScript, turns off the WebView cache, and names three handlers the page can call
	 * through the bridge.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		WebSettings ws = mWebView.getSettings();
		// 设置支持javascript脚本
		ws.setJavaScriptEnabled(true);
		// With caching off, every reload fetches the page again, so it reflects joins, exits and
		// new posts made elsewhere.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// The string names must match what the page's JavaScript calls; a renamed handler silently
		// stops working from the page side.
		mWebView.registerHandler("onPersonIconClick", new PersonIconJs());
		mWebView.registerHandler("onSportItem", new SportItemJs());
		mWebView.registerHandler("onJoin",new JoinJs());
		mRootLayout.addView(mWebView);

	}

	/**
	 * The menu for a joined, non-host member: invite, share and leave circle.
	 */
	private void initPopWindow() {
		mPopupWindow = new PopupWindow(this);
		View root = mInflater.inflate(R.layout.dialog_circle_detail, null);
		mPopupWindow.setContentView(root);
		mPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		root.findViewById(R.id.invite_friend).setOnClickListener(this);
		root.findViewById(R.id.share_friend).setOnClickListener(this);
		root.findViewById(R.id.del_item).setOnClickListener(this);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * A full-screen overlay; a tap anywhere on its root dismisses it, while its transfer, confirm
	 * and cancel rows handle their own taps.
	 */
	private void initDissolvePopWindow() {
		mDissolvePopupWindow = new PopupWindow(this);
		View root = mInflater.inflate(R.layout.dialog_dissolve_circle, null);
		mDissolvePopupWindow.setContentView(root);
		mDissolvePopupWindow.setWidth(LayoutParams.MATCH_PARENT);
		mDissolvePopupWindow.setHeight(LayoutParams.MATCH_PARENT);
		mDissolvePopupWindow.setAnimationStyle(0);
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDissolvePopupWindow.dismiss();
			}
		});
		transfer_ll = (LinearLayout) root.findViewById(R.id.transfer_circle);

		transfer_ll.setOnClickListener(this);
		mView = (View) root.findViewById(R.id.tranfer_view);
		root.findViewById(R.id.affirm_dissolve).setOnClickListener(this);
		root.findViewById(R.id.cancel).setOnClickListener(this);
		mDissolvePopupWindow.setOutsideTouchable(true);
		mDissolvePopupWindow.setFocusable(true);
		// Alpha 0x40 over black gives a dim, about one-quarter-opaque backdrop behind the confirm
		// dialog.
		mDissolvePopupWindow.setBackgroundDrawable(new ColorDrawable(
				0x40000000));
	}

	/**
	 * The host's menu; the transfer row and its icon are kept in fields so handlerResponse can
	 * hide them when state is "0".
	 */
	private void initSelfPopWindow() {
		mSelfPopupWindow = new PopupWindow(this);
		View root = mInflater.inflate(R.layout.dialog_circle_detail_self, null);
		mSelfPopupWindow.setContentView(root);
		mSelfPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mSelfPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		root.findViewById(R.id.invite_friend).setOnClickListener(this);
		root.findViewById(R.id.share_friend).setOnClickListener(this);
		root.findViewById(R.id.member_management).setOnClickListener(this);

		transferView = (LinearLayout) root.findViewById(R.id.transfer_circle);
		iv = (ImageView) root.findViewById(R.id.tranfer_iv);
		transferView.setOnClickListener(this);
		root.findViewById(R.id.dissolve_circle).setOnClickListener(this);
		mSelfPopupWindow.setOutsideTouchable(true);
		mSelfPopupWindow.setFocusable(true);
		mSelfPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
	}

	/**
	 * The smallest menu, share only, for users who have not joined.
	 */
	private void initLessSelfPopWindow() {
		mLessSelfPopupWindow = new PopupWindow(this);
		View root = mInflater.inflate(R.layout.dialog_circle_detail_self_less, null);
		mLessSelfPopupWindow.setContentView(root);
		mLessSelfPopupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mLessSelfPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		root.findViewById(R.id.share_friend).setOnClickListener(this);
		mLessSelfPopupWindow.setOutsideTouchable(true);
		mLessSelfPopupWindow.setFocusable(true);
		mLessSelfPopupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
	}

    /**
     * 显示发布菜单
     */
    private void showPublishPopupWindow() {
        // Built once and then reused; item ids 1 and 2 given to addItem are the ids the switch
        // below matches.
        if (mPublishPopupWindow == null) {
            mPublishPopupWindow = new PublishMenuPopupWidow(this);
            mPublishPopupWindow.addItem(
                    getResources().getString(R.string.send_topic),
                    R.mipmap.icon_publish_topic, 1,
                    1);
            mPublishPopupWindow.addItem(
                    getResources().getString(R.string.send_activity),
                    R.mipmap.icon_publish_act, 2,
                    1);
            mPublishPopupWindow.setOnItemSelectedListener(new PopMenu.OnItemSelectedListener() {
                @Override
                public void selected(View view, PopMenu.Item item, int pos) {
                    switch (item.id) {
                        case 1:
                            // 发布帖子
                            //若账户为空
                            if(NeighborhoodCircleApp.sAccount==null){
                                // Request code 23 opens login and 25 opens address setup;
                                // onActivityResult handles neither, so the return is picked up
                                // through the login refresh bus event.
                                LoginUtils.getsInstance().gotoLoginForResult(CircleDetailActivity.this,23);
                                return;
                            }

                            //若用户未配置地址
                            if (TextUtils.isEmpty(userCommunityCode)) {
                                LoginUtils.getsInstance().gotoModifyAddressForResult(CircleDetailActivity.this,25);
                                return;
                            }
                            Intent intent = new Intent(CircleDetailActivity.this, NewTopicActivity_.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("mode", 0);
                            bundle.putString("circle_id", circleId);
                            //带新的积分标记过去
                            if(StringUtils.isNotBlank(mScoreFlag)){
                                intent.putExtra("score_flag", mScoreFlag);
                            }
                            intent.putExtras(bundle);
                            CircleDetailActivity.this.startActivity(intent);
                            break;
                        case 2:
                            // 发布活动
                            //若账户为空
                            if(NeighborhoodCircleApp.sAccount==null){
                                LoginUtils.getsInstance().gotoLoginForResult(CircleDetailActivity.this,23);
                                return;
                            }

                            //若用户未配置地址
                            if (TextUtils.isEmpty(userCommunityCode)) {
                                LoginUtils.getsInstance().gotoModifyAddressForResult(CircleDetailActivity.this,25);
                                return;
                            }

                            //再判断认证状态
                            if (!"2".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                if ("1".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                    showToast(getString(R.string.check_real_name_tips1));
                                    return;
                                }else if("0".equals(NeighborhoodCircleApp.sAccount.isAuthority)){
                                    showToast(getString(R.string.check_real_name_tips2));
                                    try {
                                        Intent itSafe = new Intent();
                                        // Opens a screen in another app package by explicit
                                        // component; if that app is missing,
                                        // startActivityForResult throws and the catch shows a
                                        // short toast.
                                        ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                                                "com.iflytek.smartzone.activity.CertifyConfirmActivity");
                                        itSafe.setComponent(cn);
                                        itSafe.putExtra("app_intent", "socialcircle");
                                        startActivityForResult(itSafe, 20);
                                    } catch (Exception e) {
                                        Toast.makeText(CircleDetailActivity.this, "act not found",
                                                Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                    return;
                                }else if("3".equals(NeighborhoodCircleApp.sAccount.isAuthority)){
                                    showToast(getString(R.string.check_real_name_tips3));
                                    return;
                                }else if("4".equals(NeighborhoodCircleApp.sAccount.isAuthority)){
                                    showToast(getString(R.string.check_real_name_tips4));
                                    return;
                                }
                            }


                            // Mode 1 opens the same editor as the topic item but as an activity
                            // post; this path does not forward the score flag.
                            Intent intent2 = new Intent(CircleDetailActivity.this, NewTopicActivity_.class);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("mode", 1);
                            bundle2.putString("circle_id", circleId);
                            intent2.putExtras(bundle2);
                            CircleDetailActivity.this.startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Anchored under the title bar, not under the button that opened it.
        mPublishPopupWindow.showAsDropDown(titleLayout);
    }

	/**
	 * Clears all four popup fields first, so only the menu matching the current isSelf and isJoin
	 * survives. The host gets both the self menu and the dissolve overlay, a joined member gets
	 * the member menu, and everyone else gets the share-only menu.
	 */
	public void initWindow() {
		mPopupWindow = null;
		mSelfPopupWindow = null;
		mDissolvePopupWindow = null;
		mLessSelfPopupWindow = null;
		if (isSelf) {
			initSelfPopWindow();
			initDissolvePopWindow();
		} else if (!isSelf && "1".equals(isJoin)) {
			initPopWindow();
		} else {
			initLessSelfPopWindow();
		}
	}

	
	/**
	 * One listener serves the title bar buttons and the rows of every popup, which share view ids
	 * such as invite_friend and share_friend, so each branch dismisses whichever popups are
	 * non-null.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.rightbtn:
				try {
                    //若无登录信息
                    if(TextUtils.isEmpty(userId)){
                        LoginUtils.getsInstance().gotoLoginForResult(CircleDetailActivity.this,23);
                        return;
                    }

                    // 有登录信息但是未配置地址
                    if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(userCommunityCode)) {
                        LoginUtils.getsInstance().gotoModifyAddressForResult(CircleDetailActivity.this,25);
                        return;
                    }
					// The chosen popup is null until initWindow has run after a detail reply; the
					// surrounding catch absorbs the resulting exception, so the tap does nothing.
					if (isSelf) {
						mSelfPopupWindow.showAsDropDown(rightImg);
					} else if (!isSelf && "1".equals(isJoin)) {
						mPopupWindow.showAsDropDown(rightImg);
					} else {
						mLessSelfPopupWindow.showAsDropDown(rightImg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
		case R.id.invite_friend:
			if(mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			if(mSelfPopupWindow != null) {
				mSelfPopupWindow.dismiss();
			}
            if(mLessSelfPopupWindow != null) {
                mLessSelfPopupWindow.dismiss();
            }
			// The invite screen gets the circle id, host name, title, state and host flag so it
			// can label and limit the invitation.
			Intent intent = new Intent(this, FriendListActivity_.class);
			intent.setAction("circle_detail");
			intent.putExtra("labelId", circleId);
			intent.putExtra("labelUserName", labelUserName);
			intent.putExtra("labelName", circleName);
			intent.putExtra("state", state);
			intent.putExtra("isSelf",isSelf );
			startActivity(intent);
			break;
		case R.id.share_friend:
		case R.id.share_tv:

			if(mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			if(mSelfPopupWindow != null) {
				mSelfPopupWindow.dismiss();
			}
            if(mLessSelfPopupWindow != null) {
                mLessSelfPopupWindow.dismiss();
            }
			mShareDialog.mainShareAct(mData);
			break;
		case R.id.del_item:
			if(mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			// The confirm button runs requestExitCircle; the cancel text only labels the other
			// button.
			DeleteTopicDialog dialog = new DeleteTopicDialog(this,
					getString(R.string.quit_circle_dialog_title));
			dialog.setCancleText(getString(R.string.look_more));
			dialog.setDoTextColor(R.color.title_text_color);
			dialog.setDoListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestExitCircle();
				}
			});
			dialog.show();
			break;
		case R.id.member_management:
			if(mSelfPopupWindow != null) {
				mSelfPopupWindow.dismiss();
			}
			// Both member screens are MemberActivity_; the type_circle_member extra selects plain
			// management or choosing a new host.
			Intent intent2 = new Intent(this, MemberActivity_.class);
			intent2.putExtra("type_circle_member", "type_circle_member");
			intent2.putExtra("lable_id", circleId);
			startActivity(intent2);
			break;
		case R.id.transfer_circle:
			// Transfer can be reached from the self menu or the dissolve overlay, so both are
			// closed after the member picker starts.
			Intent intent3 = new Intent(this, MemberActivity_.class);
			intent3.putExtra("type_circle_member", "type_transfer_circle");
			intent3.putExtra("lable_id", circleId);
			intent3.putExtra("name", labelUserName);
			startActivity(intent3);
			if(mSelfPopupWindow != null) {
				mSelfPopupWindow.dismiss();
			}
			if(mDissolvePopupWindow != null) {
				mDissolvePopupWindow.dismiss();
			}
			break;
		// Dissolving takes two steps: this row only opens the overlay, and affirm_dissolve sends
		// the request.
		case R.id.dissolve_circle:
			if(mSelfPopupWindow != null) {
				mSelfPopupWindow.dismiss();
			}
			if(mDissolvePopupWindow != null) {
				mDissolvePopupWindow.showAsDropDown(titleLayout);
			}
			break;
		// The overlay is dismissed right away; the reply handler closes the activity once the
		// server confirms.
		case R.id.affirm_dissolve:
			requestDissolveCircle();
			if(mDissolvePopupWindow != null) {
				mDissolvePopupWindow.dismiss();
			}
			break;
		case R.id.cancel:
			if(mDissolvePopupWindow != null) {
				mDissolvePopupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Otto delivers posted strings here. Several events trigger a new detail request, which resets
	 * the fields and menus from the server reply.
	 */
	@Subscribe
	public void excuteAction(String action) {
		if (TextUtils.equals(action, "tag_cancel_apply")) {
			requestDissolveCircle();
		} else if (TextUtils.equals(action, "tag_social_jump")) {
			// 成功加入
			showToast(getString(R.string.we_joined));
		}else if (TextUtils.equals(action, "tag_social_jump_transfer")) {
			// 成功转让
			showToast(getString(R.string.receive_transfer));
		}else if (TextUtils.equals(action, "bus_event_circle_manager_transfer")) {
			// Cleared before the refresh because the detail reply can only set isSelf to true,
			// never back to false.
			isSelf = false;
			requestCircleDetail();
		}else if (TextUtils.equals(action, "bus_event_circle_manager")) {
			requestCircleDetail();
		}else if(TextUtils.equals(action,Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)){
			// Repeats the permissions rule from initView with the new login, then rebuilds mUrl
			// using the second format, which takes five arguments and no encoded area name.
			userId = LoginUtils.getsInstance().getUserId();
			userCommunityCode = NeighborhoodCircleApp.sAccount.communityCode;
			if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userCommunityCode) && !userCommunityCode.equals(Constant.AEAR_CODE)){
				//已登录，但所在社区与当前社区不一致
				permissions = "0";

			}else if(!TextUtils.isEmpty(userId) && TextUtils.isEmpty(userCommunityCode)){

				//已登录但未配置地址
				permissions = "2";

			}else{
				permissions = "1";
			}
			mUrl = getString(R.string.circle_html_with_user_id2, NeighborhoodCircleApp.getProtalHtmlIp(),userId, circleId,permissions,Constant.AEAR_CODE);

			requestCircleDetail();

		}else if (TextUtils.equals(action, "POST_SUCCESS")) {
            // 发帖完成后，回调更新hybrid界面
            mWebView.callHandler("publishTopicCallback", null, null);
            // 若之前未加入，同步更新原生的加入状态
            if ("0".equals(isJoin)) {
                isJoin = "1";
                // A successful post implies membership, so the member count and menus are updated
                // locally, and other screens are told through the bus, without waiting for a new
                // detail reply.
                circleCount++;
                initWindow();
                mBasicBus.post("bus_event_circle_manager_join");
            }
        }
	}

	/**
	 * Dissolve request: path 1 with community, user and circle ids, shown with a progress dialog;
	 * the reply arrives in handlerResponse under REQUEST_DISSOLVE_CIRCLE.
	 */
	private void requestDissolveCircle() {
		CircleDetailBO bean = new CircleDetailBO();
		bean.isTest = false;
		bean.setIsShowDialog(true);
		bean.showToast = false;
		bean.setWhitchPath(1);
		bean.setMsgWhat(REQUEST_DISSOLVE_CIRCLE);
		bean.put("community", Constant.AEAR_CODE);
		bean.put("userId", userId);
		bean.put("id", circleId);
		request(bean);
	}

	/**
	 * Leave request: path 2, no progress dialog; the circle id is sent under the key labelId.
	 */
	private void requestExitCircle() {
		CircleDetailBO bean = new CircleDetailBO();
		bean.isTest = false;
		bean.setIsShowDialog(false);
		bean.showToast = false;
		bean.setWhitchPath(2);
		bean.setMsgWhat(REQUEST_EXIT_CIRCLE);
		bean.put("userId", userId);
		bean.put("labelId", circleId);
		request(bean);
	}

	/**
	 * With no network, the empty page is shown and no request is sent; otherwise a path 3 request
	 * is sent with a progress dialog, which leads to the menu rebuild and the page load.
	 */
	private void requestCircleDetail(){
        if(!NetUtil.isNetworkAvailable(CircleDetailActivity.this)){
            mRootLayout.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            noDataIv.setImageResource(R.mipmap.no_network);
            mEmptyTextView.setText(getResources().getString(R.string.no_net_tv));
        }else{
            CircleDetailBO bean = new CircleDetailBO();
            bean.isTest = false;
            bean.setIsShowDialog(true);
            bean.showToast = false;
            bean.setWhitchPath(3);
            bean.setMsgWhat(REQUEST_CIRCLE_DETAIL);
            // A guest's id goes out as an empty string instead of null.
            if (userId == null) {
                userId = "";
            }
            bean.put("userId", userId);
            bean.put("id", circleId);
            request(bean);
        }
	}

	/**
	 * Path 4 request for the circle, sent after the creation dialog is shown, with no progress
	 * dialog and no branch for its reply in handlerResponse.
	 */
	private void requestFirstTime() {
		CircleDetailBO bean = new CircleDetailBO();
		bean.isTest = false;
		bean.setIsShowDialog(false);
		bean.showToast = false;
		bean.setWhitchPath(4);
		bean.setMsgWhat(REQUEST_FIRST_TIME);
		bean.put("labelId", circleId);
		request(bean);
	}

	/**
	 * Receives the reply of every request; msg.obj must be a SoapResult, and bean holds the parsed
	 * object for detail replies.
	 */
	@Override
	protected void handlerResponse(Object bean, Message msg) {
		SoapResult sr = (SoapResult) msg.obj;
		// 圈子不存在时显示空页面，并通知圈子已解散
		if (!sr.isFlag() && "500301".equals(sr.getErrorName())) {
			// This check comes before the msg.what switch, so any reply carrying that error hides
			// the page and publish button, shows the empty text and tells other screens the circle
			// is gone.
			mRootLayout.setVisibility(View.INVISIBLE);
			mPublishBtn.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			mEmptyTextView.setText(R.string.detail_not_exit);
			mBasicBus.post("bus_event_circle_manager_dissolve");
		} else {
            // Normal content is shown again only when the network is up; without it, the empty
            // view from requestCircleDetail stays visible.
            if(NetUtil.isNetworkAvailable(this)){
                mRootLayout.setVisibility(View.VISIBLE);
                mPublishBtn.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }

			switch (msg.what) {
				case REQUEST_DISSOLVE_CIRCLE:
					if (sr.isFlag()) {
						mBasicBus.post("bus_event_circle_manager_dissolve");
						showToast(getString(R.string.circle_dissolved,circleName));
						finish();
					}
					break;
				case REQUEST_EXIT_CIRCLE:
					if (sr.isFlag()) {
						mBasicBus.post("bus_event_circle_manager");
						showToast(getString(R.string.circle_quited,circleName));
					}
					break;
				case REQUEST_CIRCLE_DETAIL:
					if (bean != null && !"".equals(bean)) {
						CircleDetailBO data = (CircleDetailBO) bean;
						mData = data;
						// The share link is built from the portal host, a fixed page name and the
						// circle id, and the share dialog is recreated with each detail reply.
						mData.url=NeighborhoodCircleApp.getProtalHtmlIp()
								+ "circle-share.html?share=1&circleId="
								+ circleId;
						mShareDialog = new ShareDialog(this,data);
						if (TextUtils.isEmpty(circleName)) {
							circleName = data.name;
							setTitleText(circleName);
						}
						labelUserName = data.labelUserName;
						isJoin = data.isJoin;
						circleHostId = data.labelUserId;
						circleCount = data.userCount;
						state = data.state;
						// Visibility by login and state: guests and users with no address see the
						// menu; publish shows only when state is "1" or the user is a guest.
						// Example: code "A", area "B" and state "1" hide the menu and publish;
						// code "A" with area "A" shows both. A state other than "0" or "1" for a
						// logged-in user leaves the buttons unchanged.
						if (TextUtils.isEmpty(userId)) {
							//游客状态
							rightImg.setVisibility(View.VISIBLE);
							rightImg.setClickable(true);
							mPublishBtn.setVisibility(View.VISIBLE);
							mPublishBtn.setClickable(true);
						}else if (TextUtils.isEmpty(userCommunityCode) && "1".equals(state)) {
							//登陆状态（没有地址），state为1
							rightImg.setVisibility(View.VISIBLE);
							rightImg.setClickable(true);
							mPublishBtn.setVisibility(View.VISIBLE);
							mPublishBtn.setClickable(true);
						}else if(TextUtils.isEmpty(userCommunityCode) && "0".equals(state)){
							//登陆状态（没有地址），state为0
							rightImg.setVisibility(View.VISIBLE);
							rightImg.setClickable(true);
							mPublishBtn.setVisibility(View.GONE);
							mPublishBtn.setClickable(false);
						}else if(!TextUtils.isEmpty(userCommunityCode)&&"1".equals(state)){
							// 登陆状态（有地址）
							// 若本地用户的社区代码与当前社区代码一致，则显示菜单项，否则隐藏
							if (userCommunityCode.equals(Constant.AEAR_CODE)) {
								rightImg.setVisibility(View.VISIBLE);
								rightImg.setClickable(true);
								mPublishBtn.setVisibility(View.VISIBLE);
								mPublishBtn.setClickable(true);
							} else {
								rightImg.setVisibility(View.INVISIBLE);
								rightImg.setClickable(false);
								mPublishBtn.setVisibility(View.GONE);
								mPublishBtn.setClickable(false);
							}
						}else if (!TextUtils.isEmpty(userCommunityCode)&&"0".equals(state)){
							// 登陆状态（有地址）
							if (userCommunityCode.equals(Constant.AEAR_CODE)) {
								rightImg.setVisibility(View.VISIBLE);
								rightImg.setClickable(true);
							} else {
								rightImg.setVisibility(View.INVISIBLE);
								rightImg.setClickable(false);
							}
							mPublishBtn.setVisibility(View.GONE);
							mPublishBtn.setClickable(false);
						}
						// The host check must come before initWindow, because it picks the menu
						// set from isSelf.
						if(circleHostId != null && userId!=null){
							if(circleHostId.equals(userId)){
								isSelf = true;
							}
						}
						// The transfer views exist only after initWindow has built the host
						// popups, so their visibility can only be set after this call.
						initWindow();

						// state为0时隐藏转让入口，否则显示
						if (isSelf && "0".equals(state) && transferView != null
								&& transfer_ll != null) {
							transferView.setVisibility(View.GONE);
							iv.setVisibility(View.GONE);
							transfer_ll.setVisibility(View.GONE);
							mView.setVisibility(View.GONE);
						} else if (isSelf && transferView != null
								&& transfer_ll != null) {
							transferView.setVisibility(View.VISIBLE);
							iv.setVisibility(View.VISIBLE);
							transfer_ll.setVisibility(View.VISIBLE);
							mView.setVisibility(View.VISIBLE);
						}
						// Loading after the fields are set keeps the native menus in step with
						// what the page shows.
						mWebView.loadUrl(mUrl);
						// Shown only to the host on a first visit after creating the circle;
						// requestFirstTime then reports it to the server.
						if (("true").equals(data.isFirstTime)&&isSelf) {
							CreateCircleSuccessDialog dialog = new CreateCircleSuccessDialog(
									this, data.name, this);
							dialog.show();
							requestFirstTime();
						}
					}
					break;
				default:
					break;
			}
		}
	}


	/**
	 * The WebView is taken out of its parent before destroy so the layout no longer holds a
	 * destroyed view.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			if(mRootLayout != null) {
				mRootLayout.removeView(mWebView);
			}
			mWebView.removeAllViews();
			mWebView.destroy();
		}
	}

	/**
	 * Only request code 20, the real-name certification screen, is handled: a non-blank user_info
	 * result replaces the global account, so the next publish check sees the new isAuthority.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//从实名认证返回
		if(requestCode == 20){
			if (data != null) {
				String info = data.getStringExtra("user_info");
				if (StringUtils.isNotBlank(info)) {
					Account account = new Gson().fromJson(info, Account.class);
					NeighborhoodCircleApp.getInce();
					NeighborhoodCircleApp.sAccount = account;
				}
			}
		}

	}

	/**
	 * 点击人头像的handler
	 */
	class PersonIconJs implements BridgeHandler {

		/**
		 * Called from the page with JSON holding userId; if parsing fails, the profile screen
		 * still opens, only without an id extra.
		 */
		@Override
		public void handler(String data, CallBackFunction function) {
			KLog.i("test", "handler = onPersonIconClick, data from web = "
					+ data);
			Intent intent = new Intent(CircleDetailActivity.this,
					PersonActivity_.class);
			try {
				JSONObject params = new JSONObject(data);
				String id = params.getString("userId");
				intent.putExtra("id", id);
				KLog.i("test", "params =" + params + " id=" + id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			startActivity(intent);
		}
	}

	/**
	 * The page sends a topic as JSON; its id and type are passed to the detail screen, and the
	 * Gson parse has no try block around it.
	 */
	class SportItemJs implements BridgeHandler {

		@Override
		public void handler(String data, CallBackFunction function) {
			Gson gson = new Gson();

			TopicBean t = gson.fromJson(data, TopicBean.class);

			Intent intent = new Intent(CircleDetailActivity.this,
					SportActivity_.class);
			intent.putExtra("id", t.id);
			intent.putExtra("type", t.type);
			startActivity(intent);
		}

	}

	/**
	 * Handles the page's join tap for users who cannot join yet: isLogin "0" sends them to login
	 * and "1" sends them to address setup.
	 */
	class JoinJs implements BridgeHandler {

		@Override
		public void handler(String data, CallBackFunction function) {

			try {
				// Any other isLogin value does nothing; getString throws if the key is missing,
				// which leads to the catch branch below.
				JSONObject js = new JSONObject(data);
				String isLogin = js
						.getString("isLogin");
				//0表明未登录
				if ("0".equals(isLogin)) {
					LoginUtils.getsInstance().gotoLoginForResult(CircleDetailActivity.this,23);
					return;
				}
				//1表明已登录，跳转去配置地址
				if("1".equals(isLogin)){
					LoginUtils.getsInstance().gotoModifyAddressForResult(CircleDetailActivity.this,25);
				}
			} catch (JSONException e) {

				isJoin = "1";
				initWindow();
				mBasicBus.post("bus_event_circle_manager_join");
			}

		}

	}

}
