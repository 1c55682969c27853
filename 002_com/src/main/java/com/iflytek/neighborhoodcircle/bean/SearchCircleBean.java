/*
 * Maps a circle search response: when the path selector is PATH_FOR_SEARCH_CIRCLE it supplies the
 * request code and its own Gson type, so the response fills totalRows and the list of circle rows.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Describe: 圈子搜索
 */
public class SearchCircleBean extends BaseBean {
	public int totalRows;
	public List<com.iflytek.neighborhoodcircle.bean.CircleBeanBO.CircleRow> rows;
	
	public static final int PATH_FOR_SEARCH_CIRCLE = 1;
	
	@Override
	public String getPath() {
		if (getWhitchPath() == PATH_FOR_SEARCH_CIRCLE) {
			return "NAFC0906";
		}
		return null;
	}
	
	@Override
	public Type getClassType() {
		if (getWhitchPath() == PATH_FOR_SEARCH_CIRCLE) {
			return new TypeToken<SearchCircleBean>() {
			}.getType();
		}
		return null;
	}
}
