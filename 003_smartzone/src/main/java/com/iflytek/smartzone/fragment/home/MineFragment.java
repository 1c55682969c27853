/*
 * Drives the "mine" tab of a home activity. It shows header and body views that depend on login
 * state, fills in the follow, fan, community and points counts, and routes taps to other screens
 * or to app entries looked up by ID. Each backend call builds a RequestData from a service code
 * and a parameter map, serializes it with Gson, encrypts it, and posts the key as "k" and the
 * payload as "d". Replies come back as SoapResult messages to handleMessage, which dispatches on
 * each request's what code. onResume starts the count and message-status requests when logged in,
 * and the cached Account field is shared by those replies, the click handlers and the dialogs. The
 * volunteer and party-member entries are gated by chains of replies that end in skipToVolunteer or
 * in one of two popup dialogs.
 */
package com.iflytek.smartzone.fragment.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.activity.AboutActivity;
import com.iflytek.smartzone.activity.CertifyConfirmActivity;
import com.iflytek.smartzone.activity.CommunityActivity;
import com.iflytek.smartzone.activity.HelpFeedbackActivity;
import com.iflytek.smartzone.activity.HomeActivity;
import com.iflytek.smartzone.activity.JoinActivity;
import com.iflytek.smartzone.activity.LoginActivity;
import com.iflytek.smartzone.activity.MessageActivity;
import com.iflytek.smartzone.activity.ModifyAddressActivity;
import com.iflytek.smartzone.activity.MyFansActivity;
import com.iflytek.smartzone.activity.MyFollowActivity;
import com.iflytek.smartzone.activity.MyInfoActivity;
import com.iflytek.smartzone.activity.SettingActivity;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.dao.AppsDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.domain.AppsInfo;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FrameUtil;
import com.iflytek.smartzone.util.ImageUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzone.util.WeatherDialogUtil;
import com.iflytek.smartzonefx.R;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements Handler.Callback {
    /**
     * Cast from the activity's application context in onCreateView. It holds the login state, the
     * certification flag and string settings such as userId, community_code, is_volunteer,
     * volunteer_id and user_certify.
     */
    SZApplication application;
    /**
     * Cached Account for the signed-in user. onResume reloads it, and the 12309 and 12310 replies
     * load it if it is still null. Those replies also update it with their counts and save it back
     * through accountDao.
     */
    Account account;
    @ViewInject(id = R.id.mine_nickname)
    private TextView nameView;
    @ViewInject(id = R.id.attention_num)
    private TextView attentionView;
    @ViewInject(id = R.id.mine_head_pic)
    private ImageView headView;
    @ViewInject(id = R.id.fans_num)
    private TextView fansView;
    @ViewInject(id = R.id.community_num)
    private TextView communityView;

    /**
     * Built with this fragment as its callback, so every VolleyUtil reply and every message sent
     * to it by the weather dialog helper lands in handleMessage.
     */
    private Handler handler;
    /**
     * Shared VolleyUtil reused through init for the 12310, 12337 and 4099 requests. handleMessage
     * checks its cancel code first, and onDestroy dismisses it. Every other request builds a fresh
     * VolleyUtil bound to the same handler.
     */
    private VolleyUtil mVolleyUtil;
    AccountDao accountDao;
    private FrameUtil frameUtil;
    private AppsDao appDao;
    @ViewInject(id = R.id.mine_news, listenerName = "onClick", methodName = "onClick")
    private ImageView newsLayout;
    @ViewInject(id = R.id.mine_login_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout loginLayout;
    @ViewInject(id = R.id.attention_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout attentionLayout;
    @ViewInject(id = R.id.fans_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout fansLayout;
    @ViewInject(id = R.id.community_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout communityLayout;
    @ViewInject(id = R.id.love_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout loveLayout;
    @ViewInject(id = R.id.transaction_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout transactionLayout;
    @ViewInject(id = R.id.service_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout serviceLayout;
    @ViewInject(id = R.id.setting_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout setting;
    @ViewInject(id = R.id.mine_head_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout headLayout;
    @ViewInject(id = R.id.friend_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout friendLayout;
    @ViewInject(id = R.id.score_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout scoreLayout;
    @ViewInject(id = R.id.mine_score_num)
    private TextView mine_score_num;
    /**
     * Set in onAttach by casting the host activity, so this fragment only works inside a
     * HomeActivity. onCreateView relies on it already being set.
     */
    HomeActivity activity;
    private WeatherDialogUtil weatherDialogUtil;
    /**
     * Holds the last auditStatus copied from a 4097 reply. skipToVolunteer reads the persisted
     * is_volunteer setting rather than this field.
     */
    private String auditStatus = "";
    /**
     * Overwritten from the volunteer_id setting in skipToVolunteer, so the persisted value, not a
     * previous reply, decides the branch there.
     */
    private String volunteerId = "";

    @ViewInject(id = R.id.iv_new_status)
    private ImageView iv_new_status;

    @ViewInject(id = R.id.un_login_head_layout)
    private LinearLayout unLoginHeadLayout;

    @ViewInject(id = R.id.login_body_layout)
    private LinearLayout loginBodyLayout;

    @ViewInject(id = R.id.help_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout helpLayout;
    @ViewInject(id = R.id.about_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout aboutLayout;

    @ViewInject(id = R.id.login_head_layout)
    private LinearLayout loginHeadLayout;

    @ViewInject(id = R.id.join_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout joinLayout;

    @ViewInject(id = R.id.iv_line_2)
    private ImageView iv2;

    @ViewInject(id = R.id.iv_line_3)
    private ImageView iv3;

    @ViewInject(id = R.id.phone_layout, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout phoneLayout;

    /**
     * Volunteer and party popups, kept as fields so that a second tap while one is showing does
     * not open another on top of it.
     */
    ExitPopupwindow mDialog, mPartyDialog;

    @ViewInject(id = R.id.setting_layout_01, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout setting1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The casts and helpers here need the activity field from onAttach, which the fragment
        // lifecycle runs before onCreateView. Every helper is bound to the HomeActivity rather
        // than the fragment.
        application = (SZApplication) activity.getApplicationContext();
        handler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activity, handler);
        appDao = new AppsDao(activity);
        accountDao = new AccountDao(activity);
        frameUtil = new FrameUtil(activity);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    /**
     * Shared click target for every annotated view. Each case picks a destination from the tapped
     * view ID, and the empty Intent made first is replaced in every case that starts an activity.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mine_news:
                intent = new Intent(activity, MessageActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.mine_login_layout:
                intent = new Intent(activity, LoginActivity.class);
                // Started through the activity with request code 12309, so the result goes to
                // HomeActivity's onActivityResult, not to this fragment.
                activity.startActivityForResult(intent, 12309);
                break;
            case R.id.attention_layout:
                intent = new Intent(activity, MyFollowActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.fans_layout:
                intent = new Intent(activity, MyFansActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.community_layout:
                intent = new Intent(activity, CommunityActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.love_layout:

                // The cached account is refreshed only when logged in. Otherwise the previous
                // field value, which may be null, decides the branch below.
                if (application.isLogin()) {
                    account = accountDao.getAccountByUserId(application.getString("userId", ""));
                }

                //true：实名认证，false：未实名认证
                if (application.isCertify()) {
                    // Certified users query volunteer status directly, and that reply (4097) leads
                    // to skipToVolunteer. Others first fetch certification info (4099), whose
                    // reply calls getVolunteerFromWeb only when the status comes back as
                    // USER_AUTHED.
                    getVolunteerFromWeb();
                } else {
                    // Without a stored account or user ID nothing is sent, and the tap has no
                    // visible effect.
                    if(account!=null&& StringUtils.isNotBlank(account.getUserId()))
                        getCertifyInfo(account.getUserId());
                }
                break;
            case R.id.transaction_layout:
                // The party-member check replies as 4100, and handleMessage then either opens an
                // app entry or shows showPartyDialog.
                getPartyFromWeb();
                break;
            case R.id.service_layout:
                // Fixed app IDs are looked up in the local apps table, and FrameUtil launches
                // whatever entry the lookup returns.
                AppsInfo appInfoByAppID = appDao.getAppInfoByAppID("3002");
                frameUtil.startActivity(appInfoByAppID);
                break;
            case R.id.friend_layout:
                AppsInfo friendsAppInfoByAppID = appDao.getAppInfoByAppID("3004");
                frameUtil.startActivity(friendsAppInfoByAppID);
                break;
            case R.id.score_layout:
                AppsInfo scoreAppInfoByAppID = appDao.getAppInfoByAppID("3005");
                frameUtil.startActivity(scoreAppInfoByAppID);
                break;
            case R.id.setting_layout:
                intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
                break;

            case R.id.mine_head_layout:
                intent = new Intent(activity, MyInfoActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.help_layout:
                intent = new Intent(activity, HelpFeedbackActivity.class);
                // The stored user ID is passed along, or an empty string when none is stored.
                intent.putExtra("userId", application.getString("userId", ""));
                activity.startActivity(intent);
                break;
            case R.id.about_layout:
                intent = new Intent(activity, AboutActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.join_layout:
                intent = new Intent(activity, JoinActivity.class);
                activity.startActivity(intent);
                break;
            // Second settings entry, made visible only while logged out (see onResume). It opens
            // the same screen as setting_layout.
            case R.id.setting_layout_01:
                intent = new Intent(activity, SettingActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Sends three separate requests, each with its own what code: follow and fan counts (12309),
     * followed-community count (12310) and points (8204). Each reply updates only its own views,
     * so a failed one leaves those views at their last values.
     */
    public void initData() {
        Map<String, String> data = new HashMap<>();
        // The request is nested. head carries empty token, encrypt and version fields, body
        // carries userId and community, and the whole object is sent as the string value of
        // jsonStr.
        JsonObject jsonOBj = new JsonObject();
        JsonObject jsonOBj1 = new JsonObject();
        JsonObject jsonOBj2 = new JsonObject();
        jsonOBj2.addProperty("token", "");
        jsonOBj2.addProperty("encrypt", "");
        jsonOBj2.addProperty("version", "");
        jsonOBj1.addProperty("userId", application.getString("userId", ""));
        String code = application.getString("community_code");
        jsonOBj1.addProperty("community", code);
        jsonOBj.add("head", jsonOBj2);
        jsonOBj.add("body", jsonOBj1);
        data.put("jsonStr", jsonOBj.toString());

        // RequestData wraps the service code and parameters. After Gson serialization,
        // EncryptionService returns a key and data pair that are posted as k and d, the pattern
        // every request in this class follows.
        RequestData requestData = CommUtil.sendRequestData("PCPF0014", CommUtil.changeJson(data), getActivity());
        Map<String, String> params = new HashMap<String, String>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params.put("k", encryptionVO.getKey());
        params.put("d", encryptionVO.getData());
        // A fresh VolleyUtil bound to the same handler sends this request, leaving mVolleyUtil for
        // the 12310 call below.
        new VolleyUtil(activity, "", params, handler, 12309, 1, false, "").sendRequest("");

        Map<String, String> params0 = new HashMap<>();
        params0.put("userId", application.getString("userId", ""));
        RequestData requestData1 = CommUtil.sendRequestData("fea895c746f54f5daabaf8dabd58d5b3", CommUtil.changeJson(params0), getActivity());
        Map<String, String> params1 = new HashMap<String, String>();
        EncryptionVO encryptionVO1 = EncryptionService.encrypt(new Gson().toJson(requestData1), activity);
        params1.put("k", encryptionVO1.getKey());
        params1.put("d", encryptionVO1.getData());
        // Passes false for both flags and an empty message, unlike getCertifyInfo, which passes
        // true, true and a loading text.
        mVolleyUtil.init("", params1, 12310, 1, false, false, "");

        //查询积分
        Map<String, String> map = new HashMap<>();
        // The points reply (8204) is read from data.integral and shown as the number followed by
        // 积分 (points).
        map.put("ver", "v0.5");
        map.put("userId", application.getString("userId", ""));
        map.put("community", application.getString("community_code"));
        map.put("appSubCode", "");
        requestData = CommUtil.sendRequestData("INTE0001", CommUtil.changeJson(map), getActivity());
        Map<String, String> params4 = new HashMap<String, String>();
        encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params4.put("k", encryptionVO.getKey());
        params4.put("d", encryptionVO.getData());
        new VolleyUtil(activity, "", params4, handler, 8204, 1, false, "").sendCommRequest();
    }

    @Override
    public void onDestroyView() {
        // onCreateView makes a new FrameUtil each time, so each one is released with its view.
        frameUtil.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // mVolleyUtil stays null if onCreateView never ran, hence the check.
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as HomeActivity; any other host activity makes this cast throw
        // ClassCastException.
        this.activity = (HomeActivity) activity;
    }

    /**
     * Returns true only when there is an active network that reports itself available. A null
     * NetworkInfo means no connection and gives false.
     */
    public boolean isNetworConnected() {
        Context context = activity;
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = mgr.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created once the activity exists, sharing the same handler. A message with what 8195
        // makes handleMessage close this helper's dialog.
        weatherDialogUtil = new WeatherDialogUtil(activity, handler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message whose what equals mVolleyUtil's cancel code is dropped and the code reset to
        // -1, so later messages with that code are handled normally.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        // Every case reads msg.obj as a SoapResult. It treats isFlag as success and parses getData
        // as JSON.
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4097://是否志愿者
                if (sr.isFlag()) {
                    JsonObject resultJson = new JsonParser().parse(sr.getData()).getAsJsonObject();
                    JsonObject responseHead = resultJson.getAsJsonObject("responseHead");
                    JsonObject body = resultJson.getAsJsonObject("body");
                    // Only response code 100100 is acted on. Any other code, or a failed request,
                    // leaves the tap without feedback.
                    if (responseHead != null && responseHead.get("code") != null && "100100".equals(responseHead.get("code").getAsString())) {
                        if (body != null && body.get("auditStatus") != null) {
                            // Missing fields are stored as empty strings. skipToVolunteer then
                            // reads no volunteer_id as not a volunteer and an empty is_volunteer
                            // as audit status -1.
                            auditStatus = body.get("auditStatus").getAsString();
                            application.setString("is_volunteer", auditStatus);
                        } else {
                            application.setString("is_volunteer", "");
                        }
                        if (body != null && body.get("volunteerId") != null) {
                            volunteerId = body.get("volunteerId").getAsString();
                            application.setString("volunteer_id", volunteerId);
                        } else {
                            application.setString("volunteer_id", "");
                        }
                        skipToVolunteer();
                    }
                }
                break;
            case 4100://党员报到状态
                if (sr.isFlag()) {
                    JsonObject resultJson = new JsonParser().parse(sr.getData()).getAsJsonObject();
                    // The outer flag must be true. A data.state of "1" opens app entry 5002
                    // directly, and any other state goes to showPartyDialog.
                    if (resultJson.get("flag").getAsBoolean()) {
                        JsonObject body = resultJson.getAsJsonObject("data");
                        String flag = body.get("state").getAsString();//1=已报到
                        String state = "";
                        String reason = "";
                        // The local named state receives the reason field and the local named
                        // reason receives firstLanding. They reach showPartyDialog in that order,
                        // so its reason parameter carries this reason field.
                        if (body.has("reason"))
                            state = body.get("reason").getAsString();
                        if (body.has("firstLanding")) {
                            reason = body.get("firstLanding").getAsString();
                        }
                        if ("1".equals(flag)) {
                            AppsInfo appInfoByAppID = appDao.getAppInfoByAppID("5002");
                            frameUtil.startActivity(appInfoByAppID);
                        } else {
                            showPartyDialog(flag, state,reason);
                        }

                    } else {
                        BaseToast.showToastNotRepeat(activity, "获取信息失败", 2000);
                    }
                } else {
                    BaseToast.showToastNotRepeat(activity, "获取信息失败", 2000);
                }
                break;
            case 4099://实名认证信息
                // The stored account is loaded first, so the fields in the reply are merged into
                // it rather than replacing it.
                Account accountInfo = accountDao.getAccountByUserId(application.getString("userId", ""));
                if (!sr.isFlag()) {
                    BaseToast.showToastNotRepeat(activity, "获取认证信息失败", 2000);
                } else {
                    String content = sr.getData();
                    if (StringUtils.isNotBlank(content)) {
                        JsonObject r = new JsonParser().parse(content).getAsJsonObject();
                        String status = "";
                        String reason = "";
                        if (r.get("code") != null)
                            status = r.get("code").getAsString();
                        if (r.get("value") != null)
                            reason = r.get("value").getAsString();

                        if (r.get("sfzhfront") != null)
                            accountInfo.setSfzhFront(r.get("sfzhfront").getAsString());
                        if (r.get("sfzhopposite") != null)
                            accountInfo.setSfzhOpposite(r.get("sfzhopposite").getAsString());
                        if (r.get("name") != null)
                            accountInfo.setName(r.get("name").getAsString());
                        if (r.get("sfzh") != null)
                            accountInfo.setSfzh(r.get("sfzh").getAsString());
                        if (r.get("type") != null)
                            accountInfo.setCertifyType(r.get("type").getAsString());
                        // When neither the server nor the stored account supplies a type, the
                        // certify type defaults to "1".
                        if (StringUtils.isBlank(accountInfo.getCertifyType()))
                            accountInfo.setCertifyType("1");

                        if (r.get("validType") != null)
                            accountInfo.setAuthenticateLevel(r.get("validType").getAsString());
                        // Each status maps to an isAuthority code: USER_NOTAUTH 0,
                        // USER_AUTH_CHECKING 1, USER_AUTHED 2, USER_AUTH_TIMEOUT 3,
                        // USER_AUTH_DENYCHECKING 4, and anything else 0. Only USER_AUTHED
                        // continues to the volunteer query; every other status shows a toast.
                        if ("USER_NOTAUTH".equals(status)) {
                            accountInfo.setIsAuthority("0");
                            BaseToast.showToastNotRepeat(activity, "您还没有实名认证", 2000);
                        } else if ("USER_AUTH_CHECKING".equals(status)) {
                            accountInfo.setIsAuthority("1");
                            BaseToast.showToastNotRepeat(activity, "您的实名认证还在审核中", 2000);
                        } else if ("USER_AUTHED".equals(status)) {
                            accountInfo.setIsAuthority("2");
                            getVolunteerFromWeb();
                        } else if ("USER_AUTH_TIMEOUT".equals(status)) {
                            BaseToast.showToastNotRepeat(activity, "您还没有实名认证", 2000);
                            accountInfo.setIsAuthority("3");
                        }else if ("USER_AUTH_DENYCHECKING".equals(status)) {
                            BaseToast.showToastNotRepeat(activity, "您还没有实名认证", 2000);
                            accountInfo.setIsAuthority("4");
                        }else {
                            BaseToast.showToastNotRepeat(activity, "您还没有实名认证", 2000);
                            accountInfo.setIsAuthority("0");
                        }
                        // The reply's value field is kept as the certify image URL. The
                        // isAuthority code is then mirrored into the user_certify setting, and the
                        // account is saved.
                        accountInfo.setCertifyImgUrl(reason);
                        application.setString("user_certify", accountInfo.getIsAuthority());//2就是已认证
                        accountDao.saveOrUpdateAccount(accountInfo);
                    }

                }
                // Runs whether or not the certification request succeeded, so the counts and
                // points are refreshed after every 4099 reply.
                initData();
                break;
            case 12337://未读消息
                if (sr.isFlag()) {
                    // The data is a bare JSON string. "1" shows the dot here and passes true to
                    // HomeActivity.setNewStatus; any other value hides the dot and passes false.
                    String has = new JsonParser().parse(sr.getData()).getAsString();
                    if ("1".equals(has)) {
                        iv_new_status.setVisibility(View.VISIBLE);
                        activity.setNewStatus(true);
                    } else {
                        iv_new_status.setVisibility(View.GONE);
                        activity.setNewStatus(false);
                    }
                }
                break;
            case 8204://积分
                if (sr.isFlag()) {
                    JsonObject resultJson = new JsonParser().parse(sr.getData()).getAsJsonObject();
                    if (resultJson.get("flag").getAsBoolean()) {
                        JsonObject body = resultJson.getAsJsonObject("data");
                        if(body.get("integral") != null){
                            // A present but blank integral shows 0积分. A missing integral leaves
                            // the previous text in place.
                            if (StringUtils.isBlank(body.get("integral").getAsString())) {
                                mine_score_num.setText("0积分");
                            } else {
                                mine_score_num.setText(body.get("integral").getAsString() + "积分");
                            }
                        }

                    }
                }
                break;
            case 12310://关注的社区
                if (sr.isFlag()) {
                    // The data is a bare JSON number stored as text, so a reply of 3 becomes the
                    // community count "3".
                    String attentionNum = new JsonParser().parse(sr.getData()).getAsInt() + "";
                    // Loaded here while the field is still null, so the count is saved onto the
                    // stored account.
                    if (account == null) {
                        account = accountDao.getAccountByUserId(application.getString("userId", ""));
                    }
                    account.setCommunityNum(attentionNum);
                    accountDao.saveOrUpdateAccount(account);
                    setData(account);
                }
                break;
            case 12309://关注、粉丝
                if (sr.isFlag()) {
                    JsonObject resultJson = new JsonParser().parse(sr.getData()).getAsJsonObject();
                    if (account == null) {
                        account = accountDao.getAccountByUserId(application.getString("userId", ""));
                    }
                    // A missing count is stored as "0", so setData never keeps a value from an
                    // earlier reply.
                    if (resultJson.has("fansCount"))
                        account.setFansNum(resultJson.get("fansCount").getAsString());
                    else
                        account.setFansNum("0");
                    if (resultJson.has("followUserCount"))
                        account.setAttentionNum(resultJson.get("followUserCount").getAsString());
                    else
                        account.setAttentionNum("0");
                    accountDao.saveOrUpdateAccount(account);
                    setData(account);
                }
                break;
            case 8195:
                weatherDialogUtil.dismissDialog();
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the signed-in header and body are shown and iv2, iv3 and setting1 are
        // hidden. The cached account is drawn at once, then fresh counts and the message status
        // are requested, so stored numbers show until the replies arrive.
        if (application.isLogin()) {
            unLoginHeadLayout.setVisibility(View.GONE);
            loginBodyLayout.setVisibility(View.VISIBLE);
            loginHeadLayout.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            setting1.setVisibility(View.GONE);

            account = accountDao.getAccountByUserId(application.getString("userId", ""));
            setData(account);
            initData();
            initMsgStatus();
        } else {
            // When logged out, the score resets to "0积分" and both new-message dots (here and in
            // HomeActivity) are cleared, because no replies will update them.
            mine_score_num.setText("0积分");
            unLoginHeadLayout.setVisibility(View.VISIBLE);
            loginBodyLayout.setVisibility(View.GONE);
            loginHeadLayout.setVisibility(View.GONE);
            iv_new_status.setVisibility(View.GONE);
            activity.setNewStatus(false);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            setting1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks whether there are unread messages; the reply arrives as 12337 and drives the dot in
     * handleMessage.
     */
    private void initMsgStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", application.getString("userId", ""));
        RequestData requestData = CommUtil.sendRequestData("0ad1094f78ea48e4add1cc9fb3a9d8fb", CommUtil.changeJson(map), getActivity());
        Map<String, String> params4 = new HashMap<String, String>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params4.put("k", encryptionVO.getKey());
        params4.put("d", encryptionVO.getData());
        mVolleyUtil.init("", params4, 12337, 1, false, false, "");
    }

    private void getCertifyInfo(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RequestData requestData = CommUtil.sendRequestData("S4007", CommUtil.changeJson(map), getActivity());
        Map<String, String> params4 = new HashMap<String, String>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params4.put("k", encryptionVO.getKey());
        params4.put("d", encryptionVO.getData());
        // Unlike the other init calls, this one passes true for both flags and the text
        // "正在加载，请稍后..." (loading, please wait).
        mVolleyUtil.init("", params4, 4099, 1, true, true, "正在加载，请稍后...");
    }

    private void getVolunteerFromWeb() {
        Map<String, String> data = new HashMap<>();
        // The body is built by string concatenation with userId inserted as stored, rather than
        // through JsonObject as in initData. The reply comes back as 4097.
        String volunteerJson = "{" +
                "head:{}," +
                "body:{" +
                "userId:" + application.getString("userId") +
                "}" +
                "}";
        data.put("jsonStr", volunteerJson);
        RequestData requestData = CommUtil.sendRequestData("Gyai0017", CommUtil.changeJson(data), getActivity());
        Map<String, String> params = new HashMap<String, String>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params.put("k", encryptionVO.getKey());
        params.put("d", encryptionVO.getData());
        new VolleyUtil(activity, "", params, handler, 4097, 1, false, "").sendCommRequest();
    }


    /**
     * firstLanding is sent empty and ver fixed; the reply arrives as 4100.
     */
    private void getPartyFromWeb() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", application.getString("userId"));
        map.put("firstLanding", "");
        map.put("ver", "071");
        RequestData requestData = CommUtil.sendRequestData("FXPARTY1001", CommUtil.changeJson(map), getActivity());
        Map<String, String> params4 = new HashMap<String, String>();
        EncryptionVO encryptionVO = EncryptionService.encrypt(new Gson().toJson(requestData), activity);
        params4.put("k", encryptionVO.getKey());
        params4.put("d", encryptionVO.getData());
        new VolleyUtil(activity, "", params4, handler, 4100, 1, false, "").sendCommRequest();
    }


    /**
     * 根据志愿者审核状态提示、申请或进入志愿者应用
     */
    private void skipToVolunteer() {
        // Reads only persisted settings: the certification flag, then volunteer_id, then
        // is_volunteer parsed as an int (-1 when empty). No volunteer ID or status 2 offers the
        // join dialog, 0 and 3 show a wait-for-review toast, and 1 opens app entry 3001. Any other
        // value, including -1, does nothing.
        if (!application.isCertify()) {
            BaseToast.showToastNotRepeat(activity, "您还没有实名认证", 2000);
        } else {
            volunteerId = application.getString("volunteer_id", "");
            if (TextUtils.isEmpty(volunteerId)) {
                showDialog();
            } else {
                String isVolunteer = application.getString("is_volunteer", "");
                int aAuditStatus = TextUtils.isEmpty(isVolunteer) ? -1 : Integer.parseInt(isVolunteer);
                switch (aAuditStatus) {
                    case 0:
                        BaseToast.showToastNotRepeat(activity, "亲，雷锋大队长正在审核你的志愿者申请，请耐心等待喔。", 2000);
                        break;
                    case 2:
                        showDialog();
                        break;
                    case 3:
                        BaseToast.showToastNotRepeat(activity, "亲，雷锋大队长正在审核你的志愿者申请，请耐心等待喔。", 2000);
                        break;
                    case 1:
                        AppsInfo appInfoByAppID = appDao.getAppInfoByAppID("3001");
                        frameUtil.startActivity(appInfoByAppID);
                        break;
                }
            }
        }
    }

    /**
     * A null account leaves the views untouched. Blank counts show 0, and a blank nickname shows
     * 尚未设置昵称 (nickname not set yet). The avatar goes through ImageUtil.loadRoundImg with
     * icon_no_head, 60 and the stored head address.
     */
    private void setData(Account accountInfo) {
        if (accountInfo != null) {
            if (StringUtils.isNotBlank(accountInfo.getAttentionNum())) {
                attentionView.setText(accountInfo.getAttentionNum());
            } else {
                attentionView.setText("0");
            }
            if (StringUtils.isNotBlank(accountInfo.getFansNum())) {
                fansView.setText(accountInfo.getFansNum());
            } else {
                fansView.setText("0");
            }
            if (StringUtils.isNotBlank(accountInfo.getCommunityNum())) {
                communityView.setText(accountInfo.getCommunityNum());
            } else {
                communityView.setText("0");
            }
            if (StringUtils.isNotBlank(accountInfo.getNickName())) {
                nameView.setText(accountInfo.getNickName());
            } else {
                nameView.setText("尚未设置昵称");
            }
            // 设置头像
            ImageUtil.loadRoundImg(application, R.drawable.icon_no_head, 60, accountInfo.getHeadAddress(), "", headView);
        }
    }

    private void showDialog() {
        // A new popup is built only when none is showing, so repeated taps do not stack dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new ExitPopupwindow("亲，你还不是志愿者，现在去申请加入吧", "取消", "加入志愿者", activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The target is an activity in another application package, addressed by
                    // explicit component name.
                    ComponentName cn = new ComponentName("com.iflytek.publicservice",
                            "com.iflytek.publicservice.activity.volunteer.VolunteerLetterActivity_");
                    intent.setComponent(cn);
                    // A local account here, not the field. Its JSON is attached as user_info only
                    // when the user is logged in and the account is found.
                    Account account = null;

                    if (application.isLogin()) {
                        account = accountDao.getAccountByUserId(application.getString("userId", ""));
                    }

                    if (account != null) {
                        String stringAccount = new Gson().toJson(account);
                        intent.putExtra("user_info", stringAccount);
                    }
                    activity.startActivity(intent);
                    mDialog.dismiss();
                }
            });
            // A freshly inflated layout serves only as the anchor view for showing the popup at
            // the bottom.
            View parent = LayoutInflater.from(activity).inflate(R.layout.activity_my_info, null);
            mDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * flag is the party state from the 4100 reply, and reason carries the reply's reason field.
     */
    private void showPartyDialog(final String flag, final String reason, final String firstLanding) {
        if (mPartyDialog == null || !mPartyDialog.isShowing()) {
            mPartyDialog = new ExitPopupwindow("只有完成党员报到的用户才有此权限", "取消", "马上去报到", activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // States 0 and 2 both open the registration result screen with the state and
                    // reason. 3 only closes the popup, and 4 opens certification. 5 opens address
                    // editing when the account has no community code, otherwise the party-member
                    // report screen. Any other state just dismisses.
                    switch (flag) {
                        case "0":
                            intent = new Intent();
                            ComponentName cn = new ComponentName("com.iflytek.socialdy",
                                    "com.iflytek.socialdy.activity.RegisterResultActivity_");
                            intent.setComponent(cn);

                            if (application.isLogin()) {
                                // These branches assign the fragment's account field, so the
                                // reloaded account also becomes the cache used by later replies.
                                account = accountDao.getAccountByUserId(application.getString("userId", ""));
                            }

                            if (account != null) {
                                String stringAccount = new Gson().toJson(account);
                                intent.putExtra("user_info", stringAccount);
                            }
                            intent.putExtra("community_code", application.getString("community_code"));
                            intent.putExtra("mResultRegister", flag);
                            intent.putExtra("mFaileReason", reason);
                            activity.startActivity(intent);
                            break;
                        case "2":
                            intent = new Intent();
                            cn = new ComponentName("com.iflytek.socialdy",
                                    "com.iflytek.socialdy.activity.RegisterResultActivity_");
                            intent.setComponent(cn);

                            if (application.isLogin()) {
                                account = accountDao.getAccountByUserId(application.getString("userId", ""));
                            }

                            if (account != null) {
                                String stringAccount = new Gson().toJson(account);
                                intent.putExtra("user_info", stringAccount);
                            }
                            intent.putExtra("community_code", application.getString("community_code"));
                            intent.putExtra("mResultRegister", flag);
                            intent.putExtra("mFaileReason", reason);
                            activity.startActivity(intent);
                            break;
                        case "3":
                            break;
                        case "4"://需要去实名认证
                            intent = new Intent(activity, CertifyConfirmActivity.class);
                            activity.startActivity(intent);

                            break;
                        case "5":
                            if (application.isLogin()) {
                                account = accountDao.getAccountByUserId(application.getString("userId", ""));
                            }


                            // With no stored account, state 5 closes the popup without opening
                            // anything.
                            if(account!=null) {
                                if(TextUtils.isEmpty(account.getCommunityCode())){
                                    //未绑定社区时先去修改地址
                                    intent = new Intent(activity, ModifyAddressActivity.class);
                                    activity.startActivity(intent);
                                }else{
                                    intent =new Intent();
                                    ComponentName cn1 = new ComponentName("com.iflytek.socialdy",
                                            "com.iflytek.socialdy.activity.PartyMemberReportActivity_");
                                    intent.setComponent(cn1);

                                    String stringAccount = new Gson().toJson(account);
                                    intent.putExtra("user_info", stringAccount);

                                    intent.putExtra("community_code", application.getString("community_code"));
                                    activity.startActivity(intent);
                                }
                            }
                            break;
                    }
                    // Dismissed after every branch, including the ones that start nothing.
                    mPartyDialog.dismiss();
                }
            });
            View parent = LayoutInflater.from(activity).inflate(R.layout.activity_my_info, null);
            mPartyDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }
}
