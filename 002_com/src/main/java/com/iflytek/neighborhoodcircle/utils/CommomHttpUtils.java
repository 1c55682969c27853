/*
 * Sends the user's follow, like, comment, reply and delete actions to the portal and routes each
 * server reply back to the caller. Each public method stores its listener in a field and builds an
 * ordered key/value map of user id, target and action flags. It turns that map into JSON, wraps it
 * in a RequestData with a service path code, and passes it to request(). request() posts it
 * through VolleyUtils, optionally encrypted. Replies return on mHandler tagged with the message
 * code that was passed along, and handlerResponse dispatches them by that code to the stored
 * listener; like and follow results are also posted on the shared Otto bus. There is one listener
 * slot per kind, so a later call replaces the earlier listener before its reply arrives.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.socialservices.lib.base.CommUtil;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.base.SysCode;
import com.iflytek.socialservices.lib.base.VolleyUtils;
import com.iflytek.socialservices.lib.utils.CommUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.socks.library.KLog;
import com.squareup.otto.Bus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommomHttpUtils
{
    private static final String TAG = "CommomHttpUtils";
    
    /**
     * Message codes passed to VolleyUtils and returned as msg.what; handlerResponse switches on
     * them, so each value must stay distinct. The two attention codes are public because
     * AttentionListener.onResponse receives them to tell follow from unfollow.
     */
    private static final int PRAISE_MSG = 0;
    
    private static final int PRAISE_CANCEL_MSG = 1;
    
    public static final int ATTENTION_MSG = 2;
    
    public static final int ATTENTION_CANCEL_MSG = 3;
    
    private static final int PRIVATE_LETTER_MSG = 4;
    
    private static final int POST_COMMENT_MSG = 5;
    
    private static final int REPLY_COMMENT_MSG = 6;
    
    private static final int DEL_COMMENT_MSG = 7;
    
    private static final int DEL_TOPIC_MSG = 8;
    
    private static final int DEL_ACTIVE_MSG = 9;
    
    /**
     * Event strings posted on the shared bus after a successful like, unlike, follow or unfollow,
     * so subscribers elsewhere can refresh even without a listener.
     */
    public static final String BROADCOST_FOR_PRAISE = "com.iflytek.praise.success";
    
    public static final String BROADCOST_FOR_CANCEL_PRAISE = "com.iflytek.cancel.praise.success";
    
    public static final String BROADCOST_FOR_FAN_CIRCLE = "com.iflytek.fan.circle.success";
    
    public static final String BROADCOST_FOR_CANCEL_FAN_CIRCLE = "com.iflytek.cancel.fan.circle.success";
    
    /**
     * Values for the type argument of attention and cancleAttention, sent as the type field.
     */
    public static final String ATTENTION_TYPE_CLASSIFY = "1";//圈子
    
    public static final String ATTENTION_TYPE_PERSON = "2";//个人
    
    /**
     * Values for the type argument of the like and comment methods, sent as the type field.
     */
    public static final String TYPE_TOPIC = "1";
    
    public static final String TYPE_ACTIVE = "2";
    
    /**
     * One slot per listener kind. Each request method overwrites its slot, and handlerResponse
     * reads the slot only when the reply arrives, so only the most recent caller of that kind is
     * notified.
     */
    private PraiseListener mPraiseListener;
    
    private PrivateLetterListener mPrivateLetterListener;
    
    private AttentionListener mAttentionListener;
    
    private CommentListener mCommentListener;
    
    /**
     * Process-wide Otto bus from MessageBus; handlerResponse posts the broadcast strings on it.
     */
    private Bus mBasicBus = MessageBus.getBusInstance();
    
    /**
     * The context must be an activity: request() and the error toast use it, and the login
     * redirects cast it to CircleBaseActivity, so any other Context makes that cast throw. The
     * portal address is read once here, so later changes to it are not picked up by this instance.
     */
    public CommomHttpUtils(Context context)
    {
        this.mContext = context;
        mGson = new Gson();
        mLoginUtils = LoginUtils.getsInstance();
        mUrl = NeighborhoodCircleApp.getProtalIp();
    }
    
    private Context mContext;
    
    private LoginUtils mLoginUtils;
    
    /**
     * Portal address every request posts to; the operation itself is chosen by the path code
     * carried inside RequestData.
     */
    private String mUrl = "";
    
    private Gson mGson;
    
    /**
     * Called without data after a like or unlike succeeds; the reply body is only logged.
     */
    public interface PraiseListener
    {
        public void onResponse();
    }
    
    /**
     * One callback per comment-related action; onDelTopicResponse serves both topic and activity
     * deletion.
     */
    public interface CommentListener
    {
        public void onPostResponse();
        
        public void onReplyResponse();
        
        public void onDelResponse();
        
        public void onDelTopicResponse();
    }
    
    public interface PrivateLetterListener
    {
        public void onResponse();
    }
    
    /**
     * Receives ATTENTION_MSG or ATTENTION_CANCEL_MSG, so one listener can handle both directions.
     */
    public interface AttentionListener
    {
        public void onResponse(int type);
    }
    
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates this object. VolleyUtils is given this handler together with the message code, and
     * replies are handled here.
     */
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // The cast assumes every message sent to this handler carries a SoapResult.
            SoapResult sr = (SoapResult) msg.obj;
            KLog.json(TAG, mGson.toJson(sr));
            // isFlag() marks success, and only then is the reply routed; otherwise the server's
            // error name is shown as a toast and no listener or bus event fires.
            if (sr.isFlag())
            {
                handlerResponse(msg.what, sr.getData());
            }
            else
            {
                BaseToast.DefaultToast(mContext, sr.getErrorName(), 0);
            }
        };
    };
    
    /**
     * Maps a message code to its callback; the data string is only logged and no callback receives
     * it. For example, a successful unlike arrives as what=1: mPraiseListener.onResponse() runs if
     * the listener is set, then BROADCOST_FOR_CANCEL_PRAISE is posted. Codes with no case do
     * nothing.
     */
    private void handlerResponse(int what, String data)
    {
        KLog.i(TAG, "data=" + data);
        switch (what)
        {
            case PRAISE_MSG:
                if (mPraiseListener != null)
                    mPraiseListener.onResponse();
                KLog.i(TAG, "mBasicBus post");
                // Posted even when no listener is set, so bus subscribers hear of it regardless.
                mBasicBus.post(BROADCOST_FOR_PRAISE);
                break;
            case PRAISE_CANCEL_MSG:
                if (mPraiseListener != null)
                    mPraiseListener.onResponse();
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_CANCEL_PRAISE);
                break;
            case ATTENTION_MSG:
                if (mAttentionListener != null)
                    mAttentionListener.onResponse(what);
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_FAN_CIRCLE);
                break;
            case ATTENTION_CANCEL_MSG:
                if (mAttentionListener != null)
                    mAttentionListener.onResponse(what);
                KLog.i(TAG, "mBasicBus post");
                mBasicBus.post(BROADCOST_FOR_CANCEL_FAN_CIRCLE);
                break;
            case PRIVATE_LETTER_MSG:
                if (mPrivateLetterListener != null)
                    mPrivateLetterListener.onResponse();
                break;
            case POST_COMMENT_MSG:
                if (mCommentListener != null)
                    mCommentListener.onPostResponse();
                break;
            case REPLY_COMMENT_MSG:
                if (mCommentListener != null)
                    mCommentListener.onReplyResponse();
                break;
            case DEL_COMMENT_MSG:
                if (mCommentListener != null)
                    mCommentListener.onDelResponse();
                break;
            // Topic and activity deletion fall through to one callback, so the listener cannot
            // tell which was deleted.
            case DEL_TOPIC_MSG:
            case DEL_ACTIVE_MSG:
                if (mCommentListener != null)
                    mCommentListener.onDelTopicResponse();
                break;
        }
    }
    
    /***
     * 关注操作
     * @param type 关注类型 1.关注分类 2.关注个人
     * @param id 分类id
     */
    public void attention(String id, String type, AttentionListener listener)
    {
        // followType "1" means follow, and the reply is tagged ATTENTION_MSG.
        attentionHttp(id, type, "1", ATTENTION_MSG, listener);
    }
    
    /***
     * 取消关注操作
     * @param type 关注类型 1.关注分类 2.关注个人
     * @param id 分类id
     */
    public void cancleAttention(String id, String type, AttentionListener listener)
    {
        // followType "0" undoes the follow, and the reply is tagged ATTENTION_CANCEL_MSG.
        attentionHttp(id, type, "0", ATTENTION_CANCEL_MSG, listener);
    }
    
    /**
     * Stores the listener before the login check, so the slot is replaced even when no request is
     * sent. Login is judged by getLoginUser() being non-null, whereas the comment methods use
     * isLogin().
     */
    private void attentionHttp(String id, String type, String isAttation, int handlerMsg, AttentionListener listener)
    {
        mAttentionListener = listener;
        if (mLoginUtils.getLoginUser() != null)
        {
            String userId = mLoginUtils.getUserId();
            // LinkedHashMap keeps insertion order when the map is handed to CommUtil.changeJson.
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("type", type);
            dataMap.put("followType", isAttation);
            dataMap.put("targetId", id);
            // Sends the global Constant.AEAR_CODE, not the user's own communityCode.
            dataMap.put("community", Constant.AEAR_CODE);
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_ATTENTION, requestStr);
            request(data, handlerMsg);
        }
        else
        {
            // When not logged in, opens the external login screen with request code 23, the same
            // code gotoTarget uses, and sends nothing.
            LoginUtils.getsInstance().gotoLoginForResult((CircleBaseActivity)mContext, 23);
        }
    }
    
    /***
     * 点赞操作
     * @param id 话题或活动id
     * @param type 1 话题 2 活动
     */
    public void praise(String id, String type, PraiseListener listener)
    {
        // praiseType "1" likes and "0" unlikes; both go to the same service path.
        praiseHttp(id, "1", type, PRAISE_MSG, listener);
    }
    
    /***
     * 取消点赞操作
     * @param id 话题或活动id
     * @param type 1 话题 2 活动
     */
    public void canclePraise(String id, String type, PraiseListener listener)
    {
        praiseHttp(id, "0", type, PRAISE_CANCEL_MSG, listener);
    }
    
    /**
     * Same shape as attentionHttp, aimed at the like service path. The parameter order here is
     * (id, praise flag, type), while the public methods take (id, type), so keep the calls aligned
     * when editing.
     */
    private void praiseHttp(String id, String praise, String type, int handlerMsg, PraiseListener listener)
    {
        mPraiseListener = listener;
        if (mLoginUtils.getLoginUser() != null)
        {
            String userId = mLoginUtils.getUserId();
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("targetId", id);
            dataMap.put("userId", userId);
            dataMap.put("type", type);
            dataMap.put("praiseType", praise);
            dataMap.put("community", Constant.AEAR_CODE);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_PRIASE, requestStr);
            request(data, handlerMsg);
        }
        else
        {
            LoginUtils.getsInstance().gotoLoginForResult((CircleBaseActivity)mContext, 23);
        }
    }
    
    /****
     * 发表评论
     * @param type 评论类型，1：话题 2：活动
     * @param targetId 话题/活动ID
     * @param comment  评论内容
     */
    public void postComment(String type, String targetId, String comment, CommentListener listener)
    {
        // Unlike like and follow, a logged-out user gets no login prompt here: nothing is sent and
        // the listener is never called.
        mCommentListener = listener;
        if (mLoginUtils.isLogin())
        {
            String userId = mLoginUtils.getUserId();
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("type", type);
            dataMap.put("targetId", targetId);
            // areaCode and community carry the same value; only this request sends areaCode.
            dataMap.put("areaCode", Constant.AEAR_CODE);
            dataMap.put("comment", comment);
            dataMap.put("community", Constant.AEAR_CODE);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_POST_COMMENT, requestStr);
            request(data, POST_COMMENT_MSG);
        }
    }
    
    /****
     * 回复评论
     * @param type
     * @param targetId  话题/活动ID
     * @param toUserId 被回复人id
     * @param commentId 被回复评论id
     * @param comment 评论内容
     */
    public void replyComment(String type, String targetId, String toUserId, String commentId, String comment, CommentListener listener)
    {
        // toUserId and commentId identify the comment being answered; the reply returns as
        // REPLY_COMMENT_MSG.
        mCommentListener = listener;
        if (mLoginUtils.isLogin())
        {
            String userId = mLoginUtils.getUserId();
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("type", type);
            dataMap.put("toUserId", toUserId);
            dataMap.put("targetId", targetId);
            dataMap.put("commentId", commentId);
            dataMap.put("comment", comment);
            dataMap.put("community", Constant.AEAR_CODE);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_POST_REICVE_COMMENT, requestStr);
            request(data, REPLY_COMMENT_MSG);
        }
        
    }
    
    /***
     * 删除评论
     * @param type
     * @param targetId 话题/活动ID
     * @param commentId
     */
    public void delComment(String type, String targetId, String commentId, CommentListener listener)
    {
        // Sends no community field, unlike post and reply.
        mCommentListener = listener;
        if (mLoginUtils.isLogin())
        {
            String userId = mLoginUtils.getUserId();
            
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("type", type);
            dataMap.put("targetId", targetId);
            dataMap.put("commentId", commentId);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_POST_DELETE_COMMENT, requestStr);
            request(data, DEL_COMMENT_MSG);
        }
    }
    
    /***
     * 删除话题
     * @param blogId
     */
    public void delTopic(String blogId, CommentListener listener)
    {
        // Only userId and blogId are sent; success calls onDelTopicResponse.
        mCommentListener = listener;
        if (mLoginUtils.isLogin())
        {
            String userId = mLoginUtils.getUserId();
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("blogId", blogId);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_DELETE_TOPIC, requestStr);
            request(data, DEL_TOPIC_MSG);
        }
    }
    
    /***
     * 删除活动
     * @param activityId 活动id
     */
    public void delActive(String activityId, CommentListener listener)
    {
        // Mirrors delTopic with activityId and the activity deletion path; DEL_ACTIVE_MSG shares
        // the topic callback.
        mCommentListener = listener;
        if (mLoginUtils.isLogin())
        {
            String userId = mLoginUtils.getUserId();
            Map<String, String> dataMap = new LinkedHashMap<String, String>();
            dataMap.put("userId", userId);
            dataMap.put("activityId", activityId);
            
            JsonObject list;
            
            list = CommUtil.changeJson(dataMap);
            String requestStr = mGson.toJson(list);
            KLog.v(TAG, "data=" + requestStr);
            RequestData data = CommUtils.sendRequestData(Constant.PATH_FOR_DELETE_ACTIVE, requestStr);
            request(data, DEL_ACTIVE_MSG);
        }
    }
    
    /**
     * Serializes the whole RequestData to JSON and sends it as form parameter d, with parameter k
     * for the key. When SysCode.IS_SECURITY is set, EncryptionService produces both values;
     * otherwise k is empty and d is plain JSON. VolleyUtils posts to mUrl and receives mHandler
     * with handlerMsg, which is how replies reach handlerResponse.
     */
    private void request(RequestData data, int handlerMsg)
    {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        if (SysCode.IS_SECURITY)
        {
            EncryptionVO vo = EncryptionService.encrypt(mGson.toJson(data), mContext);
            paramsMap.put("k", vo.getKey());
            paramsMap.put("d", vo.getData());
        }
        else
        {
            paramsMap.put("k", "");
            paramsMap.put("d", new Gson().toJson(data));
        }
        KLog.v(TAG, "request data=" + mGson.toJson(data));
        VolleyUtils utils =
                new VolleyUtils(mContext, mUrl, paramsMap, mHandler, handlerMsg, SysCode.REQUEST_POST, true, "");
        utils.sendRequest();
    }
    
    /**
     * Clears every listener slot, so replies arriving afterwards call no listener. The bus posts
     * in handlerResponse still happen for like and follow replies.
     */
    public void destroy()
    {
        mAttentionListener = null;
        mPrivateLetterListener = null;
        mPraiseListener = null;
        mCommentListener = null;
    }
}
