// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, with the members of the fork the apps
// use; not served): a RecyclerView whose adapter is shown after a pull-to-refresh header (always
// at position 0, so holders' positions count it) and the added header views, and before the added
// foot view and a load-more footer. Pulling the list down past the header's height and letting go
// calls LoadingListener.onRefresh(); scrolling that comes to rest with the last row shown calls
// onLoadMore() (RecyclerView.onScrollStateChanged(SCROLL_STATE_IDLE)).
// Views are built in code.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -1000;
    private static final int TYPE_FOOT_VIEW = -1001;
    private static final int TYPE_LOADING_FOOTER = -1002;
    private static final int TYPE_HEADER_BASE = -2000;
    private static final float DRAG_RATE = 2f;

    private final LinearLayout mRefreshHeader;
    private final ImageView mArrowView;
    private final TextView mRefreshText;
    private final LinearLayout mLoadingFooter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private View mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private int mPulledHeight;
    private float mLastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        mRefreshText = new TextView(context);
        mRefreshText.setText("下拉刷新");
        mRefreshHeader.addView(mArrowView);
        mRefreshHeader.addView(mRefreshText);
        mRefreshHeader.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mLoadingFooter = new LinearLayout(context);
        mLoadingFooter.setGravity(Gravity.CENTER);
        mLoadingFooter.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载…");
        mLoadingFooter.addView(loadingText);
        mLoadingFooter.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setShown(mLoadingFooter, false);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            setFootGone();
        }
    }

    /** The refresh indicator's style; the stand-in draws one plain indicator for every style. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The load-more indicator's style; the stand-in draws one plain indicator for every style. */
    public void setLaodingMoreProgressStyle(int style) {
    }

    /** The arrow shown in the refresh header while pulling. */
    public void setArrowImageView(int resId) {
        mArrowView.setImageResource(resId);
    }

    /** Adds a view shown above the rows, below the refresh header. */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Sets a view shown below the rows, above the load-more footer. */
    public void addFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Hides the load-more footer. */
    public void setFootGone() {
        setShown(mLoadingFooter, false);
    }

    /** Ends a refresh: the header closes. */
    public void refreshComplete() {
        mRefreshing = false;
        mRefreshText.setText("下拉刷新");
        // In this stub the header drops to no height at once. XRecyclerView's header first shows
        // its done state for a moment and then slides shut.
        pullHeaderTo(0);
    }

    /** Ends a load-more: the footer hides and the next one can start. */
    public void loadMoreComplete() {
        mLoadingData = false;
        setFootGone();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        fitSpans();
    }

    /** In a grid, the headers and footers take a whole row. */
    private void fitSpans() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && mWrapAdapter.isRow(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only for a LinearLayoutManager here, which includes a
        // GridLayoutManager. XRecyclerView also reads the last visible positions of a
        // StaggeredGridLayoutManager, but with one this stub never calls onLoadMore().
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled
                || mLoadingData || mRefreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // The last row before the footer (which has no height until it shows) is on screen.
        LinearLayoutManager layout = (LinearLayoutManager) getLayoutManager();
        if (layout.getChildCount() > 0 && layout.findLastVisibleItemPosition() >= layout.getItemCount() - 2) {
            mLoadingData = true;
            setShown(mLoadingFooter, true);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mPullRefreshEnabled || mRefreshing || mLoadingListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = e.getY();
                }
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mRefreshHeader.getParent() != null && (dy > 0 || mPulledHeight > 0)) {
                    pullHeaderTo(Math.max(0, mPulledHeight + (int) (dy / DRAG_RATE)));
                    mRefreshText.setText(mPulledHeight >= fullHeaderHeight() ? "松开刷新" : "下拉刷新");
                    if (mPulledHeight > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (mPulledHeight >= fullHeaderHeight()) {
                    mRefreshing = true;
                    mRefreshText.setText("正在刷新…");
                    pullHeaderTo(fullHeaderHeight());
                    mLoadingListener.onRefresh();
                } else if (mPulledHeight > 0) {
                    pullHeaderTo(0);
                }
        }
        return super.onTouchEvent(e);
    }

    private int fullHeaderHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void pullHeaderTo(int height) {
        mPulledHeight = height;
        mRefreshHeader.getLayoutParams().height = height;
        mRefreshHeader.requestLayout();
    }

    /** Hides a row by giving it no height (a gone row would still take its place). */
    private static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? VISIBLE : GONE);
        view.getLayoutParams().height = shown ? LayoutParams.WRAP_CONTENT : 0;
        view.requestLayout();
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }

    /** The caller's adapter, with the headers before its rows and the footers after them. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int headers() {
            return 1 + mHeaderViews.size();
        }

        boolean isRow(int position) {
            int row = position - headers();
            return row >= 0 && row < mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers() + mAdapter.getItemCount() + (mFootView != null ? 1 : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headers()) {
                return TYPE_HEADER_BASE - position;
            }
            if (isRow(position)) {
                return mAdapter.getItemViewType(position - headers());
            }
            return position == getItemCount() - 1 ? TYPE_LOADING_FOOTER : TYPE_FOOT_VIEW;
        }

        @Override
        public long getItemId(int position) {
            return isRow(position) ? mAdapter.getItemId(position - headers()) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(mRefreshHeader);
            } else if (viewType == TYPE_LOADING_FOOTER) {
                return new FixedViewHolder(mLoadingFooter);
            } else if (viewType == TYPE_FOOT_VIEW) {
                return new FixedViewHolder(mFootView);
            } else if (viewType < TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headers()) {
                return new FixedViewHolder(mHeaderViews.get(TYPE_HEADER_BASE - viewType - 1));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isRow(position)) {
                mAdapter.onBindViewHolder(holder, position - headers());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
