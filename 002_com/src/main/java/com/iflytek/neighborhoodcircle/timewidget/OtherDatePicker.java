/*
 * Shows two cyclic wheels side by side, one for years and one for months, filled once in init from
 * the current date. getNewYear and getNewMonth turn each wheel's current index back into a value
 * from its list. A change on either wheel writes into the shared calendar field and then calls
 * change(), which reports both selections to the OnChangeListener.
 */
package com.iflytek.neighborhoodcircle.timewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The date picker widget.
 */
public class OtherDatePicker extends LinearLayout {
	private OnChangeListener onChangeListener;
	private ArrayList<OtherDateObject> yearList, monthList;
	private WheelView newYears, newMonths;
	private Calendar calendar = Calendar.getInstance();
	private OtherDateObject dateObject;
	/**
	 * Right margin, in pixels, placed after each wheel.
	 */
	private final int MARGIN_RIGHT = 20;

	public OtherDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		yearList = new ArrayList<OtherDateObject>();
		monthList = new ArrayList<OtherDateObject>();
		for (int i = 0; i < 12; i++) {
			// Calendar.MONTH counts from 0, so the twelve entries start at the current month and
			// run past 11. The OtherDateObject constructor decides how those values are shown.
			dateObject = new OtherDateObject(currentMonth + i, -1, false);
			monthList.add(dateObject);
		}

		// 100 years, from 50 before to 49 after the current year, listed from the current year;
		// the cyclic wheel wraps round to the earlier years.
		for (int i = 0; i < 100; i++) {
			// For a current year Y, index 0 is Y and index 49 is Y+49. Index 50 is Y-50 and index
			// 99 is Y-1, so the year before Y sits just above Y on the wheel.
			dateObject = new OtherDateObject(currentYear + (i < 50 ? i : i - 100), -1, true);
			yearList.add(dateObject);
		}

		newYears = new WheelView(context);
		LayoutParams lparams_hours = new LayoutParams(300,
				LayoutParams.WRAP_CONTENT);
		lparams_hours.setMargins(0, 0, MARGIN_RIGHT, 0);
		newYears.setLayoutParams(lparams_hours);
		// The adapter reads yearList directly, so wheel indices and list indices match.
		newYears.setAdapter(new OtherStringWheelAdapter(yearList, 24));
		newYears.setVisibleItems(5);
		newYears.setCyclic(true);
		newYears.addChangingListener(onYearChangedListener);
		addView(newYears);

		newMonths = new WheelView(context);
		LayoutParams newMonths_param = new LayoutParams(300,
				LayoutParams.WRAP_CONTENT);
		newMonths_param.setMargins(0, 0, MARGIN_RIGHT, 0);
		newMonths.setLayoutParams(newMonths_param);
		newMonths.setAdapter(new OtherStringWheelAdapter(monthList, 12));
		newMonths.setVisibleItems(5);
		newMonths.setCyclic(true);
		newMonths.addChangingListener(onMonthsChangedListener);
		addView(newMonths);
	}

	public interface OnChangeListener {
		void onChange(int newYear, int newMonth);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	private void change() {
		if (onChangeListener != null)
			onChangeListener.onChange(getNewYear(), getNewMonth());
	}

	private OnWheelChangedListener onYearChangedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The value reported to the listener is read back from the wheels in change(), not
			// taken from newValue.
			calendar.set(Calendar.YEAR, newValue);
			change();
		}
	};

	private OnWheelChangedListener onMonthsChangedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			calendar.set(Calendar.MONTH, newValue);
			change();
		}
	};

	public int getNewYear() {

		// Uses the same list that backs the adapter, so the current index always points at an
		// existing entry.
		return yearList.get(newYears.getCurrentItem()).getYear();
	}

	public int getNewMonth() {

		return monthList.get(newMonths.getCurrentItem()).getMonth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
