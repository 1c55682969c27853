/*
 * Collects a phone number and an optional remark to sign the logged-in user up for an activity,
 * then hands both back to the calling screen. initView runs once the views are bound. It builds
 * the title bar with a back button and a confirm button, fills in the account's phone number and
 * attaches a watcher that enables confirm only while the phone field has text. A confirm click
 * validates the phone and calls signUp, which sends a request tagged with message code 0.
 * handlerResponse matches that code and, on a successful result, returns RESULT_OK with "phone"
 * and "content" extras and closes the screen.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.SignActiveBean;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.utils.ValidateTools;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_sign_up)
public class SignActivity extends CircleBaseActivity implements View.OnClickListener {
    @ViewById(R.id.sign_phone)
    protected EditText mPhoneEdt;
    /**
     * Optional remark; it is sent as "remark" and returned to the caller as "content".
     */
    @ViewById(R.id.sign_content)
    protected EditText mContentEdt;

    /**
     * Confirm button whose clickable state and background follow whether the phone field is empty,
     * toggled by CommentWatcher.
     */
    private Button mSureBtn;

    public static final int REQUEST_SIGNUP = 0;
    /**
     * Activity id from the "id" extra; when it is blank, signUp falls back to a fixed default id.
     */
    @Extra("id")
    protected String mActId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    protected void initView() {
        setTitleText(R.string.tv_sign_title);

        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);

        mSureBtn = (Button) mInflater.inflate(R.layout.sure_icon, null);
        mSureBtn.setOnClickListener(this);
        // The button starts disabled with no background. The watcher is registered before the
        // phone is filled in, so the setText below fires afterTextChanged and enables the button.
        mSureBtn.setClickable(false);
        mSureBtn.setBackgroundDrawable(null);
        addRightView3(mSureBtn);

        mPhoneEdt.addTextChangedListener(new CommentWatcher());
        Account account = LoginUtils.getsInstance().getLoginUser();
        if (account != null) {
            String mPhone = account.mobilePhone;
            if (StringUtils.isNotBlank(mPhone)) {
                mPhoneEdt.setText(mPhone);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up first, then the @EActivity layout is passed to setAbContentView
        // instead of the default content view.
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        switch (viewID) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                String mPhone = mPhoneEdt.getText().toString();
                // A blank or invalid phone shows a toast and breaks out before signUp, so no
                // request is sent.
                if (StringUtils.isBlank(mPhone)) {
                    showToast(R.string.toast_phone_null);
                    break;
                } else if (!ValidateTools.Mobile(mPhone)) {
                    showToast(R.string.phone_num_invalidate);
                    break;
                }

                signUp();
                break;
        }
    }

    /**
     * Message code 0 links this request to case 0 in handlerResponse. If the user is not logged
     * in, nothing is sent and the screen stays open without feedback.
     */
    private void signUp() {
        SignActiveBean bean = new SignActiveBean();
        bean.showToast = false;
        bean.isTest = false;
        bean.setWhitchPath(0);
        bean.setMsgWhat(0);
        String activityId;
        if (StringUtils.isBlank(mActId)) {
            activityId = "1001";
        } else {
            activityId = mActId;
        }

        if (LoginUtils.getsInstance().isLogin()) {
            String userId = LoginUtils.getsInstance().getUserId();
            bean.put("userId", userId);
            bean.put("activityId", activityId);
            bean.put("userPhone", mPhoneEdt.getText().toString());
            String content = mContentEdt.getText().toString();
            // A whitespace-only remark such as "   " is sent as an empty string.
            bean.put("remark", StringUtils.isBlank(content) ? "" : content);
            request(bean);
        }
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        // Cast before the switch, so msg.obj is expected to be a SoapResult for every message
        // code.
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0:
                // A failed result leaves the screen open, so the user can retry.
                if (sr.isFlag()) {
                    Intent intent = new Intent();
                    String phone = mPhoneEdt.getText().toString();
                    intent.putExtra("phone", phone);
                    intent.putExtra("content", mContentEdt.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    class CommentWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * State changes only on transitions, checked through isClickable. Typing "1" into an empty
         * field enables the button once, later keystrokes change nothing, and clearing the field
         * disables it again.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                if (!mSureBtn.isClickable()) {
                    mSureBtn.setClickable(true);
                    mSureBtn.setBackgroundResource(R.drawable.btn_sure_selector);
                    mSureBtn.setSelected(true);
                }
            } else {
                if (mSureBtn.isClickable()) {
                    mSureBtn.setClickable(false);
                    mSureBtn.setBackgroundDrawable(null);
                    mSureBtn.setSelected(false);
                }
            }
        }
    }
}
