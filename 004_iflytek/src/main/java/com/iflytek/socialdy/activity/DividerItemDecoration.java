/*
 * Draws a themed divider between RecyclerView items and reserves room for it. The constructor
 * reads the listDivider drawable from the context's theme and validates the orientation. onDraw
 * then draws either a vertical line to the right of each child or a horizontal line below each
 * child. getItemOffsets adds the drawable's intrinsic size to the right or bottom edge of every
 * item.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	public static final int HORIZONTAL_LIST = 0;

	public static final int VERTICAL_LIST = 1;

	private Drawable mDivider;

	private int mOrientation;
	
	boolean mSkipp = false;

	public DividerItemDecoration(Context context, int orientation) {
		this(context, orientation, false);
	}
	
	public DividerItemDecoration(Context context, int orientation, boolean skipp) {
		mSkipp = skipp;
		final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
		mDivider = typedArray.getDrawable(0);
		typedArray.recycle();
		// Throws IllegalArgumentException for any orientation other than 0 or 1, so an object is
		// never built with an unknown mode.
		setOrientation(orientation);
	}
	
	public void drawHorizontal(Canvas canvas, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// The line starts just past the child's right margin and spans the parent's padded
			// height. For example, a right edge of 200 with margin 8 and intrinsic width 2 gives x
			// from 208 to 210.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDivider.getIntrinsicWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);
		}
	}

	public void drawVertical(Canvas canvas, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// no divider after the first and the last item
			final int position = parent.getChildPosition(parent.getChildAt(i));
			if (isFirstRaw(parent, position) || isLastRaw(parent, position)) {
				continue;
			}
			final View child = parent.getChildAt(i);
			
			RecyclerView rw = new RecyclerView(parent.getContext());
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
			// For example, a child bottom of 100, bottomMargin 4 and intrinsic height 2 draw the
			// line from y 104 to 106.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDivider.getIntrinsicHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition,
			RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			// Space is reserved below every item, including the first and last, which drawVertical
			// leaves without a line.
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
	
	boolean isFirstRaw(RecyclerView parent ,int position) {
		return position == 0;
	}
	
	boolean isLastRaw(RecyclerView parent ,int position) {
		// With an empty adapter the count minus one is -1, which no real position equals.
		return position == (parent.getAdapter().getItemCount() - 1);
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			drawVertical(canvas, parent);
		} else {
			drawHorizontal(canvas, parent);
		}
	}

	public void setOrientation(int orientation) {
		if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
			throw new IllegalArgumentException("invalid orientation");
		}
		mOrientation = orientation;
	}
}
