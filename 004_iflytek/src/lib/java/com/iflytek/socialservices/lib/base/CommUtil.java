package com.iflytek.socialservices.lib.base;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

public class CommUtil {

    /** The fields of a request as a JSON object. */
    public static JsonObject changeJson(Map<String, String> map) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.addProperty(entry.getKey(), entry.getValue());
        }
        return json;
    }

    /** Makes the folder of a file to be written; true when it is there. */
    public static boolean checkFile(String path) {
        File dir = new File(path).getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null || dir.isDirectory();
    }
}
