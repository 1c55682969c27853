/*
 * Paged applicant list for an activity, parsed from PATH_FOR_APPLYER_LIST into this wrapper of
 * ApplyerBO rows and paging counts.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 *
 * 活动申请人员列表（父File）对象
 */
public class ApplyerRowBO extends BaseBean {
	public static final int WHITCH_PATH_FOR_APPLYER = 0;
	
	public List<ApplyerBO> rows; 	// 活动申请人员信息
	

	public int totalRows;		// 总行数
	
	public int totalPages; 		// 总页数
	
	public int currentPage;		// 当前页
	
	public int pageSize; 			// 每页大小
	
	@Override
	public Type getClassType() {
		Type	classType = null;
		// Only selector 0 is recognised; any other getWhitchPath value gives a null type and path.
		if(getWhitchPath() == WHITCH_PATH_FOR_APPLYER){
			classType = new TypeToken<ApplyerRowBO>(){}.getType();
		}
		return classType;
	}

	@Override
	public String getPath() {
		String path = null;
		if(getWhitchPath() == WHITCH_PATH_FOR_APPLYER){
			path = Constant.PATH_FOR_APPLYER_LIST;
		}
		return path;
	}
	
	@Override
	public int getTimeOut() {
		return 5000;
	}
}
