/*
 * A dialog shown after a circle is created. It fills a hint with the circle name and offers share
 * and close actions. The constructor only stores its arguments; onCreate applies them once the
 * content view exists. Tapping outside, close or share dismisses the dialog, and share then
 * forwards the click to the caller's listener when one was given.
 */
package com.iflytek.neighborhoodcircle.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;

public class CreateCircleSuccessDialog extends Dialog {
	private Context context;
	private ImageView mCloseImageView;
	private TextView mHintTv;
	private TextView mShareTv;
	private String mCircleName;
	private View.OnClickListener mShareClickListener;

	public CreateCircleSuccessDialog(Context context, String circleName, View.OnClickListener shareClickListener) {
		super(context, R.style.CreateCircleSuccessDialog);
		this.context = context;
		mCircleName = circleName;
		mShareClickListener = shareClickListener;
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_for_create_circle);
		mCloseImageView = (ImageView) findViewById(R.id.close_image);
		mHintTv = (TextView) findViewById(R.id.hint_tv);
		mShareTv = (TextView) findViewById(R.id.share_tv);
		// The string resource takes the circle name as its format argument.
		mHintTv.setText(context.getString(R.string.create_circle_success_hint, mCircleName));
		mShareTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the listener runs, so the listener's own UI
				// appears over a dialog that is already closing.
				dismiss();
				if (mShareClickListener != null) {
					mShareClickListener.onClick(arg0);
				}
			}
		});
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
