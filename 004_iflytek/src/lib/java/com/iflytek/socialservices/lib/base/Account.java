package com.iflytek.socialservices.lib.base;

import java.io.Serializable;

/**
 * The signed-in user, as the host app stores it (JSON under "user_info").
 */
public class Account implements Serializable {

    public String userId;
    public String name;
    public String sfzh;
    public String sex;
    public String mobilePhone;
    public String communityCode;
    /** "2" = certified. */
    public String isAuthority;
}
