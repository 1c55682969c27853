/*
 * Draws a text wheel and turns it by touch. setAdapter must come before setCurrentItem, which
 * ignores calls while there are no items. A drag builds up mMoved, the offset that onDraw adds to
 * every row. Each half row of drag becomes a setCurrentItem call, which calls every changing
 * listener synchronously before redrawing.
 */
package com.iflytek.socialdy.timewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the current item in the middle between its neighbours. Dragging turns it
 * one item per row height; a cyclic wheel goes round from the last item to the first. Changes are
 * told to the changing listeners.
 */
public class WheelView extends View {

	private WheelAdapter mAdapter;
	private int mVisibleItems = 5;
	private boolean mCyclic;
	private int mCurrentItem;
	private float mLastY;
	private float mMoved;
	private final float mItemHeight;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		// Every row is 36dp high, and text is 45% of that height.
		mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(mItemHeight * 0.45f);
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/** Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise. */
	public void setCurrentItem(int index) {
		int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// With count 48, index -1 becomes 47 and index 48 becomes 0; the double modulo keeps
		// negative remainders in range.
		if (index < 0 || index >= count) {
			if (!mCyclic) {
				return;
			}
			index = (index % count + count) % count;
		}
		// Setting the index that is already current is silent: no listener is called.
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for exactly the visible rows: 5 rows of 36dp give 180dp, which resolveSize may
		// shrink to fit the parent's limit.
		int height = (int) (mItemHeight * mVisibleItems);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		int count = mAdapter.getItemsCount();
		float center = getHeight() / 2f;
		// Offsets run from -count/2 to +count/2, so an even count such as 4 still draws 5 rows.
		for (int offset = -mVisibleItems / 2; offset <= mVisibleItems / 2; offset++) {
			int index = mCurrentItem + offset;
			if (mCyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = mAdapter.getItem(index);
			if (text == null) {
				continue;
			}
			mPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of ascent plus descent centres the glyphs on the row's middle
			// rather than putting the baseline there.
			float y = center + offset * mItemHeight + mMoved - (mPaint.descent() + mPaint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mMoved = 0;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mMoved += event.getY() - mLastY;
			mLastY = event.getY();
			// Dragging down past half a row selects the previous item and takes a row off mMoved,
			// so the text does not jump. At the end of a non-cyclic wheel the index stays put, but
			// mMoved is still reduced.
			while (mMoved > mItemHeight / 2) {
				mMoved -= mItemHeight;
				setCurrentItem(mCurrentItem - 1);
			}
			while (mMoved < -mItemHeight / 2) {
				mMoved += mItemHeight;
				setCurrentItem(mCurrentItem + 1);
			}
			invalidate();
			break;
		default:
			// Lifting or cancelling drops the partial offset, so the current item snaps back to
			// the centre.
			mMoved = 0;
			invalidate();
			break;
		}
		return true;
	}
}
