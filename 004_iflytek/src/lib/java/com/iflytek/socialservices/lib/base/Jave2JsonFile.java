package com.iflytek.socialservices.lib.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes sample replies for the server stand-in: each object's JSON becomes the data of one
 * request code, in the file {@code <code>.json} of the mock-data folder. The folder is the
 * system property {@code mock.data.dir}, else {@code mock-data} beside the classes of the
 * program that writes (its module's {@code target/mock-data}).
 */
public class Jave2JsonFile {

    private final File mDir;
    private final Gson mGson = new GsonBuilder().setPrettyPrinting().create();

    public Jave2JsonFile(Object context, Class<?> owner) {
        String dir = System.getProperty("mock.data.dir");
        if (dir == null) {
            File classes = new File(owner.getProtectionDomain().getCodeSource().getLocation().getPath());
            dir = new File(classes.getParentFile(), "mock-data").getPath();
        }
        mDir = new File(dir);
    }

    public void saveJson2File(Object bean, String name) {
        mDir.mkdirs();
        File file = new File(mDir, name + ".json");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            out.write(mGson.toJson(bean));
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
        System.out.println("wrote " + file);
    }
}
