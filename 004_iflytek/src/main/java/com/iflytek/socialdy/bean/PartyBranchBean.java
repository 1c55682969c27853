/*
 * Holds one party branch with private fields read through getters. getClassType parses a list of
 * them, and getPath returns an empty string, so the bean names no request of its own.
 */
package com.iflytek.socialdy.bean;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PartyBranchBean extends BaseBean{

    private String id;// "id": "cshkf27",
    private String name;//   "name": "fusce elit do vulputate dolor",
    private String imgUrl;//  "imgUrl": "/group1/M00/00/02/wKAyiVcOuneAboSNAAAT8yHvCJI687.jpg",
    private String state;//  "state": 2

    private String committeeId;

    /**
     * Returns committeeId rather than id, so the result is null unless that field was filled.
     */
    public String getBranchid(){
        return committeeId;
    }

    public PartyBranchBean(){}

    /**
     * Fills every field except id, which stays null.
     */
    public PartyBranchBean(String name,String imgUrl,String state,String committeeId){
        this.name = name;
        this.imgUrl = imgUrl;
        this.state = state;
        this.committeeId = committeeId;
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

    public String getState(){
        return state;
    }

    @Override
    public Type getClassType() {
        return  new TypeToken<ArrayList<PartyBranchBean>>(){}.getType();
    }

    @Override
    public String getPath() {
        return "";
    }
}
