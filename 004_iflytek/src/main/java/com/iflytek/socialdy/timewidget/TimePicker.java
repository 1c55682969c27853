/*
 * Shows two cyclic wheels of half-hour slots, a start and an end separated by a "至" label, and
 * reports each change of either wheel as a pair of DateObjects to an optional OnChangeListener.
 * init builds two 48-slot lists, fills the wheels and preselects 14:00 and 16:00, with
 * startCurrent and endCurrent holding the selected indexes. When the start wheel lands on the
 * end's slot, its listener moves the end wheel one slot later before notifying.
 */
package com.iflytek.socialdy.timewidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The time range picker widget.
 */
public class TimePicker extends LinearLayout {

	/**
	 * Twin slot lists, one per wheel; getStartTime and getEndTime index them by each wheel's
	 * current item.
	 */
	private ArrayList<DateObject> starthourList;
	private ArrayList<DateObject> endhourList;
	private WheelView starthours;
	private WheelView endhours;
	private OnChangeListener onChangeListener;
	private Calendar calendar = Calendar.getInstance();
	private DateObject dateObject;
	/**
	 * Indexes into the slot lists of the selected start and end slots.
	 */
	int startCurrent;
	int endCurrent;

	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TimePicker(Context context) {
		super(context);
		init(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		int currentHrs = calendar.get(Calendar.HOUR_OF_DAY);
		starthourList = new ArrayList<DateObject>();
		endhourList = new ArrayList<DateObject>();
		// Slot i is hour currentHrs + i / 2, its parity picking :00 or :30; hours past 23 wrap, so
		// at 22 o'clock slot 0 is 22:00, slot 1 is 22:30 and slot 4 is 00:00, and the 48 slots
		// cover each half hour of a day once.
		for (int i = 0; i < 48; i++) {
			dateObject = new DateObject((i / 2) + currentHrs, -1, true, i);
			starthourList.add(dateObject);
		}

		for (int j = 0; j < 48; j++) {
			dateObject = new DateObject((j / 2) + currentHrs, -1, true, j);
			endhourList.add(dateObject);
		}

		starthours = new WheelView(context);
		LayoutParams lparams_hours = new LayoutParams(
				AutoUtils.getPercentWidthSize(100), LayoutParams.WRAP_CONTENT);
		lparams_hours.setMargins(0, 0, 0, 0);
		starthours.setLayoutParams(lparams_hours);
		starthours.setAdapter(new StringWheelAdapter(starthourList,
				starthourList.size()));
		starthours.setVisibleItems(5);

		// Each label occurs once, so the search stops at the one 14:00 slot; its index depends on
		// the current hour.
		for (int i = 0; i < starthourList.size(); i++) {
			if (starthourList.get(i).getListItem().equals("14:00")) {
				starthours.setCurrentItem(i);
				startCurrent = i;
				break;
			}
		}

		starthours.setCyclic(true);
		starthours.addChangingListener(onHoursChangedListener);
		addView(starthours);

		TextView textview = new TextView(context);
		textview.setText("至");
		textview.setGravity(Gravity.CENTER);
		textview.setTextColor(Color.parseColor("#000000"));
		LayoutParams text = new LayoutParams(
				AutoUtils.getPercentWidthSize(140), LayoutParams.WRAP_CONTENT);
		textview.setLayoutParams(text);
		addView(textview);

		endhours = new WheelView(context);
		LayoutParams endhours_param = new LayoutParams(
				AutoUtils.getPercentWidthSize(100), LayoutParams.WRAP_CONTENT);
		endhours.setLayoutParams(endhours_param);

		endhours.setAdapter(new StringWheelAdapter(endhourList,
				endhourList.size()));
		endhours.setVisibleItems(5);
		endhours.setCyclic(true);
		for (int i = 0; i < endhourList.size(); i++) {
			if (endhourList.get(i).getListItem().equals("16:00")) {
				endhours.setCurrentItem(i);
				endCurrent = i;
				break;
			}
		}
		endhours.addChangingListener(onMinsChangedListener);
		addView(endhours);
	}

	public interface OnChangeListener {
		void onChange(DateObject startTime, DateObject endTime);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener1) {
		this.onChangeListener = onChangeListener1;
	}

	/**
	 * Does nothing until setOnChangeListener has been given a listener.
	 */
	private void change() {
		if (onChangeListener != null) {
			onChangeListener.onChange(getStartTime(), getEndTime());
		}
	}

	private OnWheelChangedListener onHoursChangedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// keep the end time after the start time
			if (newValue == endCurrent || newValue == endCurrent % 48
					|| newValue % 48 == endCurrent) {
				// Equal slots would leave an empty range, so the end wheel is pushed one slot past
				// the new start and endCurrent kept in step.
				endhours.setCurrentItem(newValue + 1);
				endCurrent = newValue + 1;
			}
			change();
		}
	};

	private OnWheelChangedListener onMinsChangedListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Keeps endCurrent in step so the start wheel's listener compares against the end slot
			// actually shown.
			endCurrent = newValue;
			change();
		}
	};

	public DateObject getStartTime() {
		return starthourList.get(starthours.getCurrentItem());
	}

	public DateObject getEndTime() {
		return endhourList.get(endhours.getCurrentItem());
	}

	public interface OnWheelTimeChangedListener {
		void onTimeChanged(WheelView wheel, String oldValue, String newValue);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
