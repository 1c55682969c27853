/*
 * Describes one party branch in a star-rated list. For selector PATH_FOR_STAR_DZB_LIST the
 * response is parsed as a List of these objects. Any other selector gives null for both the type
 * and the path.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 党支部信息bo
 */
public class DzbBo extends BaseBean {

    public static final int PATH_FOR_STAR_DZB_LIST = 0;

    public String partyBranchId;
    public String partyBranchName;
    public String imgUrl;
    public String integral;
    public String star;
    public String time;

    @Override
    public Type getClassType() {
        if (getWhitchPath() == PATH_FOR_STAR_DZB_LIST) {
            return new TypeToken<List<DzbBo>>() {
            }.getType();
        }
        return null;
    }

    @Override
    public String getPath() {
        if (getWhitchPath() == PATH_FOR_STAR_DZB_LIST) {
            return Constant.PATH_FOR_STAR_DZB_LIST;
        }
        return null;
    }

    /**
     * Turns the star text into a float. It returns 0 when star is null or not numeric, because the
     * exception is caught, so "4.5" gives 4.5f and "abc" gives 0.
     */
    public float getStarValue() {
        float star = 0;
        try {
            star = Float.parseFloat(this.star);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return star;
    }
}
