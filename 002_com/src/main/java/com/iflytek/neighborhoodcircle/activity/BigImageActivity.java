/*
 * Shows a full-screen pager over the image paths in the "addimagelist" extra, opening at the
 * 1-based "currentpage" extra, with a position and count label and a delete button. Each page is a
 * zoomable PhotoView built on demand and removed when the pager drops it. Deleting removes the
 * current path and sets the adapter again. The back arrow, the back key and deleting the last
 * image all return the remaining list as "selectedImage" with result -1 (RESULT_OK) and then
 * finish.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.utils.ImageLoader;

import java.util.ArrayList;

public class BigImageActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener {
	private ArrayList<String> mSelectedImageList;
	private ViewPager mViewPager;
	private ImageView imageViewDelete;
	private TextView mTextViewPosition;
	private TextView mTextViewCount;
	/**
	 * This page number is 1-based as read from the intent. The pager is 0-based, so setCurrentItem
	 * receives currentpage-1.
	 */
	private int currentpage;


	private PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			// The count is read from the live list, so it drops after a removal.
			return mSelectedImageList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(BigImageActivity.this);
			photoView.enable();
			String path = mSelectedImageList.get(position);
			ImageLoader.getInstance().loadImage(path, photoView);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(photoView);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bigimage);
		initView();
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.vp_big_image);
		mTextViewPosition = (TextView) findViewById(R.id.tv_position);
		mTextViewCount = (TextView) findViewById(R.id.tv_count);
		mSelectedImageList = getIntent().getStringArrayListExtra("addimagelist");
		currentpage = getIntent().getIntExtra("currentpage", 0);

		if (mSelectedImageList != null) {
			// Both labels are 1-based text. For example, currentpage 3 with 5 paths shows 3 and 5
			// and opens pager index 2.
			mTextViewCount.setText(mSelectedImageList.size()+"");
			mViewPager.setAdapter(pagerAdapter);
			mViewPager.addOnPageChangeListener(this);
			mTextViewPosition.setText("" + (currentpage));
			mViewPager.setCurrentItem(currentpage-1);
		}

		ImageView imageViewBack = (ImageView) findViewById(R.id.iv_back);
		imageViewDelete = (ImageView) findViewById(R.id.iv_delete_image);

		imageViewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = mViewPager.getCurrentItem();
				// The adapter keeps the default getItemPosition, so notifyDataSetChanged alone
				// would not rebuild pages that shifted after the removal. Setting the adapter
				// again rebuilds every page.
				mSelectedImageList.remove(position);
				mViewPager.setAdapter(pagerAdapter);

				// When the last image is removed, the empty list is returned and finish is
				// requested, but the rest of this handler still runs.
				if (mSelectedImageList.size() == 0) {
					Intent intentCircle = new Intent();
					intentCircle.putStringArrayListExtra("selectedImage", mSelectedImageList);
					BigImageActivity.this.setResult(-1, intentCircle);
					BigImageActivity.this.finish();
				}
				mViewPager.setCurrentItem(position);

				// After the last page is deleted, the pager shows the new last index, so the label
				// uses position itself. For example, deleting index 4 of 5 leaves 4 images and
				// shows "4", while deleting index 1 shows "2", the image that moved into that
				// slot.
				if (position == mSelectedImageList.size()) {
					mTextViewPosition.setText("" + position);
				} else {
					mTextViewPosition.setText("" + (position + 1));
				}

				mTextViewCount.setText(mSelectedImageList.size() + "");

			}
		});

		imageViewBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the current, possibly shortened, list in the same way as deleting the
				// last image.
				Intent intentCircle = new Intent();
				intentCircle.putStringArrayListExtra("selectedImage", mSelectedImageList);
				BigImageActivity.this.setResult(-1, intentCircle);
				BigImageActivity.this.finish();
			}
		});


	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		mTextViewPosition.setText("" + (position+1));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key returns the list in the same way as the back arrow.
			Intent intentCircle = new Intent();
			intentCircle.putStringArrayListExtra("selectedImage", mSelectedImageList);
			this.setResult(-1, intentCircle);
			this.finish();
			break;
		}
		// The back-key case finishes the activity and then still passes the event on to
		// super.onKeyUp.
		return super.onKeyUp(keyCode,event);
	}
}
