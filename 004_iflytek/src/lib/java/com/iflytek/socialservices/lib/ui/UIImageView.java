/*
 * An ImageView with no added behaviour; its constructors serve code and layout inflation.
 */
package com.iflytek.socialservices.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a title-bar button.
 */
public class UIImageView extends ImageView {

    public UIImageView(Context context) {
        super(context);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
