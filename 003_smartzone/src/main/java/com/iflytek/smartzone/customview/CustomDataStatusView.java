/*
 * A vertical, centred layout that inflates its own picture and two lines of text. Callers change
 * them only through the three setters.
 */
package com.iflytek.smartzone.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.smartzonefx.R;

/**
 * Stands in the place of a page that can't be shown: a picture, what went wrong and what to do.
 */
public class CustomDataStatusView extends LinearLayout {
	private final ImageView imageView;
	private final TextView textView;
	private final TextView textViewTwo;

	/**
	 * Inflating with this view as the root puts the layout's children inside this view, which is
	 * why findViewById works on it. The ids iv_status, tv_status and tv_status_two must exist in
	 * view_custom_loading_data.
	 */
	public CustomDataStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.view_custom_loading_data, this);
		imageView = (ImageView) findViewById(R.id.iv_status);
		textView = (TextView) findViewById(R.id.tv_status);
		textViewTwo = (TextView) findViewById(R.id.tv_status_two);
	}

	public void setTextViewText(String text) {
		textView.setText(text);
	}

	public void setTextViewTextTwo(String text) {
		textViewTwo.setText(text);
	}

	public void setImageViewResource(int resId) {
		imageView.setImageResource(resId);
	}
}
