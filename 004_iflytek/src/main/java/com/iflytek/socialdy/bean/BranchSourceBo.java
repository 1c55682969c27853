/*
 * Paged list of branch news items, fetched from PATH_FOR_DYDJ_SOURCE and parsed into this wrapper;
 * each row is a BranchSourceItemBean, kept alongside the page count, current page and page size.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 
 * 任务描述: 支部新闻bean
 *
 */
public class BranchSourceBo extends BaseBean {
	
	public List<BranchSourceItemBean> rows;
	
	public int totalRows;
	
	public int totalPages;
	
	public int currentPage;
	
	public int pageSize;
	
	@Override
	public Type getClassType() {
		return new TypeToken<BranchSourceBo>() {
		}.getType();
	}

	@Override
	public String getPath() {
		return Constant.PATH_FOR_DYDJ_SOURCE;
	}

}
