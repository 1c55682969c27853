package com.iflytek.smartzone.activity;

/**
 * Screen that only supplies its fixed title to TitleActivity, nothing else.
 */
public class HelpFeedbackActivity extends TitleActivity {
	@Override
	protected String title() {
		return "帮助与反馈";
	}
}
