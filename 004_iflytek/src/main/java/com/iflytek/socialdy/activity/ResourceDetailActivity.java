/*
 * Shows one resource's detail. The "id" extra held in mResourceId is sent as a request tagged
 * msgWhat 1. handlerResponse then fills the title, branch and time views and renders the HTML body
 * in the WebView. initView must run after the views are bound: it builds the title bar, configures
 * the WebView, creates the share dialog and popup, and sends the request last. The share button
 * opens a popup whose only visible entry hands the loaded bean to ShareDialog, and an Otto event
 * after login re-decides whether that button is visible.
 */
package com.iflytek.socialdy.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.BranchSourceItemBean;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.ShareDialog;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * <p>
 * Title:ResourceDetailActivity
 * </p>
 * <p>
 * Description: 资源详情页
 * </p>
 */
public class ResourceDetailActivity extends CircleBaseActivity implements View.OnClickListener {

    /**
     * PARAM 资源ID
     */
    protected String mResourceId;

    /**
     * 资源详情控件
     */
    protected WebView mWebView;

    /**
     * 资源标题控件
     */
    protected TextView mResourceTitleTv;

    /**
     * 资源时间控件
     */
    protected TextView mTimeTv;

    /**
     * 资源支部控件
     */
    protected TextView mDZBNameTv;

    /**
     * 分享弹出菜单
     */
    private PopupWindow mShareDelPop;

    /**
     * 分享菜单
     */
    private ShareDialog mShareDialog;

    /**
     * Share button in the title bar. initTitleBar and refreshAfterLogin toggle its visibility, and
     * the popup opens below it.
     */
    private UIImageView mShareBtn;

    /**
     * <p>
     * 返回对象
     * </p>
     */
    private BranchSourceItemBean mBranchSourceItemBean;

    /**
     * The title bar must come first because it creates mShareBtn. The request goes out last, after
     * the WebView is configured. mShareDialog is built while mBranchSourceItemBean is still unset,
     * so each share click passes the bean current at that moment.
     */
    public void initView() {
        initTitleBar();

        setWeb();

        mShareDialog = new ShareDialog(this, mBranchSourceItemBean);
        initPopWindow();
        requestNoticeDetail();
    }

