package com.iflytek.socialdy.activity;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.iflytek.socialdy.utils.ImageLoader;

/**
 * Adapter over mSelctedImageList. That list never shrinks here, so the page count stays fixed
 * while images are deselected.
 */
class BrowseActivity$1 extends bo
{
  final BrowseActivity activity;

  BrowseActivity$1(BrowseActivity activity)
  {
    this.activity = activity;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public int getCount()
  {
    return this.activity.mSelctedImageList.size();
  }

  /**
   * Builds a new PhotoView for each page. The image loads by path into the view before it is
   * added.
   */
  public Object instantiateItem(ViewGroup container, int position)
  {
    PhotoView photoView = new PhotoView(this.activity);
    photoView.a();
    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    String path = (String)this.activity.mSelctedImageList.get(position);
    ImageLoader.getInstance().loadImage(path, photoView);
    container.addView(photoView);
    return photoView;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
