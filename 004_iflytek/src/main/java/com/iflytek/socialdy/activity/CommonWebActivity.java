/*
 * Shows a titled web page from the intent extras, together with a registration button whose label
 * and enabled state follow the firstLanding value in the LoginUtils singleton. When the stored
 * state is "0", initView asks the server for the registration result. handlerResponse writes the
 * returned state, firstLanding and reason into LoginUtils and posts a bus event, which
 * excuteAction receives to refresh the button. A click on the button first sends a logged-out or
 * unauthorized user to login or authorization; otherwise viewRegisterResult picks the next screen
 * from the stored state.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ResultRegisterBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

public class CommonWebActivity extends CircleBaseActivity
        implements View.OnClickListener {
    protected Button mRegisterBtn;
    private String mResultRegister;
    private String mFaileReason = "";

    private AutoLinearLayout mWebViewLayout;
    private BaseWebView mWebView;

    /**
     * Does nothing for a logged-out user. Otherwise the answer arrives later in handlerResponse.
     */
    private void requestResultRegister() {
        if (LoginUtils.getsInstance().isLogin()) {
            ResultRegisterBO resultReginerBo = new ResultRegisterBO();
            resultReginerBo.setIsShowDialog(false);
            resultReginerBo.showToast = false;
            resultReginerBo.put("userId", LoginUtils.getsInstance().getUserId());
            resultReginerBo.put("firstLanding", "");
            request(resultReginerBo);
        }
    }

    private void setBtnVisible() {
        // Only the exact string "1" disables the button. Null, empty or any other value leaves it
        // enabled and clickable with the other label.
        if (TextUtils.equals("1", LoginUtils.getsInstance().firstLanding)) {
            mRegisterBtn.setText("已报到");
            mRegisterBtn.setEnabled(false);
            mRegisterBtn.setClickable(false);
        } else {
            mRegisterBtn.setText("我要报到");
            mRegisterBtn.setEnabled(true);
            mRegisterBtn.setClickable(true);
        }
    }


    @Subscribe
    public void excuteAction(String action) {
        if (TextUtils.equals(action, Constant.BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE)) {
            KLog.e("AAAAA", "firstLanding=" + LoginUtils.getsInstance().firstLanding);
            setBtnVisible();
        }
    }

    @Override
    protected void handlerResponse(Object response, Message msg) {
        super.handlerResponse(response, msg);
        if (response != null) {
            if (response instanceof ResultRegisterBO) {
                ResultRegisterBO resultBo = (ResultRegisterBO) response;
                // A blank state or reason is ignored, so the earlier stored value stays. A blank
                // firstLanding is instead reset to an empty string, which re-enables the button.
                if (StringUtils.isNotBlank(resultBo.state)) {
                    mResultRegister = resultBo.state;
                    LoginUtils.getsInstance().setDyState(mResultRegister);    //存储用户入会状态
                }
                if (StringUtils.isNotBlank(resultBo.firstLanding)) {
                    LoginUtils.getsInstance().firstLanding = resultBo.firstLanding;
                } else {
                    LoginUtils.getsInstance().firstLanding = "";
                }
                // Posted for every ResultRegisterBO response, so excuteAction refreshes the button
                // even when firstLanding was only cleared.
                mBasicBus.post(Constant.BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE);
                if (StringUtils.isNotBlank(resultBo.reason)) {
                    mFaileReason = resultBo.reason;
                    LoginUtils.getsInstance().setRegisterFail(mFaileReason);    //存储报到失败原因
                }
            }
        }

    }

    public void initView() {
        setTitleText(getIntent().getExtras().getString("name"));
        setBtnVisible();
        View view = mInflater.inflate(R.layout.abs__action_bar_back_option_item, null);
        // The back view shares this class as its click listener, and onClick tells it apart from
        // the button by view id.
        view.setOnClickListener(this);
        addLeftView(view);
        AutoUtils.auto(mRegisterBtn);
        mRegisterBtn.setOnClickListener(this);
        // 仅在状态为 "0" 时请求报到结果
        if (StringUtils.isEquals(LoginUtils.getsInstance().mDyState, "0"))
            requestResultRegister();

        // 处理WebView
        mWebViewLayout = (AutoLinearLayout) findViewById(R.id.llayout_my_activity_web);
        // The web view is built in code and added to the layout container. onDestroy releases it
        // later.
        mWebView = new BaseWebView(this);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置webview不加载缓存
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebViewLayout.addView(mWebView);
        String url = getIntent().getExtras().getString("url");
        KLog.i("initView", "url = " + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRegisterBtn:
                // Each check returns early, so registration is reached only by a logged-in,
                // authorized user.
                if (!LoginUtils.getsInstance().isLogin()) {
                    LoginUtils.getsInstance().gotoLoginForResult(this, 23);
                    return;
                } else if (!LoginUtils.getsInstance().isAuthority()) {
                    LoginUtils.getsInstance().goToAuthorityForResult(this, 24);
                    return;
                } else {
                    // 处理报到
                    viewRegisterResult();
                }
                break;
            case R.id.llayout_actionbar_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 报到结果查询
     */
    private void viewRegisterResult() {
        Intent intent = null;
        String mDyState = LoginUtils.getsInstance().mDyState;
        // Worked cases: "2" always opens the result screen and "5" opens the report screen. "0" or
        // "1" open the result screen only when firstLanding is not "1". Any other state leaves
        // intent null, so nothing starts and the activity stays open.
        switch (mDyState) {
            case "0":
            case "1":
                if (!TextUtils.equals("1", LoginUtils.getsInstance().firstLanding)) {
                    intent = new Intent(this, RegisterResultActivity_.class);
                }
                break;
            case "2":
                intent = new Intent(this, RegisterResultActivity_.class);
                break;
            case "5":
                intent = new Intent(this, PartyMemberReportActivity_.class);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // mWebView is assigned only in initView, so it is null if initView never ran.
        super.onDestroy();
        if (mWebView != null)
            mWebView.onDestroy();
    }

    @Override
    public void setContentView(int layoutReourceID) {
        // This does not call super.setContentView. The action bar is set up first and the layout
        // goes through setAbContentView, which the subclass depends on before it notifies its
        // views.
        initActionBar();
        setAbContentView(layoutReourceID);
    }
}
