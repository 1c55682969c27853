/*
 * Shows a web page in a web view below the app's title bar, taking the title from the "name" extra
 * and the page address from the "url" extra. The web view is created in code, set to hide zoom
 * controls and allow JavaScript, added to the web_view_layout container and then loaded. onDestroy
 * calls the web view's own onDestroy.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.view.View;

import com.iflytek.mobileXCorebusiness.browserFramework.base.BaseWebView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_common_web)
public class CommonWebActivity extends CircleBaseActivity {

    private AutoLinearLayout mWebViewLayout;
    private BaseWebView mWebView;

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void initView() {
        String name = getIntent().getExtras().getString("name");
        setTitleText(name);

        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addLeftView(leftView);

        mWebViewLayout = (AutoLinearLayout) findViewById(R.id.web_view_layout);
        // Built in code with this activity as context and added to the container below, so the
        // layout file only supplies the empty container.
        mWebView = new BaseWebView(this);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setCacheMode(2);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebViewLayout.addView(mWebView);

        String url = getIntent().getExtras().getString("url");
        KLog.i("initView", "url = " + url);

        mWebView.loadUrl(url);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is null only if initView never ran; otherwise its own onDestroy is called after
        // the activity's.
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }
}
