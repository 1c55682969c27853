/*
 * Circle the user has joined, offered when publishing content; the fixed path code is parsed as
 * ArrayList<PersonCircleBean>. PersonCircleRowBean uses the same path code but parses a paged
 * wrapper, so the class chosen for the request decides the result type.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 信息发布中我加入的圈子
 */
public class PersonCircleBean extends BaseBean {
	
	public String id;
	public String imgUrl;// ": "图片路径",
	public String name;//": "圈子名",
	public String userId;//": "圈主用户id",
	public String userName;//": "圈主用户姓名",
	public String userCount;//": "圈内人数",
	public String imgUrlSquare;//": "圈子图像路径(方形)",
	public String imgUrlCircular;//": "圈子图像路径(圆形)"
	
	@Override
	public String getPath() {
		
		return "NAFC0901";
	}

	@Override
	public Type getClassType() {
		
		return new TypeToken<ArrayList<PersonCircleBean>>(){}.getType();
	}

	@Override
	public String toString() {
		// toString leaves out imgUrlSquare and imgUrlCircular.
		return "PersonCircleBean{" + "id='" + id + '\'' + ", imgUrl='" + imgUrl + '\'' + ", name='" + name + '\'' + ", userId='" + userId + '\'' + ", userName='" + userName + '\'' + ", userCount='" + userCount + '\'' + '}';
	}
}
