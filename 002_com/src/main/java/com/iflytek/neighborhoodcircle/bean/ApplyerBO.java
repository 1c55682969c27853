/*
 * Single applicant record, the element type of ApplyerRowBO.rows; both getPath and getClassType
 * return null, so it names no request of its own.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

public class ApplyerBO extends BaseBean {
	public static final int WHITCH_PATH_FOR_APPLYER = 0;

	public String applyTime;// 申请时间
	public String remark;// 备注
	public String userId;// 申请人ID
	public String userName;// 申请人姓名
	public String userPhone;// 申请人电话

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}

}
