/*
 * Callback reporting which view and list position were clicked.
 */
package com.iflytek.socialsecurityquery.adapter;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View v, int position);
}
