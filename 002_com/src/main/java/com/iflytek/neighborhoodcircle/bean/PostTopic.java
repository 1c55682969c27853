/*
 * Fieldless request for publishing, where the selector picks the topic (0) or activity (1)
 * endpoint. No result type is given, and any other selector returns a null path.
 */
package com.iflytek.neighborhoodcircle.bean;

import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;

/**
 * 活动和观点实体类
 */
public class PostTopic extends BaseBean {

	public static final int WHITCH_PATH_FOR_POST_TOPIC = 0;
	public static final int WHITCH_PATH_FOR_POST_ACTIVITY = 1;

	@Override
	public String getPath() {
		String path = null;
		
		switch (getWhitchPath()) {
		case WHITCH_PATH_FOR_POST_TOPIC:

			path = "NAFC0807";

			break;

		case WHITCH_PATH_FOR_POST_ACTIVITY:

			path = "NAFC0801";

			break;
		}

		return path;

	}

	@Override
	public Type getClassType() {

		return null;
	}

}
