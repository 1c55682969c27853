/*
 * Inflates the meeting-detail comment item layout into this AutoLinearLayout, but only when built
 * with the single-argument constructor; the attribute-set constructor used for XML just calls
 * super and inflates nothing.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShykMeetingDetailCommentItem extends AutoLinearLayout {
	
	private Context context;
	private ImageView image;
	private int iconId;

	public ShykMeetingDetailCommentItem(Context context) {
		super(context, null);
		this.context = context;
		initView();
	}
	
	public ShykMeetingDetailCommentItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void initView(){
		LayoutInflater.from(context).inflate(R.layout.shyk_duoji_meeting_detail_comment_item, this);
	}

}
