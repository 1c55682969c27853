package com.iflytek.socialdy;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** What a user's finger does to the app's lists. */
public final class Gestures {

    private Gestures() {
    }

    /** Pulls a pull-to-refresh list down from its top (refresh) or up from its end (load more), and lets go. */
    public static void pull(PullToRefreshBase<?> list, boolean down) {
        View inner = list.getRefreshableView();
        if (inner instanceof AbsListView) {
            AbsListView items = (AbsListView) inner;
            for (int i = 0; i < 50 && items.canScrollVertically(down ? -1 : 1); i++) {
                items.scrollListBy(down ? -items.getHeight() : items.getHeight());
                ScreenTestBase.settle();
            }
        }
        float density = list.getResources().getDisplayMetrics().density;
        float x = list.getWidth() / 2f;
        float from = down ? list.getHeight() / 4f : list.getHeight() * 3 / 4f;
        float sign = down ? 1 : -1;
        long time = SystemClock.uptimeMillis();
        touch(list, time, MotionEvent.ACTION_DOWN, x, from);
        touch(list, time, MotionEvent.ACTION_MOVE, x, from + sign * 20 * density);
        touch(list, time, MotionEvent.ACTION_MOVE, x, from + sign * 200 * density);
        touch(list, time, MotionEvent.ACTION_UP, x, from + sign * 200 * density);
        ScreenTestBase.settle();
    }

    /** Pulls a list down from its first row and lets go. */
    public static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        ScreenTestBase.settle();
        float density = list.getResources().getDisplayMetrics().density;
        float x = list.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        touch(list, time, MotionEvent.ACTION_DOWN, x, 10);
        for (int i = 1; i <= 10; i++) {
            touch(list, time, MotionEvent.ACTION_MOVE, x, 10 + i * 30 * density);
        }
        touch(list, time, MotionEvent.ACTION_UP, x, 10 + 300 * density);
        ScreenTestBase.settle();
    }

    /** Scrolls a list to its last row and lets go (load more). */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ScreenTestBase.settle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        ScreenTestBase.settle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
