/*
 * Screen that only supplies its fixed title to TitleActivity, nothing else.
 */
package com.iflytek.smartzone.activity;

public class MyFansActivity extends TitleActivity {
	@Override
	protected String title() {
		return "我的粉丝";
	}
}
