/*
 * Full-screen pager preview of images, with a position and count shown in the title bar. The image
 * list comes from one of two sources. With action "ImageDetailActivity" or "TopicDetailActivity",
 * it is a comma-separated URL list passed with a 0-based position and loaded through BitmapUtils.
 * Otherwise it is every picture that FilterPictrue accepts in the folder of a local image path, in
 * reversed order, loaded by the app's own ImageLoader. In URL mode only, the download icon fetches
 * the current image with Universal Image Loader and writes it to myFolder on external storage
 * while a cancelable dialog is shown.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.bm.library.PhotoView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreviewActivity extends CircleBaseActivity implements
		ViewPager.OnPageChangeListener
{
	private static final String TAG = "PreviewActivity";
	LoadingDialog smartXYProgressDialog;
	/**
	 * 预览的图片列表
	 */
	List<String> mImgs;
	/**
	 * viewPager
	 */
	ViewPager mImageViewPager;

	/**
	 * 当前图片位置
	 */
	private int mImgposition;
	/**
	 * 当前图片路径
	 */
	private String imageUrl;
	/**
	 * 显示当前图片数量索引
	 */
	private TextView mTvPosition, mTvCount;
	/**
	 * 上层图片文件夹
	 */
	File parentFile;
	/**
	 * 加载当前图片
	 */
	private PhotoView imagePreView;
	/**
	 * 加载图片
	 */
	private ImageView mImageViewLoad;
	/**
	 * 图片加载器
	 */
	 ImageLoader mImageLoader = ImageLoader.getInstance();
	/**
	 * 参数设置
	 */
	private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new FadeInBitmapDisplayer(500)).build();

	/**
	 * 图片适配器
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter()
	{

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{

			container.removeView((View) object);
		}

		@Override
		public int getCount()
		{
			// A null list gives zero pages, but initData always sets mImgs before the adapter is
			// attached.
			return mImgs == null ? 0 : mImgs.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// Each page gets a new zoomable view; destroyItem removes it again when the pager
			// drops the page.
			PhotoView imagePreView = new PhotoView(PreviewActivity.this);
			imagePreView.enable();
			imagePreView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			if(isImageDetail){
				// Runs on each page creation in URL mode; the local mode never shows this layout.
				PreviewActivity.this.findViewById(R.id.preview_rl).setVisibility(View.VISIBLE);
				//通过地址加载图片
				bitmapUtils.display(imagePreView, mImgs.get(position));
				Log.i("test", "+++++++++++++" + mImgs.get(position));
			}else {
				// For example, a parent folder /x/DCIM and the entry a.jpg give /x/DCIM/a.jpg.
				String urlImagePath = parentFile.getAbsolutePath() + "/" + mImgs.get(position);
				com.iflytek.socialdy.utils.ImageLoader.getInstance().loadImage(urlImagePath, imagePreView);
			}
			container.addView(imagePreView);
			return imagePreView;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			// Pages are identified by the view itself, because instantiateItem returns the view as
			// the key.
			return arg0 == arg1;
		}

	};

	/**
	 * 是否是圈子、赛事的图片
	 */
	boolean isImageDetail;
	BitmapUtils bitmapUtils;

	/**
	 * 保存从网络下载的图片
	 *
	 * @param bmp
	 * 		要保存的bitmap
	 */
	final void LoadImage(Bitmap bmp, String joint)
	{
		// /sdcard is the external storage's usual name; the storage itself is asked for.
		String folder = Environment.getExternalStorageDirectory().getPath() + "/myFolder";
		File file = new File(folder);
		if (!file.exists()) {
			// mkdir creates only the last folder, so this depends on the storage root already
			// existing.
			file.mkdir();

		}
		Bitmap bitmap = bmp;
		String format =joint.substring(joint.lastIndexOf(".") + 1);
		String name_is =joint.substring(joint.lastIndexOf("/")+1);
		Toast.makeText(this, "保存至/sdcard/myFolder/"+name_is, Toast.LENGTH_SHORT).show();
		File f = new File(folder, name_is);
		try {
			// If the file already exists, this returns false and the stream below overwrites it.
			f.createNewFile();

			FileOutputStream fOut = new FileOutputStream(f);
			if (format.startsWith("j")) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			}else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			}
			fOut.flush();
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initData()
	{
		bitmapUtils = new BitmapUtils(this);
		Intent intent = getIntent();
		// 判断是否是从赛事进入该页面
		if ("ImageDetailActivity".equals(intent.getAction())) {
			isImageDetail = true;
			String url = intent.getStringExtra("url");
			// A missing or non-numeric position makes Integer.valueOf throw.
			int position = Integer.valueOf(intent.getStringExtra("position"));
			mImgs = Arrays.asList(url.split(","));
			// The incoming position is 0-based and is stored 1-based. For example, "2" becomes 3,
			// which opens page index 2 and shows the label "3".
			mImgposition=position+1;
			KLog.w("SportActivity", "url=" + mImgs);
		} else if("TopicDetailActivity".equals(intent.getAction())){
			isImageDetail=true;
			String url = intent.getStringExtra("url");
			int position = Integer.valueOf(intent.getStringExtra("position"));
			mImgs = Arrays.asList(url.split(","));
			mImgposition=position+1;
		}else {
			// Here the position is taken as already 1-based; the default of 0 gives
			// setCurrentItem(-1), which ViewPager clamps to the first page.
			mImgposition = intent.getIntExtra("position", 0);
			imageUrl = intent.getStringExtra("imageurl");
			parentFile = new File(imageUrl).getParentFile();
			mImgs = Arrays.asList(parentFile
					.list(new CameraFilmActivity.FilterPictrue()));
			// Arrays.asList is backed by the array, so reversing it in place is allowed.
			Collections.reverse(mImgs);
		}
		mTvCount.setText(mImgs.size() + "");
		// The adapter is attached only after mImgs is set, so getCount sees the full list.
		mImageViewPager.setAdapter(pagerAdapter);
		mImageViewPager.addOnPageChangeListener(this);
		mImageViewPager.setCurrentItem(mImgposition - 1);
		mTvPosition.setText(mImgposition + "");
	}

	private void initInFlate()
	{
		// Must run before initData, which writes to mTvCount and mTvPosition.
		View titleStepView = mInflater.inflate(R.layout.title_preview_photo,
				null);
		mTvCount = (TextView) titleStepView.findViewById(R.id.photo_whos);
		mTvPosition = (TextView) titleStepView.findViewById(R.id.photo_pos);
		titleTextLayout.addView(titleStepView);

	}

	private void initView()
	{
		mImageViewPager = (ViewPager) findViewById(R.id.pager);
		mImageViewLoad = (ImageView) findViewById(R.id.change_icon);
		mImageViewLoad.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) {
				//获取当前图片的索引
				int position = mImageViewPager.getCurrentItem();

				// In local-folder mode a click does nothing, since those images are already files
				// on the device.
				if(isImageDetail){
					final String imgUrl=mImgs.get(position);
					smartXYProgressDialog.show();

					mImageLoader.loadImage(imgUrl ,new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
							smartXYProgressDialog.dismiss();
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// Saves on the loader's completion callback using the URL captured at
							// click time, even if the user has paged away since.
							LoadImage(arg2,imgUrl);
							smartXYProgressDialog.dismiss();
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
							smartXYProgressDialog.dismiss();
						}
					});


				}

			}
		});
	}
	@Override
	public int getStatuBgColor()
	{

		return R.color.main;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		// Cancelable, so the user need not wait for the download.
		smartXYProgressDialog = new LoadingDialog(this,"正在下载图片");
		smartXYProgressDialog.setCancelable(true);

		// The order matters: the title views and the pager must exist before initData fills them.
		initInFlate();
		// 初始下载view
		initView();
		// 初始化数据
		initData();
	}



	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		// The pager index is 0-based and the label is 1-based.
		mTvPosition.setText((position + 1) + "");
	}

	@Override
	/**
	 * 设置标题栏背景
	 */
	protected void onResume() {
		super.onResume();
		setTitleLayoutBackground(R.color.main);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Routes the layout through the base class's action-bar container instead of replacing the
		// whole window content.
		initActionBar();
		setAbContentView(layoutResID);
	}
}
