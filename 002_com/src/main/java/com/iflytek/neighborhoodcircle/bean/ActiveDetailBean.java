/*
 * Activity detail model that maps its title, remark and comma-separated image list onto the
 * accessors inherited from TopicBean, and names the fixed path code and Gson result type for
 * fetching one detail. A blank title becomes an empty string, while getDesc returns remark
 * unchanged.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;

import java.lang.reflect.Type;

/**
 * 活动详情bean
 */
public class ActiveDetailBean extends TopicBean {

	protected String title = "";// 标题
	protected String remark = "";// 描述
	protected String imgUrls = "";// 图片路径，多个用逗号分隔 取第一个为图片列表的展示图片

	@Override
	public String getTitle() {
		return StringUtils.isNotBlank(title) ? title : "";
	}

	@Override
	public String getImgUrl() {
		if (imgUrls != null) {

			// Only the first comma-separated entry is used: "a.jpg,b.jpg" gives "a.jpg", and ","
			// splits into an empty array, which the length check turns into an empty string.
			String[] arr = imgUrls.split(",");
			if (arr != null && arr.length != 0) {
				return arr[0];
			}

		}

		return "";
	}

	@Override
	public String getDesc() {
		return remark;
	}

	@Override
	public String getPath() {

		return "NAFC0802";
	}

	@Override
	public Type getClassType() {
		return new TypeToken<ActiveDetailBean>() {
		}.getType();
	}

	@Override
	public String toString() {
		return "ActiveDetailBean{" + "id='" + id + '\'' + "title='" + title + '\'' + ", remark='" + remark + '\''
				+ ", linkUrl='" + linkUrl + '\'' + ", createUserId='" + createUserId + '\'' + ", type='" + type + '\''
				+ ", content='" + content + '\'' + ", signCount='" + signCount + '\'' + ", isPrise='" + isPrise + '\''
				+ ", priseCount=" + praiseCount + '}';
	}
}
