/*
 * Shows a settings screen whose one row checks for an update. A tap sends the installed version
 * code and the current community code through TitleActivity.request, using the reply number 12358.
 * The reply comes back on the main thread to handleMessage through the Handler that volleyUtil was
 * built with. A successful reply is parsed into a VersionVo and passed to UpdateActivity; a failed
 * one is shown as a toast.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.domain.VersionVo;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VersionUtil;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings. 检查更新 asks the server for the version as HomeActivity does at its start and opens
 * UpdateActivity with it ("VersionVo"), which shows either "latest version" or the update.
 */
public class SettingActivity extends TitleActivity implements Handler.Callback {
	/**
	 * Created in onCreate and used by both checkUpdate and handleMessage, so checkUpdate must not
	 * run before onCreate.
	 */
	private VolleyUtil volleyUtil;

	@Override
	protected String title() {
		return "设置";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Handler uses this activity as its callback, so every reply from volleyUtil goes to
		// handleMessage.
		volleyUtil = new VolleyUtil(this, new Handler(this));
		// This runs after super.onCreate because TitleActivity.onCreate sets the layout that holds
		// content, which is the parent this row joins.
		View update = LayoutInflater.from(this).inflate(R.layout.item_setting_update, content, false);
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});
		content.addView(update);
	}

	void checkUpdate() {
		Map<String, String> params = new HashMap<String, String>();
		// The installed version code is sent as text, for example 7 becomes "7".
		params.put("apkCode", String.valueOf(VersionUtil.getVersionCode(this)));
		// SZApplication.getString gives "" when no community has been chosen, so the request then
		// carries an empty communityCode.
		params.put("communityCode", ((SZApplication) getApplication()).getString("community_code"));
		request(volleyUtil, "94f3c82d303847078b82e4f2c5569e0c", params, 12358, "正在检查更新");
	}

	@Override
	public boolean handleMessage(Message msg) {
		SoapResult result = (SoapResult) msg.obj;
		// A reply whose number equals volleyUtil's stored cancel value is ignored. That value is
		// then reset to -1, so a later reply with the same number is handled normally.
		if (volleyUtil.getmCancelWhat() == msg.what) {
			volleyUtil.setmCancelWhat(-1);
		} else if (result.isFlag()) {
			VersionVo vo = new Gson().fromJson(result.getData(), new TypeToken<VersionVo>() {
			}.getType());
			startActivity(new Intent(this, UpdateActivity.class).putExtra("VersionVo", vo));
		} else {
			BaseToast.showToastNotRepeat(this, result.getErrorName(), 2000);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// volleyUtil is released before super.onDestroy, while the activity still exists.
		volleyUtil.dismiss();
		super.onDestroy();
	}
}
