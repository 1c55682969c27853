/*
 * Maps one page of topics returned for the hot, personal, own-published or signed-up lists. The
 * path selector picks the request code, and the same four selectors make getClassType return this
 * class's Gson type; any other selector gives null for both, so the code and the type stay paired.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Describe:话题集合映射类,多个topic
 */
public class TopicRowBean extends BaseBean {

	public static final int WHITCH_PATH_FOR_HOT = 0;
	public static final int WHITCH_PATH_FOR_PERSON_LIST = 1;
	public static final int WHITCH_PATH_FOR_MY_PUBLISH = 2; //我发起的话题和活动
	public static final int WHITCH_PATH_FOR_SIGNED_LIST = 3;

	public int totalPages;
	public int currentPage;
	public int pageSize;
	public int totalRows;
	public List<TopicBean> rows;

	@Override
	public String getPath() {
		if (getWhitchPath() == WHITCH_PATH_FOR_HOT) {
			return "NAFC0703";
		}else if (getWhitchPath() == WHITCH_PATH_FOR_PERSON_LIST) {
			// The personal list and the own-published list share one request code and differ only
			// by the selector value.
			return "NAFC0903";
		}else if (getWhitchPath() == WHITCH_PATH_FOR_MY_PUBLISH) {
			return "NAFC0903";
		}else if (getWhitchPath() == WHITCH_PATH_FOR_SIGNED_LIST) {
			return "NAFC0811";
		}
		return null;
	}

	@Override
	public Type getClassType() {
		if (getWhitchPath() == WHITCH_PATH_FOR_HOT || getWhitchPath() == WHITCH_PATH_FOR_PERSON_LIST || 
				getWhitchPath() == WHITCH_PATH_FOR_MY_PUBLISH || getWhitchPath() == WHITCH_PATH_FOR_SIGNED_LIST) {
			return new TypeToken<TopicRowBean>() {
			}.getType();
		}
		return null;
	}

	@Override
	public String toString() {
		return "TopicRowBean{" +
				"totalPages=" + totalPages +
				", currentPage=" + currentPage +
				", pageSize=" + pageSize +
				", totalRows=" + totalRows +
				", rows=" + rows +
				'}';
	}
}
