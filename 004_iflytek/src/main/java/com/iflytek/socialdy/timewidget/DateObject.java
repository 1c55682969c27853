/*
 * Builds one picker-wheel entry with its label: either a date, shown as month, day and weekday (or
 * today's marker), or a half-hour time slot shown as HH:00 or HH:30. The date constructor rolls an
 * overflowing day into the next month and year and brings the weekday into 1-7 before
 * getDayOfWeekCN names it.
 */
package com.iflytek.socialdy.timewidget;

import java.util.Calendar;

public class DateObject {
	private int year;
	private int month;
	private int day;
	private int week;
	private int hour;
	private int minute;
	private String listItem;

	public DateObject(final int year, final int month, final int day,
			final int week) {
		this.year = year;
		this.month = month;

		// The month length comes from the current calendar month, not from the year and month
		// passed in; day 32 with 31 days becomes day 1 of month + 1, and month 13 becomes month 1
		// of the next year.
		int numDays = Calendar.getInstance().getActualMaximum(
				Calendar.DAY_OF_MONTH);
		if (day > numDays) {
			this.month = this.month + 1;
			if (this.month >= 13) {
				this.year = year + 1;
				this.month = this.month % 12;
			}
			this.day = day % numDays;
		} else {
			this.month = month;
			this.day = day;
		}

		// Brings any week into 1-7, the numbering getDayOfWeekCN uses: 8 becomes 1, 14 becomes 7.
		this.week = week % 7 == 0 ? 7 : week % 7;

		if (this.day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
				&& this.month == Calendar.getInstance().get(Calendar.MONTH) % 12 + 1) {
			listItem = String.format("%02d", this.month) + "月"
					+ String.format("%02d", this.day) + "日"
					+ "(今天) ";
		} else {
			listItem = String.format("%02d", this.month) + "月"
					+ String.format("%02d", this.day) + "日"
					+ "(" + getDayOfWeekCN(this.week) + ")";
		}

	}

	public DateObject(final int hour, final int minute,
			boolean isHour, int i) {
		if (isHour) {
			// With isHour false or hour -1 no label is built and listItem stays null.
			if(hour!=-1){
				if (hour >= 24) {
					this.hour = hour % 24;
				} else {
					this.hour = hour;
				}
				// Odd i marks the second half of the hour: hour 25 with i = 3 gives "01:30".
				if(i % 2 == 1){//奇数0030
					listItem =((this.hour < 10 ? "0" + this.hour : this.hour)) + ":30";
				} else{
					listItem =((this.hour < 10 ? "0" + this.hour : this.hour)) + ":00";
				}
			}
		}
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getWeek() {
		return week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getListItem() {
		return listItem;
	}

	public void setListItem(String listItem) {
		this.listItem = listItem;
	}

	/**
	 * Uses the Calendar.DAY_OF_WEEK numbering, 1 being Sunday; any other value gives null.
	 */
	public static String getDayOfWeekCN(int week) {
		String result = null;
		switch (week) {
		case 1:
			result = "周日";
			break;
		case 2:
			result = "周一";
			break;
		case 3:
			result = "周二";
			break;
		case 4:
			result = "周三";
			break;
		case 5:
			result = "周四";
			break;
		case 6:
			result = "周五";
			break;
		case 7:
			result = "周六";
			break;

		default:
			break;
		}
		return result;
	}
}
