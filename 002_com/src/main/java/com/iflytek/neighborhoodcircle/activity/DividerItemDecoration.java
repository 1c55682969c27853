/*
 * Reads the theme's list divider once and uses it in two steps. getItemOffsets reserves its
 * intrinsic height below each item, or its intrinsic width to the right in the other orientation.
 * onDraw then paints it into that gap after each visible child. If the theme has no divider, both
 * do nothing.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between the rows of a vertical or horizontal RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	private Drawable mDivider;
	private int mOrientation;

	public DividerItemDecoration(Context context, int orientation) {
		// The TypedArray must be recycled after the drawable is read.
		TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
		mDivider = typedArray.getDrawable(0);
		typedArray.recycle();
		mOrientation = orientation;
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Any orientation other than VERTICAL takes the horizontal path.
			if (mOrientation == LinearLayoutManager.VERTICAL) {
				int top = child.getBottom();
				// The divider spans the list's width inside its padding and starts at the child's
				// bottom edge.
				mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
						top + mDivider.getIntrinsicHeight());
			} else {
				int left = child.getRight();
				mDivider.setBounds(left, parent.getPaddingTop(), left + mDivider.getIntrinsicWidth(),
						parent.getHeight() - parent.getPaddingBottom());
			}
			mDivider.draw(canvas);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mDivider == null) {
			return;
		}
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
}
