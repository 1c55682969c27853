package com.iflytek.smartzone.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.smartzone.util.ConfigUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.plugin.core.PluginLoader;

/**
 * The host app: its settings (preferences), its database, the login state, and the services it
 * starts (plug-in framework, images, speech, location). It also writes the "iflytek_app_host"
 * preferences that the plug-ins read: the server (iflytek_app_host_url) and whether requests are
 * encrypted (iflytek_app_host_security).
 */
public class SZApplication extends BaseBusApplication {
	public DbHelper db;
	private SharedPreferences preferences;
	private LocationClient locationClient;
	private BDLocation bdLocation;

	@Override
	public void onCreate() {
		super.onCreate();
		ConfigUtil.setProtalIp();
		preferences = getSharedPreferences(ConfigUtil.DATABASE, Context.MODE_PRIVATE);
		getSharedPreferences("iflytek_app_host", Context.MODE_WORLD_READABLE).edit()
				.putInt("iflytek_app_host_url", ConfigUtil.testType)
				.putBoolean("iflytek_app_host_security", ConfigUtil.IS_SECURITY).commit();
		db = new DbHelper(this, ConfigUtil.DATABASE, ConfigUtil.DATABASE_VERSION);
		PluginLoader.initLoader(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** Starts the speech service; called once the welcome screen shows. */
	public void init() {
		SpeechUtility.createUtility(this, "appid=smartzone");
	}

	/** Starts locating the user, keeping the last position (also as positionX/positionY). */
	public void initLazy() {
		if (locationClient == null) {
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					bdLocation = location;
					setString("positionX", String.valueOf(location.getLongitude()));
					setString("positionY", String.valueOf(location.getLatitude()));
				}

				@Override
				public void onReceivePoi(BDLocation location) {
				}
			});
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			option.setScanSpan(60000);
			locationClient.setLocOption(option);
		}
		locationClient.start();
	}

	/** The user's last position, or null; restart asks for a new one. */
	public BDLocation getBdLocation(boolean restart) {
		if (restart) {
			initLazy();
		}
		return bdLocation;
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void setInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	/** A user is logged in while a userId is stored. */
	public boolean isLogin() {
		return StringUtils.isNotBlank(getString("userId"));
	}

	/** The user's real name is certified ("2" in user_certify). */
	public boolean isCertify() {
		return "2".equals(getString("user_certify"));
	}
}
