package com.iflytek.socialservices.lib.base;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request to the back end and the type of its reply: the request code (getPath), the form
 * fields (params), how the reply is parsed (getClassType) and how the screen is told.
 */
public abstract class BaseBean implements Serializable {

    /** The fields sent with the request; beans put their own values in their constructors. */
    protected transient Map<String, String> params = new HashMap<String, String>();

    /** Whether a failed request shows its error name as a toast. */
    public transient boolean showToast = true;

    /** Set by the neighbourhood-circle screens before a request. */
    public transient boolean isTest;

    private transient boolean isShowDialog = true;

    private transient int msgWhat;

    private transient int whitchPath;

    public abstract String getPath();

    public abstract Type getClassType();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setIsShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    public int getMsgWhat() {
        return msgWhat;
    }

    public void setMsgWhat(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    public int getWhitchPath() {
        return whitchPath;
    }

    public void setWhitchPath(int whitchPath) {
        this.whitchPath = whitchPath;
    }

    /** Milliseconds the request may take. */
    public int getTimeOut() {
        return 10000;
    }

    /** Names of the fields that a reply must not fill; none by default. */
    public String[] getFilterFields() {
        return null;
    }

    /** Parses a reply's data into the given type, leaving the filtered fields out. */
    public static Object getBean(Type type, String data, final String[] filterFields) {
        GsonBuilder builder = new GsonBuilder();
        if (filterFields != null) {
            final List<String> names = Arrays.asList(filterFields);
            builder.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return names.contains(f.getName());
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            });
        }
        Gson gson = builder.create();
        return gson.fromJson(data, type);
    }
}
