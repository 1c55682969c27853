package com.iflytek.smartzone.activity;

/**
 * Screen that adds nothing to TitleActivity except its fixed title.
 */
public class ModifyAddressActivity extends TitleActivity {
	@Override
	protected String title() {
		return "设置住址";
	}
}
