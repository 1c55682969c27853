// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): the web view's core,
// a bridge between its pages and native components. A page calls
//     BrowserCore.exec(componentName, action, callbackMethod, JSON.stringify(argsArray))
// (the JavaScript interface "BrowserCore"); the component registered under that name runs it, and
// its result, if any, goes back as callbackMethod("<result JSON>"). Native code calls the page's
// functions with loadFrameJavaScript / loadJavaScript; data always reaches the page as one string.
package com.iflytek.mobileXCorebusiness.webcoreFramework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BrowserCore extends WebView {

    static final String TAG = "BrowserCore";

    private final Map<String, AbsComponents> components = new HashMap<String, AbsComponents>();

    public BrowserCore(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), TAG);
    }

    /** The object that the pages see as "BrowserCore". */
    public class Bridge {
        @JavascriptInterface
        public void exec(final String componentName, final String action, final String callbackMethod,
                final String args) {
            // pages call in on the bridge's thread; components run on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    BrowserCore.this.exec(componentName, action, callbackMethod, args);
                }
            });
        }
    }

    public void registerComponents(String name, AbsComponents component) {
        components.put(name, component);
        component.init(getContext(), this);
    }

    /**
     * A page's call (args: a JSON array, as text): runs the named component's action and sends a
     * result to the page's callbackMethod. Returns the result, or null.
     */
    public ComponentsResult exec(String componentName, String action, String callbackMethod, String args) {
        AbsComponents component = components.get(componentName);
        if (component == null) {
            Log.w(TAG, "no component " + componentName);
            return null;
        }
        try {
            ComponentsResult result = component.exec(action, callbackMethod,
                    new JSONArray(args == null || args.length() == 0 ? "[]" : args));
            if (result != null && callbackMethod != null && callbackMethod.length() > 0) {
                loadFrameJavaScript("", String.valueOf(result.getResult()), callbackMethod);
            }
            return result;
        } catch (JSONException e) {
            Log.w(TAG, componentName + "." + action + ": " + e);
            return null;
        }
    }

    /** Calls jsMethod(data) in the page, or in its frame of that name; data goes as one string. */
    public void loadFrameJavaScript(String frame, String data, String jsMethod) {
        String target = frame == null || frame.length() == 0 ? "" : "window.frames[" + JSONObject.quote(frame) + "].";
        loadJavaScript(target + jsMethod + "(" + JSONObject.quote(data) + ");");
    }

    /** Runs the script in the page. */
    public void loadJavaScript(String script) {
        evaluateJavascript(script, null);
    }
}
