/*
 * Runs the splash screen, sets up app state, installs bundled plugins and then opens the guide or
 * home screen. onCreate calls initData, which checks the stored database and app versions, writes
 * the default community, builds the DAOs and FrameUtil, and posts message 8192 with a two-second
 * delay. handleMessage then initialises the application, registers the plugin-change receiver,
 * initialises apps, starts a background install of type "1" apps from assets, runs lazy init and
 * moves on. getAppsFromweb sends an encrypted request whose reply comes back as message 8202,
 * which saves the returned apps and runs the install pass again. The handler, appDao, frameUtil
 * and application fields are all set in initData before any message is handled.
 */
package com.iflytek.smartzone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VersionUtil;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;
import com.iflytek.sunflower.FlowerCollector;
import com.plugin.core.PluginLoader;
import com.plugin.core.manager.PluginManagerHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity implements Handler.Callback {

	private final static String TAG = WelcomeActivity.class.getSimpleName();

	private SZApplication application;

	private FrameUtil frameUtil;

	AppsDao appDao;
	private Handler handler;

	private AccountDao accountDao;


	/**
	 * Registered for the plugin-changed action when message 8192 is handled, and unregistered in
	 * onDestroy only once that message has run.
	 */
	private final BroadcastReceiver pluginChange = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
		}
	};

	//拷贝文件，并安装应用
	final void copyAndInstall(AppsInfo appsInfo) {
		// The version tag passed to isInstalled is versionName + "_" + versionCode, e.g. "1.0_3". The
		// asset is copied and passed to installPlugin only when isInstalled returns false.
		if (!PluginLoader.isInstalled(appsInfo.getAppPackage(),new StringBuilder().append(appsInfo.getAppVersionName()).append("_").append(appsInfo.getAppVersionCode()).toString())) {
            // Open and copy failures are caught and logged, so one bad asset does not stop the
            // loop in installApp.
            try {
                InputStream is = getAssets().open(appsInfo.getInstallPackage());
                // The asset keeps its file name inside the cache directory, e.g. getCacheDir() +
                // "/x.apk". installPlugin runs only after copyFile reports a successful copy.
                String to = getCacheDir().getAbsolutePath() + "/" + appsInfo.getInstallPackage();
                if (com.plugin.util.FileUtil.copyFile(is, to)) {
					PluginManagerHelper.installPlugin(to);
                } else {
                    Log.e(TAG, "复制文件出错");
                }
            } catch (Exception e) {
                Log.e(TAG, "安装apk包出错");
            }
        }
	}

	/**
	 * Builds request "Y2002" with an empty pageId and encrypts the JSON of the RequestData. It
	 * sends the key as "k" and the data as "d", and the reply reaches handleMessage with what
	 * 8202.
	 */
	private void getAppsFromweb(){
		Map<String,String>params=new HashMap<String, String>();
		params.put("pageId", "");
		RequestData requestData = CommUtil.sendRequestData("Y2002",
				CommUtil.changeJson(params), getApplicationContext());
		Map<String,String> paramsm=new HashMap<String, String>();
		EncryptionVO encryptionVO = EncryptionService.encrypt(
				new Gson().toJson(requestData), this.getApplicationContext());
		paramsm.put("k", encryptionVO.getKey());
		paramsm.put("d", encryptionVO.getData());
		VolleyUtil volleyJAVA = new VolleyUtil(WelcomeActivity.this,
				"",paramsm, handler, 8202, 1, false,"");
		volleyJAVA.sendRequest();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The handler is created first because the delayed message and request replies are all
		// sent to this activity's handleMessage.
		handler=new Handler(this);
		ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");
		application = (SZApplication) getApplication();
		int databaseVersion=application.getInt("database_version",0);
		// A stored value of 0 on first run also differs from 7, so the version is written and
		// userId is reset to empty.
		if(databaseVersion != 7){
			application.setInt("database_version",7);
			application.setString("userId","");
		}
		int appVersion=application.getInt("app_version",0);
		int newVersion = VersionUtil.getVersionCode(this);
		// Any change of version code, including the first run where the stored value is 0, removes
		// every plugin before the later installApp pass checks each one.
		if(appVersion != newVersion){
			application.setInt("app_version",VersionUtil.getVersionCode(this));
			PluginManagerHelper.removeAll();
		}

		//加入默认站点
		application.setString("community_name", "方兴社区");
		application.setString("community_code", "340111029001");

		appDao= new AppsDao(this);
		accountDao = new AccountDao(this);
		frameUtil= new FrameUtil(this);
		// The two-second delay keeps the splash visible, and message 8192 then runs the startup
		// sequence in handleMessage.
		handler.sendEmptyMessageDelayed(8192,2000);
	}

	private void installApp(){
		// Runs on a new thread so that asset copying stays off the main thread. Both messages 8192
		// and 8202 start this pass.
		new Thread(new Runnable() {
			@Override public void run() {
				List<AppsInfo> appList = appDao.getAllAppInfo();
				if(appList!=null && !appList.isEmpty()){
					for (AppsInfo app:appList) {
						if("1".equals(app.getAppType())){
							copyAndInstall(app);
						}
					}
				}
			}
		}).start();
	}

	/**
	 * 跳转到相应的activity
	 */
	private void toStartActivity() {
		//判断是否是第一次运行APP
		SharedPreferences sharedPreferences = getSharedPreferences("guide",0);
		// The flag defaults to true when the key is absent, so a fresh install goes to
		// GuideActivity. Nothing here writes the flag.
		boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
		if (isFirstRun) {
			startActivity(new Intent(this,GuideActivity.class));
		}else{
			startActivity(new Intent(this,HomeActivity.class));
		}
		// Finishing removes the splash screen from the back stack, so Back does not return to it.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The cast runs for every message. Message 8192 carries a null obj, which casts without
		// error and is never dereferenced in that case.
		SoapResult result = (SoapResult)msg.obj;
		switch (msg.what) {
		case 4097:
			if(!result.isFlag()){
				BaseToast.showToastNotRepeat(this, result.getErrorName(), 2000);
			}
			break;
		// On success with non-blank data, the JSON array is parsed into AppsInfo and each entry is
		// saved or updated. On failure, frameUtil.initApp runs instead, and the install pass
		// follows in both cases.
		case 8202:
			if(result.isFlag()){
				if(StringUtils.isNotBlank(result.getData())){
					Gson gson = new Gson();
					List<AppsInfo> reapps = gson.fromJson(result.getData(), new TypeToken<ArrayList<AppsInfo>>(){}.getType());
					for (AppsInfo reappsInfo : reapps) {
						appDao.saveOrUpdateAppInfo(reappsInfo);
					}
				}
			}else {
				frameUtil.initApp();
			}
			installApp();
			break;
		// Order matters: the application is initialised before the receiver and apps, installs
		// start in the background, and navigation comes last because it finishes the activity.
		case 8192:
			application.init();
			registerReceiver(pluginChange, new IntentFilter("com.plugin.core.action_plugin_changed"));
			frameUtil.initApp();
			//安装应用
			installApp();
			//延迟加载
			application.initLazy();
			//页面跳转
			toStartActivity();
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

	public void lazyLoad(){
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is only brought to the front, it finishes without initData, so handler
		// and frameUtil stay null and onDestroy skips them.
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
			finish();
		}else{
			setContentView(R.layout.activity_welcome);

			// Turns on analytics debug mode, uncaught-exception capture and page mode before
			// initData.
			FlowerCollector.setDebugMode(true);
			FlowerCollector.setCaptureUncaughtException(true);
			FlowerCollector.openPageMode(true);

			initData();
		}
	}

	@Override protected void onPause() {
		FlowerCollector.onPause(this);
		super.onPause();
	}

	@Override protected void onResume() {
		FlowerCollector.onResume(this);
		super.onResume();
	}

	@Override protected void onDestroy() {
		if (handler != null) {
			// Message 8192 has run when it is no longer pending, so its receiver is registered.
			if (!handler.hasMessages(8192)) {
				unregisterReceiver(pluginChange);
			}
			// Removing the pending message stops navigation and receiver registration from running
			// after the activity is destroyed.
			handler.removeMessages(8192);
		}
		if (frameUtil != null) {
			frameUtil.onDestroy();
		}
		super.onDestroy();
	}

}
