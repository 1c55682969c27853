/*
 * Screen titled by the intent's title extra, or 私信 when it is absent.
 */
package com.iflytek.smartzone.activity;

public class ChatActivity extends TitleActivity {
	@Override
	protected String title() {
		String title = getIntent().getStringExtra("title");
		return title == null ? "私信" : title;
	}
}
