/*
 * Shows the installed app name and version and, when the "VersionVo" intent extra offers a higher
 * version code, an update panel with that version's name. When version info is present, its
 * release notes are added as one row per part. Without the extra, or when the installed code is
 * not lower, the up-to-date text is shown instead. The update button passes the offer's APK name
 * and download URL to MyService.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.smartzone.domain.VersionVo;
import com.iflytek.smartzone.service.MyService;
import com.iflytek.smartzone.util.VersionUtil;
import com.iflytek.smartzonefx.R;

/**
 * 版本更新activity
 * 
 * 
 */
public class UpdateActivity extends BaseActivity {

	@ViewInject(id = R.id.ll_update_content)
	private LinearLayout llUpdateContent;
	@ViewInject(id = R.id.tv_latest_version)
	private TextView tvLastVersion;
	@ViewInject(id = R.id.tv_version_name)
	private TextView tvVersionName;
	@ViewInject(id = R.id.rl_update_content)
	private RelativeLayout rlUpdateContent;
	@ViewInject(id = R.id.btn_update, listenerName = "onClick", methodName = "onClick")
	private Button btnUpdate;
	@ViewInject(id = R.id.ll_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout btnBack;

	private VersionVo versionVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		// This is null when the extra is absent; the branch below then shows only the up-to-date
		// text.
		versionVo = (VersionVo) getIntent().getSerializableExtra("VersionVo");

		// 显示版本名
		tvVersionName.setText(VersionUtil.getApplicationName(this)
				+ VersionUtil.getVersionName(this));
		if (versionVo == null) {
			tvLastVersion.setVisibility(View.VISIBLE);
			rlUpdateContent.setVisibility(View.GONE);
		} else {
			int versionCode = VersionUtil.getVersionCode(this);
			// The offered code is a string parsed as an int: an installed code of 5 against "6"
			// shows the update panel, against "5" it does not.
			if (versionCode < Integer.valueOf(versionVo.getVersionCode())) {
				tvLastVersion.setVisibility(View.GONE);
				rlUpdateContent.setVisibility(View.VISIBLE);
				tvVersionName.setText(VersionUtil.getApplicationName(this)
						+ versionVo.getVersionName());
			} else {
				tvLastVersion.setVisibility(View.VISIBLE);
				rlUpdateContent.setVisibility(View.GONE);
			}
			// Release notes are parsed whenever version info exists, whichever panel is shown.
			paserContent();
		}

	}

	/**
	 * 解析版本更新信息
	 */
	private void paserContent() {
		String content = versionVo.getVersionContent();
		// Each ";"-separated part becomes one inflated text row, so "a;b" gives two rows.
		String[] updateContent = content.split(";");
		for (int i = 0; i < updateContent.length; i++) {
			TextView view = (TextView) LayoutInflater.from(this).inflate(
					R.layout.item_update, null);
			Log.i("UpdateActivity", updateContent[i]);
			view.setText(updateContent[i]);
			llUpdateContent.addView(view);

		}

	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;

		case R.id.btn_update:
			// The download is handed to MyService with the APK name and URL as extras, and this
			// screen stays open.
			Intent intent = new Intent(this, MyService.class);
			intent.putExtra("apk_name", versionVo.getApkName());
			intent.putExtra("url", versionVo.getDownloadUrl());
			startService(intent);
			break;
		default:
			break;
		}
	}
}
