/*
 * Shows a set of images in a swipeable pager of zoomable PhotoView pages, with a "current / total"
 * counter in the title bar. initData picks the source from the intent action. The two detail
 * actions split a comma-separated "url" extra into remote URLs and enable saving. Any other action
 * lists the picture files in the folder of the "imageurl" path. The pager adapter builds each page
 * from mImgs and isImageDetail, onPageSelected keeps the counter in step, and the download button
 * loads the current URL and passes the bitmap to LoadImage to be written to external storage.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 图片预览
 */
public class PreviewActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener {
    private static final String TAG = "PreviewActivity";
    private ViewPager mImageViewPager;
    private ImageView mImageViewLoad;
    /**
     * Image sources for the pages: full URLs in URL mode, bare file names relative to parentFile
     * in local mode; both come from Arrays.asList, so the list has a fixed size.
     */
    private List<String> mImgs;
    private TextView mTvCount;
    private TextView mTvPosition;
    private BitmapUtils bitmapUtils;
    /**
     * One-based index of the page to open; initData brings each source's position into this form,
     * so the pager is given mImgposition - 1.
     */
    private int mImgposition;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Shown while the current image downloads for saving; it is cancelable, and the failure and
     * completion callbacks dismiss it.
     */
    private LoadingDialog LoadingDialog;
    // 是否为主题详情预览
    private boolean isImageDetail;
    // 本地图片所在的文件夹
    private File parentFile;
    /**
     * Full path of the picture that opened the preview in local mode; only its parent folder is
     * used, to list the pages.
     */
    private String imageUrl;

