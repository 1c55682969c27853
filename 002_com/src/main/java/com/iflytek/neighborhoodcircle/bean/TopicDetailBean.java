/*
 * Extends the topic with detail-screen behaviour: it always gives the same request code and its
 * own Gson type, whatever the path selector, and shares the first image from imgUrls with an empty
 * description.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Describe: 话题详情
 */
public class TopicDetailBean extends TopicBean {
	private String imgUrls = ""; //详情接口传的img多个图片id用","分隔

	@Override
	public String getImgUrl() {
		// split never returns null; an empty imgUrls gives one empty entry, so the result is "",
		// and "x,y" gives "x".
		if (imgUrls != null) {
			String[] imgs = imgUrls.split(",");
			if (imgs != null && imgs.length != 0) {
				return imgs[0];
			}
		}
		return "";
	}

	@Override
	public String getPath() {
		return "NAFC0810";
	}
	
	@Override
	public Type getClassType() {
		return new TypeToken<TopicDetailBean>() {
		}.getType();
	}

	@Override
	public String getDesc() {
		return "";
	}
	
	@Override
	public String toString() {
		return "TopicDetailBean{" +
				"id='" + id + '\'' +
				", linkUrl='" + linkUrl + '\'' +
				", createUserId='" + createUserId + '\'' +
				", type='" + type + '\'' +
				", content='" + content + '\'' +
				", signCount='" + signCount + '\'' +
				", isPrise='" + isPrise + '\'' +
				", priseCount=" + praiseCount +
				'}';
	}
}
