/*
 * Selectable circle avatar image: one request to the fixed path code returns every image as a
 * list, which Gson parses into List<CircleHeadImgBean>. Each entry carries its plain, square and
 * circular image paths.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

public class CircleHeadImgBean extends BaseBean {

	public String id;// ":"7",
	public String name;// ":"系统图像7",
	public String url;// ":"/resources/material/circleImages/7.png",
	public String imgUrlSquare;// ":"/resources/material/circleImages/7.png",
	public String imgUrlCircular;
	// ":"/gzq/resources/material/circleImages/circular/7.png"
	public Boolean isChecked = false;
	@Override
	public String getPath() {
		return "NAFC0716";
	}

	@Override
	public Type getClassType() {
		// The result type is a list, so one request yields all available images.
		return new TypeToken<List<CircleHeadImgBean>>() {
		}.getType();
	}

}
