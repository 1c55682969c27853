/*
 * What a share shows: description, link, picture address and title. The constructor sets all four
 * in that order, and afterwards they are only read.
 */
package com.iflytek.smartzone.domain;

public class ShareContent {
	private String desc;
	private String linkUrl;
	private String imgUrl;
	private String title;

	public ShareContent(String desc, String linkUrl, String imgUrl, String title) {
		this.desc = desc;
		this.linkUrl = linkUrl;
		this.imgUrl = imgUrl;
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}
}
