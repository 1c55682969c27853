// Stand-in for the plug-in framework (com.plugin.core), a host for plug-in APKs that is not
// rebuilt: it loads no code, it only remembers which plug-ins were installed, with their versions
// (see PluginManagerHelper).
package com.plugin.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PluginLoader {

    /** Sent when a plug-in was installed, with extras "type", "id" (its package) and "version". */
    public static final String ACTION_PLUGIN_CHANGED = "com.plugin.core.action_plugin_changed";

    private static Application application;

    public static void initLoader(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /** The installed plug-ins: package → versionName + "_" + versionCode. */
    public static SharedPreferences installed() {
        return application.getSharedPreferences("plugins", Context.MODE_PRIVATE);
    }

    /** True when the plug-in is installed in that version. */
    public static boolean isInstalled(String pluginId, String pluginVersion) {
        return pluginVersion != null && pluginVersion.equals(installed().getString(pluginId, null));
    }
}
