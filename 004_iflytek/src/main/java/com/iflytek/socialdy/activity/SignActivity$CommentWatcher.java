package com.iflytek.socialdy.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirm button enabled exactly while the phone field is non-empty.
 */
class SignActivity$CommentWatcher
  implements TextWatcher
{
  final SignActivity activity;
  
  SignActivity$CommentWatcher(SignActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable editable)
  {
    if (editable.length() > 0)
    {
      // Clickability doubles as the state flag, so the background and selection change only on a
      // transition.
      if (!this.activity.mSureBtn.isClickable())
      {
        this.activity.mSureBtn.setClickable(true);
        this.activity.mSureBtn.setBackgroundResource(2130837589);
        this.activity.mSureBtn.setSelected(true);
      }
      return;
    }
    if (this.activity.mSureBtn.isClickable())
    {
      this.activity.mSureBtn.setClickable(false);
      this.activity.mSureBtn.setBackgroundDrawable(null);
      this.activity.mSureBtn.setSelected(false);
    }
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}
