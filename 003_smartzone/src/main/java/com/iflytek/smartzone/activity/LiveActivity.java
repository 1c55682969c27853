package com.iflytek.smartzone.activity;

/**
 * Screen whose single override returns its one-character title to TitleActivity.
 */
public class LiveActivity extends TitleActivity {
	@Override
	protected String title() {
		return "住";
	}
}
