/*
 * A button that shows a formatted count of selected items or a completion label, and switches
 * between a clickable look with a selector background and a plain unclickable one.
 */
package com.iflytek.neighborhoodcircle.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.iflytek.neighborhoodcircle.R;
import com.socks.library.KLog;

public class IndiTextView extends Button {

    /**
     * Field initializers run after the Button constructor has returned, so getResources() is
     * already usable when mStr is read here.
     */
    private String mStr = getResources().getString(R.string.photo_tilte_str);

    public IndiTextView(Context context) {
        this(context,null);
    }

    public IndiTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable();
    }

    public void setUnClickable() {
        setClickable(false);
        setBackgroundDrawable(null);
    }

    public void setClickable() {
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.btn_com_selector);
    }


    public void setTitle(int selectdCount) {
        String s = String.format(mStr,selectdCount);
        KLog.w("kkkk","s="+mStr);
        setText(s);
    }

    public void setComplete() {
        setText("完成");
    }
}
