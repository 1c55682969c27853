/*
 * Screen whose only own behaviour is the fixed title it gives TitleActivity.
 */
package com.iflytek.smartzone.activity;

public class AboutActivity extends TitleActivity {
	@Override
	protected String title() {
		return "关于我们";
	}
}
