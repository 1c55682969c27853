/*
 * Stand-in for the maker's request envelope (its framework can't be had). The apps serialise it
 * with Gson and send it in the form field "d": the request code and the JSON text of its fields.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

public class RequestData {

    /** The request code that the server answers, e.g. "X4017". */
    private String code;

    /** The request's fields as JSON text. */
    private String data;

    public RequestData(String code, String data) {
        this.code = code;
        this.data = data;
    }
}
