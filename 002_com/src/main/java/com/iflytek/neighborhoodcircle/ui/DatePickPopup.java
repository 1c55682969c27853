/*
 * A full-width popup for picking a date and a start-to-end time range. The selection starts two
 * days ahead at 14:00 - 16:00. The DatePicker and TimePicker listeners keep selectDate and
 * selectTime current. On confirm, the choice is checked against the clock snapshot, and selectDate
 * + selectTime is passed to OnclickSureLinster. The checks rely on compare, which tests whether
 * one hour:minute string is strictly later than another. setOnclickSureLinster must be called
 * before confirm is tapped, because the confirm handler calls the listener without a null check.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.timewidget.DateObject;
import com.iflytek.neighborhoodcircle.timewidget.DatePicker;
import com.iflytek.neighborhoodcircle.timewidget.TimePicker;

import java.util.Calendar;

public class DatePickPopup extends PopupWindow {
	Context context;
	private DatePicker dp_test;
	private TimePicker tp_test;
	private TextView tv_ok;
	private TextView tv_cancel;
	/**
	 * Receives the date text ("year-MM-dd ") followed by the time text ("start - end").
	 */
	OnclickSureLinster onclickSureLinster;
	private Calendar calendar;
	private String selectDate;
	private String selectTime;

	/**
	 * 选中的年月日
	 */
	private int selectDay;
	private int selectMonth;
	private String startHour;
	private String endHour;

	/**
	 * A snapshot of the clock taken once in initSelectTime. These fields do not change while the
	 * popup stays open.
	 */
	private int currentDay;
	private int currentMonth;
	/**
	 * The 1-based month of the initial selection. It advances by one when two days ahead crosses
	 * the end of the month.
	 */
	private int firstcurrentMonth;
	private int currentHour;
	private int currentMinute;

	public void setOnclickSureLinster(OnclickSureLinster onclickSureLinster) {
		this.onclickSureLinster = onclickSureLinster;
	}

	private View view;

	public interface OnclickSureLinster {
		public void setSureonClick(String text);
	}

	public DatePickPopup(Context context) {
		super(context);
		view = View.inflate(context, R.layout.dialog_select_time, null);
		this.context = context;

		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		setFocusable(true);
		calendar = Calendar.getInstance();
		initSelectTime();
		findId();
	}

	private void findId() {
		dp_test = (DatePicker) view.findViewById(R.id.dp_test);
		tp_test = (TimePicker) view.findViewById(R.id.tp_test);
		tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		dp_test.setOnChangeListener(dp_onchanghelistener);
		tp_test.setOnChangeListener(tp_onchanghelistener);
		// Together with the background drawable set below, this lets touches outside the popup
		// dismiss it.
		super.setOutsideTouchable(true);
		super.setBackgroundDrawable(new BitmapDrawable());

		// Tapping the shadow area dismisses the popup without confirming.
		View shadowviw = view.findViewById(R.id.shadowviw);
		shadowviw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// For the current month and day, the start must be later than now and the end
				// later than the start. For any other date, only the end has to be later than the
				// start.
				if (selectMonth == currentMonth) {
					if (selectDay == currentDay) {
						// Builds "H:m" without padding; for example, 9:05 gives "9:5". compare
						// parses each part as an integer, so the missing padding does no harm.
						if (compare(startHour, currentHour + ":" + currentMinute)) {
							if (compare(endHour, startHour)) {
								onclickSureLinster.setSureonClick(selectDate + selectTime);
								dismiss();
							} else {
								Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(context, "不能选择过去的时间\n        请重新选择", Toast.LENGTH_LONG).show();
						}
					} else {
						// compare(endHour, startHour) requires the end to be strictly later, so an
						// equal start and end is rejected.
						if (compare(endHour, startHour)) {
							if (selectMonth == currentMonth && selectDay < currentDay) {
								Toast.makeText(context, "不能选择过去的时间\n        请重新选择", Toast.LENGTH_LONG).show();
							} else {
								onclickSureLinster.setSureonClick(selectDate + selectTime);
								dismiss();
							}
						} else {
							Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					if (compare(endHour, startHour)) {
						onclickSureLinster.setSureonClick(selectDate + selectTime);
						dismiss();
					} else {
						Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
					}
				}

			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();
			}
		});

	}

	/**
	 * 初始化选中时间
	 */
	private void initSelectTime() {
		int currentYear = calendar.get(Calendar.YEAR);
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		firstcurrentMonth = calendar.get(Calendar.MONTH) + 1;
		currentMonth = firstcurrentMonth;

		selectDay = currentDay + 2;

		// totalday is the number of days in the current month.
		int totalday = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
		// Example: on day 30 of month 12, which has 31 days, selectDay is 32 > 31.
		// firstcurrentMonth becomes 13, so the year advances and 13 % 12 gives month 1, while 32 %
		// 31 gives day 1.
		if (selectDay > totalday) {
			firstcurrentMonth = firstcurrentMonth + 1;
			if (firstcurrentMonth >= 13) {
				currentYear = calendar.get(Calendar.YEAR) + 1;
				firstcurrentMonth = firstcurrentMonth % 12;
			}
			selectDay = selectDay % totalday;

		}

		selectMonth = firstcurrentMonth;
		currentMinute = calendar.get(Calendar.MINUTE);
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);

		startHour = "14:00";
		endHour = "16:00";

		// Zero-pads the month and day; for example, month 3 and day 7 give "-03-07". The trailing
		// space separates the date from the time once the two strings are joined.
		selectDate = currentYear + "-" + (firstcurrentMonth < 10 ? "0" + firstcurrentMonth : firstcurrentMonth) + "-"
				+ (selectDay < 10 ? "0" + selectDay : selectDay) + " ";
		selectTime = startHour + " - " + endHour;
	}

	/**
	 * 日期选择的监听
	 */
	DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {

		@Override
		public void onChange(int year, int month, int day, int week) {
			// Updates the fields that the confirm handler compares with currentMonth and
			// currentDay.
			selectMonth = month;
			selectDay = day;
			selectDate = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day) + " ";
		}
	};

	/**
	 * 时间选择的监听
	 */
	TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {

		@Override
		public void onChange(DateObject less, DateObject more) {
			// compare later splits these strings on ':', so each one needs an hour part and a
			// minute part.
			startHour = (less.getListItem());
			endHour = (more.getListItem());
			selectTime = startHour + " - " + endHour;
		}
	};

	/**
	 * 
	 * 返回比较之后的值 true是start>end
	 * 
	 * 
	 */
	public boolean compare(String start, String end) {
		// Compares hours first and looks at minutes only when the hours are equal. It returns true
		// only when start is strictly later: 16:00 against 14:00 gives true, and 14:30 against
		// 14:30 gives false. A non-numeric part throws NumberFormatException.
		String[] s = start.split(":");
		String[] e = end.split(":");
		boolean compareResult = true;
		if (Integer.parseInt(s[0]) > Integer.parseInt(e[0])) {
			compareResult = true;
		} else {

			if (Integer.parseInt(s[0]) == Integer.parseInt(e[0])) {
				if (Integer.parseInt(s[1]) > Integer.parseInt(e[1])) {
					compareResult = true;

				} else {
					compareResult = false;
				}

			} else {

				compareResult = false;
			}

		}

		return compareResult;
	}

}
