package com.iflytek.smartzone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The guide of the first run: what the app offers for three seconds (or until "立即体验"), then the
 * home screen.
 */
public class GuideActivity extends TitleActivity {

	private final Runnable enter = new Runnable() {
		@Override
		public void run() {
			if (!isFinishing()) {
				startActivity(new Intent(GuideActivity.this, HomeActivity.class));
				finish();
			}
		}
	};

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
				enter.run();
			}
		});
		content.postDelayed(enter, 3000);
	}

	@Override
	protected void onDestroy() {
		content.removeCallbacks(enter);
		super.onDestroy();
	}
}
