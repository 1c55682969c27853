/*
 * Shows a small message dialog whose text, and whose follow-up event, depend on the tag it is
 * shown with. onCreateDialog wraps the view from inflate in an AlertDialog that the user can
 * cancel or close by touching outside. When the fragment's view is destroyed, the two wait tags
 * post their verify events through MessageBus.
 */
package com.iflytek.socialdy.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.utils.MessageBus;

public class MessageDialog extends DialogFragment implements DialogInterface.OnCancelListener{
	/**
	 * The TAG constants are matched against getTag(). The two EVENT constants are the payloads
	 * posted from onDestroyView.
	 */
	public static final String DIALOG_TAG_ORG_CANCLE = "TAG_ORG_CANCLE";
	public static final String DIALOG_TAG_ORG_EXIT = "TAG_ORG_EXIT";
	public static final String DIALOG_TAG_ORG_WAIT = "TAG_ORG_WAIT";
	public static final String DIALOG_TAG_LETTER_WAIT = "TAG_LETTER_WAIT";
	public static final String DIALOG_TAG_EVENT_JOIN = "TAG_EVENT_JOIN";
	public static final String DIALOG_TAG_EVENT_JOIN_CANCLE = "TAG_EVENT_JOIN_CANCLE";
	public static final String EVENT_JOINORG_VERIFY = "EVENT_JOINORG_VERIFY";
	public static final String EVENT_VOLUNTEER_VERIFY = "EVENT_VOLUNTEER_VERIFY";
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(inflate());
		Dialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * The four tags handled here share the dialog_org_quit layout and differ only in the text set
	 * on dialog_org_quit_tv. Any other tag, including the two wait tags, gets null.
	 */
	View inflate() {
		View view = null;
		LayoutInflater inflater = getActivity().getLayoutInflater();
		if(TextUtils.equals(getTag(), DIALOG_TAG_ORG_CANCLE)){
			view = inflater.inflate(R.layout.dialog_org_quit, null);
			((TextView)view.findViewById(R.id.dialog_org_quit_tv)).setText("取消申请成功");
		}else if(TextUtils.equals(getTag(), DIALOG_TAG_ORG_EXIT)){
			view = inflater.inflate(R.layout.dialog_org_quit, null);
			((TextView)view.findViewById(R.id.dialog_org_quit_tv)).setText("退出组织成功");
		}else if(TextUtils.equals(getTag(), DIALOG_TAG_EVENT_JOIN)){
			view = inflater.inflate(R.layout.dialog_org_quit, null);
			((TextView)view.findViewById(R.id.dialog_org_quit_tv)).setText("活动有你更精彩！请静候通知。");
		}else if(TextUtils.equals(getTag(), DIALOG_TAG_EVENT_JOIN_CANCLE)){
			view = inflater.inflate(R.layout.dialog_org_quit, null);
			((TextView)view.findViewById(R.id.dialog_org_quit_tv)).setText("取消报名成功");
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Because the post happens in onDestroyView, after super, the event is sent however the
		// dialog's view goes away, whether by back, by an outside touch or in code.
		if(TextUtils.equals(getTag(), DIALOG_TAG_LETTER_WAIT)){
			MessageBus.getBusInstance().post(EVENT_VOLUNTEER_VERIFY);
		}else if(TextUtils.equals(getTag(), DIALOG_TAG_ORG_WAIT)){
			MessageBus.getBusInstance().post(EVENT_JOINORG_VERIFY);
		}
		
	}
	
}
