/*
 * Paged list fetched from PATH_FOR_DJXSY_LIST when getWhitchPath is 0, holding DjxsyRowBo rows and
 * paging counts; any other selector gives a null type and path.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务描述:党建学习园
 *
 */
public class DjxsyBo extends BaseBean{

	public static final int PATH_FOR_DJXSY_LIST = 0;
	
	public List<DjxsyRowBo> rows;
	public int totalRows;
	public int totalPages;
	public int currentPage;
	public int pageSize;
	
	public DjxsyBo(){
	}
	
	@Override
	public Type getClassType() {
		Type	classType = null;
		if(getWhitchPath() == PATH_FOR_DJXSY_LIST){
			classType = new TypeToken< DjxsyBo>(){}.getType();
		}
		return classType;
	}

	@Override
	public String getPath() {
		String path = null;
		if(getWhitchPath() == PATH_FOR_DJXSY_LIST){
			path = Constant.PATH_FOR_DJXSY_LIST;
		}
		return path;
	}
	/**
	 * Being static, this row needs no enclosing DjxsyBo instance to be created.
	 */
	public static class DjxsyRowBo implements Serializable{
		 public String id;//"1223111",
		 public String title;//"df11",
		 public String sourceType;//": "deeptalk",
		 public String publishTime;//": "2016-01-05 16:33"
	}
}
