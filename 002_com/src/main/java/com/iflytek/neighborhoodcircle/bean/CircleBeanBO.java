/*
 * Circle listing model whose request path, timeout and Gson result type all follow the selector
 * read through getWhitchPath. The five PATH_FOR_ constants choose the endpoint. The nested classes
 * are the shapes replies are parsed into: CircleClass for category groups, CircleClassType for a
 * paged row list, CircleRow for one circle, and Result for the created and joined lists. Because
 * getPath and getClassType both read the selector, its value decides which endpoint is called and
 * how the reply is read.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 功能：首页 逛圈子 分类底部tab
 * */
public class CircleBeanBO extends BaseBean {

	public static final int PATH_FOR_STROLL_MAIN = 1;// 圈子分类列表
	public static final int PATH_FOR_STROLL_CALSS = 2;// 发现圈子
	public static final int PATH_FOR_STROLL_MY_MAIN = 3;// 我的圈子——创建/加入
	public static final int PATH_FOR_CLASSIFY_CIRCLE_LIST = 4;// 分类下的圈子列表
	public static final int PATH_FOR_STROLL_JOIN = 5;// 加入的圈子

	// 发现圈子
	public List<Result> rows;
	// 返回的总记录条数
	public String totalRows;

	public static class CircleClass implements Serializable {
		public String categoryId;
		public String categoryName;
		public List<CircleRow> labelList;
	}

	public static class CircleClassType implements Serializable {
		public List<CircleRow> rows;
		public long totalRows;
	}

	public static class CircleRow implements Serializable {
		public String activityCount;
		public String areaCode;
		public String blogActCount;
		public String blogCount;
		public String catId;
		public String categoryId;
		public String categoryName;
		public String createTime;
		public String createUser;
		public String firstChar;
		public String id;
		public String imgUrl;
		public String imgUrlCircular;
		public String imgUrlSquare;
		public String isJoin;
		public String modifyTime;
		public String name;
		public String remark;
		public String state;
		public String type;
		public String userCount;
		public String userId;
		public String userName;

		public boolean isHearder;
		
	}

	/**
	 * Shape of the PATH_FOR_STROLL_MY_MAIN reply, reached through rows once getClassType parses it
	 * as CircleBeanBO; it holds the circles the user created and those they joined.
	 */
	public static class Result implements Serializable {
		public List<CircleRow> establish;
		public List<CircleRow> joinIn;
	}

	@Override
	public String getPath() {
		if (getWhitchPath() == PATH_FOR_STROLL_MAIN) {
			return "NAFC0705";
		} else if (getWhitchPath() == PATH_FOR_STROLL_CALSS) {
			return "SQ0009";
		} else if (getWhitchPath() == PATH_FOR_STROLL_MY_MAIN) {
			return "NAFC0905";
		} else if (getWhitchPath() == PATH_FOR_CLASSIFY_CIRCLE_LIST) {
			return "NAFC0707";
		} else if (getWhitchPath() == PATH_FOR_STROLL_JOIN) {
			return "NAFC0711";
		}

		return null;
	}

	@Override
	public int getTimeOut() {
		// The my-circles request gets 10 seconds; every other selector keeps the BaseBean timeout.
		if (getWhitchPath() == PATH_FOR_STROLL_MY_MAIN) {
			return 10000;
		} else {
			return super.getTimeOut();
		}
	}

	@Override
	public Type getClassType() {
		// Only three selectors have a result type; PATH_FOR_STROLL_CALSS and PATH_FOR_STROLL_JOIN
		// get null here even though getPath gives each a code.
		if (getWhitchPath() == PATH_FOR_STROLL_MY_MAIN) {
			return new TypeToken<CircleBeanBO>() {
			}.getType();
		} else if (getWhitchPath() == PATH_FOR_STROLL_MAIN) {
			return new TypeToken<List<CircleClass>>() {
			}.getType();
		} else if (getWhitchPath() == PATH_FOR_CLASSIFY_CIRCLE_LIST) {
			return new TypeToken<CircleClassType>() {
			}.getType();
		} else {
			return null;
		}
	}

}