    /**
     * 初始化PopWindow
     *
     */
    private void initPopWindow() {
        mShareDelPop = new PopupWindow(this);
        View view = mInflater.inflate(R.layout.share_pop, null);
        mShareDelPop.setContentView(view);
        mShareDelPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        mShareDelPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the share entry stays visible, and its clicks come back to onClick under
        // R.id.share.
        view.findViewById(R.id.del).setVisibility(View.GONE);
        view.findViewById(R.id.edit).setVisibility(View.GONE);
        view.findViewById(R.id.share).setOnClickListener(this);

        // 设置点击窗口外边窗口消失
        mShareDelPop.setOutsideTouchable(true);

        // 设置此参数获得焦点，否则无法点击
        mShareDelPop.setFocusable(true);
        // A fully transparent background (colour 0) goes with the outside-touch flag; PopupWindow
        // needs a background for outside touches to dismiss it on older platform versions.
        mShareDelPop.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 初始化标题
     *
     */
    private void initTitleBar() {
        setTitleText("资源详情");

        View back = mInflater.inflate(R.layout.back, null);
        back.setOnClickListener(this);
        addLeftView(back);

        // The layout is inflated against rightLayout with attachToRoot false, so its layout params
        // apply while addRightView does the attaching.
        AutoLinearLayout rightView = (AutoLinearLayout) mInflater.inflate(R.layout.title_right_btn, rightLayout, false);
        mShareBtn = (UIImageView) rightView.findViewById(R.id.add);
        // Logged-out users still see the button, and clicking it then goes through the gotoTarget
        // check in onClick.
        if (mLoginUtils.isLogin() && !TextUtils.equals(Constant.AEAR_CODE, mLoginUtils.mDyCommunityId)) {
            // 已登录且社区编码与AEAR_CODE不一致时隐藏分享
            mShareBtn.setVisibility(View.GONE);
        } else {
            mShareBtn.setVisibility(View.VISIBLE);
        }
        mShareBtn.setImageResource(R.drawable.market_navi_share);
        mShareBtn.setOnClickListener(this);
        addRightView(rightView);
    }

    /**
     * 请求资源详情
     *
     */
    private void requestNoticeDetail() {
        // msgWhat 1 is the key handlerResponse switches on, and the waiting-dialog flag is on for
        // this request.
        BranchSourceItemBean branchSourceItemBean = new BranchSourceItemBean();
        branchSourceItemBean.setIsShowDialog(true);
        branchSourceItemBean.setMsgWhat(1);
        if (mLoginUtils.isLogin()) {
            branchSourceItemBean.put("userId", mLoginUtils.getUserId());
        } else {
            // Without a login the literal "1" is sent, so the userId parameter is always present.
            branchSourceItemBean.put("userId", "1");
        }
        branchSourceItemBean.put("id", mResourceId);
        request(branchSourceItemBean);
    }

    /**
     * 设置web和加载数据
     */
    private void setWeb() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        // 设置WebView属性
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 不显示内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // Pinch zoom is allowed while the built-in controls stay hidden, and overview mode starts
        // the content zoomed out to the view's width.
        webSettings.setSupportZoom(true);// 支持放大缩小

        webSettings.setLoadWithOverviewMode(true);

        // 不使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式

        webSettings.setDefaultTextEncodingName("UTF-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 相应用户点击事件，这里return true，表示事件已经被处理，不再进行其他操作，点击链接该页面不会跳转
                return true;
            }
        });

        // The default zoom follows densityDpi: 240, 320 and 213 get FAR, 120 gets CLOSE, and 160
        // or any other value gets MEDIUM. For example, a 480 dpi screen falls into the else branch
        // and gets MEDIUM.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int density = dm.densityDpi; // 屏幕密度DPI
        Log.d("maomao", "densityDpi = " + density);
        if (density == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This last call replaces the SINGLE_COLUMN set above, so NARROW_COLUMNS holds until a
        // body is loaded.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @Override
    protected void handlerResponse(Object object, Message msg) {
        super.handlerResponse(object, msg);
        switch (msg.what) {
            case 1:// 请求资源详情

                // An empty string is skipped like null and leaves the views untouched. Any other
                // object is cast to BranchSourceItemBean, so a different type would throw
                // ClassCastException.
                if (object != null && !"".equals(object)) {
                    mBranchSourceItemBean = (BranchSourceItemBean) object;
                    mResourceTitleTv.setText(mBranchSourceItemBean.title);
                    mDZBNameTv.setText(mBranchSourceItemBean.partyBranchName);//资源所属组织
                    mTimeTv.setText(mBranchSourceItemBean.publishTime);//发布时间
                    if (StringUtils.isNotBlank(mBranchSourceItemBean.body)) {
                        // The style rule lets p text break inside words so long unbroken strings
                        // wrap; the base URL and history URL are null.
                        mWebView.loadDataWithBaseURL(null,
                                "<style>p {word-break:break-all;}</style>" + mBranchSourceItemBean.body,
                                "text/html", "utf-8", null);
                        // A blank body skips this, so NARROW_COLUMNS from setWeb stays in effect.
                        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    }
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout goes into the base class's content area;
        // ResourceDetailActivity_ calls this and then binds the views.
        initActionBar();// 对Action Bar进行设置
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // The popup opens only when mLoginUtils.gotoTarget(this) returns true.
                if (mLoginUtils.gotoTarget(this)) {
                    if (null != mShareDelPop) {
                        mShareDelPop.showAsDropDown(mShareBtn);
                    }
                }
                break;
            case R.id.share:
                // The popup closes before the gotoTarget check, so it is dismissed even when
                // sharing does not go ahead.
                if (null != mShareDelPop) {
                    mShareDelPop.dismiss();
                }
                if (mLoginUtils.gotoTarget(this)) {
                    mShareDialog.mainShareAct(mBranchSourceItemBean);
                }
                break;
        }

    }

    /**
     * 登录成功后的动态刷新
     *
     * @param event
     */
    @Subscribe
    public void refreshAfterLogin(String event) {
        // 登录状态刷新后更新分享按钮
        if (TextUtils.equals(event, com.iflytek.socialdy.utils.Constant.BUS_EVENT_DY_STATE_REFRESH)) {
            KLog.i("mansu", "refreshAfterLogin----mLoginUtils.mDyCommunityId = " + mLoginUtils.mDyCommunityId);
            // Unlike initTitleBar, this ignores the login state: the button shows only when the
            // community id equals AEAR_CODE.
            if (TextUtils.equals(com.iflytek.socialdy.utils.Constant.AEAR_CODE, mLoginUtils.mDyCommunityId)) {
                mShareBtn.setVisibility(View.VISIBLE);
            } else {
                mShareBtn.setVisibility(View.GONE);
            }
        }
    }

}
