/*
 * Hosts the home screen as a WebView page and serves its data requests. BHHomeComponents forwards
 * page calls to the request methods here. Each one builds a parameter map, wraps it with
 * CommUtil.sendRequestData, encrypts the JSON with EncryptionService and posts it through
 * VolleyUtil with a message code. Replies return as SoapResult messages to handleMessage, which
 * switches on that code and pushes the data back to the page callback carried in the result.
 * Lifecycle order matters: onAttach stores the activity, onCreateView creates the application
 * reference, handler, VolleyUtil and web view, then onActivityCreated builds the DAOs and sends
 * the first refresh. The isClick flag is shared with the component and cleared whenever the screen
 * becomes visible again.
 */
package com.iflytek.smartzone.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseFragment;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.ChooseZonePopupWindow;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.domain.Community;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BHHomeFragment extends BaseFragment implements Handler.Callback {
    private static final String TAG = BHHomeFragment.class.getSimpleName();
    /**
     * Alias sent by getNotifyFromWeb.
     */
    private static final String ALIAS = "ZHSQ_TZ";
    /**
     * Set in onAttach; nearly every method uses it, so none may run before attachment.
     */
    Activity activity;
    Gson gson;
    AppsDao appsDao;
    AccountDao accountDao;
    SZApplication application;
    /**
     * Created in onCreateView with this fragment as callback, so every network reply ends up in
     * handleMessage.
     */
    private Handler mHandler;
    /**
     * Shared requester used through init(...) by most fetch methods; like and delete requests
     * build their own VolleyUtil on mHandler instead.
     */
    private VolleyUtil mVolleyUtil;
    BaseWebView webView;
    FrameUtil frameUtil;
    private LinearLayout webLayout;
    /**
     * Written by the component's "balloon" action just before it is serialised.
     */
    List<AppsInfo> appsInfoList;
    private ChooseZonePopupWindow chooseZonePopupWindow;
    /**
     * Delete-confirmation popup kept so the component can check whether one is already showing.
     */
    ExitPopupwindow exitLoginDialog;
    private String userId = "";
    // 点击事件的过滤
    private boolean isClick = false;
    private boolean isRefresh = true;
    /**
     * Paging defaults, page 1 of size 3, until a "notify" call overwrites them. The news fallback
     * reuses whatever values are current.
     */
    String newsPageSize = "3";
    String newsCurrentPage = "1";
    /**
     * Alias sent by getHomePictureFromWeb.
     */
    private static final String FXHOMEALIAS = "ZHSQ_SY_SYLBT";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appsDao = new AppsDao(activity);
        accountDao = new AccountDao(activity);
        frameUtil = new FrameUtil(activity);
        gson = new Gson();

        // 判断跳转到的是登录页面
        if (!application.isLogin() && StringUtils.isNotBlank(application.getString("auto_login"))) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("auto_login", "1");
            activity.startActivity(intent);
        }

        // Depends on webView created in onCreateView.
        refreshHomeFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {

        if(mVolleyUtil != null){
            mVolleyUtil.dismiss();
        }
        if (webView != null) {
            if (webLayout != null) {
                webLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        frameUtil.onDestroy();
        super.onDestroyView();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message whose code matches the VolleyUtil cancel code is dropped once, and that code
        // is reset to -1. Every other message must carry a SoapResult in obj.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // 首页背景图片
            case 4097:
                if (soapResult.isFlag()) {
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
                // falls through
            case 12293:
                if (soapResult.isFlag()) {
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // Notify reply: a successful but literally "[]" result, or any failure, triggers
            // getNewsFromWeb with the same callback. For example, an empty notify page 1 of size 3
            // re-requests page 1 of size 3 under the news alias, and that answer arrives as 12290.
            case 12291:
                if (soapResult.isFlag()) {
                    if ("[]".equals(soapResult.getData())) {
                        getNewsFromWeb(soapResult.getJsMethod());
                    } else {
                        webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                    }
                } else {
                    getNewsFromWeb(soapResult.getJsMethod());
                }
                break;
            // Reply to the news fallback request.
            case 12290:
                if (soapResult.isFlag()) {
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // Weather reply from getWeatherInfoFromWeb.
            case 12305:
                if (soapResult.isFlag()) {
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // 热点列表
            case 12343:
                // The hot-list data is parsed as a JSON object and the stored userId is added
                // before it goes to the page. If parsing fails, the error is only logged and the
                // page receives nothing.
                if (soapResult.isFlag()) {
                    try {
                        JSONObject js = new JSONObject(soapResult.getData());
                        js.put("userId", application.getString("userId"));
                        webView.loadFrameJavaScript("", js.toString(), soapResult.getJsMethod());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }  
                }
                break;
            // 点赞话题
            case 12345:
                if (soapResult.isFlag()) {
                    Log.i("首页 点赞", "点赞" + soapResult.getData());
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // 删除话题
            case 12352:
                if (soapResult.isFlag()) {
                    Log.i("首页 删除话题", "删除话题" + soapResult.getData());
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // 删除活动
            case 12353:
                if (soapResult.isFlag()) {
                    Log.i("首页 删除活动", "删除活动" + soapResult.getData());
                    webView.loadFrameJavaScript("", soapResult.getData(), soapResult.getJsMethod());
                }
                break;
            // 社区信息
            case 12313:
                // Followed communities: a non-empty list opens the picker titled for followed
                // communities, and a null or empty list falls back to the popular list. If a
                // picker is already showing, no second one is opened.
                if (soapResult.isFlag()) {
                    // 关注社区
                    List<Community> communities = new Gson().fromJson(soapResult.getData(), new TypeToken<List<Community>>() {
                    }.getType());
                    if (communities != null && communities.size() > 0) {
                        if (chooseZonePopupWindow != null &&
                                chooseZonePopupWindow.isShowing()) {
                            return false;
                        }
                        String communityDefaultName = application.getString("community_name");
                        // 选择社区布局
                        chooseZonePopupWindow = new ChooseZonePopupWindow(activity, communities, communityDefaultName, application, "关注的社区");
                        // The activity's window decor view supplies the anchor for
                        // showAtLocation.
                        View parent = activity.getWindow().getDecorView();
                        chooseZonePopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                        // Closing the picker clears isClick so page taps work again.
                        chooseZonePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                setIsClick(false);
                            }
                        });
                    } else {
                        getPopularCommunityFromWeb();
                    }
                }
                break;
            // 热门社区
            case 12320:
                // Popular communities, the last step of the community chain, shown with the same
                // guard and dismiss handling under the popular title.
                if (soapResult.isFlag()) {
                    List<Community> communities = new Gson().fromJson(soapResult.getData(), new TypeToken<List<Community>>() {
                    }.getType());
                    if (chooseZonePopupWindow != null &&
                            chooseZonePopupWindow.isShowing()) {
                        return false;
                    }
                    String communityDefaultName = application.getString("community_name");
                    chooseZonePopupWindow = new ChooseZonePopupWindow(activity, communities, communityDefaultName, application, "热门社区");
                    View parent = activity.getWindow().getDecorView();
                    chooseZonePopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
                    chooseZonePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            setIsClick(false);
                        }
                    });

                }
                break;
        }
        return false;
    }

    /**
     * Requests home pictures by FXHOMEALIAS and the stored community code; the reply returns as
     * message 12293.
     */
    final void getHomePictureFromWeb(String jsMethod) {

        // 向网络请求数据
        Map<String, String> params = new HashMap<>();
        params.put("alias", FXHOMEALIAS);
        params.put("areaCode", application.getString("community_code"));
        // Every request repeats this pattern: wrap the params with a service id, serialise the
        // RequestData, encrypt it, then post the result of getKey() and getData() as fields "k"
        // and "d".
        RequestData requestData = CommUtil.sendRequestData("0f9ea4edae41419c9a60b9b8516ec31d", CommUtil.changeJson(params), getActivity());
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        // The message code decides which handleMessage case receives the reply, and jsMethod comes
        // back through SoapResult.getJsMethod.
        mVolleyUtil.init("", data, 12293, 1, false, false, "", jsMethod);
    }

    /**
     * Called only from the 12291 fallback; same service as notify but with a different alias,
     * replying as 12290.
     */
    private void getNewsFromWeb(String jsMethod) {

        Map<String, String> params = new HashMap<>();
        String communityCode = application.getString("community_code");
        params.put("userid", "");
        params.put("currentPage", newsCurrentPage);
        params.put("pageSize", newsPageSize);
        params.put("alias", "ZHSQ_SQHDS");
        params.put("areaCode", communityCode);
        params.put("imgSize", "");
        // 网络请求接口的的标识符
        RequestData requestData = CommUtil.sendRequestData("L1001", CommUtil.changeJson(params), getActivity());
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12290, 1, false, false, "", jsMethod);
    }

    /**
     * Reads newsCurrentPage and newsPageSize, which the component sets just before calling. This
     * is the one request passing a non-empty loading text to init.
     */
    final void getNotifyFromWeb(String jsMethod) {
        Map<String, String> params = new HashMap<>();
        String communityCode = application.getString("community_code");
        params.put("userid", "");
        params.put("currentPage", newsCurrentPage);
        params.put("pageSize", newsPageSize);
        params.put("alias", ALIAS);
        params.put("areaCode", communityCode);
        params.put("imgSize", "");
        // 网络请求接口的的标识符
        RequestData requestData = CommUtil.sendRequestData("L1001", CommUtil.changeJson(params), getActivity());
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12291, 1, false, false, "加载中...", jsMethod);
    }

    /**
     * Sends a fixed city name; the reply returns as 12305.
     */
    final void getWeatherInfoFromWeb(String jsMethod) {
        // 获取天气信息
        Map<String, String> params = new HashMap<>();
        params.put("cityName", "合肥");
        RequestData requestData = CommUtil.sendRequestData("f9defa963d1d421d96a5e2dc1fc7e82e", CommUtil.changeJson(params), getActivity());
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12305, 1, false, false, "", jsMethod);
    }

    /**
     * Getter and setter are both synchronized on the fragment, so each sees the other's latest
     * write.
     */
    final synchronized boolean getIsClick() {
        return isClick;
    }

    /**
     * Sends empty params and no page callback, because the result is shown in a native picker
     * (case 12320), not in the page.
     */
    final void getPopularCommunityFromWeb() {
        RequestData requestData = CommUtil.sendRequestData("5fdc74dab6e64c71ae67765a18f27d8e", CommUtil.changeJson(new HashMap<String, String>()), getActivity());
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12320, 1, false, false, "");
    }

    /**
     * Logged-in users send their stored userId with userType "1"; logged-out users send "" and
     * "0". The community code fills both "community" and "areaCode", and the reply returns as
     * 12343.
     */
    final void getHotIssueListFromWeb(String pageNum, String pageSize, String jsMethod) {
        // 热门话题列表信息数据
        Map<String, String> params = new HashMap<>();
        String communityCode = application.getString("community_code");
        if (application.isLogin()) {
            params.put("userId", application.getString("userId"));
            params.put("userType", "1");
        } else {
            params.put("userId", "");
            params.put("userType", "0");
        }

        params.put("labelId", "");
        params.put("type", "1");
        params.put("pageSize", pageSize);
        params.put("pageIndex", pageNum);
        params.put("community", communityCode);
        params.put("areaCode", communityCode);
        RequestData requestData1 = CommUtil.sendRequestData("NAFC0703", CommUtil.changeJson(params), getActivity());
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData1), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12343, 1, false, false, "", jsMethod);
    }

    /**
     * Calls the page function "homeRefreash" with {"community": stored name}. Runs on activity
     * creation and on every resume.
     */
    final void refreshHomeFragment() {
        Map<String, String> params = new HashMap<>();
        params.put("community", application.getString("community_name"));
        webView.loadFrameJavaScript("", CommUtil.changeJson(params).toString(), "homeRefreash");
    }

    /**
     * Sends the stored userId; the reply, 12313, either opens the picker or falls back to popular
     * communities.
     */
    final void getAttentionCommunityFromWeb() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", application.getString("userId"));
        RequestData requestData1 = CommUtil.sendRequestData("9df2a54044f14571bbb00b161fa3e28f", CommUtil.changeJson(params), getActivity());
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData1), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 12313, 1, false, false, "");
    }

    /**
     * Uses the same service id as the home picture but with the theme alias; the reply returns as
     * 4097.
     */
    final void getPictureBg(String jsMethod) {
        // 首页背景图片
        Map<String, String> params = new HashMap<>();
        params.put("alias", "APP_HOME_THEME");
        params.put("areaCode", application.getString("community_code"));
        RequestData requestData = CommUtil.sendRequestData("0f9ea4edae41419c9a60b9b8516ec31d", CommUtil.changeJson(params), getActivity());
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        mVolleyUtil.init("", data, 4097, 1, false, false, "", jsMethod);

    }

    /**
     * The page's second argument becomes praiseType and the third becomes type. The request goes
     * through a new VolleyUtil bound to mHandler, so the reply still reaches handleMessage as
     * 12345.
     */
    final void userPrize(String id, String type, String ttype, String jsMethod) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", id);
        params.put("userId", application.getString("userId"));
        params.put("type", ttype);
        params.put("praiseType", type);
        params.put("community", application.getString("community_code"));
        RequestData requestData = CommUtil.sendRequestData("NAFC0401", CommUtil.changeJson(params), activity);
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        new VolleyUtil(activity, "", data, mHandler, 12345, 1, false, "", jsMethod).sendCommRequest();
    }

    /**
     * Deletes a topic by blogId for the stored user; the reply returns as 12352.
     */
    final void deleteTopicFromWeb(String id, String jsMethod) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", application.getString("userId"));
        params.put("blogId", id);
        RequestData requestData = CommUtil.sendRequestData("NAFC0809", CommUtil.changeJson(params), activity);
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        new VolleyUtil(activity, "", data, mHandler, 12352, 1, false, "", jsMethod).sendCommRequest();
    }

    /**
     * Deletes an activity by activityId for the stored user; the reply returns as 12353.
     */
    final void deleteActiveFromWeb(String id, String jsMethod) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", application.getString("userId"));
        params.put("activityId", id);
        RequestData requestData = CommUtil.sendRequestData("NAFC0804", CommUtil.changeJson(params), activity);
        // 向服务器 发送数据
        Map<String, String> data = new HashMap<>();
        EncryptionVO encr = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        data.put("k", encr.getKey());
        data.put("d", encr.getData());
        new VolleyUtil(activity, "", data, mHandler, 12353, 1, false, "", jsMethod).sendCommRequest();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, taps are re-enabled.
        if (!hidden) {
            setIsClick(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application, handler and VolleyUtil are created before the web view, so calls routed
        // through the component find them ready.
        application = (SZApplication) activity.getApplication();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activity, mHandler);
        View view = inflater.inflate(R.layout.fragment_fxhome, null);
        webView = new BaseWebView(activity);
        webView.loadUrl("file:///android_asset/mobile-page/html/home-FX.html");
        // The page script must use the name "FXHomeComponents" to reach BHHomeComponents.
        webView.registerComponents("FXHomeComponents", new BHHomeComponents(this));
        webLayout = (LinearLayout) view.findViewById(R.id.home_web_view);
        webLayout.addView(webView);
        return view;
    }

    final synchronized void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag re-enables taps after returning from an activity the page opened, and
        // the refresh re-sends the stored community name.
        setIsClick(false);
        refreshHomeFragment();
    }
}
