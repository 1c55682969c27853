/*
 * Circle entry inside the rename list reply, with id, name, image paths, user count and join flag.
 * It is parsed as an element of RenameCircleRowBean.rows and names no request path or result type
 * itself.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 
 * 重命名圈子名称时的内圈子信息
 * 
 * */
public class RenameCircleBean extends BaseBean {

	public String id;
	public String imgUrl;// "/resources/material/circleImages/23.png",
	public String imgUrlCircular;// "/resources/material/circleImages/circular/23.png",
	public String imgUrlSquare;// "/resources/material/circleImages/23.png",
	public String modifyTime;
	public String name;
	public String remark;
	public String userCount;
	public String isJoin;

	@Override
	public String getPath() {
		
		return null;
	}

	@Override
	public Type getClassType() {
		
		return null;
	}
	
}
