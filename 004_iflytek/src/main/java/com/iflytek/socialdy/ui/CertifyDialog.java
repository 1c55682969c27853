/*
 * Shows a centered DialogPlus popup on a transparent background, whose confirm button leads the
 * user into the party-member report flow. Both constructors inflate the layout and route both
 * buttons to this object's onClick. The two-argument form then replaces the text with rejection
 * wording. On confirm, the shared LoginUtils singleton is checked in order: login first, then
 * authority, then its mDyState string picks which activity to open. Callers create the dialog and
 * call show. It closes itself on cancel or after a confirm that gets past both checks.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.PartyMemberReportActivity_;
import com.iflytek.socialdy.activity.RegisterResultActivity_;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

public class CertifyDialog implements View.OnClickListener {
    private Context mContext;
    private Button mCancleBtn;
    private Button mConfirmBtn;
    private TextView mConfirmTxt;
    private int mType;

    private DialogPlus mDialog;

    public CertifyDialog(Context context) {
        mContext = context;
        initView();
    }

    /**
     * Stores type and builds the rejected variant, whose message says the party-member report was
     * rejected and whose button reads view reason.
     */
    public CertifyDialog(Context context, int type) {
        mContext = context;
        mType = type;
        initFailView();
    }

    private void initFailView() {
        initView();
        mConfirmTxt.setText("您的党员报到已驳回");
        mConfirmBtn.setText("查看原因");
    }

    private void initView() {
        // The view is inflated with a null parent; DialogPlus hosts it through the ViewHolder
        // created next.
        View certifyLayout = LayoutInflater.from(mContext).inflate(R.layout.certify_dialog_layout, null);
        ViewHolder holder = new ViewHolder(certifyLayout);
        mConfirmBtn = (Button) certifyLayout.findViewById(R.id.certify_btn_confirm);
        mCancleBtn = (Button) certifyLayout.findViewById(R.id.certify_btn_cancle);
        mConfirmTxt = (TextView) certifyLayout.findViewById(R.id.certify_txt_confirm);
        DialogPlusBuilder builder = DialogPlus.newDialog(mContext);
        builder.setBackgroundColorResId(R.color.transparent);
        mDialog = builder.setContentHolder(holder).setGravity(Gravity.CENTER).create();
        mCancleBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.certify_btn_confirm:
                // A user who is not logged in is sent to login with request code 23. The dialog
                // stays open because the return skips dismiss. mContext must be a BaseActivity
                // here, or the cast throws.
                if (!LoginUtils.getsInstance().isLogin()) {
                    LoginUtils.getsInstance().gotoLoginForResult((BaseActivity) mContext, 23);
                    return;
                }
                KLog.w("isAuthority()" + LoginUtils.getsInstance().isAuthority());
                // Same pattern for a missing authority, with request code 24 and the dialog left
                // open.
                if (!LoginUtils.getsInstance().isAuthority()) {
                    LoginUtils.getsInstance().goToAuthorityForResult((BaseActivity) mContext, 24);
                    return;
                }
                Intent intent = null;
                // State "2" opens the registration result screen and "5" opens the report screen;
                // any other value opens nothing, but the dialog still dismisses.
                switch (LoginUtils.getsInstance().mDyState) {
                    case "2":
                        intent = new Intent(mContext, RegisterResultActivity_.class);
                        break;
                    case "5":
                        intent = new Intent(mContext, PartyMemberReportActivity_.class);
                        break;
                }
                if (intent != null) {
                    mContext.startActivity(intent);
                }
                dismiss();
                break;
            case R.id.certify_btn_cancle:
            default:
                dismiss();
                break;
        }
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
