/*
 * Screen whose only own behaviour is the fixed title it returns.
 */
package com.iflytek.smartzone.activity;

public class MyFollowActivity extends TitleActivity {
	@Override
	protected String title() {
		return "我的关注";
	}
}
