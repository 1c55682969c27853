/*
 * Callback receiving the clicked view and its position.
 */
package com.iflytek.socialdy.utils;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view, int position);
}
