/*
 * Builds its Dialog once in the constructor. show and dismiss can then be called repeatedly, and
 * dismiss acts only while the dialog is showing, so extra calls do nothing.
 */
package com.iflytek.socialservices.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.pluginsharelib.R;

/**
 * A "please wait" dialog with a spinner and a text; it stays until dismissed unless made
 * cancelable.
 */
public class LoadingDialog {

    private Dialog dialog;

    public LoadingDialog(Context context, String textStr) {
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        // The back key cannot close it until setCancelable(true) is called.
        dialog.setCancelable(false);
        // Inflated with no parent; setContentView then places the view in the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.loading_dialog_text)).setText(textStr);
        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
