/*
 * Screen defined solely by the fixed title it returns to TitleActivity.
 */
package com.iflytek.smartzone.activity;

public class CertifySuccessActivity extends TitleActivity {
	@Override
	protected String title() {
		return "实名认证成功";
	}
}
