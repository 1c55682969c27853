/*
 * Opens a share screen in another installed app, addressed by explicit package and class name, and
 * passes it a title string resource, the image URL, a description and the link from a ShareBean.
 * For a CircleDetailBO, the description is the bean's title set into a formatted string resource.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.bean.CircleDetailBO;
import com.iflytek.neighborhoodcircle.bean.ShareBean;

public class ShareDialog implements View.OnClickListener{
	private Context mContext;
	private ShareBean mShareObj;
	
	/**
	 * The bean stored here is only checked by onClick; mainShareAct shares the bean it is passed
	 * instead.
	 */
	public ShareDialog(Context context,ShareBean horizontalPageBO){
		mContext = context;
		mShareObj = horizontalPageBO;
	}

	@Override
	public void onClick(View v) {
		if(mShareObj != null){
			switch (v.getId()) {
			default:
				break;
			}
		}
		
	}
	
	public void mainShareAct(ShareBean share){
	    try
	    {
	    	Intent intent = new Intent();
	    	ComponentName comp = new ComponentName("com.iflytek.smartzonefx", "com.iflytek.smartzone.activity.DialogShareActivity");
	    	intent.setComponent(comp);
	    	intent.putExtra("title",mContext.getResources().getString(R.string.txt_share_title));
	    	intent.putExtra("imgUrl", share.getImgUrl());
	    	String shareTitle=share.getTitle();
	    	if (share instanceof CircleDetailBO) {
	    	    shareTitle=String.format(mContext.getResources().getString(R.string.txt_share_circle_content), share.getTitle());
            }
	    	intent.putExtra("desc", shareTitle);
	    	intent.putExtra("linkUrl", share.getLinkUrl());
	    	mContext.startActivity(intent);
		}
		catch(Exception e)
		{
			 // Any failure to start the activity is logged and shown as a short toast instead of
			 // crashing, for example when the target app is not installed.
			 e.printStackTrace();
			 Toast.makeText(mContext, "act not found", Toast.LENGTH_SHORT).show();
		}
		
	}

}
