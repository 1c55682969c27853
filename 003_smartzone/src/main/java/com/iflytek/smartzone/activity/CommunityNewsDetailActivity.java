/*
 * Shows a community news item in an embedded web view, loading a URL taken from the launching
 * intent: either the linkUrl of a push-message payload or explicit extras. Type "1" URLs
 * containing "ZHSQ_SQHDS" get a userId parameter and a loading dialog that stays up until the page
 * reports "data". Page events come back through the NewsDetailComponents bridge, which opens user
 * pages, the comment dialog or a delete confirmation. Comment and reply results reach
 * handleMessage through the Handler shared with VolleyUtil and are pushed back into the page as
 * JavaScript calls. Commenting needs a login, and a successful login result rebuilds the web view
 * with the new user id.
 */
package com.iflytek.smartzone.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.CustomDataStatusView;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzone.customview.LoadingDialog;
import com.iflytek.smartzone.customview.MoreMenuPopupwindow;
import com.iflytek.smartzone.customview.NewsCommentDialog;
import com.iflytek.smartzone.customview.ShareDialog;
import com.iflytek.smartzone.domain.PushMessage;
import com.iflytek.smartzone.domain.ShareContent;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

// 资讯详情界面
public class CommunityNewsDetailActivity extends BaseActivity implements Handler.Callback {
    public static final String TAG = CommunityNewsDetailActivity.class.getSimpleName();    //获取类名
    /**
     * Reply target address sent by the page's commentClick event and passed on to the comment
     * dialog.
     */
    String address;
    SZApplication application;
    @ViewInject(id = R.id.back, listenerName = "onClick", methodName = "onClick")
    private LinearLayout back;
    @ViewInject(id = R.id.community_news_comment)
    RelativeLayout commentLayout;
    @ViewInject(id = R.id.community_news_comment_input, listenerName = "onClick", methodName = "onClick")
    private TextView commentView;
    /**
     * Article id from the "contentId" extra; it stays null when the activity is opened from a push
     * message.
     */
    private String contentId;
    ExitPopupwindow exitLoginDialog;
    private Handler handler;
    /**
     * Together with titleText, fills the ShareContent built from the more menu; both stay null on
     * a push-message launch.
     */
    String imagePath;
    LoadingDialog loadingDialog;
    @ViewInject(id = R.id.more, listenerName = "onClick", methodName = "onClick")
    private LinearLayout more;
    MoreMenuPopupwindow moreMenu;
    private NewsCommentDialog newsCommentWindow;
    ShareDialog shareDialog;
    @ViewInject(id = R.id.cdsv_data, listenerName = "onClick", methodName = "onClick")
    private CustomDataStatusView statusView;
    @ViewInject(id = R.id.community_news_detail_title)
    private RelativeLayout title;
    String titleText;
    /**
     * Only the value "1", together with the "ZHSQ_SQHDS" marker in urlStr, switches on the userId
     * suffix and the loading dialog.
     */
    private String type;
    String urlStr;
    private VolleyUtil volleyUtil;
    /**
     * Not injected: onCreate looks it up, and every web view swap adds or removes the child here.
     */
    private LinearLayout webLayout;
    /**
     * Package-private so the static bridge class can call loadFrameJavaScript on the current
     * instance.
     */
    BaseWebView webView;

    /**
     * Skips the request when contentId is blank, which is the case for push-message launches.
     */
    private void getCommentNum() {
        if (StringUtils.isBlank(contentId)) {
            Log.e(TAG, "资讯id为空");
        } else {
            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("contentId", contentId);
            // Wraps the service identifier and the JSON of queryMap into a RequestData, which Gson
            // then serializes.
            RequestData data = CommUtil.sendRequestData("a4331bde5bd84d2a80b4e434be049b6b", CommUtil.changeJson(queryMap), this);
            String requestData = new Gson().toJson(data);
            Map<String, String> map1 = new HashMap<>();
            // The encrypted request travels as two form fields: "k" carries the key and "d" the
            // encrypted data.
            EncryptionVO vo = EncryptionService.encrypt(requestData, this);
            map1.put("k", vo.getKey());
            map1.put("d", vo.getData());
            volleyUtil.init("", map1, 4097, 1, false, false, "");
        }
    }

