/*
 * Builds a home-menu tile from XML attributes. The constructor reads an icon, a name and a state
 * string from the home_menu_item styleable. initView then inflates item_home_menu into this view
 * and applies those values once. The state string picks a red or green marker image, or hides the
 * marker. There are no setters, so the tile keeps whatever the XML gave it.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeMenuItem extends AutoLinearLayout {
	private Context mContext;
	private ImageView mMenuIcon;
	private TextView mMenuNameTv;
	private ImageView mMenuStateImageView;
	private Drawable mIcon;
	private String mName;
	private String mState;// event state: "1" green tag, "0" red tag, anything else no tag
	
	public HomeMenuItem(Context context) {
		this(context, null);
	}

	public HomeMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// With null attrs, as passed by the one-argument constructor, icon, name and state all
		// stay null. The tile then shows no icon or text, and the marker is hidden.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.home_menu_item);
		if(array!=null){
			// attribute indices: 0 icon, 1 name, 2 state
			mIcon = array.getDrawable(0);
			mName = array.getString(1);
			mState = array.getString(2);
			array.recycle();
		}
		
		// This must run after the attributes are read, because it applies them to the views it
		// inflates.
		initView(context);
		
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.item_home_menu, this);
		mMenuIcon = (ImageView) findViewById(R.id.item_home_menu_iv);
		mMenuNameTv = (TextView) findViewById(R.id.item_home_menu_tv);
		mMenuStateImageView = (ImageView) findViewById(R.id.item_home_menu_state_iv);
		
		mMenuIcon.setImageDrawable(mIcon);
		mMenuNameTv.setText(mName);
		if(TextUtils.equals("0", mState)){
			mMenuStateImageView.setVisibility(View.VISIBLE);
			mMenuStateImageView.setImageResource(R.mipmap.tip_red);
		}else if(TextUtils.equals("1", mState)){
			mMenuStateImageView.setVisibility(View.VISIBLE);
			mMenuStateImageView.setImageResource(R.mipmap.tip_green);
		}else{
			mMenuStateImageView.setVisibility(View.GONE);
		}
	}

}
