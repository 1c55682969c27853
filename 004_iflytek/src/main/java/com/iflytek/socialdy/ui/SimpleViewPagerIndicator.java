/*
 * Lays out one equal-width TextView per title and draws an underline over them. It never listens
 * to the ViewPager itself: the caller must call scroll with the pager's position and offset to
 * move the line, and updateTextState to recolour the titles. setViewPager only lets title taps
 * turn the pager. mTabWidth and mTranslationX are shared by scroll, onSizeChanged and
 * dispatchDraw.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab titles of a ViewPager side by side, the current one darkened and underlined. The underline
 * follows the pager as it scrolls; tapping a title turns the pager to it.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_INDICATOR = 0xFFFF3057;
    private static final int COLOR_TEXT_SELECTED = 0xFF333333;
    private static final int COLOR_TEXT_NORMAL = 0xFF8E8E8E;
    private String[] mTitles;
    private ViewPager mViewPager;
    private final Paint mPaint = new Paint();
    private int mTabWidth;
    private float mTranslationX;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint.setColor(COLOR_INDICATOR);
        mPaint.setStrokeWidth(9);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
        removeAllViews();
        // A weight sum equal to the title count, with weight 1 per tab, gives each tab an equal
        // share of the width.
        setWeightSum(titles.length);
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before setViewPager do nothing.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tv);
        }
    }

    public void updateTextState(int position) {
        // Every child is cast to TextView, since setTitles adds only TextViews; a position out of
        // range leaves every title in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_TEXT_SELECTED : COLOR_TEXT_NORMAL);
        }
    }

    /** Moves the underline to the page at position plus the offset (0..1) towards the next one. */
    public void scroll(int position, float offset) {
        // With tabs 270 pixels wide, position 1 at offset 0.5 moves the line to 405, halfway
        // between the second and third tabs.
        mTranslationX = mTabWidth * (position + offset);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width comes from the title count at sizing time, so setTitles should run before
        // layout; with no titles, one tab spans the whole view.
        mTabWidth = mTitles == null || mTitles.length == 0 ? w : w / mTitles.length;
        if (mViewPager != null) {
            mTranslationX = mTabWidth * mViewPager.getCurrentItem();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the line over the titles; save and restore keep the translation
        // from affecting later drawing.
        super.dispatchDraw(canvas);
        canvas.save();
        canvas.translate(mTranslationX, getHeight() - 2);
        canvas.drawLine(0, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }
}
