/*
 * Party member star entry. With selector 0 it requests PATH_FOR_STAR_DY_LIST and parses the reply
 * as a bare JSON array of DyBo, so each element is itself a DyBo.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

public class DyBo extends BaseBean{
	public static final int PATH_FOR_STAR_DY_LIST = 0;

	public String imgUrl;
	public String partyName;
	public String star;
	public String time;
	public String integral;
	public String partyId;
	public String partyBranchId;
	public String partyBranchName;
	
	public DyBo(){
		super();
	}
	@Override
	public Type getClassType() {
		Type	classType = null;
		if(getWhitchPath() == PATH_FOR_STAR_DY_LIST){
			classType = new TypeToken<List<DyBo>>(){}.getType();
		}
		return classType;
	}
	@Override
	public String getPath() {
		String	path = null;
		if(getWhitchPath() == PATH_FOR_STAR_DY_LIST){
			path = Constant.PATH_FOR_STAR_DY_LIST;
		}
		return path;
	}

	public float getStarValue() {
		// A null or non-numeric star throws inside parseFloat, is caught and leaves 0; "4.5" gives
		// 4.5f.
		float star_f = 0;
		try {
			star_f = Float.parseFloat(star);
		}catch (Exception e){
			e.printStackTrace();
		}
		return star_f;
	}
}
