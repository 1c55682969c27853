/*
 * Shows a local HTML work page in a BaseWebView and serves its script through a workComponents
 * instance registered under "WorkComponents". The page's "data" and "listdata" actions trigger
 * encrypted POST requests through VolleyUtil, each carrying the page's callbackId. handleMessage
 * receives each reply by its message code and passes the raw data back to the page with
 * loadFrameJavaScript. On failure it hides the web view and fills CustomDataStatusView instead.
 * "appClick" opens ConvenientWorkDetailActivity with fields from the tapped item, "picClick" opens
 * the stored app record "7001" through FrameUtil, and both are gated by the parity of jumpNumber.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.CustomDataStatusView;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Context;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.domain.AppsInfo;
import org.json.JSONArray;
import org.json.JSONException;

public class ConvenientWorkActivity extends BaseActivity implements Handler.Callback{

	/**
	 * Sent as the keyword of every list request; onCreate sets it to an empty string.
	 */
	String keyWord;
	private SZApplication application;

	private BaseWebView webView;
	
	/**
	 * Sent as "alias" in the carousel request.
	 */
	private static final String ALIAS = "ZHSQ_BSYDT_BSLBT";

	@ViewInject(id = R.id.convenient_work_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout back;
	
	@ViewInject(id = R.id.convenient_work_search, listenerName = "onClick", methodName = "onClick")
	private LinearLayout search;
	
	/**
	 * Also bound to onClick, so tapping the error view reaches the cdsv_data case, which reloads
	 * the page.
	 */
	@ViewInject(id = R.id.cdsv_data, listenerName = "onClick", methodName = "onClick")
	private CustomDataStatusView statusView;

	private LinearLayout webLayout;

	FrameUtil frameUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.activity_convenient_work, null);

		keyWord="";

		webView = new BaseWebView(this);

		webView.loadUrl("file:///android_asset/mobile-page/html/work.html");

		webView.registerComponents("WorkComponents", new workComponents(this));

		webLayout = ((LinearLayout) view
				.findViewById(R.id.convenient_work_weblayout));
		webLayout.addView(webView);

		setContentView(view);

		// The cast needs the application class to be SZApplication.
		application = (SZApplication) getApplication();
		
		// Replies from VolleyUtil come back to handleMessage on the main thread through this
		// handler.
		mHandler = new Handler(this);

		mVolleyUtil = new VolleyUtil(this, mHandler);
		
		frameUtil = new FrameUtil(this);
		appsDao = new AppsDao(this);
	}

	/**
	 * Tap counter read by the web component. It is reset to 0 in onResume, and a detail page opens
	 * only when the count is even.
	 */
	int jumpNumber;
	AppsDao appsDao;

	/**
	 * 获取图片轮播图网络请求
	 * @param callbackId
	 */
	final void getHomePictureFromWeb(String callbackId) {
		// Sends "alias" and "areaCode" (the stored "community_code"), encrypted as "k" and "d".
		// The reply arrives as what 12295, and its data is handed to the page.
		Map<String, String> paramsMap;
		Map<String, String> params = new HashMap<String, String>();
		params.put("alias", ALIAS);
		// When no community code is stored, whatever getString returns is sent as is.
		params.put("areaCode",application.getString("community_code"));
		String jsonRequest = CommUtil.changeJson(params);

		RequestData data = CommUtil.sendRequestData(
				"0f9ea4edae41419c9a60b9b8516ec31d", jsonRequest, getApplicationContext());
		Gson gson = new Gson();

		paramsMap = new HashMap<String, String>();

		EncryptionVO encry = EncryptionService.encrypt(gson.toJson(data),
				getApplicationContext());
		paramsMap.put("k", encry.getKey());
		paramsMap.put("d", encry.getData());
		// Where the list request passes true and a loading message, this one passes false and an
		// empty string.
		mVolleyUtil.init(
				"",
				paramsMap,
				12295,
				Request.Method.POST,
				false,
				true,
				"",
				callbackId);
	}
	
	/**
	 * 获访问列表网络请求
	 * @param callbackId
	 * @param currentPage
	 * @param pageSize
	 */
	final void getKonwledgeListFromWeb(String callbackId,String currentPage,String pageSize,String keyword) {
		// The paging values are passed through as strings from the script. For example,
		// currentPage "1" and pageSize "10" with an empty keyWord send
		// {"currentPage":"1","pageSize":"10","keyword":""}.
		Map<String, String> paramsMap;
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage",currentPage);
		params.put("pageSize",pageSize);
		params.put("keyword", keyword);
		String jsonRequest = CommUtil.changeJson(params);

		RequestData data = CommUtil.sendRequestData(
				"1007787243f446c987cc9a4f3fc78485", jsonRequest, getApplicationContext());
		Gson gson = new Gson();
		paramsMap = new HashMap<String, String>();

		EncryptionVO encry = EncryptionService.encrypt(gson.toJson(data),
				getApplicationContext());
		paramsMap.put("k", encry.getKey());
		paramsMap.put("d", encry.getData());
		// The what value 12292 selects the list case in handleMessage; callbackId travels with the
		// request.
		mVolleyUtil.init(
				"",
				paramsMap,
				12292,
				Request.Method.POST,
				true,
				true,
				"\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e...",
				callbackId);
	}
	// ---------------------------------------------------------------------------
	// Activity生命周期的相关事件处理
	// ---------------------------------------------------------------------------
	@Override
	protected void onResume() {
		super.onResume();
		jumpNumber = 0;
	}

	/**
	 * 页面销毁时清除资源
	 */
	@Override
	protected void onDestroy() {
		// The VolleyUtil dialog is dismissed before the FrameUtil resources are released and the
		// activity is torn down.
		mVolleyUtil.dismiss();
		frameUtil.onDestroy();
		super.onDestroy();
	}
	// ---------------------------------------------------------------------------
	// 通过Volley联网请求部分
	// ---------------------------------------------------------------------------
	// 通过Volley联网获取List网络接口
	private VolleyUtil mVolleyUtil;
	/**
	 * 消息处理
	 */
	private Handler mHandler;
	private List<String> mRequestKey = new ArrayList<String>();

	@Override
	public boolean handleMessage(Message msg) {

		// A message whose what VolleyUtil marked as cancelled is dropped, and the marker is reset
		// to -1 so later replies are processed.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {// 如果已经被注销，则不进行任务的处理（注意该条件的使用范围）
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}

		SoapResult soapResult = (SoapResult) msg.obj;
		switch (msg.what) {
		// 获取轮播图
		case 12295:
			// On success, the status view is hidden and the data goes to the page through the JS
			// method carried in the result. On failure, the whole web area is hidden and the
			// status view is shown instead.
			if (soapResult.isFlag()) {
				statusView.setVisibility(View.GONE);
				webLayout.setVisibility(View.VISIBLE);
				// 解析成功回调
				String response = soapResult.getData();
				Log.d("smartzone:", "办事一点通 轮播图" + response);
				webView.loadFrameJavaScript("", response,
						soapResult.getJsMethod());

			} else {
				statusView.setVisibility(View.VISIBLE);
				webLayout.setVisibility(View.GONE);
				// Only error code "100004" picks the no_network image; every other failure code
				// shows search_data_error. Both cases set the same second line.
				if("100004".equals(soapResult.getErrorCode())){//无网络情况
					statusView.setTextViewText("\u4e16\u754c\u4e0a\u6700\u9065\u8fdc\u7684\u8ddd\u79bb\u5c31\u662f\u6ca1\u6709\u7f51\u7edc~");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setTextViewTextTwo("\u8f7b\u70b9\u5c4f\u5e55\u91cd\u8bd5");
				}else{//其他错误
					statusView.setTextViewText("\u51fa\u9519\u4e86");
					statusView.setImageViewResource(R.drawable.search_data_error);
					statusView.setTextViewTextTwo("\u8f7b\u70b9\u5c4f\u5e55\u91cd\u8bd5");
				}
			}
			break;
		// 获取办事指南列表
		case 12292:
			// Same handling as the carousel. A failed request for any page, not just the first,
			// also hides the whole web area.
			if (soapResult.isFlag()) {
				statusView.setVisibility(View.GONE);
				webLayout.setVisibility(View.VISIBLE);
				String response = soapResult.getData();
				Log.d("smartzone:", "办事一点通 办事指南列表" +response);
				webView.loadFrameJavaScript("", response,
						soapResult.getJsMethod());

			} else {
				statusView.setVisibility(View.VISIBLE);
				webLayout.setVisibility(View.GONE);
				if("100004".equals(soapResult.getErrorCode())){//无网络情况
					statusView.setTextViewText("\u4e16\u754c\u4e0a\u6700\u9065\u8fdc\u7684\u8ddd\u79bb\u5c31\u662f\u6ca1\u6709\u7f51\u7edc~");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setTextViewTextTwo("\u8f7b\u70b9\u5c4f\u5e55\u91cd\u8bd5");
				}else{//其他错误
					statusView.setTextViewText("\u51fa\u9519\u4e86");
					statusView.setImageViewResource(R.drawable.search_data_error);
					statusView.setTextViewTextTwo("\u8f7b\u70b9\u5c4f\u5e55\u91cd\u8bd5");
				}
				
			}
			break;
		}
		return false;
	}

	/**
	 * The statusView case reloads the HTML file rather than resending a request.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.convenient_work_back:// 返回键
			onBackPressed();
			break;
		case R.id.cdsv_data://重新加载
			webView.loadUrl("file:///android_asset/mobile-page/html/work.html");
			break;
		case R.id.convenient_work_search:
			Intent intent = new Intent(this,SearchWorkActivity.class);
			startActivity(intent);
			default:
			break;
		}
	}

	/**
	 * Removes the web view from its container, clears its children and destroys it before the
	 * activity closes.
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

	/**
	 * A static nested class that reaches the activity only through this reference, reading its
	 * package-private fields.
	 */
	static class workComponents extends AbsComponents {
		final ConvenientWorkActivity activity;

		workComponents(ConvenientWorkActivity activity) {
			this.activity = activity;
		}
		@Override
		protected void onInit(Context context, BrowserCore browserCore) {
		}

		/**
		 * Always returns null. Data for "data" and "listdata" reaches the page later, through
		 * handleMessage.
		 */
		@Override
		protected ComponentsResult onExec(String action, String callbackId,
				JSONArray params) throws JSONException {

			if ("data".equals(action)) {
				activity.getHomePictureFromWeb(callbackId);
			} else if (StringUtils.isEquals("listdata", action)) {
				// Index 0 is the page number and index 1 the page size; both are read as strings.
				String currentPage = params.getString(0);
				String pageSize = params.getString(1);
				activity.getKonwledgeListFromWeb(callbackId, currentPage, pageSize,activity.keyWord);
			}
			// 列表点击事件
			else if (StringUtils.isEquals("appClick", action)) {
				//防止两次点击
				if (0 == activity.jumpNumber%2) {
					// Indexes 1, 3 and 4 are used as the url, image path and title; indexes 0 and
					// 2 are not read. JSONArray.getString throws JSONException when the array has
					// fewer than five entries.
					String strurl = params.getString(1);
					String strimgurl = params.getString(3);
					String stracronymText = params.getString(4);
				
					Intent intent = new Intent(activity,ConvenientWorkDetailActivity.class);
					intent.putExtra("url", strurl);
					intent.putExtra("imagePath", strimgurl);
					intent.putExtra("titleText", stracronymText);
					activity.startActivity(intent);
					}
				// After onResume the count is 0, so the first tap opens the page; a second call for
				// the same tap finds 1 and opens nothing.
				activity.jumpNumber++;
				} 
				//轮播图点击事件
				else if (StringUtils.isEquals("picClick", action)) {
					//防止两次点击
					if (0 == activity.jumpNumber%2) {
						// Ignores params and always looks up app id "7001"; when no record exists,
						// nothing opens.
						AppsInfo mAppsInfo = activity.appsDao.getAppInfoByAppID("7001");
						if (null != mAppsInfo)
							activity.frameUtil.startActivity(mAppsInfo);
					}
					// The counter goes up even when nothing was opened, so a lookup that found no
					// record still makes the next picClick or appClick skip.
					activity.jumpNumber++;
				
				}
			return null;
		}
	}
}
