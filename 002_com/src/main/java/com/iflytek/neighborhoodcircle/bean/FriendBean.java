/*
 * One friend entry, the element type of FriendBO's list reply. It names no request path or result
 * type of its own, and isChecked defaults to false.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 功能：好友实体类
 * */
public class FriendBean extends BaseBean {

	public String userId;
	public String name;
	public String isJoin;// 是否已加入圈子
	public String pinyin;// 名字拼音

	public String imgUrl;
	public boolean isChecked;
	@Override
	public String getPath() {
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}

	public String sortLetters;

}
