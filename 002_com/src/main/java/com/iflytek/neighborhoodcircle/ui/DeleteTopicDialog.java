/*
 * A two-button confirmation dialog. It shows a given message and lets the caller set the text,
 * color resource and click listener of the confirm and cancel buttons. The setters only store
 * values and onCreate applies them, so text and colors must be set before the dialog is first
 * shown. Each button calls its listener, if one is set, and then dismisses the dialog.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;

public class DeleteTopicDialog extends Dialog implements View.OnClickListener {
	private View.OnClickListener mDoListener;
	private View.OnClickListener mCancleListener;
	private String mTitle;
	private TextView mTitleTv;
	private Button mCancelBtn;
	private Button mDoBtn;
	private String mDoText = "确定";
	private String mCancleText = "取消";
	/**
	 * Colors are stored as resource ids and resolved with getColor in onCreate. The color setters
	 * therefore expect ids, not ARGB values.
	 */
	private int mDoTextColor = R.color.purple_top;
	private int mCancleTextColor = R.color.purple_top;

	public DeleteTopicDialog(Context context, String content) {
		super(context, R.style.DeleteDialog);
		setCanceledOnTouchOutside(true);
		mTitle = content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		mTitleTv = (TextView) findViewById(R.id.mTitleTv);
		mCancelBtn = (Button) findViewById(R.id.mCancleBtn);
		mDoBtn = (Button) findViewById(R.id.mDoBtn);
		mTitleTv.setText(mTitle);
		mDoBtn.setText(mDoText);
		mCancelBtn.setText(mCancleText);
		mDoBtn.setTextColor(getContext().getResources().getColor(mDoTextColor));
		mCancelBtn.setTextColor(getContext().getResources().getColor(mCancleTextColor));
		mDoBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
	}

	public void setDoText(String text) {
		mDoText = text;
	}

	public void setCancleText(String text) {
		mCancleText = text;
	}

	public void setDoTextColor(int color) {
		mDoTextColor = color;
	}

	public void setCancleTextColor(int color) {
		mCancleTextColor = color;
	}

	public void setCancleListener(View.OnClickListener cancleListener) {
		mCancleListener = cancleListener;
	}

	public void setDoListener(View.OnClickListener doListener) {
		mDoListener = doListener;
	}

	@Override
	public void onClick(View v) {
		// Switching on the view id works because this object is the click listener for both
		// buttons.
		switch (v.getId()) {
		case R.id.mCancleBtn:
			if (mCancleListener != null) {
				// The listener runs before dismiss, so it still sees the dialog as showing.
				mCancleListener.onClick(v);
			}
			dismiss();
			break;
		case R.id.mDoBtn:
			if (mDoListener != null) {
				mDoListener.onClick(v);
			}
			dismiss();
			break;
		}
	}
}
