/*
 * Keyword search over service guides. The button sends the trimmed keyword, and handleMessage
 * parses the answer as a JSON array of guide objects. Each guide is kept whole in guides while its
 * title goes to the adapter at the same index. A tap then finds the guide by position and opens
 * ConvenientWorkDetailActivity with its url, imagePath and title. A new answer replaces the old
 * rows.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the service guides of the government services by a keyword; a found guide opens in
 * ConvenientWorkDetailActivity.
 */
public class SearchWorkActivity extends TitleActivity implements Handler.Callback {
	private VolleyUtil volleyUtil;
	private EditText keyword;
	/**
	 * Kept in step with adapter: index i is the guide behind row i.
	 */
	private final List<JsonObject> guides = new ArrayList<JsonObject>();
	private ArrayAdapter<String> adapter;

	@Override
	protected String title() {
		return "搜索";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		volleyUtil = new VolleyUtil(this, new Handler(this));
		keyword = addInput("请输入关键字", "");
		addButton("搜索", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JsonObject guide = guides.get(position);
				Intent intent = new Intent(SearchWorkActivity.this, ConvenientWorkDetailActivity.class);
				// Missing or null fields become empty strings through text, so these extras are
				// never null.
				intent.putExtra("url", text(guide, "url"));
				intent.putExtra("imagePath", text(guide, "imagePath"));
				intent.putExtra("titleText", text(guide, "title"));
				startActivity(intent);
			}
		});
		content.addView(list);
	}

	void search() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("currentPage", "1");
		// Only page 1 with up to 20 results is requested; no later page is ever asked for here.
		params.put("pageSize", "20");
		params.put("keyword", keyword.getText().toString().trim());
		request(volleyUtil, "1007787243f446c987cc9a4f3fc78485", params, 1, "正在加载，请稍后...");
	}

	/**
	 * Returns the field as a string, or an empty string when the field is absent or JSON null. For
	 * example, {"title":null} gives "" and {"title":"x"} gives x.
	 */
	private static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	@Override
	public boolean handleMessage(Message msg) {
		SoapResult result = (SoapResult) msg.obj;
		if (volleyUtil.getmCancelWhat() == msg.what) {
			volleyUtil.setmCancelWhat(-1);
		} else if (result.isFlag()) {
			// The data must parse as a JSON array, and each element is read as an object.
			JsonArray found = new JsonParser().parse(result.getData()).getAsJsonArray();
			guides.clear();
			adapter.clear();
			for (JsonElement guide : found) {
				guides.add(guide.getAsJsonObject());
				adapter.add(text(guide.getAsJsonObject(), "title"));
			}
			// When the answer holds no guides, the list is left empty and a toast reports it.
			if (guides.isEmpty()) {
				BaseToast.showToastNotRepeat(this, "没有找到相关的办事指南", 2000);
			}
		} else {
			BaseToast.showToastNotRepeat(this, result.getErrorName(), 2000);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// The request helper is dismissed before the activity goes away.
		volleyUtil.dismiss();
		super.onDestroy();
	}
}
