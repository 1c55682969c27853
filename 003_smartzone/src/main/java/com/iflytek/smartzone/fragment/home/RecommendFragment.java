/*
 * Shows a local HTML recommendation page in a BaseWebView and feeds it two server lists,
 * activities and businesses, fetched through VolleyUtil with encrypted request bodies. Each
 * response comes back to handleMessage, where its message code (12294 for activities, 12289 for
 * businesses) picks the branch. A success pushes the data into the page's JavaScript callback; a
 * failure shows the status view, which retries on tap. A Baidu LocationClient polling every second
 * sends each fix to the page and refetches both lists when a shared counter reaches five. onAttach
 * must run before onCreateView, which builds the handler, VolleyUtil and web view from the stored
 * activity.
 */
package com.iflytek.smartzone.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.google.gson.Gson;
import com.iflytek.android.framework.base.BaseFragment;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.mobileXCorebusiness.component.location.IGPSListener;
import com.iflytek.mobileXCorebusiness.component.location.LocationProps;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.CustomDataStatusView;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页推荐Fragment
 */
public class RecommendFragment extends BaseFragment implements Handler.Callback {

	Activity activity;
	private Gson gson;
	private SZApplication application;
	static final String TAG = RecommendFragment.class.getSimpleName();

	private CustomDataStatusView statusView;

	private VolleyUtil mVolleyUtil;
	private Handler mHandler;
	private LinearLayout webLayout;
	BaseWebView webView;
	private final static String ALIAS = "ZHSQ_SQHD";

	// 定位相关
	LocationClient mLocClient;
	/**
	 * Registered on every new LocationClient created in getMyLocation; it writes each fix back
	 * into this fragment's mLocation through the reference it is given.
	 */
	public RecommendFragment.MyLocationListenner myListener = new RecommendFragment.MyLocationListenner(
			this);
	/**
	 * Counts callbacks from both onReceiveLocation and onReceivePoi; it returns to 0 on reaching 5
	 * and in onResume.
	 */
	private int jumpNumber;
	private LocationMode mCurrentMode;
	private BDLocation mLocation;
	
	/**
	 * Default longitude and latitude. onCreateView replaces them with the cached location, and
	 * geoString replaces them on each LocationProps fix. The retry tap sends whatever values they
	 * hold at that moment.
	 */
	String positionX = "117.3067817293";
	String positionY = "31.7513180425";
	/**
	 * Sent as the business query's flag; getBusinessFromWeb sets it to "1" whether or not the user
	 * is logged in.
	 */
	private String flag = "1";

	LocationProps mLocProps = null;
	
	/**
	 * Lets onHiddenChanged call loadMoudle() in the page only the first time the fragment becomes
	 * visible.
	 */
	private boolean isNeed = true;
	boolean jumpControl = true;
	
	/** 位置信息适配器 */
	private IGPSListener mGpsListener = new IGPSListener() {

		@Override
		public void onFinish(Location location) {

			Log.i("startSystem", geoString(location));
		}

		@Override
		public void onError(String error) {
			Log.d(TAG, "当前定位失败" + error);
		}

		@Override
		public void onChanged(boolean isSuccess, Location location) {

		}
	};

