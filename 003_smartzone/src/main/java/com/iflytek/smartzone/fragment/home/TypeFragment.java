/*
 * Shows a local classification page in a BaseWebView and answers its JavaScript calls through
 * homeComponents. "templ" returns the apps for page id "1" from AppsDao, and "appClick" opens the
 * clicked app through FrameUtil. App ID "7001" first requires login and real-name certification.
 * When the stored state is uncertified, it posts an S4007 request whose response (code 4099) is
 * saved to the account and application settings in handleMessage before the check runs again.
 * isClick blocks further clicks while one is being handled; it is cleared on resume, when the
 * fragment is shown, and when certification is still in progress.
 */
package com.iflytek.smartzone.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.activity.CertifyConfirmActivity;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页类别Fragment
 */
public class TypeFragment extends BaseFragment implements Handler.Callback {

	static final String TAG = TypeFragment.class.getSimpleName();

	private Activity activity;
	private SZApplication application;

	private BaseWebView webView;
	/**
	 * Filled through the ViewInject annotation rather than findViewById; onActivityCreated adds
	 * the web view to it.
	 */
	@ViewInject(id = R.id.type_web_view)
	private LinearLayout webLayout;
	AppsDao appsDao;
	AppsInfo mAppsInfo;
	Gson gson;
	private Handler mHandler;
	private VolleyUtil mVolleyUtil;
	List<AppsInfo> appsInfoList;
	FrameUtil frameUtil;
	private AccountDao mAccountDao;
	
