// Stand-in for the ihongqiqu android-utils ViewFinder (not served): a typed findViewById.
package com.ihongqiqu.util;

import android.view.View;

public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
