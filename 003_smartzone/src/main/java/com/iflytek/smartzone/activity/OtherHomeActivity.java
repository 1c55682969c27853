/*
 * Screen with no behaviour of its own beyond a fixed title.
 */
package com.iflytek.smartzone.activity;

public class OtherHomeActivity extends TitleActivity {
	@Override
	protected String title() {
		return "他的主页";
	}
}
