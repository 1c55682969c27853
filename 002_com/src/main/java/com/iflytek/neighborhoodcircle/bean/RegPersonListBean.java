/*
 * Plain holder for a description, number and title, built either empty or from the three values.
 * Both request methods return null, so it names no request of its own.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

public class RegPersonListBean extends BaseBean {

	/**
	 * @param desc
	 * @param number
	 * @param title
	 */
	public RegPersonListBean(String desc, String number, String title) {
		super();
		this.desc = desc;
		this.number = number;
		this.title = title;
	}

	public RegPersonListBean() {
		super();
	}

	public String desc;
	public String number;
	public String title;

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}
}
