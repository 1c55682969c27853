/*
 * Holds another member's public profile, parsed as a single object from PATH_FOR_PERSON_BEAN, with
 * helpers for the user id, display name and follow state.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

public class OtherPersonBean extends BaseBean{

    public String name;
    public String loginName;
    public String uacPhoto;
    public String partyBranchName;
    public String integral;
    public String rank;
    public String star;
    public String isFollow;
    public String id;//传用
    public String volunteerId;//是否为志愿者

    public String getPath(){
        return Constant.PATH_FOR_PERSON_BEAN;
    }

    @Override
    public Type getClassType() {
        return new TypeToken<OtherPersonBean>(){}.getType();
    }

    public String getUserId(){
        return id;
    }
    public String getName(){
        // Falls back to loginName when name is blank, so a profile without a name shows its login
        // name instead.
        return  StringUtils.isNotBlank(name) ? name: loginName;
    }

    public boolean isAttention(){
        // Calling equals on the literal keeps a null isFollow from throwing; null reads as not
        // followed.
        return "1".equals(isFollow);
    }


}
