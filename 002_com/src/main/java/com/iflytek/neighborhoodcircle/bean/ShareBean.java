/*
 * Gives share data with a default title, image, link and description that subclasses override with
 * their own content.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

/**
 * Describe: 分享信息
 */
public abstract class ShareBean extends BaseBean {

	public String getTitle() {
		return "circle";
	}

	public String getImgUrl() {
		return "";
	}

	public String getLinkUrl() {
		return "http://www.baidu.com";
	}

	public String getDesc() {
		return "test desc";
	}

}
