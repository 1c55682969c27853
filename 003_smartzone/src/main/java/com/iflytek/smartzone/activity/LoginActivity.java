/*
 * Login screen: the phone field is prefilled with the last stored loginName, and the button sends
 * loginName and password under request code LOGIN through VolleyUtil. The answer arrives in
 * handleMessage on this activity's Handler. On success the JSON data becomes an Account and is
 * stored and returned. Otherwise the server's error name is toasted and the screen stays open.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with the phone number and password. The server answers the account; it is stored
 * (AccountDao, and userId, loginName, userPhone, user_certify in the preferences) and handed back
 * to the caller as "user_info" with RESULT_OK.
 */
public class LoginActivity extends TitleActivity implements Handler.Callback {
	/** Request code of the login. */
	public static final String CODE_LOGIN = "LOGIN";

	private EditText loginName;
	private EditText password;
	private VolleyUtil volleyUtil;

	@Override
	protected String title() {
		return "登录";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Handler takes this activity as its callback, so every VolleyUtil answer is routed to
		// handleMessage.
		volleyUtil = new VolleyUtil(this, new Handler(this));
		loginName = addInput("手机号", ((SZApplication) getApplication()).getString("loginName"));
		password = addInput("密码", "");
		// The password variation masks the typed characters.
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addButton("登录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	/**
	 * A blank phone or password stops here with a toast and sends nothing. The name is trimmed,
	 * but the password is sent exactly as typed.
	 */
	void login() {
		String name = loginName.getText().toString().trim();
		String psw = password.getText().toString();
		if (StringUtils.isBlank(name) || StringUtils.isBlank(psw)) {
			BaseToast.showToastNotRepeat(this, "请输入手机号和密码", 2000);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", name);
		params.put("password", psw);
		request(volleyUtil, CODE_LOGIN, params, 1, "正在登录，请稍后...");
	}

	@Override
	public boolean handleMessage(Message msg) {
		SoapResult result = (SoapResult) msg.obj;
		// An answer whose what equals the cancelled request is dropped and the marker reset to -1,
		// so a late answer after a cancel neither logs in nor toasts.
		if (volleyUtil.getmCancelWhat() == msg.what) {
			volleyUtil.setmCancelWhat(-1);
		} else if (result.isFlag()) {
			Account account = new Gson().fromJson(result.getData(), Account.class);
			new AccountDao(this).saveOrUpdateAccount(account);
			SZApplication application = (SZApplication) getApplication();
			application.setString("userId", account.getUserId());
			// loginName is saved from the field, not from the answer, which is what prefills the
			// field on the next login.
			application.setString("loginName", loginName.getText().toString().trim());
			application.setString("userPhone", account.getMobilePhone());
			application.setString("user_certify", account.getIsAuthority());
			BaseToast.showToastNotRepeat(this, "登录成功", 2000);
			setResult(RESULT_OK, new Intent().putExtra("user_info", new Gson().toJson(account)));
			finish();
		} else {
			BaseToast.showToastNotRepeat(this, result.getErrorName(), 2000);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// The request helper is dismissed before the activity is destroyed.
		volleyUtil.dismiss();
		super.onDestroy();
	}
}
