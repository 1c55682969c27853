package com.iflytek.neighborhoodcircle.timewidget;

/**
 * A year or a month on a wheel: a year is shown as "2016年"; a month is given as a Calendar.MONTH
 * value counted on from the current month (12 is next January) and shown as "1月".
 */
public class OtherDateObject {
	private int year;
	private int month;
	private String listItem;

	public OtherDateObject(int value, int unused, boolean isYear) {
		if (isYear) {
			year = value;
			listItem = value + "年";
		} else {
			month = value % 12 + 1;
			listItem = month + "月";
		}
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public String getListItem() {
		return listItem;
	}
}
