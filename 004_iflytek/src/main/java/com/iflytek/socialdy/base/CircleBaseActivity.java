/*
 * Serves as a base activity that takes login and community data from its launching intent and from
 * the results of the login, authority and modify-address screens. onCreate parses the "user_info"
 * JSON into an Account stored in the static NeighborhoodCircleApp.sAccount. It copies non-blank
 * community code and name into Constant, and loads "dy_info" into the LoginUtils singleton. When
 * one of the three request codes returns RESULT_OK with user info, onActivityResult replaces the
 * account, posts the refresh bus event and calls the updateLoginInfo hook for subclasses.
 */
package com.iflytek.socialdy.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.socks.library.KLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.bean.ResultRegisterBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.utils.MessageBus;

public class CircleBaseActivity extends BaseActivity {
	private static final String TAG = "CircleBaseActivity";
	protected String mUserInfo;
	protected String community_code;
	protected String community_name;
	public LoginUtils mLoginUtils;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult requestCode=" + requestCode
				+ " resultCode=" + resultCode);
		// Results other than RESULT_OK, and request codes outside the three listed, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case NeighborhoodCircleApp.REQUEST_LOGIN:
			case NeighborhoodCircleApp.REQUEST_AUTHORITY:
			case NeighborhoodCircleApp.REQUEST_MODIFY_ADDRESS:
				if (data != null) {
					String info = data.getStringExtra("user_info");
					KLog.d(TAG, "info=" + info);
					if (StringUtils.isNotBlank(info)) {
						Gson gson = new Gson();
						Account account = gson.fromJson(info, Account.class);
						// Writes the same static account field that onCreate sets, so isLogin
						// reflects the new login at once.
						NeighborhoodCircleApp.getInce().sAccount = account;
						MessageBus.getBusInstance().post(
								Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH);
						// Runs after the bus post, so subclasses refresh only once the account is
						// in place.
						updateLoginInfo();
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra("user_info")) {
			mUserInfo = getIntent().getStringExtra("user_info");
			KLog.i("mansu", "onCreate---mUserInfo = " + mUserInfo);
			if (StringUtils.isNotBlank(mUserInfo)) {
				// Malformed JSON is caught and logged, which leaves any earlier sAccount in place.
				try {
					Gson gson = new Gson();
					Account account = gson
							.fromJson(mUserInfo, Account.class);
					NeighborhoodCircleApp.sAccount = account;
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
		}

		if (getIntent().hasExtra("community_code")) {
			community_code = getIntent().getStringExtra("community_code");
			KLog.i("mansu", "onCreate---community_code = " + community_code);
			// Blank values do not overwrite Constant, so a previously set area code is kept.
			if (StringUtils.isNotBlank(community_code)) {
				Constant.AEAR_CODE = community_code;
			}
		}
		if (getIntent().hasExtra("community_name")) {
			community_name = getIntent().getStringExtra("community_name");

			KLog.i("mansu", "onCreate---community_name = " + community_name);
			if (StringUtils.isNotBlank(community_name)) {
				Constant.AEAR_NAME = community_name;
			}
		}
		// Fetched before "dy_info" is read, because that block stores the register state,
		// community id and failure reason in this singleton.
		mLoginUtils = LoginUtils.getsInstance();

		// getDyInfo
		if (getIntent().hasExtra("dy_info")) {
			String resultJson = getIntent().getStringExtra("dy_info");
			Gson gson = new Gson();
			ResultRegisterBO rb = gson.fromJson(resultJson,
					ResultRegisterBO.class);
			mLoginUtils.setDyState(rb.state);
			mLoginUtils.mDyCommunityId = rb.communityId;
			mLoginUtils.setRegisterFail(rb.reason);
		}

	}

	/**
	 * Subclasses override this to react to a new login; the base version only logs.
	 */
	protected void updateLoginInfo() {
		// 重写调用
		Log.d(TAG, "---update---");
	}
}
