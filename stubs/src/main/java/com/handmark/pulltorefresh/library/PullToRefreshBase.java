// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library, not
// served): a vertical layout around a scrollable view. Pulling down at its top (or up at its end)
// past the indicator's height and letting go starts a refresh, which calls the refresh listener;
// onRefreshComplete() ends it. Views are built in code.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /**
         * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    T mRefreshableView;
    final LoadingLayout mHeaderLayout;
    final LoadingLayout mFooterLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode;
    private boolean mRefreshing;
    private boolean mScrollingWhileRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;
    private final int mTouchSlop;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    int m = attrs.getAttributeIntValue(i, 1);
                    // Only ptrMode is read here, unlike the library, which also reads its other
                    // ptr attributes; the library's manualOnly value 4 falls to PULL_FROM_START in
                    // this stub.
                    mMode = m == 0 ? Mode.DISABLED : m == 2 ? Mode.PULL_FROM_END : m == 3 ? Mode.BOTH : Mode.PULL_FROM_START;
                }
            }
        }
        mRefreshableView = createRefreshableView(context, attrs);
        // The inner view takes the attributes but not the id, which stays this view's.
        mRefreshableView.setId(View.NO_ID);
        mHeaderLayout = new LoadingLayout(context, "下拉刷新");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多");
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Children given in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allow) {
        mScrollingWhileRefreshing = allow;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Ends the refresh: the indicators hide and the next pull can start another. */
    public void onRefreshComplete() {
        // Ends at once, whether or not a refresh is running, unlike the library, which acts only
        // while refreshing and scrolls the indicators back smoothly.
        mRefreshing = false;
        mHeaderLayout.show(0, null);
        mFooterLayout.show(0, null);
    }

    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        if (mRefreshing && !mScrollingWhileRefreshing) {
            return true;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
            mBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev.getY());
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isPullToRefreshEnabled() || mRefreshing) {
            return mRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mBeingDragged || startDragIfPulled(ev.getY())) {
                    pullTo(ev.getY(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    pullTo(ev.getY(), true);
                }
                return true;
            default:
                return false;
        }
    }

    private boolean startDragIfPulled(float y) {
        float dy = y - mInitialY;
        if (Math.abs(dy) > mTouchSlop) {
            if (dy > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                mCurrentMode = Mode.PULL_FROM_START;
                mBeingDragged = true;
            } else if (dy < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                mCurrentMode = Mode.PULL_FROM_END;
                mBeingDragged = true;
            }
        }
        return mBeingDragged;
    }

    /** Shows the pull; on release past the indicator's height the refresh starts. */
    private void pullTo(float y, boolean released) {
        boolean fromStart = mCurrentMode == Mode.PULL_FROM_START;
        LoadingLayout layout = fromStart ? mHeaderLayout : mFooterLayout;
        // The library scrolls the whole frame by this distance; here only the label's height
        // changes.
        int distance = (int) (Math.max(0f, fromStart ? y - mInitialY : mInitialY - y) / FRICTION);
        boolean farEnough = distance >= layout.fullHeight();
        if (!released) {
            layout.show(distance, farEnough ? "松开刷新" : null);
        } else if (farEnough) {
            mRefreshing = true;
            layout.show(layout.fullHeight(), "正在加载…");
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            } else if (mOnRefreshListener2 != null) {
                if (fromStart) {
                    mOnRefreshListener2.onPullDownToRefresh(this);
                } else {
                    mOnRefreshListener2.onPullUpToRefresh(this);
                }
            }
        } else {
            layout.show(0, null);
        }
    }

    /** The pull indicator: a label inside a frame, so the frame can stay in a list while hidden. */
    static class LoadingLayout extends FrameLayout {
        private final TextView mLabel;
        private final String mPullText;

        LoadingLayout(Context context, String pullText) {
            super(context);
            mPullText = pullText;
            mLabel = new TextView(context);
            mLabel.setGravity(android.view.Gravity.CENTER);
            mLabel.setVisibility(GONE);
            addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }

        int fullHeight() {
            // A fixed 48 dp threshold, unlike the library, which uses the indicator's measured
            // size.
            return (int) (48 * getResources().getDisplayMetrics().density);
        }

        /** Shows the label at the height (0 hides it), with the text or the pull text. */
        void show(int height, String text) {
            mLabel.setText(text != null ? text : mPullText);
            mLabel.getLayoutParams().height = height;
            mLabel.setVisibility(height > 0 ? VISIBLE : GONE);
            mLabel.requestLayout();
        }
    }
}
