/*
 * Praise list for a course, fetched from PATH_FOR_DYCD_DETAIL_PRAISE_LIST into a total and
 * DycdPraiseRowBO rows, with the timeout raised to 20000.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务描述: 党员课程点赞列表
 *
 */
public class DycdPraiseListBO extends BaseBean{

	public int totalRows ;
	public List<DycdPraiseRowBO> rows; 
	
	@Override
	public Type getClassType() {
		return new TypeToken<DycdPraiseListBO>() {
		}.getType();
	}

	@Override
	public String getPath() {
		return Constant.PATH_FOR_DYCD_DETAIL_PRAISE_LIST;
	}
	
	@Override
	public int getTimeOut() {
		return 20000;
	}
	
	/**
	 * Non-static inner class, so creating one in code needs an enclosing DycdPraiseListBO
	 * instance.
	 */
	public class DycdPraiseRowBO implements Serializable {
		public String userId;
		public String userName;
		public String commentUserImageUrl;
		public String praiseTime;
	}
}