	/**
	 * Read and written only through the synchronized getIsClick and setIsClick.
	 */
	private boolean isClick = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the web view is added later, in onActivityCreated,
		// once the stored activity exists.
		View root = inflater.inflate(R.layout.fragment_type, container, false);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		webView = new BaseWebView(activity);
		// 加载本地网页
		webView.loadUrl("file:///android_asset/mobile-page/html/classify.html");
		// 注册js组件
		webView.registerComponents("TypeComponents", new homeComponents());
		// 加入webview
		webLayout.addView(webView);
		appsDao = new AppsDao(activity);
		gson = new Gson();
		frameUtil = new FrameUtil(activity);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// The handler and VolleyUtil are created here so the certification response reaches this
		// fragment's handleMessage.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(activity, mHandler);
		mAccountDao = new AccountDao(activity);
		application = (SZApplication) activity.getApplicationContext();
	}
	/**
	 * 分类页面的js组件：加载应用列表、处理应用点击
	 */
	public class homeComponents extends AbsComponents {

		@Override
		protected void onInit(Context mContext, BrowserCore mCoreView) {

		}

		@Override
		protected ComponentsResult onExec(String action,
				String jsCallBackMethod, JSONArray jsparams)
				throws JSONException {
			// Stays null for unknown actions, for an empty app list, and for every "appClick".
			ComponentsResult jsResult = null;
			Log.d(TAG, "action: " + action + ", callBackMethod: "
					+ jsCallBackMethod);
			if ("templ".equals(action)) {
				appsInfoList = appsDao.getAppInfoListByPageId("1");
				if(null != appsInfoList && !appsInfoList.isEmpty()){
					jsResult = new ComponentsResult(new JSONArray(
							gson.toJson(appsInfoList)));
				}
			}else if ("appClick".equals(action)) {
				// While a click is still being handled, further clicks return at once.
				if(getIsClick()) return jsResult;
				// The first JavaScript argument is the app ID. An ID not found in AppsDao leaves
				// isClick false, so the user can click again.
				String appID = jsparams.getString(0);
				AppsInfo appsInfo = appsDao.getAppInfoByAppID(appID);
				if (null != appsInfo) {
					setIsClick(true);
					// The app is kept in mAppsInfo because the certification path may finish
					// later, in handleMessage, which opens it through handleVertifyAppsInfo.
					if(appsInfo.getAppId().equals("7001")){
						mAppsInfo= appsInfo;
						clickNeedVertify();
					}else{
						frameUtil.startActivity(appsInfo);
					}
				}
			}
			return jsResult;
		}

	}

	/** 需要实名认证的功能点击操作 */
	final void clickNeedVertify() {
		// Not logged in: a toast and LoginActivity, with isClick left true until onResume or
		// onHiddenChanged clears it. Logged in but uncertified: the details are fetched for the
		// stored userId's account. Certified: the app opens directly.
		if (!application.isLogin()) {
			BaseToast.showToastNotRepeat(activity, "请先进行登录", 2 * 1000);
			// 跳转到登录注册页面
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			if (!application.isCertify()) {// 查看是否已经实名认证
				getCertifyInfo(mAccountDao
						.getAccountByUserId(
								application.getString("userId", ""))
						.getUserId());
			} else {
				handleVertifyAppsInfo();
			}
		}
	}

	/**
	 * 获取认证详情
	 */
	private void getCertifyInfo(String userId) {
		// The S4007 request is encrypted like the other fetches; 4099 is the code handleMessage
		// matches for its response.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);

		RequestData requestData = CommUtil.sendRequestData(
				"S4007", CommUtil.changeJson(paramsMap), getActivity());

		Map<String, String> params = new HashMap<String, String>();
		
		EncryptionVO encryptionVO = EncryptionService.encrypt(
				new Gson().toJson(requestData), activity);

		params.put("k", encryptionVO.getKey());
		params.put("d", encryptionVO.getData());
		mVolleyUtil.init("", params, 4099,
				Request.Method.POST, true, true, "正在加载，请稍后...");

	}
	
	final synchronized boolean getIsClick(){
		return isClick;
	}
	
	private void handleVertifyAppsInfo() {
		// The value "1" under user_certify, which handleMessage stores for USER_AUTH_CHECKING,
		// shows an in-progress toast and releases the click lock. Any other uncertified value
		// sends the user to CertifyConfirmActivity.
		if(!application.isCertify()){// 查看是否已经实名认证
			if("1".equals(application.getString("user_certify"))){
				BaseToast.showToastNotRepeat(activity, "实名认证正在进行中,请稍后",
						2 * 1000);
				setIsClick(false);
			}else{
				BaseToast.showToastNotRepeat(activity, "请先进行实名认证", 2 * 1000);
				Intent intent = new Intent(activity, CertifyConfirmActivity.class);
				activity.startActivity(intent);
			}
		}else{
			frameUtil.startActivity(mAppsInfo);
		}
	}
	
	final synchronized void setIsClick(boolean isClick){
		this.isClick = isClick;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Becoming visible again re-enables clicks.
			setIsClick(false);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A cancelled request's response is dropped and the cancel code cleared to -1.
		if (mVolleyUtil != null
				&& mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		// 获取详情
		case 4099:
			// The account is loaded before parsing. Only fields present in the JSON overwrite it,
			// so missing fields keep their saved values.
			Account mAccount = mAccountDao.getAccountByUserId(application
					.getString("userId", ""));
			if (result.isFlag()) {
				String data = result.getData();
				if (StringUtils.isNotBlank(data)) {
					JsonParser jsonParser = new JsonParser();
					JsonObject jsonObject = jsonParser.parse(data)
							.getAsJsonObject();
					String code = "";
					String nameString = "";
					if (null != jsonObject.get("code")) {
						code = jsonObject.get("code").getAsString();
					}
					if (null != jsonObject.get("value")) {
						nameString = jsonObject.get("value").getAsString();
					}

					if (null != jsonObject.get("sfzhfront")) {
						mAccount.setSfzhFront(jsonObject.get("sfzhfront")
								.getAsString());
					}
					if (null != jsonObject.get("sfzhopposite")) {
						mAccount.setSfzhOpposite(jsonObject
								.get("sfzhopposite").getAsString());
					}
					if (null != jsonObject.get("name")) {
						mAccount.setName(jsonObject.get("name").getAsString());
					}
					if (null != jsonObject.get("sfzh")) {
						mAccount.setSfzh(jsonObject.get("sfzh").getAsString());
					}
					if (null != jsonObject.get("type")) {
						mAccount.setCertifyType(jsonObject.get("type")
								.getAsString());

					}
					// The certification type defaults to "1" when neither the response nor the
					// saved account supplies one.
					if (StringUtils.isBlank(mAccount.getCertifyType())) {
						mAccount.setCertifyType("1");
					}
					if (null != jsonObject.get("validType")) {
						mAccount.setAuthenticateLevel(jsonObject.get(
								"validType").getAsString());

					}

					// The status code maps to isAuthority: USER_NOTAUTH 0, USER_AUTH_CHECKING 1,
					// USER_AUTHED 2, USER_AUTH_TIMEOUT 3, USER_AUTH_DENYCHECKING 4, and anything
					// else 0. For example, "USER_AUTH_CHECKING" becomes "1", which is then saved
					// under user_certify.
					if ("USER_NOTAUTH".equals(code)) {// 未认证
						mAccount.setIsAuthority("0");
					} else if ("USER_AUTH_CHECKING".equals(code)) {// 认证中
						mAccount.setIsAuthority("1");
					} else if ("USER_AUTHED".equals(code)) {// 认证成功
						mAccount.setIsAuthority("2");
					} else if ("USER_AUTH_TIMEOUT".equals(code)) {
						mAccount.setIsAuthority("3");
					} else if ("USER_AUTH_DENYCHECKING".equals(code)) {
						mAccount.setIsAuthority("4");
					} else {
						mAccount.setIsAuthority("0");
					}

					// The "value" field is stored as the certification image URL.
					mAccount.setCertifyImgUrl(nameString);

					application.setString("user_certify",
							mAccount.getIsAuthority());
					mAccountDao.saveOrUpdateAccount(mAccount);

				}
			} else {
				BaseToast.showToastNotRepeat(activity, "获取认证信息失败",
						2 * 1000);
			}
			// Runs after both success and failure, so every click that reached the server gets a
			// result; on failure the stored state is unchanged.
			handleVertifyAppsInfo();
			break;
		default:
			break;
		}


		return false;
	}

	@Override
	public void onDestroyView() {
		// The web view is removed from its layout before it is destroyed, then FrameUtil is
		// released.
		if (webView != null) {
			if (webLayout != null) {
				webLayout.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		frameUtil.onDestroy();
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resuming re-enables clicks, for example after returning from LoginActivity or
		// CertifyConfirmActivity.
		setIsClick(false);
	}

}
