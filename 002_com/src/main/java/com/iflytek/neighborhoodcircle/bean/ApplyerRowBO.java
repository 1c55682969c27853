/*
 * Paged applicant list. When the path selector is WHITCH_PATH_FOR_APPLYER, getPath gives the
 * request code and getClassType has Gson parse the reply into this whole page object. Every
 * request for it uses a 5-second timeout.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 申请人信息分页实体类
 */
public class ApplyerRowBO extends BaseBean {
	public static final int WHITCH_PATH_FOR_APPLYER = 0;

	public List<ApplyerBO> rows;// 申请人信息列表
	public int currentPage;// 当前页
	public int pageSize;// 每页数量
	public int totalRows;// 总记录数
	public int totalPages;// 总页数

	@Override
	public String getPath() {

		switch (getWhitchPath()) {
		case WHITCH_PATH_FOR_APPLYER:
			return "NAFC0803";
		}
		// Any other selector value yields no path, and getClassType likewise returns null.
		return null;

	}

	@Override
	public Type getClassType() {
		switch (getWhitchPath()) {
		case WHITCH_PATH_FOR_APPLYER:
			return new TypeToken<ApplyerRowBO>() {
			}.getType();
		}
		return null;
	}

	@Override
	public int getTimeOut() {

		// 网络访问时间为5秒
		return 5000;
	}

}
