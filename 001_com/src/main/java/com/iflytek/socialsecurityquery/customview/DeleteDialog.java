package com.iflytek.socialsecurityquery.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view (the confirm dialogs and the month picker).
 */
public class DeleteDialog extends Dialog {

    public DeleteDialog(Context context, View view, int themeResId) {
        super(context, themeResId);
        setContentView(view);
    }
}
