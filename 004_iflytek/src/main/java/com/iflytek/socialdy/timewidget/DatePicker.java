/*
 * Builds a day wheel in its constructor. It reads today's date from Calendar, creates one
 * DateObject per day offset, hands the list to a non-cyclic WheelView through StringWheelAdapter,
 * and passes the wheel's changes on to the listener. Dragging stops at the first and last day.
 */
package com.iflytek.socialdy.timewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A wheel of the next days, from today, showing "MM月dd日(周x)". It starts two days ahead; each
 * change tells the listener the year, the month (1-12), the day and the weekday (1 = Sunday).
 */
public class DatePicker extends LinearLayout {

	private static final int DAY_COUNT = 28;
	private final ArrayList<DateObject> mDayList = new ArrayList<DateObject>();
	private WheelView mDays;
	private OnChangeListener onChangeListener;

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// Day and weekday are passed raw and DateObject folds them. For example, if today is the
		// 30th of a 30-day month, i 3 gives day 33, stored as day 3 of the next month; a weekday
		// of 7 plus i 1 gives 8, stored as 1.
		for (int i = 0; i < DAY_COUNT; i++) {
			mDayList.add(new DateObject(year, month, day + i, week + i));
		}
		mDays = new WheelView(context);
		mDays.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mDays.setAdapter(new StringWheelAdapter(mDayList, DAY_COUNT));
		mDays.setVisibleItems(3);
		// This runs before the changing listener is added, so the starting day is never reported;
		// the listener first hears from the wheel after a drag.
		mDays.setCurrentItem(2);
		mDays.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (onChangeListener != null) {
					DateObject d = mDayList.get(newValue);
					onChangeListener.onChange(d.getYear(), d.getMonth(), d.getDay(), d.getWeek());
				}
			}
		});
		addView(mDays);
	}

	public interface OnChangeListener {
		void onChange(int year, int month, int day, int week);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}
}
