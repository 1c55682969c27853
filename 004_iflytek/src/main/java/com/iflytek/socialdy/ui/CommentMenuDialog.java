/*
 * A comment menu dialog that exposes its reply and delete views as public fields for callers to
 * wire up; tapping outside cancels it.
 */
package com.iflytek.socialdy.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;

public class CommentMenuDialog extends Dialog {
    private Context context = null;
    public TextView mReplyTv;
    public View mDivider;
    public TextView mDeleteTv;

    public CommentMenuDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout_menu);
        // These fields stay null until onCreate runs, which Dialog does on first create or show,
        // so listeners must be attached after that.
        mReplyTv = (TextView) findViewById(R.id.comment_menu_reply);
        mDivider= findViewById(R.id.divider);
        mDeleteTv = (TextView) findViewById(R.id.comment_menu_delete);
    }
}
