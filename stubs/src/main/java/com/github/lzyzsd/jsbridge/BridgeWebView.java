// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge, not served): a WebView with a
// two-way bridge. When a page has loaded, a small script gives it window.WebViewJavascriptBridge
// (registerHandler, callHandler, init) and fires "WebViewJavascriptBridgeReady". A page's
// callHandler(name, data, callback) reaches the Java handler registered under that name, whose
// answer goes back to the page's callback; callHandler from Java reaches the page's handler.
// Messages are JSON: {handlerName, data, callbackId} and answers {responseId, responseData}.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=1,defaultHandler=null;"
            + "function send(m){AndroidBridge.postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(name,h){handlers[name]=h;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+(uid++);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var cb=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName]||defaultHandler;"
            + "var respond=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "if(h)h(m.data,respond);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<String, CallBackFunction>();
    private long mUniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String message) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handleMessageFromPage(message);
                    }
                });
            }
        }, "AndroidBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler with the data; its answer, if any, goes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++mUniqueId);
                mCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        sendToPage(message);
    }

    /**
     * Handles one message from the page (on the main thread): an answer goes to the waiting
     * callback; a call goes to the handler registered under its name, whose answer is sent back.
     */
    public void handleMessageFromPage(String messageJson) {
        final JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction callBack = mCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.isNull("responseData") ? null : message.optString("responseData"));
            }
            return;
        }
        BridgeHandler handler = mHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        handler.handler(message.isNull("data") ? null : message.optString("data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                sendToPage(answer);
            }
        });
    }

    private void sendToPage(JSONObject message) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + message + ");", null);
    }
}
