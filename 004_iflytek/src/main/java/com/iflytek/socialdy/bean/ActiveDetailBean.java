/*
 * Detail bean for an activity that reuses the inherited TopicBean fields (id, linkUrl, content and
 * the counts) and maps its own title, remark and image list onto the TopicBean getters. Responses
 * from PATH_FOR_ACTIVE are parsed into this same type.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

public class ActiveDetailBean extends TopicBean{
	protected String title = "";
	protected String remark = "";
	protected String imgUrls = "";

	@Override
	public Type getClassType() {
		Type	classType = new TypeToken< ActiveDetailBean>(){}.getType();
		return classType;
	}
	
	@Override
	public String getDesc(){
		return remark;
	}
	/** 返回逗号分隔的图片地址中的第一张 */
	@Override
	public String getImgUrl() {
		if(imgUrls != null){
			// Example: "a.jpg,b.jpg" yields "a.jpg"; an empty imgUrls splits into one empty
			// element, so "" comes back.
			String[] imgs = imgUrls.split(",");
			if(imgs != null && imgs.length != 0){
				return imgs[0];
			}
		}
		return "";
	}
	@Override
	public String getPath() {
		return Constant.PATH_FOR_ACTIVE;
	}
	@Override
	public String getTitle() {
		// Titles that StringUtils.isNotBlank rejects become "".
		return StringUtils.isNotBlank(title)?title:"";
	}
	
	@Override
	public String toString() {
		return "ActiveDetailBean{" +
				"id='" + id + '\'' +
				"title='" + title + '\'' +
				", remark='" + remark + '\'' +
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
