/*
 * Shows an image carousel that pages through drawable resource ids on its own, with a row of dots
 * that tracks the current image. Each constructor inflates the layout and finds the pager and dot
 * row before setImageList can be used. setImageList installs an adapter that reports
 * Integer.MAX_VALUE pages and maps each page to an image by position modulo the list size. It
 * starts auto-scrolling every 3000 ms, jumps to a middle page that maps to image 0, and builds one
 * dot per image. The layout listens to its own pager, and each selected page enables only the dot
 * at the same modulo index.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.ui.AutoScrollViewPager;
import com.iflytek.socialservices.lib.ui.RecyclingPagerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 派对详情的轮播组件
 */
public class PartyLoopImageLayout extends AutoRelativeLayout
        implements ViewPager.OnPageChangeListener{

    private Context mContext;
    private AutoScrollViewPager mViewPager;
    private LinearLayout mDotLayout;
    private static final int INTERVAL_TIME = 3000;
    private List<Integer> mImageBeanList = new ArrayList<>();


    public PartyLoopImageLayout(Context context) {
        super(context);
        initView(context);
    }

    public PartyLoopImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PartyLoopImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_party_detail_loop_image, this);

        mViewPager = (AutoScrollViewPager)findViewById(R.id.party_apoupview_viewpager);
        mDotLayout = (LinearLayout)findViewById(R.id.party_apoupview_layout_dot);
    }

    public void setImageList(List<Integer> imageBeanList){
        this.mImageBeanList = imageBeanList;
        // A null or empty list leaves the pager and dots as they were.
        if (this.mImageBeanList != null && this.mImageBeanList.size() > 0){
            mViewPager.setAdapter(new PartyImagePagerAdapter(mContext, mImageBeanList));

            //设置轮播时间间隔
            mViewPager.setInterval(INTERVAL_TIME);
            //开始轮播
            mViewPager.startAutoScroll();
            mViewPager.setOnPageChangeListener(this);
            // This starts far from both ends on a page that maps to image 0. Integer.MAX_VALUE / 2
            // is 1073741823. With 4 images the remainder is 3, giving page 1073741820, and
            // 1073741820 % 4 is 0.
            mViewPager.setCurrentItem((Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2 % this.mImageBeanList.size()));

            initDots();//小圆点
        }
    }

    private void initDots(){
        // Clearing first keeps repeated setImageList calls from adding a second set of dots.
        mDotLayout.removeAllViews();
        for (int i = 0;i < mImageBeanList.size();i++){
            View view = new View(mContext);
            // Each dot is a 12 by 12 view in AutoUtils percent-scaled units.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(12), AutoUtils.getPercentHeightSize(12));
            // Only the first dot starts enabled, which matches the image-0 page chosen in
            // setImageList. Every later dot gets a 6-unit left gap.
            if (i != 0){
                layoutParams.leftMargin = i != 0 ? AutoUtils.getPercentWidthSize(6) : 0;
                view.setEnabled(false);
            }else {
                view.setEnabled(true);
            }
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.bg_circle_as_a_dot);
            mDotLayout.addView(view);
        }
    }

    class PartyImagePagerAdapter extends RecyclingPagerAdapter {

        private Context mContext;
        private List<Integer> mImgs = new ArrayList<>();

        public PartyImagePagerAdapter(Context context, List<Integer> imgs) {
            this.mContext = context;
            this.mImgs = imgs;
        }

        /**
         * ViewPager is very big, so it can not let user perceive boundary.
         * @return return a very large integer
         */
        @Override
        public int getCount() {
            // A huge count lets the user swipe either way for a very long time, while getPosition
            // wraps every page back onto the real list.
            return Integer.MAX_VALUE;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;

            // A null view means no recycled view is available, so one is inflated and its holder
            // is cached in the tag for later reuse.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.view_image, null);
                holder.imageView = (ImageView) view.findViewById(R.id.image_view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.imageView.setImageResource(mImgs.get(getPosition(position)));


            return view;
        }

        private int getPosition(int position) {
            // For example, page 1073741825 with 3 images maps to index 2.
            return position % mImgs.size();
        }
    }

    static class ViewHolder {
        ImageView imageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateViews(position); //小圆点控制
    }

    //控制小圆点
    private void updateViews(int position) {
        // This uses the same modulo as the adapter, so the enabled dot matches the image on
        // screen. With 3 images, page 1073741824 enables dot 1.
        int p = position % mImageBeanList.size();
        int len = mDotLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            mDotLayout.getChildAt(i).setEnabled(i == p);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