	/**
	 * 设置查询GPS打印信息.
	 *
	 * @param location
	 *            the location
	 * @return the string
	 */
	final String geoString(Location location) {
		// A null location yields "未知" and leaves the coordinates untouched. Otherwise longitude
		// goes to positionX and latitude to positionY before the text is built. For example,
		// longitude 117.3 and latitude 31.75 set positionX to "117.3" and positionY to "31.75".
		String mGeoString = null;
		if (location == null) {
			mGeoString = "未知";
		} else {

			positionX = Double.toString(location.getLongitude());
			positionY = Double.toString(location.getLatitude());
			mGeoString =
					"纬度：" + location.getLatitude() + "&" 
							+ "经度：" + location.getLongitude() + "&" 
							+ "海拔：" + location.getAltitude();
		}
		return mGeoString;
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		private RecommendFragment activity;

		public MyLocationListenner(RecommendFragment activity) {
			this.activity = activity;
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are ignored and do not advance the counter.
			if (location != null) {
				jumpNumber++;
				if (jumpNumber == 5) {
					// Every fifth fix restarts location, refetches both lists, and resets the
					// count to 0. The business request here sends the coordinates of this fix.
					getMyLocation();
					getActivityFromWeb("L1001", "1", "4", "2");
					getBusinessFromWeb("Y2001", "1", "20",
							String.valueOf(location.getLongitude()),
							String.valueOf(location.getLatitude()), "2");

					jumpNumber = 0;
				}
				// Unlike the list refetch, this update happens on every non-null fix: the fix is
				// stored and sent as JSON to the page's initBurinessInfo function.
				activity.mLocation = location;
				webView.loadFrameJavaScript("", CommUtil.changeJson(location)
						.toString(), "initBurinessInfo");
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			// POI callbacks advance the same counter, but on reaching five they only restart
			// location and do not refetch either list.
			jumpNumber++;
			if (jumpNumber == 5) {
				jumpNumber = 0;
				getMyLocation();
			}
		}
	}

	/**
	 * 获取活动列表
	 */
	final void getActivityFromWeb(String jsCallBackMethod, String currentPage,
			String pageSize, String imgSize) {
		// The activity query carries an empty userid, the fixed ALIAS and the community code
		// stored in the application, and is wrapped as an L1001 request. Its JSON is encrypted
		// with the stored activity, and only the resulting key and data are posted, as "k" and
		// "d". 12294 is the message code handleMessage matches for this response.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userid", "");
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("currentPage", currentPage);
		paramsMap.put("alias", ALIAS);
		paramsMap.put("areaCode", application.getString("community_code"));
		paramsMap.put("imgSize", imgSize);

		RequestData requestData = CommUtil.sendRequestData(
				"L1001", CommUtil.changeJson(paramsMap), getActivity());

		Map<String, String> params = new HashMap<String, String>();
		
		EncryptionVO encryptionVO = EncryptionService.encrypt(
				new Gson().toJson(requestData), activity);

		params.put("k", encryptionVO.getKey());
		params.put("d", encryptionVO.getData());

		mVolleyUtil.init("", params, 12294,
				Request.Method.POST, false, false, "加载中...", jsCallBackMethod);
	}

	/** 获取商家列表 */
	final void getBusinessFromWeb(String jsCallBackMethod, String currentPage,
			String pageSize, String positionXstr, String positionYstr,
			String imgSize) {

		// Both branches set flag to "1", so login state does not change the request.
		if (application.isLogin()) {
			flag = "1";

		} else {
			flag = "1";

		}
		// The coordinates come from the caller: the fifth-fix path passes the current fix, the
		// retry tap passes positionX/positionY. The response returns under code 12289 with no
		// loading text.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageSize", pageSize);
		paramsMap.put("currentPage", currentPage);
		paramsMap.put("imgSize", imgSize);
		paramsMap.put("positionY", positionYstr);
		paramsMap.put("positionX", positionXstr);
		paramsMap.put("flag", flag);
		
		Log.i("推荐 定位信息", "经度" + positionXstr + "纬度" + positionYstr);

		RequestData requestData = CommUtil.sendRequestData(
				"Y2001", CommUtil.changeJson(paramsMap), getActivity());

		Map<String, String> params = new HashMap<String, String>();
		
		EncryptionVO encryptionVO = EncryptionService.encrypt(
				new Gson().toJson(requestData), activity);

		params.put("k", encryptionVO.getKey());
		params.put("d", encryptionVO.getData());
		mVolleyUtil.init("", params, 12289,
				Request.Method.POST, false, false, "", jsCallBackMethod);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before any fetch, because both fetch methods use application and mVolleyUtil,
		// which are created here.
		application = (SZApplication) activity.getApplication();
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(activity, mHandler);
		// The application's cached location seeds the coordinates, so a retry before the first fix
		// still sends the last known position.
		mLocation = application.getBdLocation(false);
		getMyLocation();
		if(mLocation!=null){
			positionX = String.valueOf(mLocation.getLongitude());
			positionY = String.valueOf(mLocation.getLatitude());
		}

		View view = inflater.inflate(R.layout.fragment_recommend, null);

		statusView = (CustomDataStatusView) view.findViewById(R.id.cdsv_data);
		// The status view is visible only after a failed response; tapping it reloads both lists
		// from the first page.
		statusView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivityFromWeb("L1001", "1", "4", "2");
				getBusinessFromWeb("Y2001", "1", "20", positionX, positionY,
						"2");
			}
		});

		// 加载本地html
		webView = new BaseWebView(activity);
		webView.loadUrl("file:///android_asset/mobile-page/html/recommend.html");
		// 注册js组件
		webView.registerComponents("RecommendComponents",
				new recommendComponents());
		
		// handleMessage switches visibility between this container and the status view depending
		// on whether a response succeeded.
		webLayout = (LinearLayout) view.findViewById(R.id.recommend_web_view);
		webLayout.addView(webView);
		
		// LocationProps is a second location source feeding mGpsListener. If starting it reports
		// failure, it is stopped at once.
		mLocProps= new LocationProps(activity, mGpsListener);
		if (! Boolean.valueOf(mLocProps.start())) {
			Log.d(TAG, "启动获取地理位置失败");
			mLocProps.stop();
		}

		return view;
	}

	/**
	 * 推荐页面的js组件
	 */
	public class recommendComponents extends AbsComponents {

		@Override
		protected void onInit(Context mContext, BrowserCore mCoreView) {

		}

		@Override
		protected ComponentsResult onExec(String action,
				String jsCallBackMethod, JSONArray jsparams)
				throws JSONException {
			// Returns null for every action.
			return null;
		}

	}

	public void getResetActivityFromWeb(){
		// Calls the page's loadMoudle function with empty arguments.
		webView.loadFrameJavaScript("","","loadMoudle");
	}
	
	//初始化定位
	public void getMyLocation() {
		// Any earlier client is stopped before a new one replaces it, so a restart on the fifth
		// fix does not leave two clients polling. The options turn on GPS, use bd09ll coordinates
		// and ask for a fix every 1000 ms.
		mCurrentMode = LocationMode.NORMAL;
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mLocClient = new LocationClient(activity);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onDestroy() {
		// Each resource is null-checked because onCreateView may not have run. The web view is
		// removed from its layout before it is destroyed.
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		if (mLocProps != null) {
			mLocProps.release();
		}
		if (webView != null) {
			if (webLayout != null) {
				webLayout.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		if (mLocClient != null) {
			mLocClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When HomeActivity.index holds a value other than -1, it is passed to the page's
		// recommRefreash and reset to -1 so it is used only once. onResume does the same, so
		// whichever runs first uses it.
		if(hidden){
			if(HomeActivity.index != -1){
				Log.d(TAG, String.valueOf(HomeActivity.index));
				 Map<String, String> dataMap = new HashMap<String, String>();
				 dataMap.put("index", String.valueOf(HomeActivity.index));
				 webView.loadFrameJavaScript("",CommUtil.changeJson(dataMap).toString(),"recommRefreash");
				 HomeActivity.index=-1;
			}
		}
		if(!hidden){
			if(isNeed)
			{
				isNeed = false;
				webView.loadJavaScript("loadMoudle();");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting the counter means the next refetch happens five fixes after resume.
		jumpNumber = 0;
		jumpControl = true;
		if(HomeActivity.index != -1){
			Log.d(TAG, "onresume"+String.valueOf(HomeActivity.index));
			 Map<String, String> dataMap = new HashMap<String, String>();
			 dataMap.put("index", String.valueOf(HomeActivity.index));
			 webView.loadFrameJavaScript("",CommUtil.changeJson(dataMap).toString(),"recommRefreash");
			 HomeActivity.index=-1;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		// A response whose code matches VolleyUtil's cancel code is dropped and the cancel code is
		// cleared to -1, so a cancelled request is never rendered.
		if (mVolleyUtil != null
				&& mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
			// Business list: error code "100004" shows the no-network text and image, and any
			// other failure shows the generic error. Both failure cases add the tap-to-retry line.
			case 12289:
				if(result.isFlag()) {
					Log.d("smartzone:", "推荐商家信息" + result.getData());
					webLayout.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
					webView.loadFrameJavaScript("", result.getData(), result.getJsMethod());
				}else{
					statusView.setVisibility(View.VISIBLE);
					webLayout.setVisibility(View.GONE);
					if("100004".equals(result.getErrorCode())){
						statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
						statusView.setImageViewResource(R.drawable.no_network);
						statusView.setTextViewTextTwo("轻点屏幕重试");
					}else{
						statusView.setTextViewText("出错了");
						statusView.setImageViewResource(R.drawable.search_data_error);
						statusView.setTextViewTextTwo("轻点屏幕重试");
					}
				}
				break;
			// Activity list: handled like the business list, except a failure does not set the
			// retry line.
			case 12294:
				if(result.isFlag()) {
					Log.d("smartzone:", "推荐活动信息" + result.getData());
					webLayout.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
					webView.loadFrameJavaScript("", result.getData(), result.getJsMethod());
				}else{
					statusView.setVisibility(View.VISIBLE);
					webLayout.setVisibility(View.GONE);
					if("100004".equals(result.getErrorCode())){
						statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
						statusView.setImageViewResource(R.drawable.no_network);
					}else{
						statusView.setTextViewText("出错了");
						statusView.setImageViewResource(R.drawable.search_data_error);
					}
				}

				break;
			// Only success is handled here; a failed 12356 response changes nothing on screen.
			case 12356:
				if(result.isFlag()) {
					Log.d("smartzone:", "推荐活动信息" + result.getData());
					webLayout.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
					webView.loadFrameJavaScript("", result.getData(), result.getJsMethod());
				}
				break;
			default:
				break;

		}

		return false;
	}


}
