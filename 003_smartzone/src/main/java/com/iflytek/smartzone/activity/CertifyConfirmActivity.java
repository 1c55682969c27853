/*
 * Screen that only supplies its fixed title to TitleActivity, nothing else.
 */
package com.iflytek.smartzone.activity;

public class CertifyConfirmActivity extends TitleActivity {
	@Override
	protected String title() {
		return "实名认证";
	}
}
