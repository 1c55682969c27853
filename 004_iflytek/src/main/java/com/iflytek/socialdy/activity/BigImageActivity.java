/*
 * Full-screen pager over the image paths passed in the intent; the user can delete images, and the
 * remaining list is returned as the result. initView reads "addimagelist" and a 1-based
 * "currentpage", attaches the adapter, which builds one zoomable PhotoView per path, and wires the
 * delete and back icons. The back icon, the back key and deleting the last image each finish with
 * RESULT_OK and the current list under "selectedImage". The position label is 1-based, while pager
 * items are 0-based.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.utils.ImageLoader;

import java.util.ArrayList;

public class BigImageActivity extends CircleBaseActivity
  implements ViewPager.OnPageChangeListener
{
  private int currentpage;
  private ImageView imageViewDelete;
  ArrayList<String> mSelectedImageList;
  TextView mTextViewCount;
  TextView mTextViewPosition;
  ViewPager mViewPager;
  /**
   * Reads mSelectedImageList live on every call, so after a removal the adapter is set again to
   * rebuild the pages.
   */
  PagerAdapter pagerAdapter = new PagerAdapter()
  {
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView((View)object);
    }

    public int getCount()
    {
      return BigImageActivity.this.mSelectedImageList.size();
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
      PhotoView photoView = new PhotoView(BigImageActivity.this);
      photoView.enable();
      String path = (String)BigImageActivity.this.mSelectedImageList.get(position);
      ImageLoader.getInstance().loadImage(path, photoView);
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      container.addView(photoView);
      return photoView;
    }

    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    public void startUpdate(ViewGroup container)
    {
      super.startUpdate(container);
    }
  };

  private void initView()
  {
    this.mViewPager = ((ViewPager)findViewById(R.id.vp_big_image));
    this.mTextViewPosition = ((TextView)findViewById(R.id.tv_position));
    this.mTextViewCount = ((TextView)findViewById(R.id.tv_count));
    this.mSelectedImageList = getIntent().getStringArrayListExtra("addimagelist");
    // currentpage is 1-based: a value of 3 shows the label "3" and selects item 2. It defaults to
    // 0 when absent.
    this.currentpage = getIntent().getIntExtra("currentpage", 0);
    // Without a list, the pager gets no adapter and both labels stay unset.
    if (this.mSelectedImageList != null)
    {
      this.mTextViewCount.setText("" + this.mSelectedImageList.size());
      this.mViewPager.setAdapter(this.pagerAdapter);
      this.mViewPager.addOnPageChangeListener(this);
      this.mTextViewPosition.setText("" + this.currentpage);
      this.mViewPager.setCurrentItem(this.currentpage - 1);
    }
    ImageView backView = (ImageView)findViewById(R.id.iv_back);
    this.imageViewDelete = ((ImageView)findViewById(R.id.iv_delete_image));
    this.imageViewDelete.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        int currentItem = BigImageActivity.this.mViewPager.getCurrentItem();
        // The list is the same object the result returns, so each deletion directly shapes
        // "selectedImage".
        BigImageActivity.this.mSelectedImageList.remove(currentItem);
        // Setting the adapter again recreates all pages, because a PagerAdapter that keeps the
        // default getItemPosition would leave the removed image's view on screen.
        BigImageActivity.this.mViewPager.setAdapter(BigImageActivity.this.pagerAdapter);
        // Deleting the last image ends the screen and returns the empty list.
        if (BigImageActivity.this.mSelectedImageList.size() == 0)
        {
          Intent intent = new Intent();
          intent.putStringArrayListExtra("selectedImage", BigImageActivity.this.mSelectedImageList);
          BigImageActivity.this.setResult(-1, intent);
          BigImageActivity.this.finish();
        }
        BigImageActivity.this.mViewPager.setCurrentItem(currentItem);
        TextView positionTv = BigImageActivity.this.mTextViewPosition;
        // Example: with 3 images, deleting item 2 leaves 2 images, so currentItem equals the size
        // and the label shows "2", the new last page. Deleting item 0 shows "1" for the image that
        // moved into slot 0.
        if (currentItem == BigImageActivity.this.mSelectedImageList.size()){
          positionTv.setText(currentItem+"");
        }
        else{
          int position=currentItem+1;
          positionTv.setText(position + "");
        }
        TextView countTv = BigImageActivity.this.mTextViewCount;
        countTv.setText("" + BigImageActivity.this.mSelectedImageList.size());
      }
    });

    backView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selectedImage", BigImageActivity.this.mSelectedImageList);
        BigImageActivity.this.setResult(-1, intent);
        BigImageActivity.this.finish();
      }
    });
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bigimage);
    initView();
  }

  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key; the result is set on key release, before the default handling
    // runs.
    if (keyCode == 4)
    {
      Intent intent = new Intent();
      intent.putStringArrayListExtra("selectedImage", this.mSelectedImageList);
      setResult(-1, intent);
      finish();
    }
    return super.onKeyUp(keyCode, event);
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // Converts the 0-based pager index into the 1-based label.
    this.mTextViewPosition.setText("" + (position + 1));
  }
}