    /**
     * Called with discuzType "1" and the article id from the bottom bar, or with "2", an empty
     * contentId and the page's comment id, user id and address for replies.
     */
    final void showCommentDialog(String discuzType, String contentId, String replyType, String userId, String nickName, String address) {
        // An earlier dialog under the "Comment" tag is removed before a new one is shown under the
        // same tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("Comment");
        if (prev != null) {
            ft.remove(prev);
            ft.commit();
        }
        FragmentManager fm = getFragmentManager();
        (newsCommentWindow = new NewsCommentDialog(this, volleyUtil)).initData(discuzType, contentId, replyType, userId, nickName, address);
        newsCommentWindow.show(fm, "Comment");
    }

    /**
     * Code 4098 carries a comment result and 4099 a reply result. On success the input is cleared,
     * the dialog closes, and the returned data goes to the page function addCommDate or
     * addCommentDate. Returning false lets the Handler run its own handling afterwards.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4098:
                SoapResult commentResult = (SoapResult) msg.obj;
                // 评论
                if (commentResult.isFlag()) {
                    BaseToast.showToastNotRepeat(this, "评论成功", 2000);
                    newsCommentWindow.clearComment();
                    newsCommentWindow.dismiss();
                    webView.loadFrameJavaScript("", commentResult.getData(), "addCommDate");
                } else if (commentResult.getErrorCode().equals("100004")) {
                    BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", 2000);
                } else {
                    BaseToast.showToastNotRepeat(this, "评论失败", 2000);
                }
                break;
            case 4099:
                SoapResult result = (SoapResult) msg.obj;
                // 回复
                if (result.isFlag()) {
                    BaseToast.showToastNotRepeat(this, "回复成功", 2000);
                    newsCommentWindow.clearComment();
                    newsCommentWindow.dismiss();
                    webView.loadFrameJavaScript("", result.getData(), "addCommentDate");
                } else if (result.getErrorCode().equals("100004")) {
                    BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", 2000);
                } else {
                    BaseToast.showToastNotRepeat(this, "回复失败", 2000);
                }
                break;
        }
        return false;
    }

    // 检查网络连接
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isActiveNetwork;
        if (activeNetworkInfo != null) {
            statusView.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
            isActiveNetwork = activeNetworkInfo.isAvailable();
        } else {
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
            statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
            statusView.setImageViewResource(R.drawable.no_network);
            statusView.setTextViewTextTwo("轻点屏幕重试");
            isActiveNetwork = false;
        }
        return isActiveNetwork;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Both request codes come from LoginActivity launches: 65537
        // from the page's commentClick and 4098 from the bottom comment bar.
        if (resultCode == -1) {
            switch (requestCode) {
                case 65537:
                case 4098:
                    // Here userId is appended whatever the type. For example, a URL ending in
                    // "?id=5" becomes "?id=5&userId=0" when still logged out.
                    if (StringUtils.isNotBlank(this.urlStr) && isNetworkConnected()) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(urlStr);
                        if (application.isLogin()) {
                            builder.append("&userId=").append(application.getString("userId"));
                        } else {
                            builder.append("&userId=0");
                        }
                        if (webView != null) {
                            if (webLayout != null) {
                                webLayout.removeView(webView);
                            }
                            // The old view leaves the layout and is destroyed before its
                            // replacement is built, so only one web view stays attached.
                            webView.removeAllViews();
                            webView.destroy();
                        }
                        webView = new BaseWebView(this);
                        // The bridge must be registered again on the new view; otherwise page
                        // events would no longer reach this activity.
                        webView.registerComponents(
                                "NewsDetailComponents",
                                new NewsDetailComponents(this));
                        webLayout.addView(webView);
                        // The bar stays hidden until the reloaded page sends its "data" action.
                        commentLayout.setVisibility(View.GONE); // 隐藏底部评论栏
                        webView.loadUrl(builder.toString());
                        loadingDialog.show();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (newsCommentWindow != null && newsCommentWindow.isVisible()) {
            newsCommentWindow.dismiss();
        } else {
            if (webView != null) {
                if (webLayout != null) {
                    webLayout.removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
            super.onBackPressed();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            // Retry from the no-network view: rebuilds the same URL as onCreate and reloads it in
            // the existing web view.
            case R.id.cdsv_data:
                StringBuilder builder = new StringBuilder();
                builder.append(urlStr);
                // type 为 1 的活动链接附加 userId，其余隐藏底部评论栏
                if (StringUtils.isNotBlank(this.type) && "1".equals(type) && urlStr.contains("ZHSQ_SQHDS")) {
                    if (StringUtils.isNotBlank(urlStr)) {
                        if (application.isLogin()) {
                            builder.append("&userId=").append(application.getString("userId"));
                        } else {
                            builder.append("&userId=0");
                        }
                    }
                    // 检查网络连接
                    if (isNetworkConnected()) {
                        loadingDialog.show();
                    }
                } else {
                    commentLayout.setVisibility(View.GONE); // 隐藏底部评论栏
                }
                // isNetworkConnected runs a second time here, so the view switching is redone
                // before loading.
                if (isNetworkConnected()) {
                    webView.loadUrl(builder.toString());
                }
                break;
            case R.id.more:
                // A new menu is created only when none is currently showing, so repeated taps do
                // not stack popups.
                if (moreMenu == null || !(moreMenu.isShowing())) {
                    moreMenu = new MoreMenuPopupwindow(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            moreMenu.dismiss();
                            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            // The network is checked again at tap time, because the menu may have
                            // been opened while online.
                            if (activeNetworkInfo != null) {
                                ShareContent mShareContent = new ShareContent(null, urlStr, imagePath, titleText);
                                shareDialog = new ShareDialog(CommunityNewsDetailActivity.this, mShareContent);
                                shareDialog.show();
                            } else {
                                BaseToast.showToastNotRepeat(CommunityNewsDetailActivity.this, "网络未连接，请先连接网络！", 2000);
                            }
                        }
                    });
                    moreMenu.showAsDropDown(v);
                }
                break;
            case R.id.community_news_comment_input:
                // Logged-out users go to LoginActivity with request code 4098, and
                // onActivityResult reloads the page when that login succeeds.
                if (this.application.isLogin()) {
                    showCommentDialog("1", this.contentId, "2", "", "", "");
                } else {
                    BaseToast.showToastNotRepeat(this, "请先进行登录", 2000);
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    loginIntent.putExtra("app_intent", "CommunityNewsDetailActivity");
                    startActivityForResult(loginIntent, 4098);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_news_detail);
        // The activity is the Handler callback, so results that VolleyUtil posts to this handler
        // end up in handleMessage.
        handler = new Handler(this);
        volleyUtil = new VolleyUtil(this, handler);
        application =(SZApplication) getApplicationContext();
        loadingDialog = new LoadingDialog(this, "正在加载，请稍后...");
        loadingDialog.setCancelable(true);
        // Reloads urlStr without the userId suffix when the loading dialog calls back.
        loadingDialog.setClickBack(new LoadingDialog.ClickBack() {

            @Override
            public void backSuccess() {
                if (isNetworkConnected()) {
                    webView.loadUrl(urlStr);
                }
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // A push payload takes priority. Only its linkUrl is read, so contentId and type stay
            // null and the type check below falls through to hiding the comment bar.
            String jsonStr = intent.getStringExtra("PushMessage");
            if (StringUtils.isNotBlank(jsonStr)) {
                PushMessage pushMessage = new Gson().fromJson(jsonStr, PushMessage.class);
                Map params = pushMessage.getActionParam();
                this.urlStr = ((String) params.get("linkUrl"));
                this.commentLayout.setVisibility(View.GONE);
            } else {
                this.contentId = intent.getStringExtra("contentId");
                this.urlStr = intent.getStringExtra("url");
                this.titleText = intent.getStringExtra("titleText");
                this.imagePath = intent.getStringExtra("imagePath");
                this.type = intent.getStringExtra("type");
            }
        }

        // The web view is created in code and added to the layout container, which lets
        // onActivityResult swap it out later.
        webView = new BaseWebView(this);
        webView.registerComponents("NewsDetailComponents",
                new NewsDetailComponents(this));
        webLayout = (LinearLayout) findViewById(R.id.detail_webview_layout);
        webLayout.addView(webView);
        StringBuilder builder = new StringBuilder();
        builder.append(urlStr);
        // type 为 1 的活动链接附加 userId，其余隐藏底部评论栏
        if (StringUtils.isNotBlank(this.type) && "1".equals(type) && urlStr.contains("ZHSQ_SQHDS")) {
            if (StringUtils.isNotBlank(urlStr)) {
                if (application.isLogin()) {
                    builder.append("&userId=").append(application.getString("userId"));
                } else {
                    builder.append("&userId=0");
                }

            }
            // 检查网络连接
            if (isNetworkConnected()) {
                loadingDialog.show();
            }
        } else {
            this.commentLayout.setVisibility(View.GONE); // 隐藏底部评论栏
        }

        // The page loads only when a network is present; otherwise isNetworkConnected has already
        // shown the retry view.
        if (isNetworkConnected()) {
            webView.loadUrl(builder.toString());
        }
    }

    /**
     * Static bridge that holds an explicit activity reference and reaches its package-private
     * fields. onExec dispatches on the action name sent by the page, and its arguments arrive in
     * jsonArray.
     */
    public static class NewsDetailComponents extends AbsComponents {
        final CommunityNewsDetailActivity activity;

