/*
 * Circle summary shared by two list requests chosen by the selector. WHITCH_PATH_FOR_MINE (0) and
 * WHITCH_PATH_FOR_WATCH (1) each map to their own path code, and both are parsed as
 * List<HomeCircleBean>. imgUrl and imgUrlSquare start as empty strings, while the other fields
 * stay null unless the reply fills them.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

public class HomeCircleBean extends BaseBean {
	public static final int WHITCH_PATH_FOR_WATCH = 1;// 首页圈子
	public static final int WHITCH_PATH_FOR_MINE = 0;// 个人中心圈子列表

	// 1、主属性：

	/** id 圈子id */
	public String id;
	/** imgUrl 圈子图像路径 */
	public String imgUrl = "";
	/** imgUrlSquare 圈子图像路径(方形) */
	public String imgUrlSquare = "";
	/** imgUrlCircular 圈子图像路径(圆形) */
	public String imgUrlCircular;
	/** name 圈子名称 */
	public String name;
	/** userId 圈主用户id */
	public String userId;
	/** userName 圈主用户姓名 */
	public String userName;
	/** userCount 圈内人数 */
	public String userCount;
	/** blogActivityCount 集合，两个数相加:blogCount、activityCount */
	public String blogActivityCount;

	/** remark 描述 */
	public String remark;


	@Override
	public String getPath() {

		if (getWhitchPath() == WHITCH_PATH_FOR_MINE) {

			return "NAFC0702";
		} else if (getWhitchPath() == WHITCH_PATH_FOR_WATCH) {

			return "NAFC0701";
		}

		// Any selector other than 0 or 1 yields null here, as it does in getClassType.
		return null;
	}

	@Override
	public Type getClassType() {

		if (getWhitchPath() == WHITCH_PATH_FOR_MINE) {

			return new TypeToken<List<HomeCircleBean>>() {
			}.getType();
		} else if (getWhitchPath() == WHITCH_PATH_FOR_WATCH) {

			return new TypeToken<List<HomeCircleBean>>() {
			}.getType();
		}

		return null;
	}
}
