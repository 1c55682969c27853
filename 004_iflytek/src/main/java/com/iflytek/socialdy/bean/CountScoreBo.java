/*
 * Declares no fields of its own; it requests PATH_FOR_COUNT_SCORE and parses the reply into its
 * own type.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 任务描述: 支部积分计算规则
 *
 */
public class CountScoreBo extends BaseBean{
	
	@Override
	public Type getClassType() {
		return new TypeToken<CountScoreBo>() {
		}.getType();
	}

	@Override
	public String getPath() {
		return Constant.PATH_FOR_COUNT_SCORE;
	}
}
