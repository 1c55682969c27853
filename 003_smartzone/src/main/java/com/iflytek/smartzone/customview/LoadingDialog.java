package com.iflytek.smartzone.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.smartzone.util.OnClickBack;
import com.iflytek.smartzonefx.R;

/**
 * A small "please wait" dialog with a message. BACK closes it (when cancelable) and then tells a
 * ClickBack; an OnClickBack, when set, is told instead and the dialog stays.
 */
public class LoadingDialog extends Dialog {

	/** Told after BACK has closed the dialog. */
	public interface ClickBack {
		void backSuccess();
	}

	private final String msg;
	private ClickBack clickBack;
	private OnClickBack onClickBack;

	public LoadingDialog(Context context, String msg) {
		super(context);
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.loading_msg)).setText(msg);
	}

	public void setClickBack(ClickBack clickBack) {
		this.clickBack = clickBack;
	}

	public void setClickBack(OnClickBack onClickBack) {
		this.onClickBack = onClickBack;
	}

	@Override
	public void onBackPressed() {
		if (onClickBack != null) {
			onClickBack.onBackPressd();
			return;
		}
		super.onBackPressed();
		if (clickBack != null) {
			clickBack.backSuccess();
		}
	}
}
