/*
 * Circle category model. The selector chooses between the full category list, the
 * followed-category list and one category's info. getClassType parses the two lists as
 * List<ClassifyBO> and the info call as a single ClassifyBO. isFollow starts as "1" until a
 * response sets it.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 圈子分类实体类
 */
public class ClassifyBO extends BaseBean {

	public static final int WHITCH_PATH_FOR_LIST = 0;
	public static final int WHITCH_PATH_FOR_ATTENTION_LIST = 1;
	public static final int WHITCH_PATH_FOR_INFO = 2;

	// 1、主属性：

	/** id id */
	public String id;
	/** name 名称 */
	public String name;
	/** remark 描述 */
	public String remark;
	/** imgUrl 图片路径 */
	public String imgUrl;
	/** labCount 数量(某分类下, 标签的数) */
	public String labCount;
	/** imgUrlSquare 圈子图像路径(方形) */
	public String imgUrlSquare;
	/** imgUrlCircular 圈子图像路径(圆形) */
	public String imgUrlCircular;

	// 是否被用户关注
	public String isFollow = "1";

	// 2、JSON转换的格式：增加关注的个数和圈子个数
	public String followCount;
	public String blogCount;

	@Override
	public String getPath() {
		String path = null;
		switch (getWhitchPath()) {
		case WHITCH_PATH_FOR_LIST:
			path = "NAFC0715";
			break;
		case WHITCH_PATH_FOR_ATTENTION_LIST:
			path = "NAFC0907";
			break;
		case WHITCH_PATH_FOR_INFO:
			path = "NAFC0706";
			break;
		}

		// An unknown selector leaves path null, and getClassType also returns null for it.
		return path;

	}

	@Override
	public Type getClassType() {

		if (getWhitchPath() == WHITCH_PATH_FOR_LIST
				|| getWhitchPath() == WHITCH_PATH_FOR_ATTENTION_LIST) {

			return new TypeToken<List<ClassifyBO>>() {
			}.getType();

		} else if (getWhitchPath() == WHITCH_PATH_FOR_INFO) {

			return new TypeToken<ClassifyBO>() {
			}.getType();
		}

		return null;
	}

	public boolean isFollowed() {
		// Only the exact string "1" counts as followed; null or any other value gives false.
		return "1".equals(isFollow);
	}

}
