/*
 * Paged activity list whose endpoint depends on the inherited getWhitchPath value: 0, 1 and 2 pick
 * the general, kind-filtered and branch activity paths. All three parse into this same wrapper of
 * rows and counts, and any other value leaves both type and path null.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 活动列表对象
 */
public class ActivitiesListBO extends BaseBean {
	public static final int WHITCH_PATH_FOR_ACTIVITIESLIST = 0;
	public static final int WHITCH_PATH_FOR_KINDS_ACTIVITIESLIST = 1;
	public static final int WHITCH_PATH_FOR_BRANCH_ACTIVITIES = 2;
	
	public List<ActivitiesListRowBO> rows;
	
	public int total;
	
	public int totalRows;

	@Override
	public Type getClassType() {
		Type	classType = null;
		// The three branches build identical tokens, so the selector changes only the path
		// returned by getPath.
		if(getWhitchPath() == WHITCH_PATH_FOR_ACTIVITIESLIST){
			classType = new TypeToken< ActivitiesListBO>(){}.getType();
		}else if(getWhitchPath() == WHITCH_PATH_FOR_KINDS_ACTIVITIESLIST){
			classType = new TypeToken< ActivitiesListBO>(){}.getType();
		}else if(getWhitchPath() == WHITCH_PATH_FOR_BRANCH_ACTIVITIES){
			classType = new TypeToken< ActivitiesListBO>(){}.getType();
		}
		return classType;
	}

	@Override
	public String getPath() {
		String path = null;
		if(getWhitchPath() == WHITCH_PATH_FOR_ACTIVITIESLIST){
			path = Constant.PATH_FOR_ACTIVITIESLIST;
		}else if(getWhitchPath() == WHITCH_PATH_FOR_KINDS_ACTIVITIESLIST){
			path = Constant.PATH_FOR_KINDS_ACTIVITIESLIST;
		}else if(getWhitchPath() == WHITCH_PATH_FOR_BRANCH_ACTIVITIES){
			path = Constant.PATH_FOR_DYDJ_ACTIVITIES;
		}
		return path;
	}
}
