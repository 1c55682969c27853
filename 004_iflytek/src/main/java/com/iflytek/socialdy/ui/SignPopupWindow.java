/*
 * Shows a confirm/cancel popup at the bottom of the parent as soon as it is constructed, and
 * reports the choice through MessageBus. The send button, labelled with the given title, posts the
 * tag string itself. The exit button posts the tag with "_cancle" appended. Tapping the
 * surrounding container only closes the window. Subscribers tell the two outcomes apart by these
 * strings alone.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.utils.MessageBus;

public class SignPopupWindow extends PopupWindow implements OnClickListener{

	Button mDoBtn, mCancelBtn;
	View mParent;
	TextView mTitleTv;
	Context context;
	String title, mTag;
	private View view;
	public static final String TAG_ORG_EVENT_CANCLE_DIALOG = "TAG_ORG_SIGN_CANCLE_DIALOG";
	public static final String TAG_ORG_EVENT_EXIT_DIALOG = "TAG_ORG_SIGN_EXIT_DIALOG";
	public static final String TAG_ORG_SIGN_CANCLE_DIALOG = "TAG_ORG_SIGN_CANCLE_DIALOG";
	public static final String TAG_ORG_SIGN_EXIT_DIALOG = "TAG_ORG_SIGN_EXIT_DIALOG";

	public SignPopupWindow(Context context, String tag, String title, View parent) {
		super(context);
		this.view = View.inflate(context, R.layout.sign_popup_window, null);
		this.mCancelBtn = (Button) view.findViewById(R.id.btn_exit);
		this.mDoBtn = (Button) view.findViewById(R.id.btn_send);
		this.mTag = tag;
		this.context = context;
		this.title = title;
		mParent = parent;
		setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// Runs last because it needs the buttons, title and parent assigned above, and it also
		// displays the window.
		inflate();
	}
	
	void inflate(){
		View selectContainer = view.findViewById(R.id.push_select_container);
		selectContainer.setOnClickListener(this);
		// An empty BitmapDrawable gives the focusable window a background, which PopupWindow needs
		// in order to close on outside touches and the back key.
		this.setBackgroundDrawable(new BitmapDrawable());
		mDoBtn.setText(title);
		mDoBtn.setOnClickListener(this);
		mCancelBtn.setOnClickListener(this);
		this.showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
		this.update();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_send){
			MessageBus.getBusInstance().post(mTag);
			this.dismiss();
		}else if(v.getId() == R.id.btn_exit){
			MessageBus.getBusInstance().post(mTag+"_cancle");
			this.dismiss();
		}else if(v.getId() == R.id.push_select_container){
			this.dismiss();
		}
	}

}
