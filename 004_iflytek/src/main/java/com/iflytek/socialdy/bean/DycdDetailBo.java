/*
 * Detail of one learning item, requested from PATH_FOR_DYCD_DETAIL and parsed into this type, that
 * also serves as a ShareBean. The share getters hand out the raw body, cover image and title, each
 * replaced by "" when blank, plus a link built from the portal address and id.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

public class DycdDetailBo extends ShareBean {
	public String id;
	public String body;
	public int commentCount;
	public String committeeName;
	public String communityId;
	public String coverImg;
	public String createId;
	public String createTime;
	public String delFlag;
	public String isPraise;
	public int praiseCount;
	public String modifyId;
	public String modifyTime;
	public String origin;
	public String partyBranchId;
	public String partyBranchName;
	public String partyCommitteeId;
	public String publishTime;
	public String shareLinkUrl;
	public String sourceCategoryId;
	public String sourceCategoryName;
	public String sourceType;
	public String summary;
	public String title;
	public String videoImg;
	public String videoLink;
	
	public DycdDetailBo() {
		super();
	}
	@Override
	public Type getClassType() {
		return new TypeToken<DycdDetailBo>() {
		}.getType();
	}
	@Override
	public String getDesc() {
		// Returns body as stored, without the HTML stripping that BranchSourceItemBean.getBody
		// applies.
		return StringUtils.isNotBlank(body)?body:"";
	}
	@Override
	public String getImgUrl() {
		return StringUtils.isNotBlank(coverImg)?coverImg:"";
	}
	@Override
	public String getLinkUrl() {
		
		// Rebuilt on every call from the portal address and id, overwriting any shareLinkUrl
		// already in the field.
		shareLinkUrl = NeighborhoodCircleApp.getProtalHtmlIp()+
				"information-share.html?id="+id;
		return StringUtils.isNotBlank(shareLinkUrl)?shareLinkUrl:"";
	}
	@Override
	public String getPath() {
		return Constant.PATH_FOR_DYCD_DETAIL;
	}
	@Override
	public String getTitle() {
		return StringUtils.isNotBlank(title)?title:"";
	}
	
	 
	
}
