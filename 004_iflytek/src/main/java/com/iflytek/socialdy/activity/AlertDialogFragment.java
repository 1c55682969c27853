/*
 * Confirmation dialog that reports the user's choice through the MessageBus, keyed by the
 * fragment's tag. show() packs up to three optional texts into arguments and shows the dialog
 * under the given tag. onCreateDialog builds the view via inflate(), which fills missing texts
 * with defaults, and makes the dialog non-cancelable. A confirm click posts the tag itself and a
 * cancel click posts the tag plus "_cancle", so subscribers tell actions apart by the TAG_
 * constants.
 */
package com.iflytek.socialdy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.utils.MessageBus;

public class AlertDialogFragment extends DialogFragment
  implements View.OnClickListener
{
  /**
   * Argument keys: show() writes them and inflate() reads them.
   */
  public static final String INTENT_KEY_CANCLE = "intent_key_cancle";
  public static final String INTENT_KEY_DO = "intent_key_do";
  public static final String INTENT_KEY_TITLE = "intent_key_title";
  public static final String TAG_CANCEL_APPLY = "tag_cancel_apply";
  public static final String TAG_EXIT_CIRCLE = "tag_exit_circle";
  public static final String TAG_EXIT_CREAT = "tag_exit_creat";
  public static final String TAG_FLOW_CIRCLE = "tag_flow_circle";
  public static final String TAG_JOIN_CIRCLE = "tag_join_circle";
  public static final String TAG_REMOVE_CIRCLE = "tag_remove_circle";
  public static final String TAG_SOCIAL_JUMP = "tag_social_jump";
  public static final String TAG_SOCIAL_JUMP_TRANSFER = "tag_social_jump_transfer";
  public static final String TAG_TRANSFOR_CIRCLE = "tag_transfor_circle";
  public static final String TAG_UNFLOW_CIRCLE = "tag_unflow_circle";
  Button mCancelBtn;
  Button mDoBtn;
  TextView mTitleTv;

  // texts: title, confirm button text, cancel button text
  public static void show(FragmentActivity activity, String tag, String... texts)
  {
    // Texts are positional: show(a, TAG_JOIN_CIRCLE, "Join?") sets only the title and leaves both
    // buttons on their default labels. Arguments are attached only when texts is non-null.
    AlertDialogFragment fragment = new AlertDialogFragment();
    if (texts != null)
    {
      Bundle arguments = new Bundle();
      if (texts.length >= 1)
        arguments.putString("intent_key_title", texts[0]);
      if (texts.length >= 2)
        arguments.putString("intent_key_do", texts[1]);
      if (texts.length >= 3)
        arguments.putString("intent_key_cancle", texts[2]);
      fragment.setArguments(arguments);
    }
    fragment.show(activity.getSupportFragmentManager(), tag);
  }

  View inflate()
  {
    View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
    this.mTitleTv = ((TextView)view.findViewById(R.id.mTitleTv));
    this.mCancelBtn = ((Button)view.findViewById(R.id.mCancleBtn));
    this.mDoBtn = ((Button)view.findViewById(R.id.mDoBtn));
    // A key that was not supplied reads as null, which TextUtils.isEmpty treats like an empty
    // string, so the default text below is used.
    Bundle arguments = getArguments();
    String title = arguments.getString("intent_key_title");
    String cancelText = arguments.getString("intent_key_cancle");
    String doText = arguments.getString("intent_key_do");
    TextView titleTv = this.mTitleTv;
    if (TextUtils.isEmpty(title))
      title = "你确定操作么?";
    titleTv.setText(title);
    Button doBtn = this.mDoBtn;
    if (TextUtils.isEmpty(doText))
      doText = "确定";
    doBtn.setText(doText);
    Button cancelBtn = this.mCancelBtn;
    if (TextUtils.isEmpty(cancelText))
      cancelText = "取消";
    cancelBtn.setText(cancelText);
    this.mDoBtn.setOnClickListener(this);
    this.mCancelBtn.setOnClickListener(this);
    return view;
  }

  public void onClick(View view)
  {
    // Subscribers must match the exact string: the confirm event is the bare tag, e.g.
    // "tag_exit_circle", and the cancel event is "tag_exit_circle_cancle".
    if (view.getId() == R.id.mDoBtn)
    {
      MessageBus.getBusInstance().post(getTag());
      dismiss();
    }
    else if (view.getId() == R.id.mCancleBtn)
    {
      MessageBus.getBusInstance().post(getTag() + "_cancle");
      dismiss();
    }
  }

  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Not cancelable, so the back key and outside touches cannot dismiss it; every close goes
    // through one of the two posts in onClick.
    builder.setView(inflate()).setCancelable(false);
    return builder.create();
  }

  public void onDestroyView()
  {
    super.onDestroyView();
  }
}
