/*
 * Holds one party unit's detail, parsed as a single object from PATH_FOR_DYDJ_DETAIL. Its fields
 * are private with getters and no setters, so values come only from a constructor or from
 * reflective parsing.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;
import com.iflytek.socialdy.utils.Constant;

import java.lang.reflect.Type;

public class PartyDetailBean extends BaseBean{

    private String id;// "id": "cshkf27",
    private String name;//   "name": "fusce elit do vulputate dolor",
    private String imgUrl;//  "imgUrl": "/group1/M00/00/02/wKAyiVcOuneAboSNAAAT8yHvCJI687.jpg",
    private String remark;//  "remark": "",

    public PartyDetailBean(){}

    /**
     * Leaves id null; only the other three fields are set.
     */
    public PartyDetailBean(String name,String imgUrl,String remark){
        this.name = name;
        this.imgUrl = imgUrl;
        this.remark = remark;
    }
    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Exposes the remark field; there is no separate synopsis field.
     */
    public String getSynopsis(){
        return remark;
    }

    @Override
    public Type getClassType() {
        return new TypeToken<PartyDetailBean>(){}.getType();
    }

    @Override
    public String getPath() {
        return Constant.PATH_FOR_DYDJ_DETAIL;
    }
}
