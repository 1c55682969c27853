/*
 * A Button that shows a count formatted into the R.string.done text. It switches between a
 * clickable look with a gray background and an unclickable look with none, and it starts
 * clickable.
 */
package com.iflytek.socialdy.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;

public class IndiTextView extends Button{
    private String mStr;
    public IndiTextView(Context context) {
        this(context,null);
    }

    public IndiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The format string is read once here, and each setTitle call formats into it.
        mStr = getResources().getString(R.string.done);
        setClickable();
    }

    public void setClickable(){
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.graph_bg_gray);
    }

    public void setUnClickable(){
        setClickable(false);
        setBackgroundDrawable(null);
    }

    public void setTitle(int n){
        String s = String.format(mStr,n);
        KLog.w("kkkk","s="+mStr);
        setText(s);
    }

    public void setComplete(){
        // This sets a literal text instead of using the formatted resource.
        setText("完成");

    }
}
