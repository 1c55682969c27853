/*
 * Opens the share dialog screen the way a plug-in does, by explicit component with title,
 * description, image and link extras, and taps each platform's button. share clears the log first,
 * so entry 0 under the share tag is that tap's line; it also checks that the screen finishes with
 * the success toast. The log lines differ by platform. Two use shareType 4 with the image URL. One
 * takes a site name, the link and image data when the image URL is empty. One puts the title and
 * link into the text with no image URL.
 */
package com.iflytek.smartzone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.iflytek.smartzone.HostCase;
import com.iflytek.smartzonefx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class DialogShareActivityTest extends HostCase {

	/** What a plug-in's share button sends. */
	private static DialogShareActivity open(String imgUrl) {
		Intent intent = new Intent().setComponent(new ComponentName("com.iflytek.smartzonefx",
				"com.iflytek.smartzone.activity.DialogShareActivity"))
				.putExtra("title", "邻里节").putExtra("desc", "周六见").putExtra("imgUrl", imgUrl)
				.putExtra("linkUrl", "http://share/t1");
		return Robolectric.buildActivity(DialogShareActivity.class, intent).setup().get();
	}

	private static String share(int button, String imgUrl) {
		ShadowLog.clear();
		DialogShareActivity dialog = open(imgUrl);
		dialog.findViewById(button).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		return ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
	}

	@Test
	public void eachPlatformSharesThePlugInsContentAndCloses() {
		String wechat = share(R.id.share_wx, "http://share/t1.png");
		assertTrue(wechat, wechat.startsWith("share to Wechat") && wechat.contains("shareType=4")
				&& wechat.contains("imageUrl=http://share/t1.png") && wechat.contains("text=周六见"));
		String moments = share(R.id.share_pyq, "http://share/t1.png");
		assertTrue(moments, moments.startsWith("share to WechatMoments") && moments.contains("shareType=4"));
		String qq = share(R.id.share_qq, "");
		assertTrue(qq, qq.startsWith("share to QQ") && qq.contains("site=智慧社区") && qq.contains("siteUrl=http://share/t1")
				&& qq.contains("imageData="));
		String sina = share(R.id.share_sina, "http://share/t1.png");
		assertTrue(sina, sina.startsWith("share to SinaWeibo") && sina.contains("text=邻里节 http://share/t1")
				&& !sina.contains("imageUrl"));
	}
}
