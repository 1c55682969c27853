/*
 * Holds one page of branch rows for location lookup, read from PATH_FOR_LOCATION_BRANCH as a
 * single object with rows and totalRows.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 定位支部群
 */
public class LocationBranchBean extends BaseBean {

    public ArrayList<LocationBranchRowBean> rows;
    public int totalRows;

    public class LocationBranchRowBean implements Serializable {
        public String id;
        public String branch;
        public String name;

        public LocationBranchRowBean() {
            // The chained assignment sets id first, then name and branch from it, so all three
            // start as empty strings instead of null.
            branch = name = id = "";
        }
    }


    @Override
    public Type getClassType() {
        return new TypeToken<LocationBranchBean>() {
        }.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_LOCATION_BRANCH;
    }
}
