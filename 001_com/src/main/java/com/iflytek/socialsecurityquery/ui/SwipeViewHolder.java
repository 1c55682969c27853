package com.iflytek.socialsecurityquery.ui;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 滑动删除控件ViewHolder
 *
 */
public class SwipeViewHolder {

    /**
     * 水平滑动控件
     */
    HorizontalScrollView hSView = null;

    /**
     * 水平滑动控件容器
     */
    LinearLayout viewContainer = null;
}
