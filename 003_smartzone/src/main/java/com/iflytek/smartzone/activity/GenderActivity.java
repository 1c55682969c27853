/*
 * Gender picker with two buttons, whose labels get a check mark when they match the gender extra.
 * A tap writes that button's code into the current user's stored account and closes with
 * RESULT_OK.
 */
package com.iflytek.smartzone.activity;

import android.os.Bundle;
import android.view.View;

import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;

/**
 * Sets the user's gender ("1" man, "2" woman; extra "gender" is the current one) and returns
 * RESULT_OK.
 */
public class GenderActivity extends TitleActivity {

	@Override
	protected String title() {
		return "性别";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gender = getIntent().getStringExtra("gender");
		addButton("1".equals(gender) ? "男 ✓" : "男", choose("1"));
		addButton("2".equals(gender) ? "女 ✓" : "女", choose("2"));
	}

	/**
	 * Builds one listener per code so each button keeps its own value. The account is read from
	 * AccountDao by the userId held in the application, given the sex and saved back.
	 */
	private View.OnClickListener choose(final String sex) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccountDao dao = new AccountDao(GenderActivity.this);
				Account account = dao.getAccountByUserId(((SZApplication) getApplication()).getString("userId"));
				account.setSex(sex);
				dao.saveOrUpdateAccount(account);
				setResult(RESULT_OK);
				finish();
			}
		};
	}
}
