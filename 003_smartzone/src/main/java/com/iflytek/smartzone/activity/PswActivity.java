package com.iflytek.smartzone.activity;

/**
 * Screen that adds nothing to TitleActivity except its fixed title.
 */
public class PswActivity extends TitleActivity {
	@Override
	protected String title() {
		return "修改密码";
	}
}
