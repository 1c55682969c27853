/*
 * Phone editor with one field and a save button. A valid number is written both into the current
 * user's stored account and into the application's userPhone before closing with RESULT_OK.
 */
package com.iflytek.smartzone.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;

/**
 * Changes the user's phone number (11 digits) and returns RESULT_OK.
 */
public class ModifyTelephoneActivity extends TitleActivity {
	private EditText phone;

	@Override
	protected String title() {
		return "修改手机号码";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phone = addInput("新手机号码", "");
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		addButton("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String number = phone.getText().toString().trim();
				// The trimmed text must be a 1 followed by exactly ten digits. 13800000000 passes,
				// while 12345 or 23800000000 only toast and save nothing.
				if (!number.matches("1\\d{10}")) {
					BaseToast.showToastNotRepeat(ModifyTelephoneActivity.this, "请输入正确的手机号码", 2000);
					return;
				}
				SZApplication application = (SZApplication) getApplication();
				AccountDao dao = new AccountDao(ModifyTelephoneActivity.this);
				Account account = dao.getAccountByUserId(application.getString("userId"));
				account.setMobilePhone(number);
				dao.saveOrUpdateAccount(account);
				// The application's userPhone is updated too, so it matches the stored account.
				application.setString("userPhone", number);
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
