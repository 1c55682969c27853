/*
 * Shows a modal dialog that inflates activity_promise_success_dialog in onCreate and closes when
 * the close_img view is tapped, because touches outside it are ignored.
 */
package com.iflytek.socialdy.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.socialdy.R;

public class PromiseSuccessDialog extends Dialog {
	private Context context;
	private ImageView mCloseImageView;
	public PromiseSuccessDialog(Context context) {
		super(context, R.style.new_circle_progress);
		this.context = context;
		// Only outside touches are blocked; the back key can still cancel, since Dialog stays
		// cancelable by default.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_promise_success_dialog);
		mCloseImageView = (ImageView) findViewById(R.id.close_img);
		mCloseImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PromiseSuccessDialog.this.dismiss();
			}
		});
	}
	
}
