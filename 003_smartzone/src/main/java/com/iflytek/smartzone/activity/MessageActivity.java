package com.iflytek.smartzone.activity;

/**
 * Screen with no behaviour of its own beyond a fixed title.
 */
public class MessageActivity extends TitleActivity {
	@Override
	protected String title() {
		return "消息";
	}
}
