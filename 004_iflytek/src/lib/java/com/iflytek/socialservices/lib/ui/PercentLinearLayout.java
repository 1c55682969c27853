/*
 * Adds nothing to LinearLayout; the two constructors serve creation from code and from layout XML.
 */
package com.iflytek.socialservices.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds a topic's single image.
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
