/*
 * Shows a confirmation dialog with a title and two buttons, and reports the user's choice through
 * the shared MessageBus instead of a callback. show() packs up to three optional strings into the
 * fragment arguments and shows the dialog under the caller's tag. onCreateDialog builds the view
 * through inflate(), which reads those arguments and falls back to default texts. onClick posts
 * the fragment's tag for confirm, or the tag plus "_cancle" for cancel, and then dismisses, so
 * subscribers tell dialogs apart by the TAG_ constant given to show().
 */
package com.iflytek.neighborhoodcircle.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.socialservices.lib.utils.MessageBus;

/**
 * 对话框辅助类
 */

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * These three are argument keys that inflate() reads back. The TAG_ constants below are passed
	 * as the fragment tag, and onClick turns that tag into the MessageBus event string.
	 */
	public static final String INTENT_KEY_TITLE = "intent_key_title";
	public static final String INTENT_KEY_DO = "intent_key_do";
	public static final String INTENT_KEY_CANCLE = "intent_key_cancle";
	public static final String TAG_EXIT_CIRCLE = "tag_exit_circle";
	public static final String TAG_REMOVE_CIRCLE = "tag_remove_circle";
	public static final String TAG_JOIN_CIRCLE = "tag_join_circle";
	public static final String TAG_FLOW_CIRCLE = "tag_flow_circle";
	public static final String TAG_UNFLOW_CIRCLE = "tag_unflow_circle";
	public static final String TAG_EXIT_CREAT = "tag_exit_creat";
	public static final String TAG_TRANSFOR_CIRCLE = "tag_transfor_circle";

	public static final String TAG_SOCIAL_JUMP = "tag_social_jump";
	public static final String TAG_SOCIAL_JUMP_TRANSFER = "tag_social_jump_transfer";
	public static final String TAG_CANCEL_APPLY = "tag_cancel_apply";

	Button mDoBtn;
	TextView mTitleTv;
	Button mCancelBtn;

	/**
	 * 用于显示dialog 方法
	 * 
	 * @param act
	 * @param tag
	 * @param texts 标题、确定按钮文字、取消按钮文字
	 */
	public static void show(@NonNull FragmentActivity act, @NonNull String tag, String... texts) {
		// The texts are positional: index 0 is the title, 1 the confirm label and 2 the cancel
		// label. Any missing trailing entry is left out of the bundle, and inflate() gives it a
		// default; for example show(act, TAG_EXIT_CIRCLE, "Exit?") sets only the title.
		AlertDialogFragment dialog = new AlertDialogFragment();
		if (texts != null) {
			Bundle bundle = new Bundle();
			if (texts.length >= 1) {
				bundle.putString(INTENT_KEY_TITLE, texts[0]);
			}
			if (texts.length >= 2) {
				bundle.putString(INTENT_KEY_DO, texts[1]);
			}
			if (texts.length >= 3) {
				bundle.putString(INTENT_KEY_CANCLE, texts[2]);
			}
			dialog.setArguments(bundle);
		}

		dialog.show(act.getSupportFragmentManager(), tag);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = inflate();
		builder.setView(view).setCancelable(false);
		return builder.create();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	View inflate() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
		mTitleTv = (TextView) view.findViewById(R.id.mTitleTv);
		mCancelBtn = (Button) view.findViewById(R.id.mCancleBtn);
		mDoBtn = (Button) view.findViewById(R.id.mDoBtn);

		// An empty string counts as missing as well, because TextUtils.isEmpty guards each value
		// before its default is chosen.
		Bundle bundle = getArguments();
		String tittle = bundle.getString(INTENT_KEY_TITLE);
		String cancle = bundle.getString(INTENT_KEY_CANCLE);
		String doString = bundle.getString(INTENT_KEY_DO);

		mTitleTv.setText(TextUtils.isEmpty(tittle) ? "你确定操作么?" : tittle);
		mDoBtn.setText(TextUtils.isEmpty(doString) ? "确定" : doString);
		mCancelBtn.setText(TextUtils.isEmpty(cancle) ? "取消" : cancle);

		mDoBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The posted string is the tag the dialog was shown with, so a subscriber gets
		// "tag_exit_circle" for confirm and "tag_exit_circle_cancle" for cancel. dismiss runs
		// after posting in both branches.
		if (v.getId() == R.id.mDoBtn) {
			MessageBus.getBusInstance().post(getTag());
			dismiss();
		} else if (v.getId() == R.id.mCancleBtn) {
			MessageBus.getBusInstance().post(getTag() + "_cancle");
			dismiss();
		}
	}

}
