/*
 * Screen that adds nothing to TitleActivity except its fixed title.
 */
package com.iflytek.smartzone.activity;

public class CommunityNewsActivity extends TitleActivity {
	@Override
	protected String title() {
		return "社区动态";
	}
}
