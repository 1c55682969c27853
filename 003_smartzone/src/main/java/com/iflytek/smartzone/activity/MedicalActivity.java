package com.iflytek.smartzone.activity;

/**
 * Screen whose only override returns its one-character title to TitleActivity.
 */
public class MedicalActivity extends TitleActivity {
	@Override
	protected String title() {
		return "医";
	}
}
