/*
 * Nickname editor whose field starts with the nickname extra. Saving trims the text, refuses a
 * blank name with a toast, then stores the name on the current user's account and closes with
 * RESULT_OK.
 */
package com.iflytek.smartzone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;

/**
 * Changes the user's nickname (extra "nickname" is the current one) and returns RESULT_OK.
 */
public class NickNameActivity extends TitleActivity {
	private EditText nickName;

	@Override
	protected String title() {
		return "修改昵称";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nickName = addInput("昵称", getIntent().getStringExtra("nickname"));
		addButton("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nickName.getText().toString().trim();
				// Input of spaces only trims to empty and is refused, so nothing is saved and the
				// screen stays open.
				if (StringUtils.isBlank(name)) {
					BaseToast.showToastNotRepeat(NickNameActivity.this, "请输入昵称", 2000);
					return;
				}
				AccountDao dao = new AccountDao(NickNameActivity.this);
				// The account is read by the userId held in the application, and the whole record
				// is saved back with the new nickname.
				Account account = dao.getAccountByUserId(((SZApplication) getApplication()).getString("userId"));
				account.setNickName(name);
				dao.saveOrUpdateAccount(account);
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
