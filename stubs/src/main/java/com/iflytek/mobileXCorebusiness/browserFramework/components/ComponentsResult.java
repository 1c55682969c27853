// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): what a component
// answers at once to a page's call; BrowserCore hands it to the page's callback.
package com.iflytek.mobileXCorebusiness.browserFramework.components;

import org.json.JSONArray;

public class ComponentsResult {

    private final JSONArray result;

    public ComponentsResult(JSONArray result) {
        this.result = result;
    }

    public JSONArray getResult() {
        return result;
    }
}
