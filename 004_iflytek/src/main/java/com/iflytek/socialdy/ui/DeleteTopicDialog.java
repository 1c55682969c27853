/*
 * A two-button confirmation dialog with a title, using the CustomDialog style and cancelling on
 * outside taps. Texts, colors and listeners are kept in fields and only applied to the views in
 * onCreate, so the setters take effect when called before the dialog is first shown. Both buttons
 * go through this object's onClick, which runs the caller's optional listener and then dismisses.
 */
package com.iflytek.socialdy.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.socialdy.R;

public class DeleteTopicDialog extends Dialog implements View.OnClickListener {
    private View.OnClickListener mDoListener;
    private View.OnClickListener mCancleListener;
    private String mDoText = "确定";
    private String mCancleText = "取消";
    private String mTitle;
    /**
     * The color fields hold color resource ids, which onCreate resolves through getColor; they are
     * not ARGB values.
     */
    private int mDoTextColor = R.color.red;
    private int mCancleTextColor = R.color.red;
    private Context context;
    private TextView mTitleTv;
    private Button mCancelBtn;
    private Button mDoBtn;

    public DeleteTopicDialog(Context context, String title) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        mTitle = title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The caller's listener runs before dismiss and receives the tapped button as its
            // view.
            case R.id.dialog_yes:
                if (mDoListener != null) {
                    mDoListener.onClick(v);
                }
                dismiss();
                break;

            case R.id.dialog_no:
                if (mCancleListener != null) {
                    mCancleListener.onClick(v);
                }
                dismiss();
                break;

            // Any other id is ignored and leaves the dialog open.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_laoyout_delete);
        mTitleTv = (TextView) findViewById(R.id.tv_dialog_title);
        mCancelBtn = (Button) findViewById(R.id.dialog_no);
        mDoBtn = (Button) findViewById(R.id.dialog_yes);
        mTitleTv.setText(mTitle);
        mDoBtn.setText(mDoText);
        mCancelBtn.setText(mCancleText);
        mDoBtn.setTextColor(getContext().getResources().getColor(mDoTextColor));
        mCancelBtn.setTextColor(getContext().getResources().getColor(mCancleTextColor));
        mDoBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }



    public void setCancleListener(
            View.OnClickListener mCancleListener) {
        this.mCancleListener = mCancleListener;
    }

    public void setCancleText(String mCancleText) {
        this.mCancleText = mCancleText;
    }

    /**
     * Expects a color resource id; a raw color value would fail the resource lookup in onCreate.
     */
    public void setCancleTextColor(int mCancleTextColor) {
        this.mCancleTextColor = mCancleTextColor;
    }


    public void setDoListener(
            View.OnClickListener mDoListener) {
        this.mDoListener = mDoListener;
    }

    /**
     * Like the other setters, this has no effect on a dialog whose onCreate has already run.
     */
    public void setDoText(String mDoText) {
        this.mDoText = mDoText;
    }

    public void setDoTextColor(int mDoTextColor) {
        this.mDoTextColor = mDoTextColor;
    }
}
