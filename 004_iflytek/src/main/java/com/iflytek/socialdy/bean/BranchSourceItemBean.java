/*
 * One branch news item that is both a ShareBean and a request for its own detail at
 * PATH_FOR_DYDJ_SOURCE_DETAIL. The share getters return the cover image, raw body, title and a
 * share link built from the portal address and the item id. getBody returns the body with HTML
 * stripped by Html2Text, while getDesc returns it unstripped.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class BranchSourceItemBean extends ShareBean {
	public String id; // 主键

	public String publishTime;			//发表时间
	public String title;				//标题
	
	public String videoImg;			//播放画面

	public String coverImg;	//封面
	public String videoLink;
	public String body;

	public BranchSourceItemBean() {
		super();
	}
	
	/**
	 * Fills videoImg, publishTime and body with fixed literals besides the given title.
	 */
	public BranchSourceItemBean(String title) {
		super();
		this.title = title;
		videoImg = "http://img3.imgtn.bdimg.com/it/u=2310811426,3723627141&fm=21&gp=0.jpg";
		publishTime = "2099-09-09";
		body = "jkijlfkajf;k";
	}

	public String partyBranchName;

	/** 去掉script、style及其余html标签，出错时返回原字符串 */
	public static String Html2Text(String inputString) {
	    String htmlStr = inputString; // 含html标签的字符串
	    String textStr = inputString;
	    java.util.regex.Pattern p_script;
	    java.util.regex.Matcher m_script;
	    java.util.regex.Pattern p_style;
	    java.util.regex.Matcher m_style;
	    java.util.regex.Pattern p_html;
	    java.util.regex.Matcher m_html;

	    // Script and style blocks are removed before the generic tag pass, because that pass would
	    // strip only their tags and leave their contents in the text. A null input makes matcher
	    // throw; the exception is caught and null comes back unchanged.
	    try {
	        String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
	        String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
	        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
	        p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
	        m_script = p_script.matcher(htmlStr);
	        htmlStr = m_script.replaceAll(""); // 过滤script标签
	        p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
	        m_style = p_style.matcher(htmlStr);
	        htmlStr = m_style.replaceAll(""); // 过滤style标签
	        // Example: "<p>a<script>x()</script>b</p>" becomes "ab". Entities such as &nbsp; are
	        // not decoded.
	        p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
	        m_html = p_html.matcher(htmlStr);
	        htmlStr = m_html.replaceAll(""); // 过滤html标签
	        textStr = htmlStr;
	    } catch (Exception e) {
			e.printStackTrace();
	    }
	    return textStr;// 返回文本字符串
	}
	
	public String getBody() {
		return Html2Text(body);
	}
	
	@Override
	public Type getClassType() {
		return new TypeToken<BranchSourceItemBean>() {
		}.getType();
	}
	
	@Override
	public String getDesc() {
		return StringUtils.isNotBlank(body)?body:"";
	}

	@Override
	public String getImgUrl() {
		return StringUtils.isNotBlank(coverImg)?coverImg:"";
	}
	
	public String shareLinkUrl;
	@Override
	public String getLinkUrl() {
		// Rebuilt on each call, overwriting any shareLinkUrl value already held in the field.
		shareLinkUrl = NeighborhoodCircleApp.getProtalHtmlIp()+
				"information-share.html?id="+id;
		return StringUtils.isNotBlank(this.shareLinkUrl)?shareLinkUrl:
			"http://www.baidu.com";
	}
	@Override
	public String getPath() {
		return Constant.PATH_FOR_DYDJ_SOURCE_DETAIL;
	}

	@Override
	public String getTitle() {
		return StringUtils.isNotBlank(title)?title:"";
	}

	@Override
	public String toString() {
		// videoImg is printed under the imgUrl label.
		return "BranchSourceItemBean{" +
				"id='" + id + '\'' +
				", imgUrl='" + videoImg + '\'' +
				", title='" + title + '\'' +
				", publishTime='" + publishTime + '\'' +
				", body='" + body + '\'' +
				'}';
	}
}
