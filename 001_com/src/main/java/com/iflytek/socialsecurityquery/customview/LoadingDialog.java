/*
 * Wraps a non-cancelable Dialog, styled by R.style.CustomProgressDialog, whose content is the
 * dialog_loading2 layout showing the caller's message. show, dismiss and isShow each check the
 * dialog for null first, and dismiss acts only while it is showing.
 */
package com.iflytek.socialsecurityquery.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;

public class LoadingDialog {
	
  private Dialog dialog;
  private Context mContext;
  private TextView text;
  
  public LoadingDialog(Context context, String textStr) {
    dialog = new Dialog(context, R.style.CustomProgressDialog);
    // Back presses cannot close it, so whoever calls show must later call dismiss.
    dialog.setCancelable(false);

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading2, null);

    text = ((TextView) view.findViewById(R.id.progressDialog_text));
    text.setText(textStr);
    dialog.setContentView(view);
  }

  public void show() {
    if (dialog != null){
      dialog.show();
    }
  }

  public void dismiss() {
    if ((dialog != null) && (dialog.isShowing())){
      dialog.dismiss();
    }
  }

  /**
   * 判斷弹框是否是在显示状态
   * @return true 显示状态
   */
  public boolean isShow(){
    if(dialog != null){
      return dialog.isShowing();
    }
    return false;

  }

}
