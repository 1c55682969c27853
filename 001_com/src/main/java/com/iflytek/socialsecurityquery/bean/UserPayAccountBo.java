/*
 * Plain data holder for one payment account, nested in SocialSecurityAccountBo.userPayaccouts,
 * with no path or reply type of its own.
 */
package com.iflytek.socialsecurityquery.bean;

/**
 * Description: 用户在线上交费等帐号信息
 */
public class UserPayAccountBo {

    public String id;

    public String isDelete;

    public String password;

    public String name;

    public String relationId;

    public String payItemId;

    public String accountNum;

    public String afterSix;

    public String payOrgId;

    public String userName;

    public String sfzh;

    public String userId;

    public String userLoginname;

    public String carType;

    public String vin;

    public String type;

    /**
     * A boxed Boolean that starts true for every new instance; a reply that carries the field can
     * still overwrite it.
     */
    public Boolean isExit = true;
}
