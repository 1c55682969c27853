/*
 * Draws a list of strings as a picker and moves the choice by drag. mSelected is shared: setData
 * and setSelected set it, onTouchEvent moves it one row per half row of drag, and onDraw places
 * each row relative to it and to the drag offset mMoved. Only lifting the finger reports the
 * choice, through onSelect.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.socialdy.timewidget.OtherDateObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the chosen text sits in the middle, its neighbours above and below. Drag it
 * up or down to choose; the listener hears the position when the finger is lifted. It starts on
 * the middle item, or on the one given to setSelected.
 */
public class PickView extends View {

	private static final int VISIBLE = 5;
	private List<String> mData = new ArrayList<String>();
	private int mSelected;
	private float mLastY;
	private float mMoved;
	private onSelectListener mListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PickView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public interface onSelectListener {
		void onSelect(String text);

		void onSelectDate(OtherDateObject date);
	}

	public void setOnSelectListener(onSelectListener listener) {
		mListener = listener;
	}

	public void setData(List<String> data) {
		mData = data;
		// The middle item starts chosen: 5 items give index 2, 4 items give 2, and an empty list
		// gives 0. The list reference itself is kept.
		mSelected = data.size() / 2;
		invalidate();
	}

	public void setSelected(int selected) {
		// Out-of-range indexes are ignored, so call this after setData.
		if (selected >= 0 && selected < mData.size()) {
			mSelected = selected;
			invalidate();
		}
	}

	private float itemHeight() {
		// The view's height is split into five rows; before layout, while the height is 0, a 36dp
		// row is used.
		return getHeight() > 0 ? getHeight() / (float) VISIBLE
				: TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = itemHeight();
		float center = getHeight() / 2f;
		for (int i = 0; i < mData.size(); i++) {
			int offset = i - mSelected;
			if (Math.abs(offset) > VISIBLE / 2) {
				continue;
			}
			boolean chosen = offset == 0;
			mPaint.setTextSize(h * (chosen ? 0.5f : 0.4f));
			mPaint.setColor(chosen ? Color.parseColor("#7b4fd6") : Color.parseColor("#999999"));
			float y = center + offset * h + mMoved - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(mData.get(i), getWidth() / 2f, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mMoved = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			mMoved += event.getY() - mLastY;
			mLastY = event.getY();
			float h = itemHeight();
			// Dragging down selects earlier items, stopping at the first. Past the first or last
			// item mMoved keeps growing, so the text follows the finger until it lifts.
			while (mMoved > h / 2 && mSelected > 0) {
				mSelected--;
				mMoved -= h;
			}
			while (mMoved < -h / 2 && mSelected < mData.size() - 1) {
				mSelected++;
				mMoved += h;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mMoved = 0;
			invalidate();
			// A lift reports the current item even after a plain tap; the empty check keeps get(0)
			// from failing on an empty list.
			if (mListener != null && !mData.isEmpty()) {
				mListener.onSelect(mData.get(mSelected));
			}
			break;
		}
		return true;
	}
}
