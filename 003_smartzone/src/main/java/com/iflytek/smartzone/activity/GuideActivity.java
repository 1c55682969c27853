package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The guide of the first run: what the app offers, then on to the home screen.
 */
public class GuideActivity extends TitleActivity {

	@Override
	protected String title() {
		return "欢迎使用";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("社区动态、便利生活、政务服务、邻里互动、党员E家……社区里的事，一个应用就够了。");
		content.addView(text);
		addButton("立即体验", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuideActivity.this, HomeActivity.class));
				finish();
			}
		});
	}
}
