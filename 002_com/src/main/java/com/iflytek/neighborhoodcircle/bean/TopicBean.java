/*
 * Holds one topic or activity as sent by the server, with string fields for counts and flags. The
 * image getters split the comma-separated img field, the share getters turn blank values into
 * empty strings, and the praise helpers read praiseCount and flip isPrise. Only the delete
 * selector gives a request code.
 */
package com.iflytek.neighborhoodcircle.bean;

import android.text.TextUtils;

import com.iflytek.android.framework.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Describe: 话题信息实体 活动
 */
public class TopicBean extends ShareBean {
    public static final String STATUS_FOR_PRAISED = "1"; //点赞
    public static final String STATUS_FOR_UNPRAISE = "0"; //取消点赞
    public static final String TYPE_FOR_TOPOC = "1"; //话题
    public static final String TYPE_FOR_ACTIVITY = "2"; //活动
    public static final int WHITCH_PATH_FOR_DETAIL = 1;
    public static final int WHITCH_PATH_FOR_DELETE_TOPIC = 2; //删除话题

    public String id = "";
    public String type = TYPE_FOR_ACTIVITY; //1话题，2活动，
    public String content = ""; //内容
    public String signCount = ""; //活动报名人数
    public String img = ""; //图片
    public String fromTop = "0";
    public String createUserId = ""; //谁发布了该主题
    public String createUserName = ""; //作者昵称
    public String createUserImg = ""; //作者头像
    public String isPrise = STATUS_FOR_UNPRAISE; //是否点赞,0=未点，1=已点
    public String isSelf = "0";//是否报名
    public String praiseCount = "0"; //点赞数
    private String imageUrl = ""; //图片url, 多个以,分隔开
    public String modifyTime = "";
    public String createTime = ""; //发布时间
    private ArrayList<String> imageList = new ArrayList<String>();
    public String linkUrl = ""; //分享链接
    public boolean isDelFromDetail = false; //从详情删除(判断图片的跳转) 

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_DELETE_TOPIC) {
            return "NAFC0809";
        }
        return null;
    }

    @Override
    public Type getClassType() {
        return null;
    }

    public boolean isPraised() {
        return STATUS_FOR_PRAISED.equals(isPrise);
    }

    /**
     * Splits img into the cached list only while that list is empty, e.g. "a,b" gives [a, b]; once
     * the list holds entries it is returned as is, even if img later changes.
     */
    public ArrayList<String> getImageList() {
        if (!TextUtils.isEmpty(img) && imageList.size() == 0) {
            String[] array = img.split(",");
            imageList.addAll(Arrays.asList(array));
        }
        return imageList;
    }

    /**
     * Returns the first entry of img, e.g. "a,b" gives "a"; when img is empty it returns the last
     * value stored, which starts as an empty string.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(img)) {
            imageUrl = img.split(",")[0];
        }
        return imageUrl;
    }

    /**
     * 更新点赞数和点赞状态位返回点赞结果
     * @param isPraise 是否点赞
     * @return 点赞数
     */
    public int updatePraiseNumAndStatus(boolean isPraise) {
        int priseNum = getPraseCount();
        if (isPraise) {
            priseNum++;
        } else {
            priseNum--;
        }
        this.isPrise = isPraise ? TopicBean.STATUS_FOR_PRAISED : TopicBean.STATUS_FOR_UNPRAISE;
        return priseNum;
    }

    @Override
    public String toString() {
        return "TopicBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", signCount='" + signCount + '\'' +
                ", isPrise='" + isPrise + '\'' +
                ", linkUrl=" + linkUrl +
                ", priseCount=" + praiseCount +
                '}';
    }

    @Override
    public String getTitle() {
        return StringUtils.isNotBlank(content) ? content : "";
    }

    @Override
    public String getImgUrl() {
        // Blank urls, including whitespace-only ones, are replaced by an empty string, so share
        // callers never get null.
        String url = getImageUrl();
        if (!StringUtils.isNotBlank(url)) {
            url = "";
        }
        return url;
    }

    @Override
    public String getLinkUrl() {
        return StringUtils.isNotBlank(linkUrl) ? linkUrl : "";
    }

    @Override
    public String getDesc() {
        return StringUtils.isNotBlank(content) ? content : "";
    }

    /**
     * A null or non-numeric praiseCount makes parseInt throw; the exception is logged and the
     * count falls back to 0.
     */
    public int getPraseCount() {
        int priseNum = 0;
        try {
            priseNum = Integer.parseInt(praiseCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priseNum;
    }
}
