/*
 * Party member promise screen. It shows the member's name and today's date and keeps the promise
 * button disabled during a countdown. Once the button is enabled, a tap sends the promise request.
 * A reply with a non-blank promise time shows a success dialog, and closing that dialog returns
 * the time to the caller and finishes. mCountDown is the state shared by the handler and the pause
 * and resume hooks.
 */
package com.iflytek.socialdy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.PromiseBo;
import com.iflytek.socialdy.ui.PromiseSuccessDialog;
import com.iflytek.socialservices.lib.utils.DateUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;

/**
 * 党员签名
 */
public class PartyMemberDoPromiseActivity extends CircleBaseActivity implements View.OnClickListener{
	
	protected TextView mPromiseNameTv;
	protected TextView mPromiseInfoTv;
	protected TextView mPromiseTimeTv;
	protected TextView mCountDownTv;
	protected AutoRelativeLayout mDoPromiseLayout;
	protected TextView mDoPromiseTv;
	private static final int REQUEST_DO_PROMISE = 1;
	
	private static final int MSG_COUNT_DOWN = 0;
	int mCountDown = 10;
	
	private void initTitleBar() {
		setTitleText(R.string.title_member_promise);
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
	}
	
	public void initView() {
		initTitleBar();
		mPromiseInfoTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mPromiseNameTv.setText(mLoginUtils.getLoginUser().name);
		mPromiseTimeTv.setText(DateUtils.getDate(new Date(), "yyyy年MM月dd日" ));
		mDoPromiseTv.setTextColor(getResources().getColor(R.color.disable_text_color));
		mDoPromiseTv.setEnabled(false);
		mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
	}
	
	private void requestDoPromise() {
		PromiseBo bo = new PromiseBo();
		bo.setIsShowDialog(false);
		bo.showToast = false;
		bo.setWhitchPath(1);
		bo.setMsgWhat(REQUEST_DO_PROMISE);
		// The promise is sent for mLoginUtils.mPartyId, with both the progress dialog and the
		// toast turned off.
		bo.put("id", mLoginUtils.mPartyId);
		request(bo);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.mDoPromiseLayout:
			requestDoPromise();
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void handlerResponse(Object msgObj, Message msg) {
		super.handlerResponse(msgObj, msg);
		switch (msg.what) {
		case REQUEST_DO_PROMISE:
			if (null != msgObj && !"".equals(msgObj)) {
				// The cast assumes any non-null reply under this code is a PromiseBo.
				final PromiseBo bo = (PromiseBo)msgObj;
				if (StringUtils.isNotBlank(bo.promiseTime)) {
					PromiseSuccessDialog dialog = new PromiseSuccessDialog(this);
					dialog.show();
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialoginterface) {
							Intent intent = new Intent();
							intent.putExtra("time", bo.promiseTime);
							// -1 is Activity.RESULT_OK; the caller reads the promise time from the
							// "time" extra.
							setResult(-1, intent);
							finish();
						}
					});
				} else {
					showToast("承诺失败");
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}
	
	// counts down once a second, then enables the promise button
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			mCountDownTv.setText(getString(R.string.count_down_format, Integer.valueOf(mCountDown)));
			// Starting at 10, ticks one second apart show 10, 9, … 0 and lower the value each
			// time. The twelfth tick, about 11 seconds in, finds -1 and takes the else branch,
			// which hides the counter and enables the button.
			if (mCountDown >= 0) {
				mCountDown = mCountDown - 1;
				mHandler.sendEmptyMessageDelayed(0, 1000L);
			} else {
				mCountDownTv.setVisibility(View.GONE);
				mDoPromiseTv.setTextColor(getResources().getColor(R.color.white));
				mDoPromiseTv.setEnabled(true);
				// The click listener is attached only here, so the layout ignores taps until the
				// countdown finishes.
				mDoPromiseLayout.setOnClickListener(PartyMemberDoPromiseActivity.this);
			}
		}
	};
	
	/**
	 * An unfinished countdown goes on from where it stopped when the screen comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A disabled button means the countdown is unfinished. The hasMessages check avoids
		// starting a second tick chain while initView's first message is still pending at the
		// first resume.
		if (!mDoPromiseTv.isEnabled() && !mHandler.hasMessages(MSG_COUNT_DOWN)) {
			mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the pending tick stops the countdown while the screen is not in front.
		mHandler.removeMessages(MSG_COUNT_DOWN);
	}
}
