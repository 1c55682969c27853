/*
 * Shows a pager of the images currently held by PhotoUtil and lets the user unmark or re-mark each
 * one, keeping PhotoUtil, the title-bar counters and a "del_pic_success" bus event in step with
 * every toggle. onCreate builds the action-bar layout, takes a local copy of the paths, then fills
 * the counters from that copy. Pages are addressed by index into the copy, while marks live in
 * mList and the isCancle flag. With mode 1, the right title-bar view returns result 3 and closes.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.customui.IndiTextView;
import com.iflytek.neighborhoodcircle.utils.ImageLoader;
import com.iflytek.neighborhoodcircle.utils.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览窗口
 */

public class BrowseActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = "BrowseActivity";
    private ViewPager mImageViewPager;

    private ImageView mIvBack;
    private ImageView mImgChoice;

    /**
     * Copy taken once in initView, so removing paths from PhotoUtil later never changes the page
     * count or shifts indices.
     */
    private ArrayList<String> mSelctedImageList = new ArrayList<String>();
    private TextView mTvCount;

    private IndiTextView mIndiTv;
    private boolean isChoiced = false;
    /**
     * True when the current page is marked as removed, shown by the circle_choose icon; false
     * shows icon_checked.
     */
    private boolean isCancle = false;
    /**
     * Indices of pages marked as removed; count is raised and lowered alongside every add and
     * remove here, so it matches this list's size.
     */
    private List<Integer> mList = new ArrayList<>();
    private TextView mTvPosition;
    private int mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse);
        initView();
        initData();
    }

    @Override
    public int getStatuBgColor() {
        return R.color.black;
    }

    /**
     * Starts at the copied list's size and drops by one for each page marked removed.
     */
    private int choiceCount;
    private int count;
    /**
     * Must run after initView, because mTvCount and mIndiTv are only created in initInFlate.
     */
    private void initData() {
        choiceCount = mSelctedImageList.size();
        mTvCount.setText(""+mSelctedImageList.size());
        mIndiTv.setTitle(choiceCount);
    }

    private void initView() {
        mImageViewPager = (ViewPager) findViewById(R.id.vp_imageView);
        mImgChoice = (ImageView) findViewById(R.id.iv_choice_artwork);
        ArrayList<String> temp = PhotoUtil.getsInstance().getDatas();
        mSelctedImageList.addAll(temp);
        // Mode read from the "tag" extra, -1 when absent; only 1 changes behaviour, in onClick.
        mMode = getIntent().getIntExtra("tag",-1);

        mImageViewPager.setAdapter(pagerAdapter);

        initInFlate();
        mImageViewPager.addOnPageChangeListener(this);
        mImgChoice.setOnClickListener(this);
        mIndiTv.setOnClickListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout is attached, since initInFlate later adds
        // views into titleTextLayout.
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleLayoutBackground(R.color.black);
    }

    private void initInFlate() {
        View centerRoot = mInflater.inflate(R.layout.choice_img_count,null);
        mTvCount = (TextView) centerRoot.findViewById(R.id.tv_count);
        mTvPosition = (TextView) centerRoot.findViewById(R.id.tv_position);
        // The count and position views sit in the middle of the title bar.
        titleTextLayout.addView(centerRoot);
        View leftView = mInflater.inflate(R.layout.photo_back_icon,null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        View rightView = mInflater.inflate(R.layout.choice_img_complete,null);
        mIndiTv = (IndiTextView) rightView.findViewById(R.id.tv_image_choice_count_another);
        rightView.setOnClickListener(this);
        addRightView3(rightView);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private int mCurrentPosition;

    @Override
    public void onPageSelected(int position) {
        // Shown 1-based, so page index 0 reads "1".
        mTvPosition.setText(""+(position+1));
        //判断当前结构是否被加入了集合中
        mCurrentPosition = position;
        Log.d(TAG,"mCurrentPosition:"+mCurrentPosition);
        // Every pass sets the same state from mList.contains, so it runs count times with one
        // outcome. When count is 0 the loop is skipped, but isCancle is already false from its
        // initial value or the last toggle back.
        for(int i =0;i<count;i++){
            Log.d(TAG,"mList:"+String.valueOf(mList.get(i)));
            if(mList.contains(mCurrentPosition)){
                isCancle = true;
                mImgChoice.setImageResource(R.mipmap.circle_choose);
            }else{
                isCancle = false;
                mImgChoice.setImageResource(R.mipmap.icon_checked);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    private int mCurrentItem;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.iv_choice_artwork:
                //切换当前图片的选中状态并更新计数
                mCurrentItem = mImageViewPager.getCurrentItem();
                // Example with 3 images: marking page 1 gives choiceCount 2, count 1, mList [1].
                // Tapping page 1 again restores choiceCount 3, count 0, mList [].
                if(!isCancle){
                    isCancle = true;
                    mImgChoice.setImageResource(R.mipmap.circle_choose);
                    choiceCount--;
                    mIndiTv.setTitle(choiceCount);
                    count++;
                    mList.add(mCurrentItem);
                    // The path leaves PhotoUtil but stays in the local copy, so the page remains
                    // viewable and can be re-added by index.
                    PhotoUtil.getsInstance().remove(mSelctedImageList.get(mCurrentItem));
                }else{
                    isCancle = false;
                    mImgChoice.setImageResource(R.mipmap.icon_checked);
                    choiceCount++;
                    mIndiTv.setTitle(choiceCount);
                    count--;
                    // Cast to Integer so the value is removed, not the element at that index.
                    mList.remove((Integer) mCurrentItem);
                    PhotoUtil.getsInstance().add(mSelctedImageList.get(mCurrentItem));
                }
                // Posted after both marking and unmarking so listeners refresh their view of
                // PhotoUtil.
                mBasicBus.post("del_pic_success");
                // Reached when every page is marked removed. The indicator is disabled except in
                // mode 1, where it stays clickable so the result can still be returned.
                if (count == mSelctedImageList.size()){
                    //设置为不可点击
                    mIndiTv.setClickable(false);
                    if(mMode == 1){
                        mIndiTv.setClickable(true);
                    }
                    mIndiTv.setComplete();
                }else{
                    mIndiTv.setClickable(true);
                }
                break;
            case R.id.tv_image_choice_count_another:
                pagerAdapter.notifyDataSetChanged();
                if(mMode == 1){
                    // Result 3 lets the caller read the updated PhotoUtil contents.
                    setResult(3);
                    finish();
                }
                break;
        }
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mSelctedImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself, so identity matches page to view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(BrowseActivity.this);
            // Turns on the PhotoView's zoom handling; FIT_CENTER sets the initial fit.
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String path = mSelctedImageList.get(position);
            ImageLoader.getInstance().loadImage(path, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };
}
