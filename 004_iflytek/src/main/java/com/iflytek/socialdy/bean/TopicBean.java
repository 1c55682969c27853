/*
 * Represents one topic or activity post with author, content, image and praise data, and exposes
 * it for sharing by overriding ShareBean's getters. The comma-separated img string is split on
 * demand into a first image url and a lazily filled list. Praise helpers read the string count as
 * an int and flip the praise status. Only the delete selector maps to a path, and no response type
 * is given.
 */
package com.iflytek.socialdy.bean;

import android.text.TextUtils;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 找话题（活动）bean
 */
public class TopicBean extends ShareBean {

    public static final int WHITCH_PATH_FOR_DETAIL = 1;//话题详情
    public static final int WHITCH_PATH_FOR_DELETE_TOPIC = 2;//删除话题
    public static final String TYPE_FOR_TOPOC = "1";//类型为话题的type
    public static final String TYPE_FOR_ACTIVITY = "2";//类型为活动的type
    public static final String STATUS_FOR_UNPRAISE = "0";//点赞状态--："1"：已点赞，"0"：未点赞
    public static final String STATUS_FOR_PRAISED = "1";//点赞状态--："1"：已点赞，"0"：未点赞
    public String id = "";//动态对应ID
    public String type = TYPE_FOR_ACTIVITY;//动态：1，活动：2
    public String content = "";//内容
    public String signCount = "";//已报名活动的人数
    public String img = "";//图片地址，多个的话逗号隔开
    public String fromTop = "0";//是否为党支部置顶
    public String createUserId = "";//创建者ID
    public String createUserName = "";//创建者姓名
    public String createUserImg = "";//创建者头像
    public String isPrise = "0";//点赞状态--："1"：已点赞，"0"：未点赞
    public String isSelf = "0";//是否为本人操作,空时为false,亦是不可删除  哪些不可 删除 ---ONLY_FOR_DETAIL
    public String praiseCount = "0";//点赞数量
    public String modifyTime = "";//修改时间
    public String createTime = "";//创建时间
    public String linkUrl = "";//分享link
    public boolean isDelFromDetail = false;//输入 判断是否从详情页面删除的
    private String imageUrl = "";//第一张图片的地址
    private ArrayList<String> imageList = new ArrayList<>();//图片地址集合


    public ArrayList<String> getImageList() {
        // Fills the list only while it is empty, so later calls return the same list even if img
        // changes; img "a.png,b.png" gives [a.png, b.png].
        if (!TextUtils.isEmpty(img) && imageList.size() == 0) {
            String[] arr = img.split(",");
            imageList.addAll(Arrays.asList(arr));
        }
        return imageList;
    }

    public String getImageUrl() {
        // Recomputed on each call from img; when img is null or empty the last stored value,
        // initially "", is returned.
        if (!TextUtils.isEmpty(img)) {
            String[] arr = img.split(",");
            imageUrl = arr[0];
        }
        return imageUrl;
    }

    /**
     * 判断是否点赞
     */

    public boolean isPraised() {
        // Compares with the constant first, so a null isPrise returns false instead of throwing.
        return STATUS_FOR_PRAISED.equals(isPrise);
    }

    /**
     * 获取点赞数量的int值
     */
    public int getPraseCount() {
        int i = 0;
        // Any parse failure, for example on "" or null, is logged and the count falls back to 0.
        try {
            i = Integer.parseInt(praiseCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 跟新点赞
     */
    public int updatePraiseNumAndStatus(boolean isPraised) {
        // Returns the adjusted count but does not write it into praiseCount; praiseCount "5" with
        // true returns 6 and sets isPrise to "1".
        int praiseNum = getPraseCount();
        if (isPraised) {
            praiseNum += 1;
        } else {
            praiseNum -= 1;
        }
        isPrise = isPraised ? "1" : "0";
        return praiseNum;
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
    public Type getClassType() {
        return null;
    }

    @Override
    public String getPath() {
        // Only the delete selector 2 yields a path; detail selector 1 returns null here.
        if (getWhitchPath() == WHITCH_PATH_FOR_DELETE_TOPIC) {
            return Constant.PATH_FOR_DELETE_TOPIC;
        }
        return null;
    }


    @Override
    public String getTitle() {
        // Title and description both use content, with "" when the check reports it blank.
        return StringUtils.isNotBlank(content) ? content : "";
    }

    @Override
    public String getDesc() {
        return StringUtils.isNotBlank(content) ? content : "";
    }

    @Override
    public String getImgUrl() {
        // Reuses the first image from img; a blank result becomes "".
        String url = getImageUrl();
        return !StringUtils.isNotBlank(url) ? "" : url;
    }

    @Override
    public String getLinkUrl() {
        return StringUtils.isNotBlank(linkUrl) ? linkUrl : "";
    }
}
