/*
 * mNext posts itself again after each run, so once started the paging loops until
 * onDetachedFromWindow removes it. mScrolling records that paging was started, so a pager that is
 * attached again resumes on its own.
 */
package com.iflytek.socialservices.lib.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that moves to the next page every interval once startAutoScroll is called, back to the
 * first after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    private long mInterval = 1500;
    private boolean mScrolling;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A missing adapter or a single page moves nothing, but the runnable is still posted
            // again.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wrapping jumps without animation. With 3 pages at page 2, next is 3, which is
                // not below 3, so the pager goes to 0 with smooth scroll off.
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next post of the runnable.
     */
    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from stacking several runnables.
        removeCallbacks(mNext);
        mScrolling = true;
        postDelayed(mNext, mInterval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
