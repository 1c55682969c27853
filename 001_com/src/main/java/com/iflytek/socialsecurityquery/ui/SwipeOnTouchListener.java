package com.iflytek.socialsecurityquery.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Swipe-to-reveal for list rows that keeps at most one row open at a time.
 */
public class SwipeOnTouchListener implements View.OnTouchListener {

    /** Caches reference to the currently opened HorizontalScrollView */
    private static HorizontalScrollView _currentActiveHSV = null;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        boolean ret = true;
        // The touched view's tag must be a SwipeViewHolder.
        SwipeViewHolder holder = (SwipeViewHolder) view.getTag();

        // first check if the touch event is for an already opened view
        if ((_currentActiveHSV != null) && (_currentActiveHSV != holder.hSView)) {
            // current touch event IS NOT on _currentActiveHSV: close _currentActiveHSV and consume the event
            _currentActiveHSV.smoothScrollTo(0, 0);
            // A touch on another row only closes the open row; it is consumed, so that row does
            // not scroll.
            _currentActiveHSV = null;

        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:{
                    int currentScrollDistance = holder.hSView.getScrollX();
                    // Full width of the action child at index 1. With a width of 200, a release
                    // below 100 closes the row and anything else opens it to 200.
                    int halfActionViewWidth = (holder.viewContainer.getChildAt(1).getWidth());
                    // smooth auto scroll to full or close
                    if (currentScrollDistance < halfActionViewWidth/2) {
                        holder.hSView.smoothScrollTo(0, 0);
                        _currentActiveHSV = null;
                    } else {
                        holder.hSView.smoothScrollTo(halfActionViewWidth, 0);
                        _currentActiveHSV = holder.hSView;
                    }
                    break;
                }
                default:
                    // Returns false so the HorizontalScrollView handles the drag itself.
                    ret = false;
            }
        }
        return ret;
    }
}
