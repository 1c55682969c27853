/*
 * Hosts the home screen as a WebView that loads a bundled HTML page, and bridges that page to
 * native code through the inner component registered as "HomeComponents". The page calls onExec
 * with a method name ("data", "appClick", "buttonClick" or "picClick"); each branch reads local
 * DAO data, opens an activity, or sends an encrypted request through VolleyUtil. Responses come
 * back through mHandler into handleMessage, keyed by message codes 12293, 12313 and 12320, which
 * either push data into the page or show a community picker popup. refreshHomeFragment pushes
 * nickname, avatar path and community name into the page, and the isClick flag stops a second
 * launch until the fragment is resumed or shown again.
 */
package com.iflytek.smartzone.fragment.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;
import com.iflytek.smartzone.activity.CommunityNewsDetailActivity;
import com.iflytek.smartzone.activity.ConvenientLifeActivity;
import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.activity.MyInfoActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.ChooseZonePopupWindow;
import com.iflytek.smartzone.customview.GuideLoginPopupwindow;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.domain.ZoneNameBean;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.NetStateUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述： 首页
 */
public class HomeFragment extends BaseFragment implements Handler.Callback {
    /**
     * log tag
     */
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * 用户昵称
     */
    private String nickName = "";
    /**
     * 用户头像
     */
    private String headPath = "";
    /**
     * 小区名称
     */
    private String zoneName = "";


    /**
     * 首页轮播图接口标识
     */
    private static final String HOMEALIAS = "ZHSQ_SY_SYLBT";
    /**
     * webView容器
     */
    private LinearLayout webLayout;
    /**
     * webView
     */
    private BaseWebView webView;
    /**
     * Host activity captured in onAttach; it is the context for every DAO, intent, preference and
     * popup below, so it must be set before onCreateView runs.
     */
    Activity activity;
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated, so the
     * login check and refreshHomeFragment there can read it.
     */
    SZApplication application;
    AppsDao appsDao;
    private AccountDao accountDao;
    Gson gson;
    /**
     * Filled by the "balloon" branch with the apps stored under page id "0".
     */
    List<AppsInfo> appsInfoList;
    /**
     * 防止频繁点击设置的标记
     */
    private boolean isClick = false;

    private RelativeLayout layout_no_net;
    /**
     * Kept so a guide popup that is already showing is not opened a second time.
     */
    GuideLoginPopupwindow guideLoginPopupwindow;

