package com.iflytek.socialdy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PartyMemberDoPromiseActivity$1 extends Handler {
	final PartyMemberDoPromiseActivity activity;

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.mCountDownTv.setText(activity.getString(2131099707, Integer.valueOf(activity.mCountDown)));
		// Worked example: starting at 10, the text shows 10 down to 0, then -1. On that same pass
		// the text is hidden and the button enabled, about 11 seconds after the first tick.
		if (activity.mCountDown >= 0) {
			activity.mCountDown = activity.mCountDown - 1;
			activity.mHandler.sendEmptyMessageDelayed(0, 1000L);
		} else {
			activity.mCountDownTv.setVisibility(View.GONE);
			activity.mDoPromiseTv.setTextColor(activity.getResources().getColor(2131427606));
			activity.mDoPromiseTv.setEnabled(true);
			activity.mDoPromiseLayout.setOnClickListener(activity);
		}
	}

	PartyMemberDoPromiseActivity$1(PartyMemberDoPromiseActivity activity) {
		super();
		this.activity = activity;
	}
}
