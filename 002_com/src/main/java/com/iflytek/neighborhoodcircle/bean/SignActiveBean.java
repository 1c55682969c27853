/*
 * Chooses the request code for signing up to an activity or cancelling a sign-up from the path
 * selector; any other selector gives null, and no response type is declared.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * Describe: 活动报名相关操作， 报名，取消报名
 */
public class SignActiveBean extends BaseBean {
	public static final int WHITCH_PATH_FOR_SIGNUP = 0;
	public static final int WHITCH_PATH_FOR_CANCLE_SIGN = 1;
	
	@Override
	public String getPath() {
		if (getWhitchPath() == WHITCH_PATH_FOR_SIGNUP) {
			return "NAFC0805";
		}else if (getWhitchPath() == WHITCH_PATH_FOR_CANCLE_SIGN) {
			return "NAFC0806";
		}
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}
	
}
