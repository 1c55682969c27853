/*
 * Supplies default share title, description, image and link for beans; TopicBean overrides all
 * four from its own fields.
 */
package com.iflytek.socialdy.bean;

public abstract class ShareBean extends BaseBean {
    public String getTitle() {
        return "circle";
    }

    public String getDesc() {
        return "test desc";
    }

    public String getImgUrl() {
        return "";
    }

    public String getLinkUrl() {
        return "http://www.baidu.com";
    }
}
