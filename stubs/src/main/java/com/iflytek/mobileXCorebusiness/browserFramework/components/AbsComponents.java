// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): a native component
// that the pages of a BrowserCore call by the name it was registered under.
package com.iflytek.mobileXCorebusiness.browserFramework.components;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbsComponents {

    /** Called once, when the component is registered on the web view. */
    protected abstract void onInit(Context context, BrowserCore browserCore);

    /**
     * Runs a page's call: the action, the name of the page's function that takes the answer, and
     * the call's arguments. A result that is not null goes back to that function at once.
     */
    protected abstract ComponentsResult onExec(String action, String callbackMethod, JSONArray args)
            throws JSONException;

    public final void init(Context context, BrowserCore browserCore) {
        onInit(context, browserCore);
    }

    public final ComponentsResult exec(String action, String callbackMethod, JSONArray args)
            throws JSONException {
        return onExec(action, callbackMethod, args);
    }
}
