/*
 * One activity list row with display fields and counters. As a request of its own it fetches
 * PATH_FOR_NEWEST_ACTIVITIESLIST and parses the reply as a bare JSON array of rows, not as the
 * paged ActivitiesListBO wrapper.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 活动列表对象
 */
public class ActivitiesListRowBO extends BaseBean {

	public String imgUrl;						//活动图片
	
	public String title;						//活动标题
	
	public String id; 
	
	public int status;							//报名状态

	public int applyNo;							//已报名人数
	
	public int demandNo;						//需求数
	
	public int joinNo;							//参与人数
	
	public String startTime; 					// 活动开始日期
	
	public String location;						//活动地点
	
	public ActivitiesListRowBO() {
	}
	
	/**
	 * Parameter names differ from the fields: activityId goes to id, applyerCount to applyNo,
	 * joinCount to joinNo, demandPetitions to demandNo, time to startTime and address to location.
	 * status is not set and stays 0, and joinCount comes before demandPetitions in the argument
	 * order.
	 */
	public ActivitiesListRowBO(String imgUrl, String title, String activityId, int applyerCount,
			int joinCount, int demandPetitions, String time, String address) {
		this.imgUrl = imgUrl;
		this.title = title;
		this.id = activityId;
		this.applyNo = applyerCount;
		this.joinNo = joinCount;
		this.demandNo = demandPetitions;
		this.startTime = time;
		this.location = address;
	}
	
	@Override
	public Type getClassType() {
		Type classType = new TypeToken<List<ActivitiesListRowBO>>() {
		}.getType();
		return classType;
	}

	@Override
	public String getPath() {
		String path = Constant.PATH_FOR_NEWEST_ACTIVITIESLIST;
		return path;
	}

	@Override
	public String toString() {
		return "ActivitiesListRowBO{" + 
				"imgUrl='" + imgUrl + '\'' + 
				", title='" + title + '\'' + 
				", status='" + status + '\'' + 
				", applyNo=" + applyNo + 
				", demandNo=" + demandNo +
				", joinNo=" + joinNo + 
				", startTime='" + startTime + '\'' + 
				", location='" + location + '\'' + 
				", activityId='" + id + '\'' + 
				'}';
	}
}
