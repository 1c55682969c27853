// Stand-in for XRecyclerViewPlugin (the apps' fork of XRecyclerView for the plug-ins, not served):
// the same list as XRecyclerView.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class XRecyclerViewPlugin extends XRecyclerView {

    public XRecyclerViewPlugin(Context context) {
        super(context);
    }

    public XRecyclerViewPlugin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerViewPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
