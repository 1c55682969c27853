package com.iflytek.smartzone.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.smartzonefx.R;

/**
 * A question with a cancel and an ok button. Cancel closes it; ok goes to the OnClickListener
 * (which closes it), or to the ExitDataInterface or OnDismissListener together with the closing.
 */
public class ExitPopupwindow extends PopupWindow {

	/** Told whether ok (true) or cancel (false) closed the question. */
	public interface ExitDataInterface {
		void exitBackData(boolean isExit);
	}

	/** Told when the question closes, and whether ok closed it. */
	public interface OnDismissListener {
		void onDismiss(PopupWindow popupWindow, boolean isClick);
	}

	private boolean isClick;

	public ExitPopupwindow(String title, String cancel, String ok, Context context,
			View.OnClickListener okListener) {
		super(LayoutInflater.from(context).inflate(R.layout.popupwindow_exit, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		View view = getContentView();
		((TextView) view.findViewById(R.id.exit_title)).setText(title);
		Button cancelButton = (Button) view.findViewById(R.id.exit_cancel);
		cancelButton.setText(cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		Button okButton = (Button) view.findViewById(R.id.exit_ok);
		okButton.setText(ok);
		okButton.setOnClickListener(okListener);
	}

	public ExitPopupwindow(String title, String cancel, String ok, Activity activity,
			final ExitDataInterface exitData) {
		this(title, cancel, ok, activity, (View.OnClickListener) null);
		setOk();
		super.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				exitData.exitBackData(isClick);
			}
		});
	}

	public ExitPopupwindow(String title, String cancel, String ok, Activity activity,
			final OnDismissListener listener) {
		this(title, cancel, ok, activity, (View.OnClickListener) null);
		setOk();
		super.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismiss(ExitPopupwindow.this, isClick);
			}
		});
	}

	private void setOk() {
		getContentView().findViewById(R.id.exit_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isClick = true;
				dismiss();
			}
		});
	}
}
