/*
 * Shows the log of a single activity: `initView` sets the title, turns off pull-to-refresh, adds a
 * back button and sets up the `WebView`, then requests a `NoteInfoBO` for `mActivityId`.
 * `handlerResponse` gets the reply and `addNoteDatas` fills the title, location and date labels
 * and renders the diary body as HTML. The public view fields, `mTitleName` and `mActivityId` are
 * never assigned here and must be set by a subclass before `initView` runs, because `initView`
 * reads them at once.
 */
package com.iflytek.socialdy.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.bean.NoteInfoBO;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.ui.AlwaysMarqueeTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class NoteInfoActivity extends BaseActivity {
    /**
     * Bound from the layout by the subclass; `initView` dereferences this field and `mNoteTxtWeb`
     * directly, so both must be non-null by then.
     */
    public PullToRefreshScrollView mNoteScrollView;

    public AlwaysMarqueeTextView mNoteAddressTxt;

    public TextView mNoteNameTxt;

    public AutoLinearLayout mNoteImagell;

    public TextView mNoteDateTxt;

    public WebView mNoteTxtWeb;

    public HorizontalScrollView mNoteImageSrv;

    public String mLogContent = "";

    /**
     * Sent as the only request parameter `ssActivityId`; a null value is passed through as is.
     */
    public String mActivityId;

    public String mTitleName;

    private String mEventImgUrl = "";

    private String mShareUrl = "";

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private DisplayImageOptions mOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.item_img_df)
            .showImageForEmptyUri(R.mipmap.item_img_df)
            .showImageOnFail(R.mipmap.item_img_df)
            .cacheInMemory(true) // 缓存图片于内存中
            .cacheOnDisc(true) // 缓存图片于SD卡中
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(500))
            .build();

    private List<NoteInfoBO.NoteImageBean> mImageBeanList = new ArrayList<NoteInfoBO.NoteImageBean>();

    /**
     * Builds the base class action bar first and then inserts the layout through
     * `setAbContentView` instead of the platform `setContentView`.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    public void initView() {
        // The title is replaced only when `mTitleName` has non-blank text; otherwise the action
        // bar keeps whatever title it already had.
        if (StringUtils.isNotBlank(mTitleName)) {
            setTitleText(mTitleName + "活动日志");
        }
        // `DISABLED` turns off both pull gestures, so the scroll view only scrolls and never
        // triggers a refresh.
        mNoteScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        View left = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The `WebView` settings are applied before the request is sent, so they are in place when
        // the HTML from the reply is loaded.
        setWeb();
        loadNoteData();
    }

    /**
     * Each label is written only when its value is non-blank, so a missing field leaves the
     * layout's default text rather than clearing it.
     */
    private void addNoteDatas(NoteInfoBO bo) {
        if (StringUtils.isNotBlank(bo.title)) {
            mNoteNameTxt.setText(bo.title);
        }
        if (StringUtils.isNotBlank(bo.location)) {
            mNoteAddressTxt.setText(bo.location);
        }
        if (StringUtils.isNotBlank(bo.diaryReleaseTime)) {
            mNoteDateTxt.setText(bo.diaryReleaseTime);
        }
        if (StringUtils.isNotBlank(bo.activityDiary)) {
            // The diary is an HTML string loaded with no base URL, so relative links or images in
            // it have nothing to resolve against.
            mNoteTxtWeb.loadDataWithBaseURL(null, bo.activityDiary, "text/html",
                    "utf-8", null);
            mNoteTxtWeb.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    private void loadNoteData() {
        NoteInfoBO bo = new NoteInfoBO();
        bo.put("ssActivityId", mActivityId);

        request(bo);
    }

    @Override
    protected void handlerResponse(Object response, Message message) {
        // Null replies and replies of any other type are ignored, leaving the screen unchanged.
        if (null != response && (response instanceof NoteInfoBO)) {
            NoteInfoBO bo = (NoteInfoBO) response;
            addNoteDatas(bo);
        }
    }

    private void setWeb() {
        mNoteTxtWeb.getSettings().setJavaScriptEnabled(true);
        mNoteTxtWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 取消缓存
        mNoteTxtWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        // Returning true after loading the URL into the same view keeps link clicks inside this
        // `WebView` instead of handing them to another app.
        mNoteTxtWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
