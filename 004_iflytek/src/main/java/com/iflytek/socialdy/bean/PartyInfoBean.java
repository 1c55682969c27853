/*
 * Holds one member's party profile, from education and nation to branch, team and contact details,
 * parsed as a single object from PATH_FOR_PARTY_INFO.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;
import java.util.List;

public class PartyInfoBean extends BaseBean {

    public String id;
    public String imgUrl;
    public String education;
    public String org;
    public String orgContactPerson;
    public String orgPhoneNo;
    public String nation;
    /**
     * Specialties arrive as a list of strings, the only collection field here; all other fields,
     * dates included, are plain text.
     */
    public List<String> specialtyList;
    public String partyType;
    public String joinPartyTime;
    public String workUnit;
    public String partyBranchName;
    public String partyTeamName;
    public String partyTeam;
    public String partyBranch;
    public String state;
    public String reason;
    public String address;

    @Override
    public Type getClassType() {
        return new TypeToken<PartyInfoBean>(){}.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_PARTY_INFO;
    }

}
