/*
 * Circle detail model that also feeds the sharing accessors of ShareBean. The four PATH_FOR_
 * selectors pick dissolving, leaving, fetching detail or checking first entry. Only the detail
 * call has a Gson result type, which parses back into this class. The share getters map name,
 * imgUrl, url and remark onto title, image, link and description, and replace blank values with an
 * empty string.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;

import java.lang.reflect.Type;

/**
 * 
 * 功能：圈子详情实体类
 * 
 */
public class CircleDetailBO extends ShareBean {
	public static final int PATH_FOR_DISSOLVE_CIRCLE = 1;// 解散圈子
	public static final int PATH_FOR_EXIT_CIRCLE = 2;// 退出圈子
	public static final int PATH_FOR_CIRCLE_DETAIL = 3;// 圈子详情
	public static final int PATH_FOR_FIRST_TIME = 4;// 是否第一次进入某一圈子

	public String id;// 圈子id
	public String isFirstTime;// 是否第一次进入圈子，1代表是，0代表不是
	public String isJoin;// 1是，2否
	public String labelUserId;// 圈主用户id
	public String labelUserName;// 圈主用户姓名
	public String name;// 圈子名称
	public String imgUrl;// 圈子图像
	public String remark;// 描述
	public String state;// 1是，2否
	public String url;// Web路径
	public int userCount;// 圈内人数

	@Override
	public String getPath() {
		if (getWhitchPath() == PATH_FOR_DISSOLVE_CIRCLE) {
			return "NAFC0719";
		} else if (getWhitchPath() == PATH_FOR_EXIT_CIRCLE) {
			return "NAFC0714";
		} else if (getWhitchPath() == PATH_FOR_CIRCLE_DETAIL) {
			return "NAFC0708";
		} else if (getWhitchPath() == PATH_FOR_FIRST_TIME) {
			return "NAFC0726";
		}
		return null;
	}

	@Override
	public Type getClassType() {
		// The dissolve, exit and first-time selectors return null, so their replies are not parsed
		// into a type here.
		if (getWhitchPath() == PATH_FOR_CIRCLE_DETAIL) {
			return new TypeToken<CircleDetailBO>() {
			}.getType();
		}
		return null;
	}

	@Override
	public String getTitle() {
		return StringUtils.isNotBlank(name) ? name : "";
	}

	@Override
	public String getImgUrl() {
		return StringUtils.isNotBlank(imgUrl) ? imgUrl : "";
	}

	@Override
	public String getLinkUrl() {
		return StringUtils.isNotBlank(url) ? url : "";
	}

	@Override
	public String getDesc() {
		return StringUtils.isNotBlank(remark) ? remark : "";
	}

}
