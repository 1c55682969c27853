// Stand-in for the maker's Android framework (com.iflytek.android.framework): toasts.
package com.iflytek.android.framework.toast;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

public class BaseToast {

    private static Toast toast;
    private static String lastText;
    private static long lastUntil;

    /**
     * Shows the text for about the given time in ms; the same text still on screen is not shown
     * again, another text replaces it.
     */
    public static void showToastNotRepeat(Context context, String text, int duration) {
        long now = SystemClock.uptimeMillis();
        if (toast != null && text != null && text.equals(lastText) && now < lastUntil) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        lastText = text;
        lastUntil = now + duration;
    }

    /** A plain toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void DefaultToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
