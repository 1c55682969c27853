/*
 * Wraps the screen's adapter in WrapAdapter, which puts the header views first, the screen's rows
 * after them and one footer row last. When scrolling stops with that last position visible,
 * onScrollStateChanged shows the footer, sets isLoadingData and calls onLoadMore. No further load
 * starts until loadMoreComplete clears the flag, hides the footer and stores the item count in
 * previousTotal. Headers and the footer are plain views and are never bound.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views above the rows and a loading footer below: scrolled to the end
 * while loading more is enabled, it shows the footer and asks the listener for more. The paging
 * state is open to the screen: previousTotal (the row count when the last page came) and
 * loadingMoreEnabled.
 */
public class XGRecyclerView extends RecyclerView {

    /**
     * Header view types run down from -1000, one per header position, and the footer is -2000. The
     * screen's own view types must therefore avoid -2000 through -1000, and at most 1000 headers
     * get distinct types.
     */
    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER = -2000;
    /**
     * Holds the total item count, headers and footer included, taken at the last loadMoreComplete.
     */
    public int previousTotal = 0;
    public boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is called until loadMoreComplete, blocking further loads in
     * between.
     */
    private boolean isLoadingData;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private View mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XGRecyclerView(Context context) {
        this(context, null);
    }

    public XGRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer is one progress bar, hidden until a load starts; its RecyclerView layout
        // params fill the width.
        mFootView = new ProgressBar(context);
        mFootView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView.setVisibility(GONE);
    }

    /** The footer's indicator style: the footer here is a plain progress bar whatever the style. */
    public void setLaodingMoreProgressStyle(int style) {
    }

    /** This list has no pull-to-refresh header, so there is nothing to switch off. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Turning loading back on does not show the footer; it appears only when a load starts.
        if (!enabled) {
            mFootView.setVisibility(GONE);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // The wrapper reads the header list live, so headers added before setAdapter are already
        // counted; later ones need this refresh.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /** Ends a load: hides the footer and keeps the row count as previousTotal. */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setVisibility(GONE);
        if (getLayoutManager() != null) {
            // The count includes headers and the footer row: 2 headers and 30 rows give 33.
            previousTotal = getLayoutManager().getItemCount();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper around the screen's adapter, and getAdapter then returns
        // the wrapper.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loading is checked only once the list comes to rest, not while it is still moving.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        // The last position is the footer row, so it must be at least partly visible. The list
        // must also hold more items than are laid out, so content that fits on screen never asks
        // for more. For example, 1 header and 20 rows make 22 items, and a last visible position
        // of 21 starts a load.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /** The screen's adapter between the headers and the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            if (adapter != null) {
                // Every kind of change in the screen's adapter becomes a full refresh, since the
                // wrapper's positions are shifted by the header count.
                adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        notifyDataSetChanged();
                    }
                });
            }
        }

        private int rows() {
            return mAdapter == null ? 0 : mAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // The footer row is always counted, even while it is hidden, so an empty adapter with
            // no headers still reports one item.
            return mHeaderViews.size() + rows() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                // Header 0 is type -1000 and header 2 is -1002; onCreateViewHolder turns -1002
                // back into index 2.
                return TYPE_HEADER_BASE - position;
            }
            int row = position - mHeaderViews.size();
            if (row < rows()) {
                return mAdapter.getItemViewType(row);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(mFootView);
            }
            if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER) {
                return new SimpleHolder(mHeaderViews.get(TYPE_HEADER_BASE - viewType));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only rows are bound, with the header count taken off the position; headers and the
            // footer show their views as they are.
            int row = position - mHeaderViews.size();
            if (row >= 0 && row < rows()) {
                mAdapter.onBindViewHolder(holder, row);
            }
        }
    }
}
