/*
 * List of circles to rename: a fixed path code is parsed into this wrapper, which holds the total
 * count and the RenameCircleBean rows.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 要改名字的圈子列表
 * 
 * */
public class RenameCircleRowBean extends BaseBean {

	public int totalRows;
	public List<RenameCircleBean> rows;

	@Override
	public String getPath() {

		return "NAFC0718";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<RenameCircleRowBean>() {
		}.getType();
	}
}
