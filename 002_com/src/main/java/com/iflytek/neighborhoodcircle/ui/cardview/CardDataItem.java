/*
 * Holds one card's fields as parsed from JSON, and turns the activity's comma-joined image string
 * into a list on demand.
 */
package com.iflytek.neighborhoodcircle.ui.cardview;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card item.
 */
public class CardDataItem extends BaseBean {
	// 列表信息
	public String categoryName;
	public String name;
	public String imgUrl;
	public String remark;
	public String isActivityOrBlog;
	public String imgUrlCircular;
	public String id;
	public ActivityVo activityVo;
	public String userCount;
	public String catId;

	public static final int PATH_FOR_STROLL_MAIN = 1;

	public static class ActivityVo implements Serializable {
		public String img;
		public String id;
	}

	public String isJoin = "";// "1" 表示已加入
	private ArrayList<String> imageList = new ArrayList<String>();

	/**
	 * Splits activityVo.img on commas only while the cached list is empty, so "a.jpg,b.jpg" yields
	 * two entries once, and later calls return that same list even if img changes.
	 */
	public ArrayList<String> getImageList() {
		if (activityVo != null && !TextUtils.isEmpty(activityVo.img)
				&& (imageList.size() == 0)) {
			String[] imgArray = activityVo.img.split(",");
			imageList.addAll(Arrays.asList(imgArray));
		}
		return imageList;
	}

	/**
	 * Only "1" counts as joined; the default "" and null both give false.
	 */
	public boolean isJoin() {
		return "1".equals(isJoin);
	}

	@Override
	public String getPath() {
		if (getWhitchPath() == PATH_FOR_STROLL_MAIN) {

			return "NAFC0728";
		}
		return null;
	}

	/**
	 * The anonymous TypeToken subclass keeps the List<CardDataItem> element type for Gson; other
	 * paths give null.
	 */
	@Override
	public Type getClassType() {
		if (getWhitchPath() == PATH_FOR_STROLL_MAIN) {
			return new TypeToken<List<CardDataItem>>() {
			}.getType();
		}
		return null;
	}
}
