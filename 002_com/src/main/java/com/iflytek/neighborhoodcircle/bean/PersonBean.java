/*
 * User profile parsed from a fixed path code into this class, with its private fields read through
 * getters. getName falls back to loginName when name is blank. isAttention treats only "1" as
 * followed. getUserIcon turns imgUrl into a Bitmap when it holds base64 image data.
 */
package com.iflytek.neighborhoodcircle.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 用户资料
 */
public class PersonBean extends BaseBean {

	private String id;
	private String name;
	private String loginName;
	private String imgUrl;// 头像路径
	private String honorInfo;// 个性签名
	private String isFollow;// 用户是否已被关注

	public PersonBean() {

	}

	/**
	 * Fills name, isFollow and imgUrl directly instead of from a response; isFollow takes the
	 * given attention value.
	 */
	public PersonBean(String attention) {
		// 测试数据
		this.name = "奥巴马";
		this.isFollow = attention;
		this.imgUrl = "http://img5.imgtn.bdimg.com/it/u=159694920,2166605543&fm=21&gp=0.jpg";
	}

	public String getUserId() {

		return id;
	}

	public String getName() {

		return StringUtils.isNotBlank(name) ? name : loginName;
	}

	public String getImage() {

		return imgUrl;
	}

	public String getUserImgUrl() {

		return imgUrl;
	}

	public Bitmap getUserIcon() {

		Bitmap bitmap = null;

		if (StringUtils.isNotBlank(imgUrl)) {

			// Every occurrence of the PNG data URI prefix is removed, so only the base64 payload
			// is decoded, and a blank imgUrl skips decoding and returns null. Base64.decode throws
			// IllegalArgumentException if the rest is not valid base64, and decodeByteArray
			// returns null for bytes it cannot read as an image.
			String sub = "data:image/png;base64,";

			byte[] bitmapArray;
			bitmapArray = Base64.decode(imgUrl.replace(sub, ""), Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
					bitmapArray.length);
		}

		return bitmap;
	}

	/** 是否关注了 */
	public boolean isAttention() {

		return ("1".equals(isFollow));

	}

	@Override
	public String getPath() {

		return "NAFC0904";
	}

	@Override
	public Type getClassType() {

		return new TypeToken<PersonBean>() {
		}.getType();
	}

	@Override
	public String toString() {
		return "PersonBean{" + "id='" + id + '\'' + ", name='" + name + '\''
				+ ", loginName='" + loginName + '\'' + ", imgUrl='" + imgUrl
				+ '\'' + ", honorInfo='" + honorInfo + '\'' + ", isFollow='"
				+ isFollow + '\'' + '}';
	}

}
