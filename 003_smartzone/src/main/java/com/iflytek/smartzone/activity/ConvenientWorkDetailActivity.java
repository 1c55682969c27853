/*
 * Shows the web page named by the launching intent's "url" extra in a BaseWebView that is added at
 * runtime, with a back button, a drop-down menu that opens a share dialog, and a status view for
 * when there is no network. onCreate reads the extras and builds the web view before the first
 * isNetworkConnected call. That check switches between the status view and the web container and
 * decides whether a load happens. Tapping the status view runs the check again and reloads the
 * same URL, and leaving the screen detaches and destroys the web view.
 */
package com.iflytek.smartzone.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.smartzone.customview.CustomDataStatusView;
import com.iflytek.smartzone.customview.MoreMenuPopupwindow;
import com.iflytek.smartzone.customview.ShareDialog;
import com.iflytek.smartzone.domain.ShareContent;
import com.iflytek.smartzonefx.R;

/**
 * 网页详情页面，支持分享
 */
public class ConvenientWorkDetailActivity extends BaseActivity {

	/**
	 * Created in onCreate rather than injected, so it exists only after onCreate has run.
	 */
	private BaseWebView webView;
	
	/**
	 * back, more and statusView are bound by annotation to the onClick method below, which
	 * dispatches on the view id.
	 */
	@ViewInject(id = R.id.back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout back;
	@ViewInject(id = R.id.more, listenerName = "onClick", methodName = "onClick")
	private LinearLayout more;
	/**
	 * Assigned in onCreate with findViewById, and it must be set before isNetworkConnected runs,
	 * because that method changes its visibility.
	 */
	private LinearLayout webLayout;
	/**
	 * These three extras may each be null if the intent lacks them, and they are passed unchanged
	 * into ShareContent.
	 */
	String urlStr;
	String titleText;
	String imagePath;
	ShareDialog shareDialog;
	MoreMenuPopupwindow moreMenu;
	@ViewInject(id = R.id.cdsv_data, listenerName = "onClick", methodName = "onClick")
	private CustomDataStatusView statusView;

	/**
	 * Switches the UI as a side effect. When active network info exists, the web layout is shown
	 * and isAvailable() is returned, so the web layout can be visible while the result is false.
	 * Without any info, the no-network state with a retry hint is shown and false is returned.
	 */
	public boolean isNetworkConnected() {
		NetworkInfo networkInfo = ((ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkInfo != null) {
			statusView.setVisibility(View.GONE);
			webLayout.setVisibility(View.VISIBLE);
			return networkInfo.isAvailable();
		} else {
			statusView.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
			statusView.setImageViewResource(R.drawable.no_network);
			statusView.setTextViewTextTwo("轻点屏幕重试");
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		if (webView != null) {
			if (webLayout != null) {
				// The view is detached from its parent before it is destroyed, and the null checks
				// cover a back press that comes before onCreate has finished.
				webLayout.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		super.onBackPressed();
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the retry tap on the no-network status view.
		case R.id.cdsv_data:
			if (isNetworkConnected()) {
				webView.loadUrl(urlStr);
			}
			break;
		case R.id.back:
			onBackPressed();
			break;
		case R.id.more:
			// A tap while the menu is already showing does nothing, so a second popup is never
			// stacked on the first.
			if (moreMenu != null && moreMenu.isShowing()) {

			} else {
				moreMenu = new MoreMenuPopupwindow(this,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								moreMenu.dismiss();
								ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
								NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
								// Sharing requires only non-null active network info and does not
								// check isAvailable as isNetworkConnected does. The description
								// slot is passed as null.
								if (activeNetInfo != null) {
									ShareContent shareContent = new ShareContent(	null, urlStr, imagePath, titleText);
							        shareDialog = new ShareDialog(ConvenientWorkDetailActivity.this, shareContent);
							        shareDialog.show();
								} else {
									BaseToast.showToastNotRepeat(
											ConvenientWorkDetailActivity.this,
											"网络未连接，请先连接网络！", 2000);
								}
							}
						});
				moreMenu.showAsDropDown(v);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenient_work_detail);
		Intent intent = getIntent();
		urlStr = intent.getStringExtra("url");
		titleText = intent.getStringExtra("titleText");
		imagePath = intent.getStringExtra("imagePath");
		// The web view is created and webLayout is found and filled before isNetworkConnected,
		// which uses webLayout.
		webView = new BaseWebView(this);
		webLayout = (LinearLayout) this.findViewById(R.id.detail_webview_layout);
		webLayout.addView(webView);
		if (isNetworkConnected()) {
			webView.loadUrl(urlStr);
		}
	}
	
}
