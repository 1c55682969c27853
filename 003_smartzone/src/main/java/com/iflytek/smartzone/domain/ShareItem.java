/*
 * Describes one share target: an icon resource, a display name, a mark string, the target package
 * and an app name. getLsShare builds the fixed list of targets, and the public fields can also be
 * read and changed through the getters and setters.
 */
package com.iflytek.smartzone.domain;

import com.iflytek.smartzonefx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享条目
 */
public class ShareItem {
	public int iconId;
	public String name;
	public String appName;
	public String markStr;
	public String sharePackage;

	/**
	 * The arguments come in a different order than the fields: markStr, then sharePackage, with
	 * appName last.
	 */
	public ShareItem(int iconId, String name, String markStr, String sharePackage, String appName) {
		super();
		this.iconId = iconId;
		this.name = name;
		this.markStr = markStr;
		this.sharePackage = sharePackage;
		this.appName = appName;
	}

	/**
	 * 获取分享条目列表
	 */
	public static List<ShareItem> getLsShare() {
		// Builds a new list on each call, so callers may change it freely. Its four entries use
		// only two packages, each shared by two targets, so sharePackage alone can't tell them
		// apart while markStr can.
		List<ShareItem> items = new ArrayList<ShareItem>();

		ShareItem shareItem1 = new ShareItem(R.drawable.share_icon_qq, "QQ",
				"QQ", "com.tencent.mobileqq", "QQ");
		ShareItem shareItem2 = new ShareItem(R.drawable.share_icon_weixin,
				"微信", "Wechat", "com.tencent.mm" ,"微信");
		ShareItem shareItem3 = new ShareItem(R.drawable.share_icon_friend,
				 "朋友圈","WechatMoments", "com.tencent.mm" ,"微信");
		ShareItem shareItem4 = new ShareItem(R.drawable.share_icon_qqzone,
				"QQ空间", "QZone", "com.tencent.mobileqq","QQ");
		items.add(shareItem1);
		items.add(shareItem2);
		items.add(shareItem3);
		items.add(shareItem4);

		return items;
	}

	public String getAppName() {
		return appName;
	}

	public int getIconId() {
		return iconId;
	}

	public String getMarkStr() {
		return markStr;
	}

	public String getName() {
		return name;
	}

	public String getSharePackage() {
		return sharePackage;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setMarkStr(String markStr) {
		this.markStr = markStr;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSharePackage(String sharePackage) {
		this.sharePackage = sharePackage;
	}
}
