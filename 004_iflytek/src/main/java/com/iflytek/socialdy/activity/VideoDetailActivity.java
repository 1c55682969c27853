/*
 * Shows a detail screen with a WebView on top and a two-page ViewPager of comment fragments below,
 * under a title bar with a back button and a right-side image. setContentView builds the
 * action-bar frame first. initView must run only after mWebView, mViewPager and mIndicator are
 * assigned, because it configures all three. Inside initView the titles and fragment list are
 * filled before initViewPager hands them to the adapter and indicator. Page-change callbacks keep
 * the indicator's scroll position and highlighted title in step with the pager.
 */
package com.iflytek.socialdy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.fragment.StarCommentDyFragment;
import com.iflytek.socialdy.fragment.StarCommentDzbFragment;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    protected SimpleViewPagerIndicator mIndicator;
    protected ViewPager mViewPager;
    protected WebView mWebView;

    private String[] mTitles;
    private FragmentPagerAdapter mAdapter;
    List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private StarCommentDzbFragment mDzbFragment;
    private StarCommentDyFragment mDyFragment;

    /**
     * Puts the layout inside the base activity's action-bar container rather than the plain window
     * content, so the title bar set up in initTitleBar has a place to live; initActionBar must
     * come before setAbContentView.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    private void initTitleBar() {
        // 初始化 标题
        setTitleText("资源详情");

        // 初始化左侧按钮
        View view = mInflater.inflate(R.layout.item_titlebar_back, null);
        // The activity itself handles this click, and onClick finishes only when the clicked
        // view's id is iv_customerlayout.
        view.setOnClickListener(this);
        addLeftView(view);

        // 初始化右侧按钮
        AutoLinearLayout rightContainerView = (AutoLinearLayout) mInflater.inflate(R.layout.item_titlebar_imageview,
                rightLayout, false);
        // Passing rightLayout with attachToRoot false lets the inflated root take its layout
        // params from that parent, while addRightView does the actual attaching.
        UIImageView profileRight = (UIImageView) rightContainerView
                .findViewById(R.id.iv_right_image);
        profileRight.setImageResource(R.drawable.ic_cirecle_start);
        addRightView(rightContainerView);
    }

    private void initViewPager() {
        // The adapter reads mFragmentList live, so the list must be filled before the pager first
        // asks for pages; with the two fragments added by initFragment, getCount returns 2.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

        mViewPager.setOnPageChangeListener(this);
        // A limit of 2 is more than the two pages present, so neither fragment's view is torn down
        // when swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mViewPager);

        // Titles are optional; when they are set, tab 0 is highlighted to match the pager's
        // starting page.
        if (mTitles != null) {
            mIndicator.setTitles(mTitles);
            mIndicator.updateTextState(0);
        }
    }

    protected void initFragment() {
        mDzbFragment = new StarCommentDzbFragment();
        mDyFragment = new StarCommentDyFragment();

        // The order here sets the page order: index 0 is the Dzb fragment and index 1 the Dy
        // fragment, matching mTitles[0] and mTitles[1].
        mFragmentList.add(mDzbFragment);
        mFragmentList.add(mDyFragment);
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // 初始化标题栏
        initTitleBar();

        // 初始化webview
        WebSettings ws = mWebView.getSettings();
        // 设置浏览器可执行 JavaScript 脚本
        ws.setJavaScriptEnabled(true);
        // 设置浏览器不可访问本地文件
        ws.setAllowFileAccess(false);
        ws.setDefaultTextEncodingName("GBK");
        // Every link click is consumed by returning true: http or https targets are reloaded in
        // this same WebView, and anything else is dropped rather than handed to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isWebUrl(url)) {
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.loadUrl(
                "http://yuntv.letv.com/bcloud.html?uu=YOUR_LETV_UU&vu=92390b179b&auto_play=1&gpcflag=1&width=640&height=360");

        // 初始化viewpager
        mTitles = new String[] { "评论", "赞" };
        // The titles are assigned just above, because initViewPager only passes them to the
        // indicator when they are non-null.
        initFragment();
        initViewPager();
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_customerlayout:
                finish();
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 to 1 as a page slides, so the indicator follows the drag
        // instead of jumping only on selection.
        mIndicator.scroll(position, positionOffset);

    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.updateTextState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
