package com.iflytek.smartzone.activity;

/**
 * Screen whose only own behaviour is the fixed title it returns.
 */
public class JoinActivity extends TitleActivity {
	@Override
	protected String title() {
		return "加入我们";
	}
}
