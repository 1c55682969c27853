/*
 * One page of circle members from a fixed path code, parsed as a whole MemberRowBean with the
 * MemberBean entries in rows. Its paging counters are String fields, unlike the int counters in
 * ApplyerRowBO.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 功能：圈子成员列表model
 * 
 */
public class MemberRowBean extends BaseBean {

	public String currentPage;// 当前页数
	public String pageSize;// 页面记录数
	public String totalPages;// 总页数
	public String totalRows;// 总记录数
	public List<MemberBean> rows;

	@Override
	public String getPath() {

		return "NAFC0724";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<MemberRowBean>() {
		}.getType();
	}

}
