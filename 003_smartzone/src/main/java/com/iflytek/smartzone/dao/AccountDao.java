package com.iflytek.smartzone.dao;

import android.content.Context;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.domain.Account;

/**
 * The accounts of the users who logged in on this device, one row per userId.
 */
public class AccountDao {
	DbHelper db;

	public AccountDao(Context context) {
		db = ((SZApplication) context.getApplicationContext()).db;
		db.checkOrCreateTable(Account.class);
	}

	public Account getAccountByUserId(String userId) {
		return db.queryFrist(Account.class, ":userId = ?", userId);
	}

	public void saveOrUpdateAccount(Account account) {
		if (getAccountByUserId(account.getUserId()) != null) {
			db.update(account);
		} else {
			db.save(account);
		}
	}
}
