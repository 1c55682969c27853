package com.iflytek.socialdy.timewidget;

/**
 * A year or a month on a picker: a year is shown as "2016年", a month (1-12) as "1月".
 */
public class OtherDateObject {
	private String listItem;

	public OtherDateObject(int year, int month, boolean isYear) {
		listItem = isYear ? year + "年" : month + "月";
	}

	public String getListItem() {
		return listItem;
	}
}
