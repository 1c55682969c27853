package com.iflytek.smartzone.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.VolleyUtil;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.smartzonefx.R;

/**
 * A screen with a title bar (its title and a back button) above its content.
 */
public abstract class TitleActivity extends BaseActivity {
	@ViewInject(id = R.id.simple_back, listenerName = "onClick", methodName = "onBack")
	private LinearLayout back;
	@ViewInject(id = R.id.simple_content)
	protected LinearLayout content;

	/** The screen's title. */
	protected abstract String title();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple);
		((TextView) findViewById(R.id.simple_title)).setText(title());
	}

	public void onBack(View view) {
		onBackPressed();
	}

	/** Adds an input with the hint and text to the content. */
	protected EditText addInput(String hint, String text) {
		EditText input = new EditText(this);
		input.setHint(hint);
		input.setText(text);
		content.addView(input);
		return input;
	}

	/** Adds a button that calls the listener to the content. */
	protected Button addButton(String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		content.addView(button);
		return button;
	}

	/** Sends the request code with its parameters (as JSON) to the server, answered as what. */
	protected void request(VolleyUtil volleyUtil, String code, Object params, int what, String msg) {
		EncryptionVO vo = EncryptionService.encrypt(new Gson().toJson(
				CommUtil.sendRequestData(code, CommUtil.changeJson(params), this)), this);
		java.util.Map<String, String> form = new java.util.HashMap<String, String>();
		form.put("k", vo.getKey());
		form.put("d", vo.getData());
		volleyUtil.init("", form, what, 1, true, true, msg);
	}
}
