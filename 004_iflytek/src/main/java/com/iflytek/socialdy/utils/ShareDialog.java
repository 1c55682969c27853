/*
 * Launches a share screen in another app through an explicit component name and passes it a
 * localized title plus the image URL, title and link of a ShareBean as extras. The bean given to
 * the constructor is kept only for the null check in onClick.
 */
package com.iflytek.socialdy.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.ShareBean;

public class ShareDialog implements
		android.view.View.OnClickListener {
	private Context mContext;
	private ShareBean mShareObj;

	public ShareDialog(Context context, ShareBean shareObj) {
		this.mContext = context;
		this.mShareObj = shareObj;
	}

	/**
	 * Reads the sb argument, not the bean held from the constructor. Any exception, including a
	 * missing target activity, is caught and shown as a short toast.
	 */
	public void mainShareAct(ShareBean sb) {
		try {
			Intent it = new Intent();
			it.setComponent(new ComponentName(
					"com.iflytek.smartzonefx",
					"com.iflytek.smartzone.activity.DialogShareActivity"));
			it.putExtra("title",
					mContext.getResources().getString(R.string.txt_share_title));
			it.putExtra("imgUrl", sb.getImgUrl());
			it.putExtra("desc", sb.getTitle());
			it.putExtra("linkUrl", sb.getLinkUrl());
			mContext.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "act not found", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		
		if (mShareObj != null) {
			v.getId();
		}
	}
}
