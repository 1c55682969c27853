/*
 * Shows a local HTML entrance page in a BaseWebView and answers calls from its script through a
 * LifeComponents instance registered under "LifeComponents". A "templ" call reads the app list for
 * page id "3" from AppsDao, turns it into JSON with Gson and returns it to the page. An "appClick"
 * call looks up the tapped app and either closes this screen with a result or opens the app
 * through FrameUtil. The isClick flag is set before an app opens and cleared in onResume, so
 * further appClick calls are ignored until the user returns. A login and real-name check path
 * posts an encrypted request through VolleyUtil; handleMessage stores the returned certification
 * fields on the local Account and then decides whether to open mAppsInfo.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import org.json.JSONArray;
import org.json.JSONException;

public class ConvenientLifeActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Used as the log tag when LifeComponents logs each action and its params.
	 */
	public final static String TAG = ConvenientLifeActivity.class.getSimpleName();
	private SZApplication application;

	private BaseWebView webView;
	Gson gson;
	AppsDao appsDao;
	/**
	 * Replaced on every "templ" call, so it holds the list from the most recent call.
	 */
	List<AppsInfo> appsInfoList;
	FrameUtil frameUtil;

	/**
	 * The annotation names onClick as the listener method, so renaming that method means changing
	 * this annotation too.
	 */
	@ViewInject(id = R.id.convenient_life_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout back;

	/**
	 * Kept as a field so onBackPressed can detach the web view from it before destroying it.
	 */
	private LinearLayout webLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.activity_convenient_life, null);

		webView = new BaseWebView(this);

		webView.loadUrl("file:///android_asset/mobile-page/html/convenient-entrance.html");

		// LifeComponents is registered under this name; its onExec handles the actions the page
		// sends.
		webView.registerComponents("LifeComponents", new LifeComponents(this));

		webLayout = ((LinearLayout) view
				.findViewById(R.id.convenient_life_weblayout));
		webLayout.addView(webView);

		setContentView(view);

		appsDao = new AppsDao(this);
		gson = new Gson();

		frameUtil = new FrameUtil(this);

		// The cast needs the application class to be SZApplication, otherwise it throws
		// ClassCastException.
		application = (SZApplication) getApplicationContext();

		// Handler(Callback) sends each message to handleMessage on the thread running onCreate,
		// which is the main thread.
		mHandler = new Handler(this);

		// VolleyUtil gets mHandler, so each network reply comes back to handleMessage as a Message
		// whose what is the code passed to init.
		mVolleyUtil = new VolleyUtil(this, mHandler);

		mAccountDao = new AccountDao(this);
	}

	/**
	 * The app that handleVertifyAppsInfo opens once the user counts as certified.
	 */
	private AppsInfo mAppsInfo;

	// ---------------------------------------------------------------------------
	// 设置与获取标志位
	// ---------------------------------------------------------------------------
	private boolean isClick = false;

	/**
	 * The getter and setter both lock the activity, so a flag set by the web component and one
	 * cleared by onResume are seen by each other.
	 */
	final synchronized boolean getIsClick() {
		return isClick;
	}

	final synchronized void setIsClick(boolean isClick) {
		this.isClick = isClick;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.convenient_life_back:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	/**
	 * Detaches the web view and destroys it before finishing. The "4002" appClick path also calls
	 * this after setResult, so the result is already set when the activity closes.
	 */
	@Override
	public void onBackPressed() {
		if (webView != null) {
			if (webLayout != null) {
				webLayout.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the flag when the user comes back from a launched app, so taps on the page work
		// again.
		setIsClick(false);
	}

	@Override
	protected void onDestroy() {
		frameUtil.onDestroy();
		super.onDestroy();
	}

	// ---------------------------------------------------------------------------
	// 联网获取
	// ---------------------------------------------------------------------------
	/**
	 * 消息处理
	 */
	private Handler mHandler;

	// 通过HTTP获取LIst网络接口
	private VolleyUtil mVolleyUtil;
	private AccountDao mAccountDao;

	/**
	 * Routes by state: not logged in shows a toast and opens LoginActivity. Logged in but not
	 * certified refreshes certification from the server, and the reply reaches
	 * handleVertifyAppsInfo through handleMessage case 4099. Certified goes straight to
	 * handleVertifyAppsInfo.
	 */
	private void clickNeedVertify() {
		if (!application.isLogin()) {
			BaseToast.showToastNotRepeat(this, "\u8bf7\u5148\u8fdb\u884c\u767b\u5f55", 2000);
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else if (!application.isCertify()) {// 未实名制认证
			// The userId comes from the application's stored strings, with "" as the default when
			// none is stored.
			Account account = mAccountDao.getAccountByUserId(application.getString("userId", ""));
			getCertifyInfo(account.getUserId());
		} else {
			// 已认证通过
			handleVertifyAppsInfo();
		}
	}

	/**
	 * Uses application.isCertify() first. If that is false, a stored "user_certify" of "1" means
	 * the check is still pending (handleMessage maps "USER_AUTH_CHECKING" to "1"), and only a
	 * toast is shown. Any other value sends the user to CertifyConfirmActivity.
	 */
	private void handleVertifyAppsInfo() {
		if (!application.isCertify()) {// 未认证通过
			if ("1".equals(application.getString("user_certify"))) {// 当前为实名认证状态
				BaseToast.showToastNotRepeat(this, "\u5b9e\u540d\u8ba4\u8bc1\u6b63\u5728\u8fdb\u884c\u4e2d,\u8bf7\u7a0d\u540e", 2000);
			} else {
				BaseToast.showToastNotRepeat(this, "\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1", 2000);
				Intent intent = new Intent(this, CertifyConfirmActivity.class);
				startActivity(intent);
			}
		} else {
			frameUtil.startActivity(mAppsInfo);
		}
	}

	/**
	 * Builds {"userId": userId}, wraps it in RequestData with the service code, serializes that
	 * with Gson, encrypts it, and posts the key as "k" and the cipher data as "d".
	 */
	private void getCertifyInfo(String userId) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		String jsonRequest = CommUtil.changeJson(params);
		RequestData data = CommUtil.sendRequestData("S4007",
				jsonRequest, getApplicationContext());
		Gson gson = new Gson();
		Map<String, String> paramsMap = new HashMap<String, String>();
		EncryptionVO encry = EncryptionService.encrypt(gson.toJson(data),
				ConvenientLifeActivity.this);
		paramsMap.put("k", encry.getKey());
		paramsMap.put("d", encry.getData());
		// The what value 4099 is the case in handleMessage that receives this reply.
		mVolleyUtil.init("", paramsMap, 4099,
				Request.Method.POST, true, true, "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e...");
	}

	@Override
	public boolean handleMessage(Message msg) {

		// If VolleyUtil marked this what as cancelled, the message is dropped. The marker is reset
		// to -1 so later replies with the same what are handled again.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {// 如果已经被注销，则不进行任务的处理（注意该条件的使用范围）
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}

		// Every message is treated as carrying a SoapResult.
		SoapResult soapResult = (SoapResult) msg.obj;
		switch (msg.what) {
			case 4099:
				String certifyCode = "";
				String certifyImgUrl = "";
				Account account = mAccountDao.getAccountByUserId(application.getString("userId", ""));
				// On success with blank data, the account is left unchanged, but control still
				// reaches handleVertifyAppsInfo below.
				if (soapResult.isFlag()) {
					String data = soapResult.getData();
					if (StringUtils.isNotBlank(data)) {
						JsonParser parser = new JsonParser();
						JsonObject jsonObj = parser.parse(data).getAsJsonObject();
						// Each reply key is optional; only keys that are present overwrite the
						// matching Account field, and the rest keep their stored values.
						if (jsonObj.get("code") != null) {
							certifyCode = jsonObj.get("code").getAsString();
						}
						if (jsonObj.get("value") != null) {
							certifyImgUrl = jsonObj.get("value").getAsString();
						}
						if (null != jsonObj.get("sfzhfront"))
							account.setSfzhFront(jsonObj.get("sfzhfront").getAsString());
						if (null != jsonObj.get("sfzhopposite"))
							account.setSfzhOpposite(jsonObj.get("sfzhopposite").getAsString());
						if (null != jsonObj.get("name"))
							account.setName(jsonObj.get("name").getAsString());
						if (null != jsonObj.get("sfzh"))
							account.setSfzh(jsonObj.get("sfzh").getAsString());
						if (null != jsonObj.get("type"))
							account.setCertifyType(jsonObj.get("type").getAsString());
						// When neither the reply nor the stored account gives a certification
						// type, it becomes "1".
						if (StringUtils.isBlank(account.getCertifyType())) {// 兼容
							account.setCertifyType("1");
						}
						if (null != jsonObj.get("validType"))
							account.setAuthenticateLevel(jsonObj.get("validType").getAsString());

						// Maps the reply code to isAuthority. For example, "USER_AUTH_CHECKING"
						// gives "1", which is then stored as "user_certify". A missing or unknown
						// code gives "0".
						if ("USER_NOTAUTH".equals(certifyCode)) {
							account.setIsAuthority("0");
						} else if ("USER_AUTH_CHECKING".equals(certifyCode)) {
							account.setIsAuthority("1");
						} else if ("USER_AUTHED".equals(certifyCode)) {
							account.setIsAuthority("2");
						} else if ("USER_AUTH_TIMEOUT".equals(certifyCode)) {
							account.setIsAuthority("3");
						} else if ("USER_AUTH_DENYCHECKING".equals(certifyCode)) {
							account.setIsAuthority("4");
						} else {
							account.setIsAuthority("0");
						}
						account.setCertifyImgUrl(certifyImgUrl);
						// Written to application storage before the account is saved, so
						// handleVertifyAppsInfo reads the new state right after.
						application.setString("user_certify", account.getIsAuthority());
						mAccountDao.saveOrUpdateAccount(account);
					}
				} else {
					BaseToast.showToastNotRepeat(this, "\u83b7\u53d6\u8ba4\u8bc1\u4fe1\u606f\u5931\u8d25", 2000);
				}

				// Runs after both success and failure, so every certification reply ends in a
				// toast or a navigation.
				handleVertifyAppsInfo();

				break;
		}

		return false;
	}

	//----------------------------------------------------
	//webview点击事件
	//----------------------------------------------------
	static class LifeComponents extends AbsComponents {
		/**
		 * A static nested class with an explicit activity reference, through which it reads and
		 * writes the activity's package-private fields.
		 */
		final ConvenientLifeActivity activity;

		LifeComponents(ConvenientLifeActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void onInit(Context context, BrowserCore browserCore) {
		}

		@Override
		protected ComponentsResult onExec(String action, String callbackId,
				JSONArray params) throws JSONException {
			// "templ" returns a result only when the list has entries. An empty or null list, and
			// every other action, returns null.
			AppsInfo app = null;
			ComponentsResult componentsResult = null;
			Log.d(ConvenientLifeActivity.TAG, "action: " + action + ", params" + params);
			if ("templ".equals(action)) {
				activity.appsInfoList = activity.appsDao.getAppInfoListByPageId("3");
				if (activity.appsInfoList != null && !activity.appsInfoList.isEmpty()) {
					JSONArray jsonData = new JSONArray(activity.gson.toJson(activity.appsInfoList));
					componentsResult = new ComponentsResult(jsonData);
				}
			} else if ("appClick".equals(action)) {
				// While isClick is true the tap is ignored. Index 0 of params is the app id. An id
				// with no stored record does nothing and leaves the flag clear.
				if (!activity.getIsClick()) {
					String appID = params.getString(0);
					app = activity.appsDao.getAppInfoByAppID(appID);
					if (app != null) {
						// Id "4002" does not launch anything: it returns RESULT_OK with extra
						// "index" = 1 to the caller and closes this screen without setting
						// isClick.
						if (appID.equals("4002")) {
							Intent intent = new Intent();
							intent.putExtra("index", 1);
							activity.setResult(Activity.RESULT_OK, intent);
							activity.onBackPressed();
						} else {
							activity.setIsClick(true);
							activity.frameUtil.startActivity(app);
						}
					}
				}
			}
			return componentsResult;
		}
	}
}
