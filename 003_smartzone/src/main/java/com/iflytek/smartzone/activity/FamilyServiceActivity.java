/*
 * Loads a web page into a BaseWebView inside the family service container. The URL comes either
 * from the "url" action parameter of a "PushMessage" JSON extra or from a plain "url" extra.
 * Before loading, it registers FamilyComponents under "FamilyComponents", which lets the page send
 * "back" to leave the screen. A network check decides whether the web container or the no-network
 * status view is visible; tapping the status view repeats the check and reloads. onBackPressed
 * destroys the web view on the way out.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.CustomDataStatusView;
import com.iflytek.smartzone.domain.PushMessage;
import com.iflytek.smartzone.util.NetStateUtil;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;

import java.util.Map;

import android.content.Context;

public class FamilyServiceActivity extends BaseActivity{

	/**
	 * Stays null when no source supplies a string, and then the web view is never loaded or added
	 * to the layout.
	 */
	String url;
	@ViewInject(id = R.id.family_service_web_view)
	LinearLayout webLayout;

	BaseWebView webView;
	@ViewInject(id = R.id.cdsv_data)
	CustomDataStatusView statusView;
	public static final String TAG = FamilyServiceActivity.class.getSimpleName();
	private SZApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_service);
		// Created unconditionally, so onBackPressed always has a view to tear down, even when no
		// URL was given.
		webView = new BaseWebView(this);
		application = (SZApplication) getApplicationContext();
		Intent intent = getIntent();

		if (intent != null) {
			String pushMessageJson = intent.getStringExtra("PushMessage");
			// A non-blank PushMessage extra takes precedence, and the plain "url" extra is then
			// ignored.
			if(StringUtils.isNotBlank(pushMessageJson)) {
				Gson gson = new Gson();
				PushMessage pushMessage = gson.fromJson(pushMessageJson, PushMessage.class);
				Map<String, Object> actionParams = pushMessage.getActionParam();
				Object temp = actionParams.get("url");
				// Only a String value is used, so a missing key or a value of another type leaves
				// url null.
				if(temp instanceof String) {
					this.url = (String) temp;
					Log.d(TAG, url);
				}
			} else {
				url = intent.getStringExtra("url");
			}
		}
		if(StringUtils.isNotBlank(url)) {
			// Components are registered before loadUrl is called, and the view joins the layout
			// only when a URL exists.
			webView.registerComponents("FamilyComponents", new FamilyComponents(this));
			webView.loadUrl(url);
			webLayout.addView(webView);
		}

		// Visibility is set even without a URL, in which case the visible container is empty.
		if (!NetStateUtil.isNetworkConnected(this)) {
			webLayout.setVisibility(View.GONE);
			statusView.setVisibility(View.VISIBLE);
			statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
			statusView.setImageViewResource(R.drawable.no_network);
			statusView.setTextViewTextTwo("轻点屏幕重试");
		} else {
			webLayout.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
		}
		statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!NetStateUtil.isNetworkConnected(FamilyServiceActivity.this)) {
					webLayout.setVisibility(View.GONE);
					statusView.setVisibility(View.VISIBLE);
					statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
					statusView.setImageViewResource(R.drawable.no_network);
					statusView.setTextViewTextTwo("轻点屏幕重试");
				} else {
					// On retry with the network back, the status view is hidden even when url is
					// blank and nothing loads.
					if (StringUtils.isNotBlank(url)) {
						webView.loadUrl(url);
					}
					webLayout.setVisibility(View.VISIBLE);
					statusView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * A static nested class that holds an explicit reference to the activity it drives.
	 */
	public static class FamilyComponents extends AbsComponents {
		final FamilyServiceActivity activity;
		public FamilyComponents(FamilyServiceActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected void onInit(Context context, BrowserCore browserCore) {

		}

		@Override
		protected ComponentsResult onExec(String instructId, String paramsString, JSONArray params) {
			Log.d(TAG, instructId);
			if(StringUtils.isEquals("back", instructId)) {
				activity.onBackPressed();
			}
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		// Detaches the web view, clears its children and destroys it before the default back
		// handling.
		if (webView != null) {
			if (webLayout != null) {
				webLayout.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		super.onBackPressed();
	}
}
