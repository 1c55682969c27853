/*
 * Community picker. onCreate sends a request with no parameters, and handleMessage fills the list
 * from the answer. zones and the adapter are filled in the same order, so a tapped position finds
 * its ZoneNameBean. choose writes that bean into the stored account and returns it.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.ZoneNameBean;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sets the community the user lives in, picked from the server's communities; returns RESULT_OK
 * with the account as "user_info".
 */
public class MyCommunityActivity extends TitleActivity implements Handler.Callback {
	private VolleyUtil volleyUtil;
	/**
	 * Kept parallel to adapter: index i holds the bean behind the i-th name shown.
	 */
	private final List<ZoneNameBean> zones = new ArrayList<ZoneNameBean>();
	private ArrayAdapter<String> adapter;

	@Override
	protected String title() {
		return "我的住址";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		volleyUtil = new VolleyUtil(this, new Handler(this));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choose(zones.get(position));
			}
		});
		content.addView(list);
		// The request starts at once, and the list stays empty until its answer arrives.
		request(volleyUtil, "5fdc74dab6e64c71ae67765a18f27d8e", new HashMap<String, String>(), 1, "正在加载，请稍后...");
	}

	void choose(ZoneNameBean zone) {
		AccountDao dao = new AccountDao(this);
		Account account = dao.getAccountByUserId(((SZApplication) getApplication()).getString("userId"));
		// The bean's getDm value becomes the community code, and getMc, the text shown in the
		// list, becomes the community name.
		account.setCommunityCode(zone.getDm());
		account.setCommunityMc(zone.getMc());
		dao.saveOrUpdateAccount(account);
		// Unlike the gender and nickname screens, this one hands the updated account back as JSON
		// in user_info.
		setResult(RESULT_OK, new Intent().putExtra("user_info", new Gson().toJson(account)));
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		SoapResult result = (SoapResult) msg.obj;
		// An answer to a cancelled request is dropped and the marker reset to -1.
		if (volleyUtil.getmCancelWhat() == msg.what) {
			volleyUtil.setmCancelWhat(-1);
		} else if (result.isFlag()) {
			List<ZoneNameBean> list = new Gson().fromJson(result.getData(),
					new TypeToken<List<ZoneNameBean>>() {
					}.getType());
			// Both lists are cleared first, so a repeated answer replaces the rows instead of
			// appending and positions stay aligned.
			zones.clear();
			adapter.clear();
			for (ZoneNameBean zone : list) {
				zones.add(zone);
				adapter.add(zone.getMc());
			}
		} else {
			BaseToast.showToastNotRepeat(this, result.getErrorName(), 2000);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		volleyUtil.dismiss();
		super.onDestroy();
	}
}
