/*
 * Sends the app's social actions to the portal server and reports their outcome: following,
 * praising, commenting, replying, and deleting comments, topics and activities. Each public method
 * stores the caller's listener and builds an ordered field map from the logged-in user's id. It
 * turns the map into JSON, wraps it with an operation path and passes it to request() with a
 * numeric type code. request() optionally encrypts the payload and posts it through VolleyUtils;
 * the response comes back to mHandler with that code as msg.what. handlerResponse() then uses the
 * code to pick which stored listener to call and which event String to post on the shared Otto
 * bus.
 */
package com.iflytek.socialdy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.base.SysCode;
import com.iflytek.socialservices.lib.base.VolleyUtils;
import com.iflytek.socialservices.lib.utils.CommUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import com.socks.library.KLog;

public class CommomHttpUtils {

    private static final String TAG = "CommomHttpUtils";
    /**
     * Shared event bus; successful praise, attention and delete results post one of the
     * BROADCOST_FOR_* Strings here, whether or not a listener is set.
     */
    private Bus mBasicBus = MessageBus.getBusInstance(); //广播

    /** 关注 标识 */
    public static final int ATTENTION_MSG = 2;
    /** 取消关注 标识 */
    public static final int ATTENTION_CANCEL_MSG = 3;

    /**
     * Values that callers can pass as the type or eventType argument; no method here reads them.
     */
    public static final String TYPE_TOPIC = "1"; // 动态
    public static final String TYPE_ACTIVE = "2"; // 活动
    public static final String ATTENTION_TYPE_CLASSIFY = "1"; // 关注 分类
    public static final String ATTENTION_TYPE_PERSON = "2"; // 关注 人
    /**点赞 */
    private static final int PRAISE_MSG = 0;
    /**取消点赞*/
    private static final int PRAISE_CANCEL_MSG = 1;

    /**私信 标识 */
    private static final int PRIVATE_LETTER_MSG = 4;
    /**发表评论 标识 */
    private static final int POST_COMMENT_MSG = 5;
    /**回复评论 标识 */
    private static final int REPLY_COMMENT_MSG = 6;
    /**删除评论 标识 */
    private static final int DEL_COMMENT_MSG = 7;
    /**删除话题 标识 */
    private static final int DEL_TOPIC_MSG = 8;
    /**删除活动 标识 */
    private static final int DEL_ACTIVE_MSG = 9; // 删除活动

    /**
     * Used both to run the login screen and to encrypt and send requests.
     */
    Context mContext;
    Gson mGson;
    /**
     * Read once in the constructor, so every request from this instance goes to that one portal
     * address; the operation itself is chosen by the path inside RequestData.
     */
    private String mUrl = "";
    /** 关注 回调接口 */
    private AttentionListener mAttentionListener;
    /** 点赞 回调接口 */
    private PraiseListener mPraiseListener;
    /** 私聊 回调接口 */
    private PrivateLetterListener mPrivateLetterListener;
    /** 评论 回调接口 */
    private CommentListener mCommentListener;
    /**
     * Supplies the user id and login state that every request checks before sending.
     */
    private LoginUtils mLoginUtils;

    /**
     * Posted as plain String events, so subscribers tell the results apart by comparing against
     * these constants.
     */
    public static final String BROADCOST_FOR_FAN_CIRCLE = "com.iflytek.fan.circle.success"; // 关注
    public static final String BROADCOST_FOR_CANCEL_FAN_CIRCLE = "com.iflytek.cancel.fan.circle.success"; // 取消关注
    public static final String BROADCOST_FOR_PRAISE = "com.iflytek.praise.success"; // 点赞
    public static final String BROADCOST_FOR_CANCEL_PRAISE = "com.iflytek.cancel.praise.success"; // 取消点赞
    public static final String BROADCOST_FOR_DELETE = "com.iflytek.delete.success"; // 删除

    /**
     * mContext must be a CircleBaseActivity if attention or praise may be called while logged out,
     * because those paths cast it to open the login screen.
     */
    public CommomHttpUtils(Context context) {
        mContext = context;
        mGson = new Gson();
        mLoginUtils = LoginUtils.getsInstance();
        mUrl = NeighborhoodCircleApp.getProtalIp();
    }

