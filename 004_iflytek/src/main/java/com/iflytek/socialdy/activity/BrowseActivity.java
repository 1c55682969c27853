/*
 * Pager that previews the images held by the PhotoUtil singleton and lets the user toggle each one
 * out of that selection or back into it. initView copies PhotoUtil's data into a local list; the
 * pager shows that list, and it keeps its length because toggling only changes PhotoUtil. Each
 * toggle removes or re-adds the path in PhotoUtil, updates the counter and posts "del_pic_success"
 * on the bus. mList and count record which pager positions are deselected, so onPageSelected can
 * restore the check icon for each page. A "tag" extra of 1 makes the complete button finish with
 * result code 3.
 */
package com.iflytek.socialdy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.customui.IndiTextView;
import com.iflytek.socialdy.utils.ImageLoader;
import com.iflytek.socialdy.utils.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowseActivity extends CircleBaseActivity
  implements ViewPager.OnPageChangeListener, View.OnClickListener
{
  private static final String TAG = "BrowseActivity";
  /**
   * choiceCount is the number still selected and count the number deselected; every toggle moves
   * one between them, so their sum stays equal to the list size.
   */
  private int choiceCount;
  private int count;
  private int mCurrentItem;
  private int mCurrentPosition;
  private ViewPager mImageViewPager;
  private ImageView mImgChoice;
  private IndiTextView mIndiTv;
  private ImageView mIvBack;
  private int mMode;
  private TextView mTvCount;
  private TextView mTvPosition;
  ArrayList<String> mSelctedImageList = new ArrayList<>();
  /**
   * isCancle says whether the image on the current page is deselected; it decides which branch the
   * check toggle takes.
   */
  private boolean isChoiced = false;
  private boolean isCancle = false;
  // pager positions of the images that have been deselected
  private List<Integer> mList = new ArrayList<>();
  /**
   * Pages come from the local snapshot, so deselected images stay visible and can be re-selected.
   */
  private PagerAdapter pagerAdapter = new PagerAdapter()
  {
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView((View)object);
    }

    public int getCount()
    {
      return BrowseActivity.this.mSelctedImageList.size();
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
      PhotoView photoView = new PhotoView(BrowseActivity.this);
      photoView.enable();
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      String path = (String)BrowseActivity.this.mSelctedImageList.get(position);
      ImageLoader.getInstance().loadImage(path, photoView);
      container.addView(photoView);
      return photoView;
    }

    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }
  };

  private void initData()
  {
    // With 4 images, both the count label and the complete-button counter start at 4.
    this.choiceCount = this.mSelctedImageList.size();
    this.mTvCount.setText("" + this.mSelctedImageList.size());
    this.mIndiTv.setTitle(this.choiceCount);
  }

  private void initInFlate()
  {
    // initView must run before initData, because this method creates the mTvCount and mIndiTv
    // views that initData writes to.
    View titleView = this.mInflater.inflate(R.layout.choice_img_count, null);
    this.mTvCount = ((TextView)titleView.findViewById(R.id.tv_count));
    this.mTvPosition = ((TextView)titleView.findViewById(R.id.tv_position));
    this.titleTextLayout.addView(titleView);
    View backView = this.mInflater.inflate(R.layout.back_icon, null);
    backView.setOnClickListener(this);
    addLeftView(backView);
    View completeView = this.mInflater.inflate(R.layout.choice_img_complete, null);
    this.mIndiTv = ((IndiTextView)completeView.findViewById(R.id.tv_image_choice_count_another));
    completeView.setOnClickListener(this);
    addRightView3(completeView);
  }

  private void initView()
  {
    this.mImageViewPager = ((ViewPager)findViewById(R.id.vp_imageView));
    this.mImgChoice = ((ImageView)findViewById(R.id.iv_choice_artwork));
    this.mImgChoice.setImageResource(R.mipmap.dy_icon_checked);
    ArrayList<String> datas = PhotoUtil.getsInstance().getDatas();
    this.mSelctedImageList.addAll(datas);
    // Defaults to -1 when the extra is absent; only 1 changes the behavior of the complete button.
    this.mMode = getIntent().getIntExtra("tag", -1);
    this.mImageViewPager.setAdapter(this.pagerAdapter);
    initInFlate();
    this.mImageViewPager.addOnPageChangeListener(this);
    this.mImgChoice.setOnClickListener(this);
    this.mIndiTv.setOnClickListener(this);
  }

  public int getStatuBgColor()
  {
    return R.color.black;
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.iv_choice_artwork:
      // Example: with 3 images, deselecting item 1 sets choiceCount to 2, count to 1 and mList to
      // [1], and removes that path from PhotoUtil.
      this.mCurrentItem = this.mImageViewPager.getCurrentItem();
      if (!this.isCancle)
      {
        this.isCancle = true;
        this.mImgChoice.setImageResource(R.mipmap.circle_choose);
        this.choiceCount -= 1;
        this.mIndiTv.setTitle(this.choiceCount);
        this.count = (1 + this.count);
        this.mList.add(Integer.valueOf(this.mCurrentItem));
        PhotoUtil removeUtil = PhotoUtil.getsInstance();
        removeUtil.remove((String)this.mSelctedImageList.get(this.mCurrentItem));
      }
      else
      {
        this.isCancle = false;
        this.mImgChoice.setImageResource(R.mipmap.dy_icon_checked);
        this.choiceCount = (1 + this.choiceCount);
        this.mIndiTv.setTitle(this.choiceCount);
        this.count = (-1 + this.count);
        // Integer.valueOf forces removal by value; passing a plain int would remove by list index
        // instead.
        this.mList.remove(Integer.valueOf(this.mCurrentItem));
        PhotoUtil addUtil = PhotoUtil.getsInstance();
        addUtil.add((String)this.mSelctedImageList.get(this.mCurrentItem));
      }
      mBasicBus.post("del_pic_success");
      // Once every image is deselected, the complete button is made unclickable except in mode 1,
      // and it is switched to its complete state.
      if (this.count == this.mSelctedImageList.size())
      {
        this.mIndiTv.setClickable(false);
        if (this.mMode == 1)
          this.mIndiTv.setClickable(true);
        this.mIndiTv.setComplete();
        break;
      }
      this.mIndiTv.setClickable(true);
      break;
    case R.id.back_btn:
      finish();
      break;
    case R.id.tv_image_choice_count_another:
      // In mode 1 it returns result code 3 and closes; in other modes it only refreshes the pages.
      this.pagerAdapter.notifyDataSetChanged();
      if (this.mMode == 1)
      {
        setResult(3);
        finish();
      }
      break;
    default:
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browse);
    initView();
    initData();
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  /**
   * Syncs the icon and isCancle with whether the new position is in mList. The loop body repeats
   * the same check count times, so it only acts when at least one image is deselected.
   */
  public void onPageSelected(int position)
  {
    this.mTvPosition.setText("" + (position + 1));
    this.mCurrentPosition = position;
    Log.d("BrowseActivity", "mCurrentPosition:" + this.mCurrentPosition);
    for (int i = 0; ; i++)
    {
      if (i >= this.count)
        return;
      Log.d("BrowseActivity", "mList:" + String.valueOf(this.mList.get(i)));
      if (this.mList.contains(Integer.valueOf(this.mCurrentPosition)))
      {
        this.isCancle = true;
        this.mImgChoice.setImageResource(R.mipmap.circle_choose);
      }
      else
      {
        this.isCancle = false;
        this.mImgChoice.setImageResource(R.mipmap.dy_icon_checked);
      }
    }
  }

  protected void onResume()
  {
    super.onResume();
    // Black title bar, matching the black status bar color from getStatuBgColor.
    setTitleLayoutBackground(R.color.black);
  }

  public void setContentView(int layoutResID)
  {
    // The base action bar is set up before setAbContentView places the layout in it, so
    // initInFlate can later add views to the title bar.
    initActionBar();
    setAbContentView(layoutResID);
  }
}
