/*
 * Branch profile fetched from PATH_FOR_DYDJ_BRANCH_DETAIL and parsed into this type. The getters
 * expose the private fields under display names, such as getIntro for remark and getScore for
 * integral.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

/**
 * 
 * 任务描述: 基层支部-->关于我们
 *
 */
public class BranchDetailBean extends BaseBean{
	private String id;
	private String name;
	private String imgUrl;
	private String committeeId;
	private String remark;
	private String star;
	private String integral;
	
	public BranchDetailBean() {
	}

	/**
	 * name and imgUrl are not set here and stay null.
	 */
	public BranchDetailBean(String id, String remark,
			String star, String integral, String committeeId) {
		super();
		this.id = id;
		this.remark = remark;
		this.star = star;
		this.integral = integral;
		this.committeeId = committeeId;
	}
	/**
	 * Returns committeeId, not id.
	 */
	public String getBranchId(){
		return committeeId;
	}
	@Override
	public Type getClassType() {
		Type classType = null;

		classType = new TypeToken<BranchDetailBean>() {
		}.getType();

		return classType;
	}
	public String getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getIntro() {
		return remark;
	}
	public String getName() {
		return name;
	}
	@Override
	public String getPath() {
		String path = null;
		path = Constant.PATH_FOR_DYDJ_BRANCH_DETAIL;
		return path;
	}
	public String getScore() {
		return integral;
	}
	/** 星级无法解析时默认为4 */
	public float getStar() {
		// Also stays 4.0 when star is null; "3.5" gives 3.5f, while "abc" throws, is caught and
		// leaves 4.0.
		float starint = 4.0f;
		try {
			if (star != null) {
				starint = Float.parseFloat(star);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return starint;
	}
	
	
}
