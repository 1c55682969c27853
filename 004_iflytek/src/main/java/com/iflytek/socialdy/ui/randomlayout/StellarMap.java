package com.iflytek.socialdy.ui.randomlayout;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * A cloud of views: the adapter gives them in groups, one group is shown at a time, each view in
 * its own cell of a regular grid, placed at random within the cell. Changing the group can fly the
 * new views in.
 */
public class StellarMap extends FrameLayout {

    public interface Adapter {
        int getGroupCount();

        int getCount(int group);

        View getView(int group, int position, View convertView);
    }

    private static final int ANIM_DURATION = 500;
    private final Random mRandom = new Random();
    private Adapter mAdapter;
    private int mXRegularity = 1;
    private int mYRegularity = 1;
    private final List<Integer> mCells = new ArrayList<Integer>();
    /** Where in its cell each view sits, as fractions of the room left, fixed per group. */
    private final List<float[]> mPlaces = new ArrayList<float[]>();

    public StellarMap(Context context) {
        super(context);
    }

    public void setInnerPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** The grid: x cells across and y cells down; a group shows at most x * y views. */
    public void setRegularity(int x, int y) {
        mXRegularity = Math.max(1, x);
        mYRegularity = Math.max(1, y);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setGroup(int group, boolean animate) {
        removeAllViews();
        if (mAdapter == null || group < 0 || group >= mAdapter.getGroupCount()) {
            return;
        }
        int count = Math.min(mAdapter.getCount(group), mXRegularity * mYRegularity);
        mCells.clear();
        for (int i = 0; i < mXRegularity * mYRegularity; i++) {
            mCells.add(i);
        }
        Collections.shuffle(mCells, mRandom);
        mPlaces.clear();
        for (int i = 0; i < count; i++) {
            mPlaces.add(new float[] {mRandom.nextFloat(), mRandom.nextFloat()});
            View view = mAdapter.getView(group, i, null);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (animate) {
                view.startAnimation(flyIn());
            }
        }
    }

    private Animation flyIn() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(ANIM_DURATION);
        return set;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getPaddingLeft() - getPaddingRight();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int cellWidth = width / mXRegularity;
        int cellHeight = height / mYRegularity;
        for (int i = 0; i < getChildCount() && i < mPlaces.size(); i++) {
            View child = getChildAt(i);
            int cell = mCells.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float[] place = mPlaces.get(i);
            int x = getPaddingLeft() + (cell % mXRegularity) * cellWidth + (int) (Math.max(0, cellWidth - w) * place[0]);
            int y = getPaddingTop() + (cell / mXRegularity) * cellHeight + (int) (Math.max(0, cellHeight - h) * place[1]);
            x = Math.max(getPaddingLeft(), Math.min(x, getPaddingLeft() + width - w));
            child.layout(x, y, x + w, y + h);
        }
    }
}
