/*
 * Circle member entry, the list element of MemberRowBean. The selector also lets it send the
 * remove-member or transfer request, and neither has a parsed result type.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 功能：圈子成员实体类
 * 
 */
public class MemberBean extends BaseBean {
	
	public static final int WHITCH_PATH_FOR_REMOVE = 0;
	public static final int WHITCH_PATH_FOR_TRANSFER = 1;

	public String blogCount;
	public String createdLabCount;
	public String id;
	public String imgUrl;
	public String isFollow;
	public String labCount;
	public String name;

	@Override
	public String getPath() {
		String path = null;
		int whitchPath = this.getWhitchPath();
		switch (whitchPath) {
		case WHITCH_PATH_FOR_REMOVE:
			
			path = "NAFC0723";
			
			break;
			
		case WHITCH_PATH_FOR_TRANSFER:
			
			path = "NAFC0722";
			
			break;
		}

		// Any other selector leaves path null.
		return path;
	}

	@Override
	public Type getClassType() {

		return null;
	}

}
