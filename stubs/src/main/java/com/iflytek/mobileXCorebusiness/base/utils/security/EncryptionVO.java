/*
 * Stand-in for the maker's encrypted request (its framework can't be had): the form fields k (the
 * key) and d (the data encrypted under it), both Base64.
 */
package com.iflytek.mobileXCorebusiness.base.utils.security;

public class EncryptionVO {

    private final String key;
    private final String data;

    public EncryptionVO(String key, String data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
