/*
 * A TitleActivity screen whose title is 智慧出行.
 */
package com.iflytek.traffic.activity;

import com.iflytek.smartzone.activity.TitleActivity;

public class TransitActivity extends TitleActivity {
	@Override
	protected String title() {
		return "智慧出行";
	}
}
