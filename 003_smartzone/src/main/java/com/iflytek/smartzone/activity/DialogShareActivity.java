/*
 * Shows a share-target dialog for content passed in the intent extras "title", "imgUrl", "desc"
 * and "linkUrl", and hands the chosen target to ShareSDK's OnekeyShare. onCreate builds mShareObj
 * and wires four target buttons, plus a root touch that closes the screen. A button tap calls
 * showShare with that platform's name, which fills the share parameters, attaches
 * ShareContentCustomizeDemo to adjust them per platform and shows the share flow. The activity
 * then finishes.
 */
package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.smartzone.domain.ShareContent;
import com.iflytek.smartzonefx.R;

/**
 * 分享活动
 */
public class DialogShareActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Built in onCreate only when the intent is non-null. onClick ignores taps while it is null,
	 * and the callback reads it through its activity reference.
	 */
	ShareContent mShareObj;

	public static class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

		final DialogShareActivity activity;

		public ShareContentCustomizeDemo(DialogShareActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if ("SinaWeibo".equals(platform.getName())) {
				String text = String.format("%s %s",
						activity.mShareObj.getTitle(), activity.mShareObj.getLinkUrl());
				paramsToShare.setText(text);
			} else if ("WechatMoments".equals(platform.getName()) || "Wechat".equals(platform.getName())) {
				paramsToShare.setShareType(4);
			} else if ("QQ".equals(platform.getName())) {
				paramsToShare.setSite(activity.getString(R.string.app_name));
				paramsToShare.setSiteUrl(activity.mShareObj.getLinkUrl());
			}
			if(StringUtils.isBlank(activity.mShareObj.getImgUrl())) {
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
						R.mipmap.app_icon);
				paramsToShare.setImageData(bitmap);
			}
		}
	}

	/**
	 * Every caller here passes silent as true together with a specific platform name.
	 */
	private void showShare(boolean silent, String platform) {
		Log.i("ShareDialog", "obj=" + mShareObj);
		final OnekeyShare oks = new OnekeyShare();
		oks.setTitle(mShareObj.getTitle());
		oks.setSilent(silent);
		oks.setDialogMode();
		oks.setText(mShareObj.getDesc());

		oks.setTitleUrl(mShareObj.getLinkUrl());

		String imgUrl = mShareObj.getImgUrl();
		// 新浪微博以外的平台使用网络图片作为缩略图
		if (!"SinaWeibo".equals(platform) && imgUrl != null && (imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
			oks.setImageUrl(imgUrl);
		}

		oks.setUrl(mShareObj.getLinkUrl());
		oks.disableSSOWhenAuthorize();

		// A null platform would leave the choice to OnekeyShare, but each caller here passes a
		// name.
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 定制微信、微信朋友圈、新浪微博、QQ分享的内容
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(this));

		oks.show(this);
	}

	@Override
	public void onClick(View v) {
		if (mShareObj != null) {
			switch (v.getId()) {
				case R.id.share_wx:
					showShare(true, Wechat.NAME);
					break;
				case R.id.share_qq:
					showShare(true, QQ.NAME);
					break;
				case R.id.share_sina:
					showShare(true, SinaWeibo.NAME);
					break;
				case R.id.share_pyq:
					showShare(true, WechatMoments.NAME);
					break;
				default:
					break;
			}
			// Reached for any tapped view once mShareObj is set, including the default branch, so
			// the dialog closes after every share attempt.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("title");
			String imgUrl = intent.getStringExtra("imgUrl");
			String desc = intent.getStringExtra("desc");
			String linkUrl = intent.getStringExtra("linkUrl");
			mShareObj = new ShareContent(desc, linkUrl, imgUrl, title);
		}
		setContentView(R.layout.dialog_share);
		findViewById(R.id.share_wx).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
		findViewById(R.id.share_sina).setOnClickListener(this);
		findViewById(R.id.share_pyq).setOnClickListener(this);
		// Touches on the root close the dialog, and returning true consumes them.
		findViewById(R.id.dialog_root).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return true;
			}
		});
	}
}
