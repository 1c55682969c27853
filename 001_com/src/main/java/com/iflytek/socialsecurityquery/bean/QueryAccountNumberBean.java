/*
 * Account query bean. With selector 1 it names path "X4016" and asks for the reply as a list of
 * QueryAccountNumberBean; with any other selector both path and type are null. Its String fields
 * are those of UserPayAccountBo plus modifyTime and createTime, without the isExit flag, so code
 * moving data between the two must handle those differences.
 */
package com.iflytek.socialsecurityquery.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialservices.lib.base.BaseBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 查询账号
 */
public class QueryAccountNumberBean extends BaseBean {


    public static final int WHITCH_PATH_FOR_QUERY = 1;

    public String id;
    public String isDelete;
    public String password;
    public String name;
    public String relationId;
    public String payItemId;
    public String accountNum;
    public String afterSix;
    public String modifyTime;
    public String payOrgId;
    public String createTime;
    public String userName;
    public String type;
    public String carType;
    public String sfzh;
    public String vin;
    public String userId;
    public String userLoginname;

    @Override
    public String getPath() {
        if (getWhitchPath() == WHITCH_PATH_FOR_QUERY)
            return "X4016";
        return null;
    }

    @Override
    public Type getClassType() {
        if (getWhitchPath() == WHITCH_PATH_FOR_QUERY)
            return new TypeToken<List<QueryAccountNumberBean>>() {
            }.getType();
        return null;
    }
}
