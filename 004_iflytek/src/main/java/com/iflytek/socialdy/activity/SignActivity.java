/*
 * Lets a logged-in user sign up for an activity with a phone number and an optional remark.
 * initView builds a title bar with back and confirm buttons, keeps confirm disabled until the
 * phone field has text, and prefills the phone from the logged-in account. Pressing confirm checks
 * that the phone is present and passes ValidateTools.Mobile. signUp then sends the request with
 * message code 0. On a successful reply, handlerResponse returns the phone and remark to the
 * caller with RESULT_OK and closes the screen.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.SignActiveBean;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.utils.ValidateTools;

public class SignActivity
  extends CircleBaseActivity
  implements View.OnClickListener
{
  public static final int REQUEST_SIGNUP = 0;
  /**
   * Activity id for the sign-up; signUp sends "1001" instead when it is blank, so a null or empty
   * value still yields a request.
   */
  protected String mActId;
  protected EditText mContentEdt;
  protected EditText mPhoneEdt;
  Button mSureBtn;
  
  private void signUp()
  {
    SignActiveBean signActiveBean = new SignActiveBean();
    signActiveBean.showToast = false;
    signActiveBean.isTest = false;
    signActiveBean.setWhitchPath(0);
    signActiveBean.setMsgWhat(0);
    String activityId = StringUtils.isBlank(this.mActId) ? "1001" : this.mActId;
    // When no user is logged in nothing is sent and no message is shown, so the form simply stays
    // open.
    if (LoginUtils.getsInstance().isLogin())
    {
      String userId = LoginUtils.getsInstance().getUserId();
      signActiveBean.put("userId", userId);
      signActiveBean.put("activityId", activityId);
      signActiveBean.put("userPhone", this.mPhoneEdt.getText().toString());
      String remark = this.mContentEdt.getText().toString();
      // A blank remark is sent as an empty string rather than as typed.
      signActiveBean.put("remark", StringUtils.isBlank(remark) ? "" : remark);
      signActiveBean.put("communityId", Constant.AEAR_CODE);
      request(signActiveBean);
    }
  }
  
  protected void handlerResponse(Object result, Message message)
  {
    // Success is read from message.obj, not from result. Only code 0 with a true flag closes the
    // screen, so a failed sign-up leaves the user on the form with the input kept.
    SoapResult soapResult = (SoapResult)message.obj;
    if ((message.what == 0) && (soapResult.isFlag()))
    {
      Intent data = new Intent();
      data.putExtra("phone", this.mPhoneEdt.getText().toString());
      data.putExtra("content", this.mContentEdt.getText().toString());
      // -1 is Activity.RESULT_OK; the caller gets the phone and remark exactly as typed, including
      // a blank remark.
      setResult(-1, data);
      finish();
    }
  }
  
  protected void initView()
  {
    setTitleText(R.string.tv_sign_title);
    View backView = this.mInflater.inflate(R.layout.back_icon, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
    this.mSureBtn = ((Button)this.mInflater.inflate(R.layout.sure_icon, null));
    this.mSureBtn.setOnClickListener(this);
    // Confirm starts unclickable with no background; CommentWatcher switches both on once the
    // phone field has text.
    this.mSureBtn.setClickable(false);
    this.mSureBtn.setBackgroundDrawable(null);
    addRightView3(this.mSureBtn);
    // Added before the prefill below, so setting a stored phone number fires the watcher and
    // enables confirm straight away.
    this.mPhoneEdt.addTextChangedListener(new CommentWatcher());
    Account loginUser = LoginUtils.getsInstance().getLoginUser();
    if (loginUser != null)
    {
      String mobilePhone = loginUser.mobilePhone;
      if (StringUtils.isNotBlank(mobilePhone)) {
        this.mPhoneEdt.setText(mobilePhone);
      }
    }
  }
  
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.back_btn:
      finish();
      break;
    case R.id.sure_btn:
    {
      String phone = this.mPhoneEdt.getText().toString();
      if (StringUtils.isBlank(phone))
      {
        showToast(R.string.toast_phone_null);
        break;
      }
      // Format checking happens only here; the watcher tracks just whether the field is empty, so
      // an invalid number can still be submitted and is caught by this toast.
      if (!ValidateTools.Mobile(phone))
      {
        showToast(R.string.phone_num_invalidate);
        break;
      }
      signUp();
      break;
    }
    default:
      break;
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  public void setContentView(int layoutResId)
  {
    initActionBar();
    setAbContentView(layoutResId);
  }

  class CommentWatcher
    implements TextWatcher
  {
    public void afterTextChanged(Editable editable)
    {
      // State changes only on a transition, detected through isClickable, so further typing does
      // not reapply the selector each time.
      if (editable.length() > 0)
      {
        if (!mSureBtn.isClickable())
        {
          mSureBtn.setClickable(true);
          mSureBtn.setBackgroundResource(R.drawable.btn_sure_selector);
          mSureBtn.setSelected(true);
        }
        return;
      }
      // Clearing the field, for example deleting the last digit, returns confirm to its initial
      // unclickable, backgroundless state.
      if (mSureBtn.isClickable())
      {
        mSureBtn.setClickable(false);
        mSureBtn.setBackgroundDrawable(null);
        mSureBtn.setSelected(false);
      }
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    public void onTextChanged(CharSequence text, int start, int before, int count) {}
  }
}
