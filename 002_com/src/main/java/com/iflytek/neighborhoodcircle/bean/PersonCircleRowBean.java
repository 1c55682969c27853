/*
 * Paged form of the joined-circle list: it shares PersonCircleBean's path code but has Gson parse
 * the reply as this wrapper, with int paging counters and the circles in rows.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 信息发布中我加入的圈子
 */
public class PersonCircleRowBean extends BaseBean {
	
	public int currentPage;//": "当前页",
	public int pageSize;//": "页面记录数",
	public List<PersonCircleBean> rows;
	public int totalPages;//": "总页数",
	public int totalRows;//": "总记录数"
	
	@Override
	public String getPath() {
		
		return "NAFC0901";
	}

	@Override
	public Type getClassType() {
		
		return new TypeToken<PersonCircleRowBean>(){}.getType();
	}
	
}
