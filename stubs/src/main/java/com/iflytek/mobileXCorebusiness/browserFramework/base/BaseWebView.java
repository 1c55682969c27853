// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): the apps' web view,
// a BrowserCore that opens links in itself and reads local pages.
package com.iflytek.mobileXCorebusiness.browserFramework.base;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

public class BaseWebView extends BrowserCore {

    public BaseWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        setWebViewClient(new WebViewClient());
    }

    /** Releases the view when its screen closes. */
    public void onDestroy() {
        removeAllViews();
        destroy();
    }
}
