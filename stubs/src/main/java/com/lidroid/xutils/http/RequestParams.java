// Stand-in for xUtils 2's RequestParams (com.lidroid.xutils.http, not served): the body fields of a
// request, text values and files.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** One field: a text value, or a file with its MIME type. */
    public static final class Part {
        public final String name;
        public final String value;
        public final File file;
        public final String mimeType;

        Part(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final List<Part> parts = new ArrayList<Part>();

    public void addBodyParameter(String name, String value) {
        parts.add(new Part(name, value, null, null));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        parts.add(new Part(name, null, file, mimeType));
    }

    public List<Part> getParts() {
        return parts;
    }
}
