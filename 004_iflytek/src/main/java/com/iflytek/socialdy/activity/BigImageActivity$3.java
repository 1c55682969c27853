package com.iflytek.socialdy.activity;

import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.iflytek.socialdy.utils.ImageLoader;

/**
 * Pager adapter that reads the activity's list live. Each page is a new PhotoView, and no view is
 * reused.
 */
class BigImageActivity$3 extends bo
{
  final BigImageActivity activity;

  BigImageActivity$3(BigImageActivity activity)
  {
    this.activity = activity;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public int getCount()
  {
    // The count is read live, so after a removal the adapter must be set again or notified.
    return this.activity.mSelectedImageList.size();
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    PhotoView photoView = new PhotoView(this.activity);
    photoView.a();
    String path = (String)this.activity.mSelectedImageList.get(position);
    ImageLoader.getInstance().loadImage(path, photoView);
    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    container.addView(photoView);
    return photoView;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    // The page key object is the view itself.
    return view == object;
  }

  public void startUpdate(ViewGroup container)
  {
    super.startUpdate(container);
  }
}
