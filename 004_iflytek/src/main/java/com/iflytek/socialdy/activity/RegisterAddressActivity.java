/*
 * Registration page with a single button whose label and enabled state follow
 * mLoginUtils.firstLanding. On start the button is set from that flag, and when the stored state
 * is "0" or blank the server is asked for the user's current state. The reply updates the state,
 * firstLanding and any failure reason kept in LoginUtils, then resets the button. A tap checks
 * login, then authority, then area state, and only then opens the screen matching the state.
 * Returning from the login screen repeats the state request.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ResultRegisterBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
*
* 报到页面
*/
public class RegisterAddressActivity extends CircleBaseActivity implements View.OnClickListener
{
    protected Button mRegisterBtn;
    /**
     * Last non-blank state from the server, also stored through setDyState.
     */
    private String mResultRegister;
    /**
     * Last non-blank failure reason; starts empty.
     */
    private String mFaileReason = "";

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    /**
     * Bus handler: on the refresh-success event it sets the button from firstLanding, the same way
     * setBtnVisible does.
     */
    @Subscribe
    public void excuteAction(String action)
    {
        if (TextUtils.equals(action, Constant.BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE))
        {
            if (TextUtils.equals("1",mLoginUtils.firstLanding))
            {
                mRegisterBtn.setText("已报到");
                mRegisterBtn.setEnabled(false);
                mRegisterBtn.setClickable(false);
            }
            else
            {
                mRegisterBtn.setText("我要报到");
                mRegisterBtn.setEnabled(true);
                mRegisterBtn.setClickable(true);
            }
        }
    }

    private void requestResultRegister()
    {
        ResultRegisterBO resultRegisterBO = new ResultRegisterBO();
        resultRegisterBO.setIsShowDialog(false);// 是否显示dialog
        resultRegisterBO.showToast = false;// 是否显示toast提示
        resultRegisterBO.put("userId", mLoginUtils.getUserId());
        // firstLanding is sent empty; the reply carries the value that is used.
        resultRegisterBO.put("firstLanding", "");
        request(resultRegisterBO);
    }

    @Override
    protected void handlerResponse(Object value, Message msg)
    {
        super.handlerResponse(value, msg);
        // There is no msg.what check, so any reply that is a ResultRegisterBO is handled as this
        // state reply.
        if(value != null && value instanceof ResultRegisterBO)
        {
            ResultRegisterBO resultRegisterBO = (ResultRegisterBO)value;
            KLog.i("mansu", "handlerResponse---state = " + resultRegisterBO.state);
            // A blank state leaves the stored state untouched.
            if(StringUtils.isNotBlank(resultRegisterBO.state))
            {
                mResultRegister = resultRegisterBO.state;
                mLoginUtils.setDyState(mResultRegister);
            }
            // Unlike state, a blank firstLanding clears the stored one, which re-enables the
            // button.
            if(StringUtils.isNotBlank(resultRegisterBO.firstLanding))
            {
                mLoginUtils.firstLanding = resultRegisterBO.firstLanding;
            }else{
                mLoginUtils.firstLanding = "";
            }
            // The button follows the firstLanding just stored.
            setBtnVisible();
            // A blank reason keeps the earlier reason.
            if (StringUtils.isNotBlank(resultRegisterBO.reason))
            {
                mFaileReason = resultRegisterBO.reason;
                LoginUtils.getsInstance().setRegisterFail(mFaileReason);
            }
        }

    }

    /**
     * Picks the next screen from the stored state: for "0" or "1" the result screen only when
     * firstLanding is not "1", for "2" always the result screen, and for "5" the party member
     * report screen. Any other value opens nothing and keeps this page.
     */
    private void viewRegisterResult()
    {
        KLog.i("mansu", "viewRegisterResult---LoginUtils.getsInstance().mDyState = " + LoginUtils.getsInstance().mDyState);

        Intent intent = null;
        switch (mLoginUtils.mDyState)
        {
            case "0":
            case "1":
                if (!TextUtils.equals("1",LoginUtils.getsInstance().firstLanding))
                {
                    intent = new Intent(this, RegisterResultActivity_.class);
                }
                break;
            case "2":
                intent = new Intent(this, RegisterResultActivity_.class);
                break;
            case "5":
                intent = new Intent(this, PartyMemberReportActivity_.class);
                break;
            default:
                break;
        }
        if (null != intent)
        {
            startActivityForResult(intent, 0);
            // This page closes whenever another screen is opened.
            finish();
        }
    }

    public void initView()
    {
        setTitleText(R.string.register_address_title);
        View view = mInflater.inflate(R.layout.back_icon, null);
        view.setOnClickListener(this);
        addLeftView(view);
        AutoUtils.auto(mRegisterBtn);
        mRegisterBtn.setOnClickListener(this);
        setBtnVisible();
        // Only a missing or "0" state asks the server; any other stored state is used without a
        // request.
        if(StringUtils.isEquals("0", mLoginUtils.mDyState) || StringUtils.isBlank(mLoginUtils.mDyState))
            requestResultRegister();
    }

    private void setBtnVisible()
    {
        if (TextUtils.equals("1",mLoginUtils.firstLanding))
        {
            mRegisterBtn.setText("已报到");
            mRegisterBtn.setEnabled(false);
            mRegisterBtn.setClickable(false);
        }
        else
        {
            mRegisterBtn.setText("我要报到");
            mRegisterBtn.setEnabled(true);
            mRegisterBtn.setClickable(true);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_register_address:
                // Checks run in order: not logged in opens login (request 23), no authority opens
                // authority (request 24), area state 2 shows a toast, and otherwise
                // viewRegisterResult runs.
                if(!mLoginUtils.isLogin())
                {
                    mLoginUtils.gotoLoginForResult(RegisterAddressActivity.this, 23);
                }else{
                    if(!mLoginUtils.isAuthority())
                    {
                        mLoginUtils.goToAuthorityForResult(RegisterAddressActivity.this, 24);
                    }
                    else if(mLoginUtils.getAreaState() == 2)
                        showToast("只能在地址所在社区进行报到");
                    else
                        viewRegisterResult();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("mansu", "onActivityResult---requestCode = " + requestCode);
        // Only the return from login (23) fetches the state again; the return from authority (24)
        // changes nothing here.
        if(requestCode == 23)
            requestResultRegister();
    }
}
