package com.iflytek.socialservices.lib.base;

import android.app.Application;

/**
 * The application of a plug-in.
 */
public class MyApp extends Application {

    public static MyApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * A server address of the app: when the system property server.address is set (e.g.
     * "http://127.0.0.1:18080"), its scheme, host and port replace those of the given address,
     * whose path stays; otherwise the given address.
     */
    protected static String serverAddress(String url) {
        String server = System.getProperty("server.address");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
