/*
 * Supplies banner pages for a recycling pager. Each page shows a LoopImageBean's image and title
 * and, when the bean has a non-blank link, opens that link in CommonWebActivity_ on tap. In
 * infinite-loop mode getCount reports Integer.MAX_VALUE and getPosition folds any page index back
 * into the list with modulo, so the banner can keep scrolling forward through the same items.
 */
package com.iflytek.neighborhoodcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.CommonWebActivity_;
import com.iflytek.neighborhoodcircle.bean.LoopImageBean;
import com.iflytek.socialservices.lib.ui.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    /**
     * Captured once in the constructor, so items added to the list later are not counted by
     * getCount.
     */
    private int mSize;
    private List<LoopImageBean> mImageBeanList;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    //图片显示配置
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.default_image)    //加载过程默认图片
            .showImageForEmptyUri(R.mipmap.default_image)  //图片地址为空默认图片
            .showImageOnFail(R.mipmap.default_image)       //所有原因失败默认图片
            .cacheInMemory(true)                 //加载图片缓存在内存中
            .cacheOnDisc(true)                  //加载图片缓存在硬盘上
            .bitmapConfig(Bitmap.Config.RGB_565) //设置图片的解码类型
            .imageScaleType(ImageScaleType.EXACTLY)//缩放类型
            .displayer(new FadeInBitmapDisplayer(500))//淡入显示
            .build();
    /**
     * False by default; setInfiniteLoop switches it, and both getCount and getPosition read it.
     */
    private boolean mIsInfiniteLoop;
    public ImagePagerAdapter(Context context, List<LoopImageBean> mImageBeanList) {
        mContext = context;
        this.mImageBeanList = mImageBeanList;
        mSize = mImageBeanList == null ? 0 : mImageBeanList.size();
        mIsInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        return mIsInfiniteLoop ? Integer.MAX_VALUE : mSize;
    }

    private int getPosition(int position) {
        // With three images, page 7 maps to item 1 (7 % 3).
        return mIsInfiniteLoop ? position % mSize : position;
    }

    /**
     * 根据当前位置设置信息
     */
    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled page keeps its ViewHolder in the view tag, so the image and title views are
        // looked up only when a page is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.widget_loop_image_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.iv);
            holder.titleTv = (TextView) view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final LoopImageBean item = mImageBeanList.get(getPosition(position));
        if (item != null) {
            mImageLoader.displayImage(item.path, holder.imageView,mOption);
            holder.titleTv.setText(item.name);
            if (StringUtils.isNotBlank(item.linkUrl)){
                // The bean is captured as final, so the listener opens the link of the item this
                // page was bound to, passing its url and name as extras.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(mContext, CommonWebActivity_.class);
                        intent.putExtra("url", item.linkUrl);
                        intent.putExtra("name", item.name);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // 复用的视图可能还带着上一项的点击事件
                view.setOnClickListener(null);
            }
        }
        return view;
    }

    public boolean isInfiniteLoop() {
        return mIsInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.mIsInfiniteLoop = isInfiniteLoop;
        return this;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView titleTv;
    }
}
