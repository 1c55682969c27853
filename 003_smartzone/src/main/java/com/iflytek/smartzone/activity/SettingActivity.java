package com.iflytek.smartzone.activity;

public class SettingActivity extends TitleActivity {
	@Override
	protected String title() {
		return "设置";
	}
}
