// Stand-in for MultiStateView (com.kennyc.view, not served): a FrameLayout that shows one of its
// content, loading, error and empty views. The content view is the child added in the layout; the
// others come from the layout attributes msv_loadingView, msv_errorView, msv_emptyView (layout
// references, read by name: the app declares the attrs) or from setViewForState. msv_viewState
// (0 content, 1 error, 2 empty, 3 loading) sets the first state.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, ERROR, EMPTY, LOADING
    }

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int layout = attrs.getAttributeResourceValue(i, 0);
            if ("msv_loadingView".equals(name) && layout != 0) {
                setViewForState(inflater.inflate(layout, this, false), ViewState.LOADING);
            } else if ("msv_errorView".equals(name) && layout != 0) {
                setViewForState(inflater.inflate(layout, this, false), ViewState.ERROR);
            } else if ("msv_emptyView".equals(name) && layout != 0) {
                setViewForState(inflater.inflate(layout, this, false), ViewState.EMPTY);
            } else if ("msv_viewState".equals(name)) {
                int state = attrs.getAttributeIntValue(i, 0);
                mViewState = state == 1 ? ViewState.ERROR : state == 2 ? ViewState.EMPTY
                        : state == 3 ? ViewState.LOADING : ViewState.CONTENT;
            }
        }
        showState();
    }

    /** A child added by the layout (or by code) that is no state view is the content view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != mLoadingView && child != mErrorView && child != mEmptyView) {
            mContentView = child;
        }
        super.addView(child, index, params);
        showState();
    }

    public ViewState getViewState() {
        return mViewState;
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        showState();
    }

    /** The view shown for the state, or null when there is none. */
    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return mLoadingView;
            case ERROR:
                return mErrorView;
            case EMPTY:
                return mEmptyView;
            default:
                return mContentView;
        }
    }

    public void setViewForState(View view, ViewState state) {
        View old = getView(state);
        if (old != null) {
            removeView(old);
        }
        switch (state) {
            case LOADING:
                mLoadingView = view;
                break;
            case ERROR:
                mErrorView = view;
                break;
            case EMPTY:
                mEmptyView = view;
                break;
            default:
                mContentView = view;
        }
        addView(view);
    }

    private void showState() {
        View shown = getView(mViewState);
        for (View v : new View[]{mContentView, mLoadingView, mErrorView, mEmptyView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