    /**
     * 关注
     * @param targetId 关注对象的ID
     * @param eventType 关注的类型
     * @param followType 1关注 0取消关注
     * @param type 请求标记
     * @param listener
     */
    private void attentionHttp(String targetId,String eventType,String followType, int type, AttentionListener listener) {
        // The listener is stored before the login check, so a later response for any attention
        // call is delivered to whichever listener was set last.
        this.mAttentionListener = listener;
        // Attention and praise test getLoginUser() for null, while the comment and delete methods
        // use isLogin().
        if (mLoginUtils.getLoginUser() != null) {
            String userId = mLoginUtils.getUserId();
            // LinkedHashMap keeps the fields in the order they are put, unlike a HashMap.
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            map.put("type", eventType);
            map.put("followType", followType); // 1关注 0取消关注
            map.put("targetId", targetId);
            map.put("community", Constant.AEAR_CODE);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            // Wraps the JSON with the attention path constant; the server URL itself is the same
            // for every operation.
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_ATTENTION, data); // 填充requestData

            // type is ATTENTION_MSG (2) or ATTENTION_CANCEL_MSG (3); it travels through
            // VolleyUtils and returns as msg.what so handlerResponse knows which case to run.
            request(requestData, type);
        } else {
            // When logged out nothing is sent; the cast throws ClassCastException if mContext is
            // not a CircleBaseActivity, and 23 is the request code passed to gotoLoginForResult.
            LoginUtils.getsInstance().gotoLoginForResult((CircleBaseActivity) mContext, 23);
        }
    }

    /**
     * 点赞
     * @param targetId 话题ID、活动ID
     * @param praiseType 1点赞 0取消点赞
     * @param eventType 点赞对象的类型
     * @param type 请求标记
     * @param listener
     */
    private void praiseHttp(String targetId, String praiseType, String eventType,int type, PraiseListener listener) {
        // Same flow as attentionHttp, but the request goes to the praise path and the result is
        // returned through mPraiseListener.
        this.mPraiseListener = listener;
        if (mLoginUtils.getLoginUser() != null) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("targetId", targetId); // 话题或者活动的ID
            map.put("userId", userId);
            map.put("type", eventType);
            // praise() passes "1" with code 0 and canclePraise() passes "0" with code 1, so the
            // flag and the code always match.
            map.put("praiseType", praiseType); // 1点赞 0取消点赞
            map.put("community", Constant.AEAR_CODE);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_PRIASE, data); // 填充requestData

            request(requestData, type);
        } else {
            LoginUtils.getsInstance().gotoLoginForResult((CircleBaseActivity) mContext, 23);
        }
    }

    /**
     * 发表评论
     * @param type 回复的类型 1话题，2活动
     * @param targetId 原创话题或者原创活动的Id
     * @param text 评论内容
     * @param listener
     */
    public void postComment(String type,String targetId,String text,CommentListener listener) {
        this.mCommentListener = listener;
        // If the user is not logged in this method silently does nothing, with no login prompt,
        // although the listener has already been replaced.
        if (mLoginUtils.isLogin()) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            map.put("type", type);
            map.put("targetId", targetId);
            // Constant.AEAR_CODE is sent under both areaCode and community here; replyComment and
            // delComment send neither.
            map.put("areaCode", Constant.AEAR_CODE);
            map.put("comment", text);
            map.put("community", Constant.AEAR_CODE);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_POST_COMMENT, data); // 填充requestData

            // Code 5 makes handlerResponse call onPostResponse on success; no bus event is posted
            // for comments.
            request(requestData, POST_COMMENT_MSG);
        }
    }

    /**
     * 回复评论
     * @param type 回复的类型1话题，2活动
     * @param targetId 原创话题或者原创活动的Id
     * @param toUserId 回复时，对方userId
     * @param commentId 回复的评论的id
     * @param text 回复内容
     * @param listener
     */
    public void replyComment(String type,String targetId,String toUserId,String commentId,String text,CommentListener listener) {
        // Shares mCommentListener with postComment and the delete methods, so any overlapping
        // calls deliver their responses to the most recently stored listener.
        this.mCommentListener = listener;
        if (mLoginUtils.isLogin()) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            map.put("type", type);
            map.put("toUserId", toUserId); // 回复时，对方userId
            map.put("targetId", targetId);
            map.put("commentId", commentId);
            map.put("comment", text);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_POST_REICVE_COMMENT, data); // 填充requestData

            request(requestData, REPLY_COMMENT_MSG);
        }
    }

    /**
     * 删除评论
     * @param type 回复的类型1话题，2活动
     * @param targetId 原创话题或者原创活动的Id
     * @param commentId 评论的id
     * @param listener
     */
    public void delComment(String type,String targetId,String commentId,CommentListener listener) {
        // A successful response reaches onDelResponse (code 7).
        this.mCommentListener = listener;
        if (mLoginUtils.isLogin()) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            map.put("type", type);
            map.put("targetId", targetId);
            map.put("commentId", commentId);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_POST_DELETE_COMMENT, data); // 填充requestData

            request(requestData, DEL_COMMENT_MSG);
        }
    }

    /**
     * 删除话题
     * @param topicId
     * @param listener
     */
    public void delTopic(String topicId,CommentListener listener) {
        // The topic id is sent under the key blogId, and success goes to onDelTopicResponse
        // together with a BROADCOST_FOR_DELETE post.
        this.mCommentListener = listener;
        if (mLoginUtils.isLogin()) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            // This key differs from the parameter name; the server reads blogId.
            map.put("blogId", topicId);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_DELETE_TOPIC, data); // 填充requestData

            request(requestData, DEL_TOPIC_MSG);
        }
    }

    /**
     * 删除活动
     * @param activeId
     * @param listener
     */
    public void delActive(String activeId,CommentListener listener) {
        // Sends the id under activityId; the response shares the DEL_TOPIC_MSG branch, so
        // listeners and bus subscribers cannot tell an activity delete from a topic delete.
        this.mCommentListener = listener;
        if (mLoginUtils.isLogin()) {
            String userId = mLoginUtils.getUserId();
            Map<String,String> map = new LinkedHashMap<String,String>();
            map.put("userId", userId);
            map.put("activityId", activeId);
            map.put("ver", "071"); // 版本号

            JsonObject jsonObject = CommUtil.changeJson(map); // 转换为JsonObject
            String data = mGson.toJson(jsonObject);

            KLog.d(TAG, "data="+data);
            RequestData requestData = CommUtils.sendRequestData(
                    Constant.PATH_FOR_DELETE_ACTIVE, data); // 填充requestData

            request(requestData, DEL_ACTIVE_MSG);
        }
    }

    /**
     * 请求数据
     * @param data
     * @param type 请求标记
     */
    private void request(RequestData data,int type) {
        // 1.进行加密
        HashMap<String, String> map = new HashMap<String, String>();
        // With security on, the whole RequestData JSON is encrypted and sent as the key and data
        // pair returned by EncryptionService.
        if (SysCode.IS_SECURITY) {
            EncryptionVO vo = EncryptionService.encrypt(
                    mGson.toJson(data),mContext);
            map.put("k", vo.getKey());
            map.put("d", vo.getData());// 数据
        } else {
            // Without encryption the key field is blank and d carries the plain RequestData JSON.
            map.put("k", "");
            map.put("d", new Gson().toJson(data));// 数据
        }
        KLog.d(TAG, "request data="+mGson.toJson(data));
        // mHandler receives the result; type is the code that comes back as msg.what, and the
        // request is sent as a POST.
        VolleyUtils volley = new VolleyUtils(mContext, mUrl, map,
                mHandler, type, SysCode.REQUEST_POST, true, "");
        volley.sendRequest();
    }

    /**
     * 点赞
     * @param targetId 点赞的事件ID（话题Id或者活动id）
     * @param eventType 点赞对象的类型
     * @param praiseListener
     */
    public void praise(String targetId,String eventType,PraiseListener praiseListener) {
        // Example: praise("42", eventType, l) sends praiseType "1" with code 0; on success
        // handlerResponse calls l.onResponse() and posts BROADCOST_FOR_PRAISE.
        praiseHttp(targetId, "1", eventType, PRAISE_MSG, praiseListener);
    }

    /**
     * 取消点赞
     * @param targetId 取消点赞的事件ID（话题Id或者活动id）
     * @param eventType 取消点赞对象的类型
     * @param praiseListener
     */
    public void canclePraise(String targetId,String eventType,PraiseListener praiseListener) {
        // Uses code 1, so success posts BROADCOST_FOR_CANCEL_PRAISE instead of the praise event.
        praiseHttp(targetId, "0", eventType, PRAISE_CANCEL_MSG, praiseListener);
    }


    /**
     * 关注
     * @param targetId 关注对象的ID
     * @param eventType 关注的类型
     */
    public void attention(String targetId,String eventType, AttentionListener listener) {
        // followType "1" with code 2; on success the listener receives onResponse(2).
        attentionHttp(targetId,eventType,"1",ATTENTION_MSG, listener);
    }

    /**
     * 取消关注
     * @param targetId 关注对象的ID
     * @param eventType 关注的类型
     */
    public void cancleAttention(String targetId,String eventType, AttentionListener listener) {
        // followType "0" with code 3; on success the listener receives onResponse(3) and
        // BROADCOST_FOR_CANCEL_FAN_CIRCLE is posted.
        attentionHttp(targetId,eventType,"0",ATTENTION_CANCEL_MSG, listener);
    }

    /**
     * 销毁数据
     */
    public void destroy() {
        // 回调接口
        this.mAttentionListener = null;
        // 私聊 回调接口
        this.mPrivateLetterListener = null;
        // 点赞 回调接口
        this.mPraiseListener = null;
        // 评论 回调接口
        this.mCommentListener = null;
    }

    /** 请求结果 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Expects msg.obj to be a SoapResult; any other object throws ClassCastException, and
            // a null obj throws NullPointerException at isFlag().
            SoapResult result = (SoapResult) msg.obj;
            KLog.i(TAG, mGson.toJson(result));
            // Only a successful result reaches handlerResponse; on failure the server's error name
            // is shown as a short toast and no listener or bus event fires.
            if (result.isFlag()) {
                // 操作成功
                String data = result.getData();
                handlerResponse(msg.what,data);

            } else {
                BaseToast.DefaultToast(mContext, result.getErrorName(),
                        Toast.LENGTH_SHORT);
            }
        };
    };

    /**
     * what is the type code given to request(); each code calls one listener method, and praise,
     * attention and delete results also post a bus event after the callback.
     */
    final void handlerResponse(int what,String data){
        KLog.i(TAG, "data=" + data);

        switch (what) {

            case PRAISE_MSG:
                // 点赞
                // 回调
                if(mPraiseListener!=null){
                    mPraiseListener.onResponse();
                }
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_PRAISE);

                break;
            case PRAISE_CANCEL_MSG:
                // 取消点赞
                // 回调
                if(mPraiseListener!=null){
                    mPraiseListener.onResponse();
                }
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_CANCEL_PRAISE);
                break;
            case ATTENTION_MSG:
                // 关注

                // 回调数据给调用者
                if (mAttentionListener != null) {
                    // Passes the code itself, 2 for follow and 3 for unfollow, so one listener can
                    // handle both outcomes.
                    mAttentionListener.onResponse(what);
                }
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_FAN_CIRCLE);
                break;
            case ATTENTION_CANCEL_MSG:
                // 取消关注

                // 回调数据给调用者
                if (mAttentionListener != null) {
                    mAttentionListener.onResponse(what);
                }
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_CANCEL_FAN_CIRCLE);
                break;
            // mPrivateLetterListener is cleared only in destroy(), so this branch calls a listener
            // only if one has been stored.
            case PRIVATE_LETTER_MSG:
                // 私聊

                // 回调数据给调用者
                if (mPrivateLetterListener != null) {
                    mPrivateLetterListener.onResponse();
                }

                break;
            case POST_COMMENT_MSG:
                // 发表评论

                // 回调数据给调用者
                if (mCommentListener != null) {
                    mCommentListener.onPostResponse();
                }
                break;
            case REPLY_COMMENT_MSG:
                // 回复评论

                // 回调数据给调用者
                if (mCommentListener != null) {
                    mCommentListener.onReplyResponse();
                }

                break;
            case DEL_COMMENT_MSG:
                // 删除评论

                // 回调数据给调用者
                if (mCommentListener != null) {
                    mCommentListener.onDelResponse();
                }

                break;
            // Codes 8 and 9 fall through to the same handling, so topic and activity deletes
            // report identically.
            case DEL_TOPIC_MSG:
            case DEL_ACTIVE_MSG:
                // 删除话题、删除活动

                // 回调数据给调用者
                if (mCommentListener != null) {
                    mCommentListener.onDelTopicResponse();
                }

                KLog.i(TAG, "mBasicBus delete post");
                mBasicBus.post(BROADCOST_FOR_DELETE);

                break;
            // Unknown codes are ignored: no callback and no bus post.
            default:
                break;
        }
    }

    /**
     * 关注回调接口
     */
    public interface AttentionListener {

        /**
         * Receives ATTENTION_MSG or ATTENTION_CANCEL_MSG, telling the caller whether a follow or
         * an unfollow succeeded.
         */
        public void onResponse(int attenttionType);
    }

    /**
     * 评论回调接口
     */
    public interface CommentListener {

        /**
         * Called after delComment succeeds; onDelTopicResponse covers both delTopic and delActive.
         */
        public void onDelResponse();

        public void onDelTopicResponse();

        public void onPostResponse();

        public void onReplyResponse();
    }

    /**
     * 点赞回调接口
     */
    public interface PraiseListener {

        /**
         * Called after either a praise or a cancel succeeds, with no argument to tell them apart;
         * the bus event distinguishes the two.
         */
        public void onResponse();
    }

    /**
     * 私信回调接口
     */
    public interface PrivateLetterListener {

        // 通知回调
        public void onResponse();
    }
}
