/*
 * Selectable publish type holding a name and a checked flag; it names no request path or result
 * type.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

public class PublishTypeBO extends BaseBean {

	public String typeName;
	public boolean isChecked;

	@Override
	public String getPath() {
		return null;
	}

	@Override
	public Type getClassType() {
		return null;
	}
}