    // ImageLoader加载图片的设置
    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();
    private PhotoView imagePreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        LoadingDialog = new LoadingDialog(this, "正在下载图片");
        LoadingDialog.setCancelable(true);
        // initInFlate runs before initData because it creates mTvCount and mTvPosition, which
        // initData writes to.
        initInFlate();
        initView();
        initData();
    }

    private void initView() {
        mImageViewPager = (ViewPager) findViewById(R.id.vp_imageView);
        mImageViewLoad = (ImageView) findViewById(R.id.preview_load_iv);
        mImageViewLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialog.show();
                // 获取viewPager当前显示的位置
                int currentItem = mImageViewPager.getCurrentItem();
                // 保存到本地
                if (isImageDetail) {
                    // The URL is taken from the page shown when the button is clicked and held as
                    // a final local, so the callback saves under that URL's name even if the user
                    // swipes during the load.
                    final String imgUrl = mImgs.get(currentItem);
                    // The universal ImageLoader is asked for the bitmap with no target view; only
                    // the failure and completion callbacks do any work.
                    mImageLoader.loadImage(imgUrl, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            LoadingDialog.dismiss();
                            Toast.makeText(PreviewActivity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Saving runs before the dialog is dismissed; LoadImage shows its own
                            // toast with the target path.
                            LoadImage(loadedImage, imgUrl);
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public int getStatuBgColor() {
        // Black status bar, matching the black title background that onResume sets.
        return R.color.black;
    }

    private void initData() {
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        // 获取传递过来的数据源
        if ("ImageDetailActivity".equals(intent.getAction())) {// 图片详情预览
            isImageDetail = true;
            String url = intent.getStringExtra("url");
            String pos = intent.getStringExtra("position");
            int position = Integer.valueOf(pos);
            mImgs = Arrays.asList(url.split(","));
            // Example: position "2" with url "a,b,c" gives mImgposition 3, so the pager opens on
            // index 2 and the counter reads 3 of 3.
            mImgposition = position + 1;
            KLog.w("SportActivity", "url=" + mImgs);
        } else if ("TopicDetailActivity".equals(intent.getAction())) {// 主题详情预览
            isImageDetail = true;
            String url = intent.getStringExtra("url");
            String pos = intent.getStringExtra("position");
            int position = Integer.valueOf(pos);
            mImgs = Arrays.asList(url.split(","));
            mImgposition = position + 1;
        } else {
            // Local mode reads "position" as an int that is taken to be one-based already, since
            // the pager is later set to this value minus one.
            mImgposition = intent.getIntExtra("position", 0);
            imageUrl = intent.getStringExtra("imageurl");
            parentFile = new File(imageUrl).getParentFile();
            // Only names accepted by CameraFilmActivity.FilterPictrue become pages. The reverse is
            // done in place, which the fixed-size Arrays.asList list allows because it only swaps
            // elements.
            mImgs = Arrays.asList(parentFile.list(new CameraFilmActivity.FilterPictrue()));
            Collections.reverse(mImgs);
        }

        // The total is the number of sources as text; three URLs show "3".
        mTvCount.setText(mImgs.size() + "");
        mImageViewPager.setAdapter(pagerAdapter);
        mImageViewPager.addOnPageChangeListener(this);
        mImageViewPager.setCurrentItem(mImgposition - 1);// 添加监听之后设置当前位置生效
        mTvPosition.setText(mImgposition + "");
    }

    private void initInFlate() {
        // Inflates the counter layout and adds it to titleTextLayout; its two TextViews are kept
        // for initData and onPageSelected.
        View centerRoot = mInflater.inflate(R.layout.choice_img_count, null);
        mTvCount = (TextView) centerRoot.findViewById(R.id.tv_count);
        mTvPosition = (TextView) centerRoot.findViewById(R.id.tv_position);
        titleTextLayout.addView(centerRoot);
    }

    /**
     * Each page's view is also its key object, so isViewFromObject compares identity and
     * destroyItem removes that same view from the container.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // The null check covers calls made before initData has set mImgs.
            return mImgs == null ? 0 : mImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 初始化布局
            // A new PhotoView is created each time a page is instantiated; views are not reused
            // across pages.
            PhotoView photoView = new PhotoView(PreviewActivity.this);
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // 显示网路图片和手机里面的图片
            if (isImageDetail) {
                // URL mode makes preview_rl visible whenever a page is built; local mode never
                // touches it, so it keeps the visibility the layout declares.
                findViewById(R.id.preview_rl).setVisibility(View.VISIBLE);
                bitmapUtils.display(photoView, mImgs.get(position));
                Log.i("test", "+++++++++++++" + mImgs.get(position));
            } else {
                // A local name is joined to the folder path, so the name "b.jpg" in "/x/pics"
                // loads "/x/pics/b.jpg" through the project's own ImageLoader utility, not the
                // universal one.
                String path = parentFile.getAbsolutePath() + "/" + mImgs.get(position);
                com.iflytek.neighborhoodcircle.utils.ImageLoader.getInstance().loadImage(path, photoView);
            }
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {// 当前页面position
        // The pager index is zero-based while the counter is one-based, so page 0 shows "1".
        mTvPosition.setText((position + 1) + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 保存图片
     *
     * @param bmp    图片本身
     * @param imgUrl 图片的url路径
     */
    private void LoadImage(Bitmap bmp, String imgUrl) {
        // 新建一个存放图片的文件夹
        File file = new File("/sdcard/myFolder");
        // The folder is created on the first save only; later saves reuse it.
        if (!file.exists()) {
            // 创建一个目录
            file.mkdir();
        }
        // 获取图片的后缀名
        String imageSuffix = imgUrl.substring(imgUrl.lastIndexOf(".") + 1);
        // 给存放的图片取名字
        String imageName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        // For a URL ending in /pics/cat.png the suffix is "png" and the name "cat.png". Saving
        // another URL with the same last segment writes to the same file, because createNewFile
        // leaves an existing file and FileOutputStream overwrites it.
        Toast.makeText(this, "保存至/sdcard/myFolder/" + imageName, Toast.LENGTH_SHORT).show();
        // 获得文件
        File imageFile = new File("/sdcard/myFolder/" + imageName);
        // An IOException from creating, opening or writing the file is only printed; the caller
        // still dismisses the dialog afterwards.
        try {
            imageFile.createNewFile();
            // 获取输出流
            FileOutputStream fos = new FileOutputStream(imageFile);
            // 为了判断图片的格式
            if (imageSuffix.startsWith("j")) {
                // Suffixes starting with "j", such as jpg and jpeg, are written as JPEG and all
                // others as PNG; quality 100 affects only JPEG, since PNG is lossless.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } else {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the black title background again each time the activity resumes.
        setTitleLayoutBackground(R.color.black);
    }
}
