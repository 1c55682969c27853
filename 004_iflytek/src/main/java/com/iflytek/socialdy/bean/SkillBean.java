/*
 * Describes one skill entry with id, skill and value; the response type is always a list of
 * SkillBean, but only selector 1 yields a path, Constant.PATH_FOR_EDUCATION.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 技能特长bean
 */
public class SkillBean extends BaseBean {
    public static final int WHICH_PATH_FOR_SKILL = 1;
    public String id;
    public String skill;
    public String value;

    @Override
    public Type getClassType() {
        return new TypeToken<List<SkillBean>>() {
        }.getType();
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == WHICH_PATH_FOR_SKILL) {
            return Constant.PATH_FOR_EDUCATION;
        }
        return null;
    }
}