        public NewsDetailComponents(CommunityNewsDetailActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        protected ComponentsResult onExec(String action, String script, JSONArray jsonArray) throws JSONException {
            // Argument 0 is the tapped user id. The other user's home opens unless that id belongs
            // to the logged-in user.
            if ("headClick".equals(action)) {
                String userId = jsonArray.getString(0);
                if (!this.activity.application.isLogin() ||
                        !this.activity.application.getString("userId").equals(userId)) {
                    Intent intent = new Intent(activity, OtherHomeActivity.class);
                    intent.putExtra("other_user_id", userId);
                    activity.startActivity(intent);
                }
            } else if ("commentClick".equals(action)) {
                if (!this.activity.application.isLogin()) {
                    BaseToast.showToastNotRepeat(this.activity, "请先进行登录", 2000);
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("app_intent", "CommunityNewsDetailActivity");
                    this.activity.startActivityForResult(loginIntent, 65537);
                } else {
                    String contentId = jsonArray.getString(0);
                    String userId = jsonArray.getString(1);
                    this.activity.address = jsonArray.getString(2);
                    this.activity.showCommentDialog("2", "", "2", contentId, userId, this.activity.address);
                }

            } else if ("deleteFirstClick".equals(action)) {
                // Argument 0 is a "#"-separated id. For example, "a#b#c" gives s[1] = "b", sent to
                // deleteComment, and s[2] = "c", used as replyId in the page.
                String contentId = jsonArray.getString(0);
                // A new confirmation popup is built only when none is showing, so one delete
                // prompt appears at a time.
                if (this.activity.exitLoginDialog == null || !activity.exitLoginDialog.isShowing()) {
                    this.activity.exitLoginDialog = new ExitPopupwindow(
                            "您要删除这段评论吗？", "取消", "确认",
                            this.activity, new ExitPopupwindow.ExitDataInterface() {
                        @Override
                        public void exitBackData(boolean isExit) {
                            if (isExit) {
                                Log.d("CommunityNewsDetailAct", "点击确认模板1");
                                String[] s = contentId.split("#");
                                // The page removes the comment right away, before deleteComment is
                                // sent, without waiting for its result.
                                activity.webView.loadFrameJavaScript("", "{\"replyId\":\"" + s[2] + "\"," + "\"type\":\"1\"};", "deleteCommentDate");
                                CommUtil.deleteComment("1", "", "", s[1], "", "", activity.volleyUtil);
                            }
                        }
                    });
                    View rootView = this.activity.getWindow().getDecorView();
                    this.activity.exitLoginDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }

            } else if ("deleteSecondClick".equals(action)) {
                // Same flow as deleteFirstClick, but it tells the page type "2" and also passes
                // s[0] to deleteComment.
                String contentId = jsonArray.getString(0);
                if (this.activity.exitLoginDialog == null || !activity.exitLoginDialog.isShowing()) {
                    this.activity.exitLoginDialog = new ExitPopupwindow(
                            "您要删除这段评论吗？", "取消", "确认",
                            this.activity, new ExitPopupwindow.ExitDataInterface() {
                        @Override
                        public void exitBackData(boolean isExit) {
                            if (isExit) {
                                Log.d("CommunityNewsDetailAct", "点击确认模板2");
                                String[] s = contentId.split("#");
                                activity.webView.loadFrameJavaScript("", "{\"replyId\":\"" + s[2] + "\"," + "\"type\":\"2\"};", "deleteCommentDate");
                                CommUtil.deleteComment("1", "", "", s[1], s[0], "", activity.volleyUtil);
                            }
                        }
                    });
                    View rootView = this.activity.getWindow().getDecorView();
                    this.activity.exitLoginDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }

            } else if ("data".equals(action)) {
                // The "data" action marks the page as loaded: the comment bar appears and the
                // loading dialog closes.
                this.activity.commentLayout.setVisibility(View.VISIBLE);  //显示底部评论栏
                this.activity.loadingDialog.dismiss();
            }
            // Every action returns null, so the bridge hands no result back to the page.
            return null;
        }

        /**
         * Nothing to set up; the activity reference comes from the constructor.
         */
        @Override
        protected void onInit(Context context, BrowserCore browserCore) {
        }

    }
}
