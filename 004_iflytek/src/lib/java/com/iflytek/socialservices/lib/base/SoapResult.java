package com.iflytek.socialservices.lib.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A reply of the server: whether it succeeded, its data as JSON text, and the error's name.
 */
public class SoapResult {

    /** The error name of a request that got no reply. */
    public static final String LOAD_FAIL = "LOAD_FAIL";

    private boolean flag;
    private String data;
    private String errorName;

    public SoapResult(boolean flag, String data, String errorName) {
        this.flag = flag;
        this.data = data;
        this.errorName = errorName;
    }

    /** Reads a reply {flag, data, errorName}; data keeps the JSON text of its value. */
    public static SoapResult parse(String reply) {
        JsonObject json = new JsonParser().parse(reply).getAsJsonObject();
        JsonElement data = json.get("data");
        String text = "";
        if (data != null && !data.isJsonNull() && !(data.isJsonPrimitive() && data.getAsString().isEmpty())) {
            text = data.toString();
        }
        JsonElement errorName = json.get("errorName");
        return new SoapResult(json.get("flag").getAsBoolean(), text,
                errorName == null || errorName.isJsonNull() ? "" : errorName.getAsString());
    }

    public boolean isFlag() {
        return flag;
    }

    public String getData() {
        return data;
    }

    public String getErrorName() {
        return errorName;
    }
}
