/*
 * Adds a social-security account number for the relation passed in the "id" extra. initView caps
 * the input at 9 characters and sends requestPayItemIds as message 0; its reply sets mPayItemId
 * from the list entry whose datavalue is "社保". Confirming with exactly 9 characters runs
 * upLoadToNet as message 1, which sends the uppercased number with that id, the relation and
 * Constant.USER_ID. A successful reply posts two strings on mBasicBus and closes the screen.
 */
package com.iflytek.socialsecurityquery.activity;

import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.AddSocialSecurityQueryBean;
import com.iflytek.socialsecurityquery.bean.PayItemIdBo;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.socks.library.KLog;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 新增社保查询项
 *
 */
@EActivity(value = R.layout.activity_add_social_security)
public class AddSocialSecurityActivity extends SocialSecurityQueryBaseActivity implements View.OnClickListener {

    /**
     * Posted on mBasicBus after a successful add, right after the plain "add_success" string.
     */
    public static final String BROADCOST_FOR_ADD_SUCCESS = "com.iflytek" +
            ".add.social.security.success";

    /**
     * Relation key from the caller, sent as relationId.
     */
    @Extra("id")
    protected String mRelationId;
    @Extra("accountNum")
    protected String mAccountNum;
    @ViewById(R.id.et_query)
    EditText mQuery;
    @ViewById(R.id.btn_confirm)
    Button mConfirm;
    /**
     * Null until a pay-item reply contains the matching entry.
     */
    private String mPayItemId;
    private String mContent;
    /**
     * These equal the literal setMsgWhat values used in the requests, so they also serve as the
     * case labels in handlerResponse.
     */
    private static final int REQUEST_FOR_PAY_ITEM_ID = 0;
    private static final int ADD_SUCCESSFUL = 1;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void init() {
        initView();
    }

    private void initView() {
        setTitleText("新增社保查询项");
        final View leftView = mInflater.inflate(R.layout.photo_back_icon,
                null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        statisticsConut(mQuery);
        requestPayItemIds();
    }

    private void statisticsConut(EditText mQuery) {
        // The filter keeps one less than its argument, so 10 caps the field at 9 characters, the
        // only length setClickEvent accepts.
        mQuery.setFilters(new InputFilter[]{new MaxTextLengthFilter(10)});
    }

    @Click({R.id.btn_confirm})
    public void setClickEvent(final View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Trimmed before the checks, so surrounding spaces neither count toward the 9 nor
                // get sent.
                mContent = mQuery.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    BaseToast.showToastNotRepeat(this, "请填写查询账号!", 2000);
                } else {
                    // Only the length is checked here; which characters make up the 9 is not
                    // tested.
                    if (mContent.length() == 9) {
                        upLoadToNet();
                    } else {
                        BaseToast.showToastNotRepeat(this, "社保卡号不符合规范，请输入9位字符(字母、数字组合)", 2000);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestPayItemIds() {
        final PayItemIdBo addBean = new PayItemIdBo();
        addBean.setWhitchPath(REQUEST_FOR_PAY_ITEM_ID);
        // Sent without a progress dialog or toast.
        addBean.setIsShowDialog(false);
        addBean.setMsgWhat(0);
        addBean.showToast = false;
        addBean.put("typeCode", "PAYMENT_TYPE");
        addBean.put("appCode", "payment");
        request(addBean);
    }

    private void upLoadToNet() {
        final AddSocialSecurityQueryBean addBean = new
                AddSocialSecurityQueryBean();
        addBean.setWhitchPath(ADD_SUCCESSFUL);
        addBean.setIsShowDialog(true);
        addBean.setMsgWhat(1);
        addBean.showToast = false;
        addBean.put("uid", Constant.USER_ID);
        // The account number is sent uppercased.
        addBean.put("accountNum", mContent.toUpperCase());
        addBean.put("payItemId", mPayItemId);
        addBean.put("relationId", mRelationId);
        KLog.d("mansu", "uid=" + Constant.USER_ID);
        KLog.d("mansu", "accountNum=" + mContent);
        KLog.d("mansu", "payItemId=" + mPayItemId);
        KLog.d("mansu", "relationId=" + mRelationId);
        request(addBean);
    }

    @Override
    protected void handlerResponse(final Object bean, final Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case REQUEST_FOR_PAY_ITEM_ID:
                // A null or empty-string reply leaves mPayItemId unchanged; the loop stops at the
                // first entry whose datavalue equals "社保" exactly.
                if (bean != null && !"".equals(bean)) {
                    List<PayItemIdBo> list = (List<PayItemIdBo>) bean;
                    for (final PayItemIdBo bo : list) {
                        if ("社保".equals(bo.datavalue)) {
                            mPayItemId = bo.datakey;
                            break;
                        }
                    }
                }
                KLog.i("mansu", "mPayItemId = " + mPayItemId);
                break;
            case ADD_SUCCESSFUL:
                // On success both strings are posted before finish(); on failure the server's
                // error name is toasted and the screen stays open.
                if (((SoapResult) msg.obj).isFlag()) {
                    mBasicBus.post("add_success");
                    mBasicBus.post(BROADCOST_FOR_ADD_SUCCESS);
                    finish();
                } else {
                    showToast(((SoapResult) msg.obj).getErrorName());
                }
                break;
            default:
                break;
        }
    }

    class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;
        private boolean isPop = false;
        private Toast toast;

        public MaxTextLengthFilter(final int max) {
            mMaxLength = max - 1;
            toast = Toast.makeText(AddSocialSecurityActivity.this, "社保卡号不能超过9位!", Toast.LENGTH_SHORT);
        }

        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
            // return "" to reject user's input
            // return null to accept user's input
            // return part of "source"
            final int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep < end - start) {
                if (!isPop) {
                    toast.show();
                    isPop = true;
                }

            }
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                isPop = false;
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }
}
