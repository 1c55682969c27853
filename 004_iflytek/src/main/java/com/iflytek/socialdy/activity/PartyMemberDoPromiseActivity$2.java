package com.iflytek.socialdy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.iflytek.socialdy.bean.PromiseBo;

class PartyMemberDoPromiseActivity$2 implements DialogInterface.OnDismissListener {

	final PartyMemberDoPromiseActivity activity;
	final PromiseBo bo;

	/**
	 * Runs however the success dialog is dismissed. It returns RESULT_OK with the promise time
	 * under "time" and closes the screen.
	 */
	@Override
	public void onDismiss(DialogInterface dialoginterface) {
		Intent intent = new Intent();
		intent.putExtra("time", bo.promiseTime);
		activity.setResult(-1, intent);
		activity.finish();
	}

	PartyMemberDoPromiseActivity$2(PartyMemberDoPromiseActivity activity, PromiseBo bo) {
		this.activity = activity;
		this.bo = bo;
	}
}
