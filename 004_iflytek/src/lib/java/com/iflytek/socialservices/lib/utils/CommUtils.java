package com.iflytek.socialservices.lib.utils;

import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;

public class CommUtils {

    /** The envelope of a request: its code and the JSON text of its fields. */
    public static RequestData sendRequestData(String path, String jsonData) {
        return new RequestData(path, jsonData);
    }
}
