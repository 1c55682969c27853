/*
 * Puts a fixed "ver" entry into the inherited params of every subclass.
 */
package com.iflytek.socialdy.bean;

/**
 * 
 * 任务描述: 版本控制类，每个请求都带上接口版本号
 *
 */
public abstract class BaseBean extends com.iflytek.socialservices.lib.base.BaseBean{
	public BaseBean(){
		params.put("ver", "071");
	}

}
