// Stand-in for the plug-in framework (com.plugin.core), a host for plug-in APKs that is not
// rebuilt: installing reads the APK's package and version, remembers them and sends
// PluginLoader.ACTION_PLUGIN_CHANGED; no code is loaded.
package com.plugin.core.manager;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.plugin.core.PluginLoader;

public class PluginManagerHelper {

    public static final int SUCCESS = 0;
    /** The file is no APK that can be read. */
    public static final int PARSE_FAILED = 1;

    public static int installPlugin(String srcFile) {
        Application app = PluginLoader.getApplication();
        PackageInfo info = app.getPackageManager().getPackageArchiveInfo(srcFile, 0);
        if (info == null) {
            return PARSE_FAILED;
        }
        String version = info.versionName + "_" + info.versionCode;
        PluginLoader.installed().edit().putString(info.packageName, version).commit();
        app.sendBroadcast(new Intent(PluginLoader.ACTION_PLUGIN_CHANGED)
                .putExtra("type", "install").putExtra("id", info.packageName).putExtra("version", version));
        return SUCCESS;
    }

    /** Forgets every installed plug-in. */
    public static void removeAll() {
        PluginLoader.installed().edit().clear().commit();
    }
}
