/*
 * A GridView that, while hasScrollBar is true, measures itself tall enough to hold every item, and
 * measures normally otherwise.
 */
package com.iflytek.socialdy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridview extends GridView {
	/**
	 * This field is public and read on each measure, so setting it to false gives standard
	 * GridView measuring from the next layout on. Changing it does not request a layout by itself.
	 */
	public boolean hasScrollBar = true;

	public MyGridview(Context context) {
		this(context, null);
	}

	public MyGridview(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public MyGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// when hasScrollBar is set, measure at full height so all items show inside a ScrollView
	@SuppressLint("WrongCall")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (hasScrollBar == true) {
			// Integer.MAX_VALUE >> 2 fits in the 30 size bits of a MeasureSpec, and AT_MOST lets
			// the grid take only the height its rows need.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}
}
