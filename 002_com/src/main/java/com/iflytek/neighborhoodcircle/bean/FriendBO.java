/*
 * Friend invitation model. PATH_FOR_FRIEND_LIST fetches the invitable friends, parsed as
 * List<FriendBean>, and PATH_FOR_INVITE sends the invitation with no result type. Every request
 * uses a 20-second timeout.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 功能：添加好友实体类
 * */
public class FriendBO extends BaseBean {
	public static final int PATH_FOR_FRIEND_LIST = 0;// 邀请好友列表
	public static final int PATH_FOR_INVITE = 1;// 邀请多人

	// 好友
	public List<FriendBean> rows;

	@Override
	public String getPath() {
		if (getWhitchPath() == PATH_FOR_FRIEND_LIST) {
			return "NAFC0727";
		} else if (getWhitchPath() == PATH_FOR_INVITE) {
			return "NAFC0713";
		}
		return null;
	}

	@Override
	public Type getClassType() {
		if (getWhitchPath() == PATH_FOR_FRIEND_LIST) {
			return new TypeToken<List<FriendBean>>() {
			}.getType();
		}
		// The invite call and any unknown selector get null here.
		return null;
	}

	@Override
	public int getTimeOut() {
		return 20000;
	}

}
