/*
 * Shows the result of the user's party report and picks the next step. initView first copies any
 * state given at start into LoginUtils. It then reads the state back from LoginUtils to choose the
 * image, text and button label, so both the display and onClick follow LoginUtils rather than the
 * raw extras. onClick opens the re-report or address screen when the state calls for it, and this
 * screen closes on every click.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;

/**
 * 报到结果: the state of the user's party report, "0" in review, "1" accepted, "2" rejected (with
 * the reason). The host sends the state in "mResultRegister" with "mFaileReason" and
 * "firstLanding"; started inside the app, the screen shows the state that LoginUtils holds. A
 * rejected report can be sent again; an accepted one on its first landing goes on to the address.
 */
public class RegisterResultActivity extends CircleBaseActivity implements View.OnClickListener {

    protected String mResultRegister;
    protected String mFaileReason;
    protected String firstLanding;

    protected ImageView mImg;
    protected TextView mNameTxt;
    protected TextView mResultTxt;
    protected TextView mFaileNameTxt;
    protected TextView mFaileReasonTxt;
    protected Button mFinishBtn;

    protected void initView() {
        setTitleText("党员报到");
        View backView = mInflater.inflate(R.layout.back_icon, null);
        backView.setOnClickListener(this);
        addLeftView(backView);
        // Extras are written into LoginUtils only when a state was given; a start without one
        // shows the state LoginUtils already holds.
        if (StringUtils.isNotBlank(mResultRegister)) {
            mLoginUtils.setDyState(mResultRegister);
            mLoginUtils.setRegisterFail(mFaileReason);
            // A missing firstLanding leaves the earlier value in place.
            if (firstLanding != null) {
                mLoginUtils.firstLanding = firstLanding;
            }
        }
        if (NeighborhoodCircleApp.sAccount != null) {
            mNameTxt.setText(NeighborhoodCircleApp.sAccount.name);
        }
        // Both reason views start hidden; only the rejected case shows them.
        mFaileNameTxt.setVisibility(View.GONE);
        mFaileReasonTxt.setVisibility(View.GONE);
        // Any state other than "1" or "2" shows the in-review page.
        switch (mLoginUtils.mDyState) {
            case "1":
                mImg.setImageResource(R.mipmap.result_register_success);
                mResultTxt.setText("恭喜您，党员报到成功");
                // Only the first landing of an accepted report leads on to filling in the address.
                mFinishBtn.setText("1".equals(mLoginUtils.firstLanding) ? "填写报到地址" : "完成");
                break;
            case "2":
                mImg.setImageResource(R.mipmap.result_register_fail);
                mResultTxt.setText("您的党员报到已驳回");
                mFaileNameTxt.setVisibility(View.VISIBLE);
                mFaileNameTxt.setText("驳回原因：");
                mFaileReasonTxt.setVisibility(View.VISIBLE);
                mFaileReasonTxt.setText(mLoginUtils.mRegisterFail);
                mFinishBtn.setText("重新报到");
                break;
            default:
                mImg.setImageResource(R.mipmap.result_register_ing);
                mResultTxt.setText("您的党员报到正在审核中");
                mFinishBtn.setText("完成");
                break;
        }
        mFinishBtn.setOnClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        if (v == mFinishBtn) {
            if ("2".equals(mLoginUtils.mDyState)) {
                Intent intent = new Intent(this, PartyMemberReportActivity_.class);
                intent.putExtra(PartyMemberReportActivity_.IS_RE_REGISTER_EXTRA, true);
                startActivity(intent);
            } else if ("1".equals(mLoginUtils.mDyState) && "1".equals(mLoginUtils.firstLanding)) {
                startActivity(new Intent(this, RegisterAddressActivity_.class));
            }
        }
        // This runs for the back view and the finish button alike, so this screen closes after any
        // next screen is started.
        finish();
    }
}
