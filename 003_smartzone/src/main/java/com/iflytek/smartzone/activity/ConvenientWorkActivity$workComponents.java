package com.iflytek.smartzone.activity;

import android.content.Context;
import android.content.Intent;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.domain.AppsInfo;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bridge for the page under "WorkComponents". Every action returns null, and request results reach
 * the page later through handleMessage.
 */
public class ConvenientWorkActivity$workComponents extends AbsComponents {
	final ConvenientWorkActivity activity;

	public ConvenientWorkActivity$workComponents(ConvenientWorkActivity activity) {
		this.activity = activity;
	}
	@Override
	protected void onInit(Context context, BrowserCore browserCore) {
	}

	@Override
	protected ComponentsResult onExec(String action, String callbackId,
			JSONArray params) throws JSONException {

		if ("data".equals(action)) {
			activity.getHomePictureFromWeb(callbackId);
		} else if (StringUtils.isEquals("listdata", action)) {
			// Page number and page size arrive as strings at indexes 0 and 1. A missing entry
			// throws JSONException.
			String currentPage = params.getString(0);
			String pageSize = params.getString(1);
			activity.getKonwledgeListFromWeb(callbackId, currentPage, pageSize,activity.keyWord);
		}
		// 列表点击事件
		else if (StringUtils.isEquals("appClick", action)) {
			//防止两次点击
			if (1 == activity.jumpNumber%2) {
				// Reads indexes 1, 3 and 4, so params needs at least five entries.
				String strurl = params.getString(1);
				String strimgurl = params.getString(3);
				String stracronymText = params.getString(4);
				
				Intent intent = new Intent(activity,ConvenientWorkDetailActivity.class);
				intent.putExtra("url", strurl);
				intent.putExtra("imagePath", strimgurl);
				intent.putExtra("titleText", stracronymText);
				activity.startActivity(intent);
				}
			// After onResume the count is 0. The first tap finds 0 % 2 = 0, opens nothing and
			// moves to 1; the next finds 1 and opens the page.
			activity.jumpNumber++;
			} 
			//轮播图点击事件
			else if (StringUtils.isEquals("picClick", action)) {
				//防止两次点击
				if (1 == activity.jumpNumber%2) {
					// Always opens app "7001", whatever the page passes.
					AppsInfo mAppsInfo = activity.appsDao.getAppInfoByAppID("7001");
					if (null != mAppsInfo)
						activity.frameUtil.startActivity(mAppsInfo);
				}
				activity.jumpNumber++;
				
			}
		return null;
	}
}
