// Stand-in for AutoLayout's AutoUtils (com.zhy.autolayout.utils, not served): scales sizes given in
// design pixels by the screen-to-design ratio. The design size comes from the application's
// meta-data design_width / design_height; without it the design is the screen (ratio 1).
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    private static final Object SCALED = new Object();
    private static final int TAG_KEY = 0x7f7f0001;

    private static int screenWidth;
    private static int screenHeight;
    private static int designWidth;
    private static int designHeight;

    /** Reads the screen size and the design size of the application that owns the context. */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        designWidth = screenWidth;
        designHeight = screenHeight;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.getInt("design_width") > 0 && meta.getInt("design_height") > 0) {
                designWidth = meta.getInt("design_width");
                designHeight = meta.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: ratio 1
        }
    }

    private static void ensureInit() {
        if (screenWidth == 0) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            screenWidth = designWidth = dm.widthPixels;
            screenHeight = designHeight = dm.heightPixels;
        }
    }

    public static int getPercentWidthSize(int designPx) {
        ensureInit();
        return (int) ((long) designPx * screenWidth / designWidth);
    }

    public static int getPercentHeightSize(int designPx) {
        ensureInit();
        return (int) ((long) designPx * screenHeight / designHeight);
    }

    /** Scales the view's size, margins, padding and text size once (a view is scaled only once). */
    public static void auto(View view) {
        if (view == null || view.getTag(TAG_KEY) == SCALED) {
            return;
        }
        if (screenWidth == 0) {
            init(view.getContext());
        }
        view.setTag(TAG_KEY, SCALED);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = getPercentWidthSize(lp.width);
            }
            if (lp.height > 0) {
                lp.height = getPercentHeightSize(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                mp.setMargins(getPercentWidthSize(mp.leftMargin), getPercentHeightSize(mp.topMargin),
                        getPercentWidthSize(mp.rightMargin), getPercentHeightSize(mp.bottomMargin));
            }
        }
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) tv.getTextSize()));
        }
    }
}
