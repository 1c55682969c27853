/*
 * Plain data holder for a family member, with no path or reply type of its own;
 * SocialSecurityAccountBo reaches it through familyPerson.
 */
package com.iflytek.socialsecurityquery.bean;

/**
 * Description:  家庭成员的实体类
 * 附加字段:
 * boolean checkedStatus
 */
public class FamilyPersonBo {
    public String checkResult;

    /**
     * A primitive, so it starts false and can never be null, unlike the String fields around it.
     */
    public boolean checkedStatus;

    public String createTime;

    public String id;

    public String isDelete;

    public String isRegisrered;

    public String idCard;

    public String imageUrl;

    public String modifyTime;

    public String name;

    public String relation;

    public String relationMc;

    public String userId;

    public String userName;

    public String userIdCard;

    public String userLoginname;
}
