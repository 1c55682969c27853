/*
 * Shows one video entry with its cover, title and praise count, and lets the user toggle praise or
 * open the detail screen. The constructor builds the image options, and initView inflates the
 * layout and creates the CommomHttpUtils helper. fillData must be called before any click, since
 * both click handlers and onResponse read the bound LzwdkRowBo. A praise tap sends a praise or
 * cancel request with this view as the listener, and onResponse flips the shown state and count.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.activity.DycdDetailActivity_;
import com.iflytek.socialdy.bean.LzwdkBo.LzwdkRowBo;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeZxwdkItem extends AutoLinearLayout implements CommomHttpUtils.PraiseListener{
	Context mContext;
	private ImageView mVideoImageView;
	private TextView mVideoNameTv;
	private AutoLinearLayout mPraiseLayout;
	private ImageView mPraiseImageView;
	private TextView mPraiseNumberTv;
	public ImageLoader mImageLoader;
	public DisplayImageOptions mOption;
	LzwdkRowBo mLzwdkRowBo;
	
	public HomeZxwdkItem(Context context) {
		this(context, null);
	}

	public HomeZxwdkItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The stub, empty-URI and failure cases all show the same default cover. Images are cached
		// in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
		mOption = new DisplayImageOptions.Builder()
		.showStubImage(R.mipmap.video_img_default)
		.showImageForEmptyUri(R.mipmap.video_img_default)
		.showImageOnFail(R.mipmap.video_img_default)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		LayoutInflater.from(mContext).inflate(R.layout.item_home_zxwdk, this);
		mVideoImageView = (ImageView) findViewById(R.id.item_home_zxwdk_iv);
		mVideoNameTv = (TextView) findViewById(R.id.item_home_zxwdk_video_name_tv);
		mPraiseLayout = (AutoLinearLayout) findViewById(R.id.item_home_zxwdk_praise_ll);
		mPraiseImageView = (ImageView) findViewById(R.id.item_home_zxwdk_praise_iv);
		mPraiseNumberTv = (TextView) findViewById(R.id.item_home_zxwdk_praise_tv);
		
		mCommomHttpUtils = new CommomHttpUtils(mContext);
		mImageLoader = ImageLoader.getInstance();
	}
	
	public void fillData(LzwdkRowBo lzwdkRowBo){
		mLzwdkRowBo = lzwdkRowBo;
		mVideoNameTv.setText(mLzwdkRowBo.title);
		mPraiseNumberTv.setText(String.valueOf(mLzwdkRowBo.praiseCount));
		if(mLzwdkRowBo.isPraised()){
			mPraiseImageView.setImageResource(R.mipmap.praised);
		}else{
			mPraiseImageView.setImageResource(R.mipmap.unparise);
		}
		// Listeners are replaced on each fillData call, so a reused view acts on the row it was
		// given last.
		mPraiseLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mLzwdkRowBo.isPraised()){
					// The request follows the row's current state: a praised row asks to cancel,
					// and any other row asks to praise. Both send the row id with the type string
					// "5".
					mCommomHttpUtils.canclePraise(mLzwdkRowBo.id,"5",HomeZxwdkItem.this);
				}else{
					mCommomHttpUtils.praise(mLzwdkRowBo.id,"5",HomeZxwdkItem.this);
				}
			}
		});
		
		
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,DycdDetailActivity_.class);
				// The detail screen receives the row id and the same type "5" that the praise
				// requests use.
				intent.putExtra("dycd_source_id", mLzwdkRowBo.id);
				intent.putExtra("type", "5");
				mContext.startActivity(intent);
				
			}
		});
		
		mImageLoader.displayImage(lzwdkRowBo.videoImg, mVideoImageView,mOption);
		
	}

	CommomHttpUtils mCommomHttpUtils;

	@Override
	public void onResponse() {
		// The row is left untouched until the response arrives, so this flip starts from the state
		// the request was based on. An unpraised row with 3 praises becomes praised with 4, and
		// the next successful call takes it back to 3.
		if(mLzwdkRowBo.isPraised()){
			mLzwdkRowBo.isPraise = "0";
			mLzwdkRowBo.praiseCount--;
			mPraiseImageView.setImageResource(R.mipmap.unparise);
		}else{
			mLzwdkRowBo.isPraise = "1";
			mLzwdkRowBo.praiseCount++;
			mPraiseImageView.setImageResource(R.mipmap.praised);
		}
		mPraiseNumberTv.setText(String.valueOf(mLzwdkRowBo.praiseCount));
		
	}

}
