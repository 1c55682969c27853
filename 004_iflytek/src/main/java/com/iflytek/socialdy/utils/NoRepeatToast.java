/*
 * Keeps one Toast: the first call creates it, later calls reuse it with new text and short
 * duration, so repeated messages update that toast rather than creating new ones. cancelToast
 * hides it if one exists.
 */
package com.iflytek.socialdy.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * 自定义toast，多个activity使用toast时，只显示最新的toast
 */
public class NoRepeatToast {
    public Toast mToast;

    public void showToastother(String msg, Activity context) {

        if (mToast == null) {

            // 使用 Toast 的静态方法 makeText() 创建一个 Toast.
            mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);

        } else {

            // setText works here because the toast came from makeText.
            mToast.setText(msg);

            mToast.setDuration(Toast.LENGTH_SHORT);


        }

        // 显示此Toast.
        mToast.show();

    }

    public void cancelToast() {

        if (mToast != null) {

            mToast.cancel();

        }

    }

}
