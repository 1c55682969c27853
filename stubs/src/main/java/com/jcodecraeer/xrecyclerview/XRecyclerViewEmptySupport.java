// Stand-in for XRecyclerViewEmptySupport (the apps' fork of XRecyclerView, not served): an
// XRecyclerView that, while showEmptyView is on, shows the empty view in its place when its
// adapter has no rows.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class XRecyclerViewEmptySupport extends XRecyclerView {

    /** Whether any of these lists swaps in its empty view (shared by all of them). */
    public static boolean showEmptyView = true;

    private View mEmptyView;
    private Adapter mAdapter;

    private final AdapterDataObserver mEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            checkIfEmpty();
        }
    };

    public XRecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public XRecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mEmptyObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mEmptyObserver);
        }
        super.setAdapter(adapter);
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (!showEmptyView || mEmptyView == null || mAdapter == null) {
            return;
        }
        boolean empty = mAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
