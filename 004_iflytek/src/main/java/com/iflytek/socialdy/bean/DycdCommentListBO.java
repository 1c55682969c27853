package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务描述: 获取党员学习评论列表
 *
 */
public class DycdCommentListBO extends BaseBean{

	/**
	 * currentPage：当前请求页码
	 totalRows: 总条数
	 pageSize：每页条数
	 totalPages:总页数
	 
	 数据格式:
	 commentUserImageUrl	用户头像地址						
	 commentUserName	评论人昵称						
	 content	评论内容						
	 createTime	评论时间						
	 delFlag	删除标识						
	 fromUser	评论人ID						
	 commentId	评论ID	
	 majorId	评论来源业务编号						
	 majorType	评论来源业务类型						
	 replyList	所回复人集合						
	    commentLink	评论对象链接标识						
	    content	回复内容						
	    createTime	回复时间						
	    fromUser   回复人ID
	    fromUserName   回复人姓名						
	    fromUserUrl	回复用户头像地址						
	    replyId	回复主键	
	    toUser	所回复人ID						
	    toUserName	所回复人昵称						
	    toUserNameUrl	所回复评论或回复用户的头像地址						
	 
	 */

	public int totalRows ;
	public int totalPages;
	public int currentPage;
	public int pageSize;
	public List<DycdCommentRowBO> rows; 
	
	
	@Override
	public Type getClassType() {
		return new TypeToken<DycdCommentListBO>() {
		}.getType();
	}

	@Override
	public String getPath() {
		return Constant.PATH_FOR_SHYK_MEETING_COMMENT_LIST;
	}
	
	/**
	 * This allows 20000, four times the 5000 set in ApplyerRowBO.
	 */
	@Override
	public int getTimeOut() {
		return 20000;
	}
	
	/**
	 * As an inner, non-static class, each row keeps a reference to the enclosing
	 * DycdCommentListBO. Java serialization of a row therefore also tries to write that object.
	 */
	public class DycdCommentRowBO implements Serializable {

		public String commentUserImageUrl;
		public String commentUserName;
		public String commentId;
		public String createTime;
		public String content;
		public String fromUser;
		public String majorId;
		/**
		 * majorType is numeric, while delFlag stays a string.
		 */
		public int majorType;
		public String delFlag;
		/**
		 * Replies nest one level under each comment, and toUser names whom each reply answers.
		 */
		public ArrayList<DycdReplyRowBO> replyList;
		
	}
	
	public class DycdReplyRowBO implements Serializable{
		
		public String commentLink;
		public String content;
		public String createTime;
		public String fromUser;
		public String fromUserName;
		
		public String fromUserUrl;
		public String replyId;
		public String toUser;
		public String toUserName;
		public String toUserNameUrl;
		
	}
}
