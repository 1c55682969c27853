// Stand-in for Android-PullToRefresh's PullToRefreshListView (not served). As in the library, the
// pull indicators sit inside the list as its header and footer, so item positions count the header
// as position 0.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
        ((ViewGroup) mFooterLayout.getParent()).removeView(mFooterLayout);
        // Rows of a list carry the list's layout params.
        mHeaderLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView.addHeaderView(mHeaderLayout, null, false);
        mRefreshableView.addFooterView(mFooterLayout, null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }
}
