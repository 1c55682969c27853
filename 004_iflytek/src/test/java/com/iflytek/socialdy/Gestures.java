package com.iflytek.socialdy;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
            items.setSelection(down ? 0 : items.getCount() - 1);
            ScreenTestBase.settle();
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

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
