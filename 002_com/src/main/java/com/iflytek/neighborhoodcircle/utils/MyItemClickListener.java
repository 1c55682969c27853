/*
 * Callback for a click on a list item, reporting the clicked view and its position.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.view.View;

public interface MyItemClickListener
{
    public void onItemClick(View view, int postion);
}
