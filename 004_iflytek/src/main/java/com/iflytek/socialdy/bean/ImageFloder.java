/*
 * Holds one image folder's id, name, directory path and selected flag as plain get/set pairs with
 * no checks or derived values. The strings stay null and selected stays false until a caller sets
 * them.
 */
package com.iflytek.socialdy.bean;

/**
 * A folder that holds images, listed in the photo folder popup.
 */
public class ImageFloder {
    private String id;
    private String name;
    private String dir;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
