/*
 * Screen with no behaviour of its own beyond a fixed title.
 */
package com.iflytek.smartzone.activity;

public class CommunityActivity extends TitleActivity {
	@Override
	protected String title() {
		return "我的社区";
	}
}
