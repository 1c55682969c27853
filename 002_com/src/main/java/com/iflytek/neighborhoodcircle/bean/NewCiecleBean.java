/*
 * Circle creation model whose selector picks creation, name lookup by id, or the name-taken check.
 * Only creation parses its reply, back into this class with the label id, name and owner fields.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 新建圈子信息bean
 * */
public class NewCiecleBean extends BaseBean {
	public static final int WHICH_PATH_FOR_NEW_CIRCLE = 0;// 申请创建新圈子
	public static final int WHICH_PATH_FOR_RENAME = 1;// 根据圈子的id查圈子的名字
	public static final int WHICH_PATH_FOR_CHECK_CIRCLE = 2;// 验证所创建的圈子的名字是否被占用

	public String labelId;
	public String labelName;
	public String labelUserId;
	public String labelUserName;

	@Override
	public String getPath() {

		if (getWhitchPath() == WHICH_PATH_FOR_NEW_CIRCLE) {
			return "NAFC0720";
		} else if (getWhitchPath() == WHICH_PATH_FOR_RENAME) {
			return "NAFC0717";
		} else if (getWhitchPath() == WHICH_PATH_FOR_CHECK_CIRCLE) {
			return "NAFC0721";
		}

		// Unknown selectors get null here, and the lookup and check calls get null in
		// getClassType.
		return null;
	}

	@Override
	public Type getClassType() {

		if (getWhitchPath() == WHICH_PATH_FOR_NEW_CIRCLE) {
			return new TypeToken<NewCiecleBean>() {
			}.getType();
		}

		return null;
	}

}
