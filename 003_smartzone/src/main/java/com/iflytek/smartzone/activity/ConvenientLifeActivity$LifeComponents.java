package com.iflytek.smartzone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.domain.AppsInfo;

import org.json.JSONArray;
import org.json.JSONException;

//----------------------------------------------------
//webview点击事件
//----------------------------------------------------
public class ConvenientLifeActivity$LifeComponents extends AbsComponents {
	final ConvenientLifeActivity activity;

	public ConvenientLifeActivity$LifeComponents(ConvenientLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onInit(Context context, BrowserCore browserCore) {
	}

	@Override
	protected ComponentsResult onExec(String action, String callbackId,
			JSONArray params) throws JSONException {
		AppsInfo app = null;
		ComponentsResult componentsResult = null;
		Log.d(ConvenientLifeActivity.TAG, "action: " + action + ", params" + params);
		// "templ" returns the apps of page "3" as a JSON array. A null or empty list returns a
		// null result.
		if ("templ".equals(action)) {
			activity.appsInfoList = activity.appsDao.getAppInfoListByPageId("3");
			if (activity.appsInfoList != null && !activity.appsInfoList.isEmpty()) {
				JSONArray jsonData = new JSONArray(activity.gson.toJson(activity.appsInfoList));
				componentsResult = new ComponentsResult(jsonData);
			}
		} else if ("appClick".equals(action)) {
			// Blocks repeat launches until the activity's onResume clears the flag.
			if (!activity.getIsClick()) {
				String appID = params.getString(0);
				app = activity.appsDao.getAppInfoByAppID(appID);
				if (app != null) {
					// App "4002" is not launched. It hands RESULT_OK with index 1 back to the
					// caller and closes this screen.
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
		// Null for appClick and for unknown actions.
		return componentsResult;
	}
}