    FrameUtil frameUtil;
    /**
     * 网络请求工具类
     */
    private VolleyUtil mVolleyUtil;
    /**
     * Built with this fragment as its callback, so results posted by VolleyUtil are handled in
     * handleMessage on the thread that created the handler.
     */
    private Handler mHandler;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appsDao = new AppsDao(activity);
        accountDao = new AccountDao(activity);
        frameUtil = new FrameUtil(activity);
        gson = new Gson();
        // Not logged in but a non-blank "auto_login" value is stored: open LoginActivity with
        // extra "auto_login" = "1" so it can log in without user input.
        if (!application.isLogin() && StringUtils.isNotBlank(application.getString("auto_login"))){
            Intent intent=new Intent(activity,LoginActivity.class);
            intent.putExtra("auto_login","1");
            activity.startActivity(intent);
        }
        // Safe to push data into the page here because webView was created in onCreateView.
        refreshHomeFragment();
    }

    /**
     * 类描述：首页网页与原生交互组件
     *
     */
    public class homeComponents extends AbsComponents {
        @Override
        protected void onInit(Context context, BrowserCore browserCore) {

        }

        @Override
        protected ComponentsResult onExec(String methodName, String jsonVersion, JSONArray param) throws JSONException {
            // For "data", the first parameter selects what the page is asking for: "picture",
            // "balloon" or "login".
            if ("data".equals(methodName)) {// 首次进入页面，加载数据
                String InfoName = param.getString(0);
                if ("picture".equals(InfoName)) {// 首页图片
                    //第一次安装完成，激活应用后会弹出引导页
                    Activity ac = HomeFragment.this.activity;
                    SharedPreferences sharedPreferences = ac.getSharedPreferences("guide", Activity.MODE_PRIVATE);
                    // The key defaults to true, so on a fresh install it is missing and the guide
                    // is shown; the flag is cleared before showing, so the guide appears only on
                    // the first run.
                    boolean flag = sharedPreferences.getBoolean("isFirstRun", true);
                    if (flag) {
                        changeGuideFlag(sharedPreferences);
                        if (guideLoginPopupwindow == null || !guideLoginPopupwindow.isShowing()) {
                            guideLoginPopupwindow = new GuideLoginPopupwindow(activity);
                            View parentView = LayoutInflater.from(activity).inflate(
                                    R.layout.fragment_home, null);
                            // The freshly inflated layout serves only as the anchor view passed to
                            // showAtLocation.
                            guideLoginPopupwindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
                        }
                    }
                    // The page's version string is forwarded unchanged as the last argument of the
                    // carousel request.
                    getHomePictureFromWeb(jsonVersion);
                } else if ("balloon".equals(InfoName)) {
                    //首页气球应用
                    appsInfoList = appsDao.getAppInfoListByPageId("0");
                    // With a null or empty list nothing is returned here and the method falls
                    // through to return null.
                    if (appsInfoList != null && !appsInfoList.isEmpty()) {
                        Log.d("SmartZone 首页显示信息", "气球数据" + new JSONArray(gson.toJson(appsInfoList)));
                        // The list is serialized to JSON and handed back to the page as the call
                        // result.
                        return new ComponentsResult(new JSONArray(gson.toJson(appsInfoList)));
                    }
                } else if (StringUtils.isEquals("login", InfoName)) {
                    //刷新首页数据
                    refreshHomeFragment();
                }
            } else if ("appClick".equals(methodName)) {
                // Ignores taps while a previous launch is pending; the flag is set before
                // launching and cleared only in onResume or when the fragment is shown again.
                if (!getIsClick()) {
                    //气球点击事件
                    String appID = param.getString(0);
                    AppsInfo appInfo = appsDao.getAppInfoByAppID(appID);
                    setIsClick(true);
                    if (appInfo != null) {
                        //便民服务单独打开
                        if (appID.equals("1002")) {
                            Intent intent = new Intent(activity, ConvenientLifeActivity.class);
                            // Started on the host activity, so the result is delivered to that
                            // activity's onActivityResult, not to this fragment.
                            activity.startActivityForResult(intent, 65537);
                        } else {
                            frameUtil.startActivity(appInfo);
                        }
                    }
                }
            } else if (StringUtils.isEquals("buttonClick", methodName)) {
                String clickName = param.getString(0);
                // Avatar tap: logged-in users go to MyInfoActivity (request 12308); others go to
                // LoginActivity (request 12307) with "homeFragmentIntent" = "true".
                if (StringUtils.isEquals("picturePath", clickName)) {
                    if (application.isLogin()) {
                        Intent intent = new Intent(HomeFragment.this.activity, MyInfoActivity.class);
                        activity.startActivityForResult(intent, 12308);
                    } else {
                        Intent intent = new Intent(HomeFragment.this.activity, LoginActivity.class);
                        intent.putExtra("homeFragmentIntent", "true");
                        activity.startActivityForResult(intent, 12307);
                    }
                } else if (StringUtils.isEquals("userNamePath", clickName)) {
                    if (application.isLogin()) {
                        ((HomeActivity)activity).showMineFragment();
                    } else {
                        Intent intent = new Intent(HomeFragment.this.activity, LoginActivity.class);
                        intent.putExtra("homeFragmentIntent", "true");
                        activity.startActivityForResult(intent, 12307);
                    }

                } else if (StringUtils.isEquals("zoneName", clickName)) {
                    // Community tap: logged-in users get their followed communities (answer under
                    // 12313); others get the popular list (answer under 12320).
                    if (application.isLogin()) {
                        getAttentionCommunityFromWeb();
                    } else {
                        getPopularCommunityFromWeb();
                    }
                }
            } else if (StringUtils.isEquals("picClick", methodName)) {
                if (!getIsClick()) {
                    //点击头条触发事件
                    String contentId = param.getString(0);
                    String url = param.getString(1);
                    String type = param.getString(2);
                    String titleText = param.getString(3);
                    String imagePath = param.getString(4);
                    // With a blank url nothing opens and isClick stays false, so the next tap is
                    // still accepted.
                    if (StringUtils.isNotBlank(url)) {
                        Intent intent = new Intent(HomeFragment.this.activity, CommunityNewsDetailActivity.class);
                        intent.putExtra("contentId", contentId);
                        intent.putExtra("url", url);
                        intent.putExtra("type", type);
                        intent.putExtra("titleText", titleText);
                        intent.putExtra("imagePath", imagePath);
                        setIsClick(true);
                        HomeFragment.this.startActivity(intent);
                    }
                }
            }
            // Every branch except a non-empty "balloon" list ends here and returns null to the
            // page.
            return null;
        }
    }

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set here rather than in onAttach; onActivityCreated and refreshHomeFragment depend on
        // this having run first.
        application = (SZApplication) activity.getApplication();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activity, mHandler);
        View v = inflater.inflate(R.layout.fragment_home, null);
        webView = new BaseWebView(activity);
        // Loads the page from the app's assets, then registers the bridge under the name
        // "HomeComponents", through which that page's calls reach onExec.
        webView.loadUrl("file:///android_asset/mobile-page/html/home-BH.html");
        webView.registerComponents("HomeComponents", new homeComponents());
        webLayout = (LinearLayout) v.findViewById(R.id.home_web_view);
        webLayout.addView(webView);
        // Banner shown by initNet when there is no network; tapping it opens system settings.
        layout_no_net = (RelativeLayout) v.findViewById(R.id.layout_no_net);
        layout_no_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SDK above 10 means API 11 (Android 3.0) or later, which opens the general
                // settings screen; older versions open wireless settings.
                if (Build.VERSION.SDK_INT > 10) {
                    // 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    startActivity(new Intent(
                            Settings.ACTION_SETTINGS));
                } else {
                    startActivity(new Intent(
                            Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
        return v;
    }

    /**
     * 从服务端获取首页轮播图信息
     *
     * @param version
     */
    final void getHomePictureFromWeb(String version) {
        Map params = new HashMap<String, String>();
        params.put("alias", HOMEALIAS);
        // The area code comes from the stored "community_code", so the carousel follows the
        // currently chosen community.
        params.put("areaCode", application.getString("community_code"));
        Log.d("homepage" , "activity == null ? " + (activity == null));
        // Wraps the service identifier and the parameter JSON in a RequestData, serializes it with
        // Gson, encrypts it, and sends the result as form fields "k" (key) and "d" (data); the
        // other two request methods follow the same steps.
        RequestData requestData = CommUtil.sendRequestData("0f9ea4edae41419c9a60b9b8516ec31d", CommUtil.changeJson(params), (Context) activity);
        Map<String, String> map = new HashMap<>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        map.put("k", encryptionVO.getKey());
        map.put("d", encryptionVO.getData());
        // Code 12293 is the case in handleMessage that passes the carousel data to the page.
        mVolleyUtil.init("", map, 12293, 1, false, false, "", version);
    }

    /**
     * 从服务端获取关注社区
     */
    private void getAttentionCommunityFromWeb() {
        Map params = new HashMap<String, String>();
        // The followed communities are looked up by the stored "userId".
        params.put("userId", application.getString("userId"));
        RequestData requestData = CommUtil.sendRequestData("9df2a54044f14571bbb00b161fa3e28f", CommUtil.changeJson(params), (Context) activity);
        Map<String, String> map = new HashMap<>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        map.put("k", encryptionVO.getKey());
        map.put("d", encryptionVO.getData());
        // Code 12313 is the case in handleMessage that shows the followed-community picker.
        mVolleyUtil.init("", map, 12313, 1, true, true, "");
    }

    /**
     * 从服务端获取热门社区
     */
    private void getPopularCommunityFromWeb() {
        // The popular list needs no parameters, so an empty map is encoded.
        RequestData requestData = CommUtil.sendRequestData("5fdc74dab6e64c71ae67765a18f27d8e", CommUtil.changeJson(new HashMap<String, String>()), (Context) activity);
        Map<String, String> map = new HashMap<>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        map.put("k", encryptionVO.getKey());
        map.put("d", encryptionVO.getData());
        // Code 12320 is the case in handleMessage that shows the popular-community picker.
        mVolleyUtil.init("", map, 12320, 1, true, true, "");
    }

    /**
     * 更改第一次进入APP的引导页标志位
     *
     * @param sharedPreferences
     */
    final void changeGuideFlag(SharedPreferences sharedPreferences) {
        Activity ac = this.activity;
        // The argument is reassigned to the same "guide" preferences file the caller opened, so
        // the write lands where the caller reads the flag.
        sharedPreferences = ac.getSharedPreferences("guide", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstRun", false);
        // commit writes synchronously, so the cleared flag is stored before the guide popup is
        // shown.
        editor.commit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean returnValue = false;
        // A message whose code matches VolleyUtil's cancel marker is dropped, and the marker is
        // reset to -1 so a later response with the same code is processed normally.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            returnValue = false;
        } else {
            // Every other message is expected to carry a SoapResult in obj.
            SoapResult data = (SoapResult) msg.obj;
            switch (msg.what) {
                //关注社区
                case 12313:
                    if (data.isFlag()) {
                        List<ZoneNameBean> zoneNameList = new Gson().fromJson(data.getData(), new TypeToken<List<ZoneNameBean>>() {
                        }.getType());
                        // An empty or missing followed list falls back to requesting popular
                        // communities, so the user still gets a list to pick from.
                        if (zoneNameList != null && zoneNameList.size() > 0) {
                            //获取当前小区名
                            if (chooseZonePopupWindow == null || !chooseZonePopupWindow.isShowing()) {
                                String communityName = application.getString("community_name");
                                chooseZonePopupWindow = new ChooseZonePopupWindow(activity, zoneNameList, communityName, application, "关注的社区");
                                View parentView = activity.getWindow().getDecorView();
                                chooseZonePopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                                chooseZonePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // On dismiss the community may have changed, so the home
                                        // page is refreshed and the fragments tagged "recommend"
                                        // and "mine" are told to reload their data.
                                        refreshHomeFragment();
                                        FragmentManager fragmentManager = activity.getFragmentManager();
                                        ((RecommendFragment) fragmentManager.findFragmentByTag("recommend")).getResetActivityFromWeb();
                                        ((MineFragment) fragmentManager.findFragmentByTag("mine")).initData();
                                    }
                                });
                            }
                        } else {
                            getPopularCommunityFromWeb();
                        }
                    } else {
                        // Server-reported failure: show its error text as a toast for 2000 ms.
                        BaseToast.showToastNotRepeat(activity, data.getErrorName(), 2000);
                    }
                    break;
                //热门社区
                case 12320:
                    if (data.isFlag()) {
                        // Unlike the followed-community case, the popular list is not checked for
                        // empty, so the picker opens even with no entries.
                        List<ZoneNameBean> zoneNameList = new Gson().fromJson(data.getData(), new TypeToken<List<ZoneNameBean>>() {
                        }.getType());
                        if (chooseZonePopupWindow == null || !chooseZonePopupWindow.isShowing()) {
                            String communityName = application.getString("community_name");
                            chooseZonePopupWindow = new ChooseZonePopupWindow(activity, zoneNameList, communityName, application, "热门社区");
                            View parentView = activity.getWindow().getDecorView();
                            chooseZonePopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                            chooseZonePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    refreshHomeFragment();
                                    FragmentManager fragmentManager = activity.getFragmentManager();
                                    ((RecommendFragment) fragmentManager.findFragmentByTag("recommend")).getResetActivityFromWeb();
                                    // The "mine" fragment is reloaded only for logged-in users,
                                    // since this path is also reached by guests.
                                    if (application.isLogin()) {
                                        ((MineFragment) fragmentManager.findFragmentByTag("mine")).initData();
                                    }
                                }
                            });
                        }

                    } else {
                        BaseToast.showToastNotRepeat(activity, data.getErrorName(), 2000);
                    }
                    break;
                //首页轮播图
                case 12293:
                    if (data.isFlag()) {
                        Log.d("smartzone:", "首页 轮播图" + data.getData());
                        // The server result supplies both the data and the JavaScript function
                        // name that receives it.
                        webView.loadFrameJavaScript("", data.getData(), data.getJsMethod());
                    }
                    break;
                default:
                    break;
            }
        }
        // Both branches leave returnValue false, so this method returns false in every case.
        return returnValue;
    }

    /**
     * 设置当前Fragment刷新
     */
    final void refreshHomeFragment() {
        if (application.isLogin()) {
            Account account = new Account();
            // The account is looked up by the stored "userId", which defaults to an empty string
            // when none is stored.
            account = accountDao.getAccountByUserId(application.getString("userId", ""));
            nickName = account.getNickName();
            headPath = account.getHeadAddress();
            if (StringUtils.isBlank(headPath) || StringUtils.isEquals("", headPath)) {
                // A blank avatar path is replaced with the marker "defaultPic" for the page to
                // handle.
                headPath = "defaultPic";
            }
        } else {
            nickName = "";
            headPath = "";
        }
        // Example: with no stored name, or a stored blank one, the page receives "方兴社区".
        zoneName = application.getString("community_name", "方兴社区");
        if (StringUtils.isBlank(zoneName) || StringUtils.isEquals("", zoneName)) {
            zoneName = "方兴社区";
        }
        Map map = new HashMap<String,String>();
        map.put("loginName", nickName);
        map.put("picturePath", headPath);
        map.put("zoneName", zoneName);
        Log.d("SmartZone 首页显示信息", "LoginInfo" + CommUtil.changeJson(map));
        // The three values go to the page as one JSON object passed to its "homeRefreash"
        // function.
        webView.loadFrameJavaScript("", CommUtil.changeJson(map).toString(), "homeRefreash");
    }

    /**
     * Synchronized so the flag is read and written under the fragment's lock.
     */
    final synchronized boolean getIsClick() {
        return isClick;
    }

    final synchronized void setIsClick(boolean click) {
        this.isClick = click;
    }

    /**
     * Shared by the followed and popular cases, so opening one picker blocks the other while it is
     * showing.
     */
    private ChooseZonePopupWindow chooseZonePopupWindow;


    @Override
    public void onDestroyView() {
        if (mVolleyUtil != null) {
            // Lets VolleyUtil dismiss whatever it is showing before the view goes away.
            mVolleyUtil.dismiss();
        }
        if (webView != null) {
            if (webLayout != null) {
                // The WebView is detached from its container before destroy is called on it.
                webLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();

        }
        // Lets FrameUtil release its own resources before the view is torn down.
        frameUtil.onDestroy();
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // On return (for example from LoginActivity), update the no-network banner, accept taps
        // again and push the latest login and community state to the page.
        initNet();
        setIsClick(false);
        refreshHomeFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Switching back to this fragment by show/hide does not call onResume, so the tap
            // guard is also cleared here.
            setIsClick(false);
        }
    }

    // 判断网络
    private void initNet() {
        // Banner visible while disconnected and hidden once a connection exists; this runs on
        // every resume.
        if (!NetStateUtil.isNetworkConnected(activity)) {
            layout_no_net.setVisibility(View.VISIBLE);
        } else {
            layout_no_net.setVisibility(View.GONE);
        }
    }

}
