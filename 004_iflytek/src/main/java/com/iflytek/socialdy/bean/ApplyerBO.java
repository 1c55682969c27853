/*
 * Plain row holding one applicant's fields, used inside ApplyerRowBO.rows; it has no request of
 * its own, since getClassType and getPath both return null.
 */
package com.iflytek.socialdy.bean;

import java.lang.reflect.Type;

/**
 *
 * 活动申请人员列表（子File）对象
 */
public class ApplyerBO extends BaseBean {
	public static final int WHITCH_PATH_FOR_APPLYER = 0;
	
	public String userId;					//用户ID 
	
	public String userName; 				//用户姓名
	
	public String userPhone;				//用户电话
	
	public String applyTime; 				// 申请时间
	
	public String remark;						//备注说明
	
	@Override
	public Type getClassType() {
		return null;
	}

	@Override
	public String getPath() {
		return null;
	}
}
