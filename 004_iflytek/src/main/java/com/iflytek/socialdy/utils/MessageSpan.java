/*
 * Pairs an arbitrary object with a TextView; it only stores and returns both references.
 */
package com.iflytek.socialdy.utils;

import android.widget.TextView;

public class MessageSpan {
    private Object obj;
    private TextView view;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public TextView getView() {
        return view;
    }

    public void setView(TextView view) {
        this.view = view;
    }
}
