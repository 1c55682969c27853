/*
 * Shared values for the circle feature. They include the service path codes that callers pass to
 * CommUtils.sendRequestData to pick a server operation, a page size of 20, string keys for bus
 * events, the community code sent with requests, and two photo folders. Most fields are final.
 * AEAR_CODE, AEAR_NAME and the last four bus strings are mutable statics, so any code can reassign
 * them at runtime and every later reader sees the new value.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.os.Environment;

import java.io.File;

public class Constant
{
    /**
     * Not in the NAFC or SQ form of the other codes; it must match the server exactly as written.
     */
    public static final String PATH_FOR_LOOP_IMAGE_BEAN = "0f9ea4edae41419c9a60b9b8516ec31d";
    
    public static final String PATH_FOR_PHOTO_TYPE = "SQ0012";//发送图片
    
    public static final String PATH_FOR_FIRST_TIME = "NAFC0726";
    
    public static final String PATH_FOR_FRIEND_LIST = "NAFC0727";
    
    public static final String PATH_FOR_CIRCLE_CARD = "NAFC0728";
    
    public static final String PATH_FOR_STROLL_CLASS = "SQ0009";
    
    public static final String PATH_FOR_CIRCLE_DETAIL = "NAFC0708";
    
    public static final String PATH_FOR_FOR_HOME_CIRCLE_WATCH = "NAFC0701"; // 圈子-首页-全部
    
    public static final String PATH_FOR_FOR_HOME_CIRCLE_MINE = "NAFC0702"; // 圈子-首页-我的
    
    public static final String PATH_FOR_STROLL_MAIN = "NAFC0705"; // 闲逛
    
    public static final String PATH_FOR_STROLL_JOIN = "NAFC0711"; // 闲逛-加入
    
    public static final String PATH_FOR_CLASSIFY_INFO = "NAFC0706"; // 话题-分类
    
    public static final String PATH_FOR_TOPIC_ROW = "NAFC0703"; // 圈子-首页-行话题
    
    public static final String PATH_FOR_CLASSIFY_CIRCLE_LIST = "NAFC0707"; // 圈子-闲逛-分类列表页面全部
    
    public static final String PATH_FOR_PERSON_CIRCLE = "NAFC0901"; // 圈子-个人分别列表页面全部
    
    public static final String PATH_FOR_STROLL_MY_MAIN = "NAFC0905"; // 闲逛-我的
    
    /**
     * This and PATH_FOR_MY_PUBLISH hold the same code, so both names reach the same server
     * operation.
     */
    public static final String PATH_FOR_PERSONG_RELEVANT = "NAFC0903"; // 我的相关以往将
    
    public static final String PATH_FOR_MY_PUBLISH = "NAFC0903";
    
    public static final String PATH_FOR_PERSON_BEAN = "NAFC0904";
    
    public static final String PATH_FOR_CIRCLE_IMG = "NAFC0716"; // 圈子-上传圈子图片
    
    /**
     * CommomHttpUtils uses this path for both follow and unfollow; the followType field picks the
     * direction.
     */
    public static final String PATH_FOR_ATTENTION = "NAFC0501"; // 关注操作
    
    public static final String PATH_FOR_EXIT_CIRCLE = "NAFC0714"; // 退出圈子
    
    public static final String PATH_FOR_ATTENTION_CLASSIFY_LIST = "NAFC0907"; // 我的分类列表
    
    /**
     * Paths used by CommomHttpUtils postComment, replyComment and delComment, in that order.
     */
    public static final String PATH_FOR_POST_COMMENT = "NAFC0301"; //发表评论
    
    public static final String PATH_FOR_POST_REICVE_COMMENT = "NAFC0302"; // 回复评论
    
    public static final String PATH_FOR_POST_DELETE_COMMENT = "NAFC0303"; // 删除评论
    
    /**
     * Shared by like and unlike; the praiseType field picks the action.
     */
    public static final String PATH_FOR_PRIASE = "NAFC0401"; // 点赞
    
    public static final String PATH_FOR_INVITE = "NAFC0713";//邀请好友加入圈子
    
    public static final String PATH_FOR_MEMBER_LIST = "NAFC0724";
    
    public static final String PATH_FOR_REMOVE_CIECLE = "NAFC0723";//移除圈子
    
    public static final String PATH_FOR_TRANSFER_CIECLE = "NAFC0722";//转让圈子
    
    public static final String PATH_FOR_CHECK_CIRCLE = "NAFC0721";//审核圈子
    
    public static final String PATH_FOR_NEW_CIRCLE = "NAFC0720";//创建圈子
    
    public static final String PATH_FOR_DISSOLVE_CIRCLE = "NAFC0719";//解散圈子
    
    public static final String PATH_FOR_RENAME_CIRCLE_LIST = "NAFC0718";//可以改圈子名字的圈子列表
    
    public static final String PATH_FOR_RENAME = "NAFC0717";//修改圈子名字
    
    public static final String PATH_FOR_CLASSIFY_LIST = "NAFC0715";//社区圈子分类下全部圈子
    
    public static final String PATH_FOR_TOPIC = "NAFC0810";//创建话题
    
    public static final String PATH_FOR_APPLY = "NAFC0805";//报名
    
    public static final String PATH_FOR_CANCEL_APPLY = "NAFC0806";//取消报名
    
    public static final String PATH_FOR_ACTIVE = "NAFC0802"; // 发布活动
    
    public static final String PATH_FOR_APPLYER_LIST = "NAFC0803"; // 报名列表
    
    public static final String PATH_FOR_MY_ACT = "NAFC0811";//我参与的活动
    
    /**
     * Paths used by CommomHttpUtils delTopic and delActive.
     */
    public static final String PATH_FOR_DELETE_TOPIC = "NAFC0809";//删除话题
    
    public static final String PATH_FOR_DELETE_ACTIVE = "NAFC0804"; // 删除活动
    
    public static final int PAGE_SIZE = 20;
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_CIRCLE_CREATED = "bus_event_circle_created";
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_CIRCLE_MANAGER = "bus_event_circle_manager";
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_CIRCLE_MANAGER_JOIN = "bus_event_circle_manager_join";
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_CIRCLE_MANAGER_TRANSFER = "bus_event_circle_manager_transfer";
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_CIRCLE_MANAGER_DISSOLVE = "bus_event_circle_manager_dissolve";
    
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_DELETE_TOPIC = "bus_event_delete_topic";
    
    /**
     * Mutable. CommomHttpUtils sends it as community in like, follow, comment and reply requests,
     * and LoginUtils.getAreaState compares the user's communityCode with it, so reassigning it
     * changes both behaviours.
     */
    public static String AEAR_CODE = "340111030001";
    
    public static String AEAR_NAME = "";
    
    /**
     * Computed once at class load from the external storage root: the Camera folder under DCIM.
     * PhotoUtil.getPhotoUri places new image names under it.
     */
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + Environment.DIRECTORY_DCIM + File.separator + "Camera";
            
    /**
     * Temporary photo folder directly under the external storage root, also fixed at class load.
     */
    public static final String PHOTO_TEMP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator
            + "iFlyPhoto_TMP";
            
    /**** 广播监听回调 ****/
    public static final String BUS_EVENT_DETAIL_ERROR = "bus_event_detail_error";
    
    /**登录页面登录成功后直接发布评论*/
    public static String BUS_EVENT_LOGFIN_AFTER_REFRESH = "login_after_refresh";
    
    /**登录页面登录成功后直接发布评论*/
    public static String BUS_EVENT_COMMENT_AFTER_REFRESH = "comment_after_refresh";
    
    /**
     * Mutable like the two strings above, unlike the final bus keys earlier in this class.
     */
    public static String BUS_EVENT_SIGNUO_SUC = "sign_up_success";
    
    public static String BUS_EVENT_CANCLE_SIGNUP = "cancle_sign_up_success";
    
}
