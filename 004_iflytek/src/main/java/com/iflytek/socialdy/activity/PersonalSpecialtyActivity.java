/*
 * Shows skill tags as checkable chips in a flow layout and returns the chosen ones to the caller.
 * Each server response to a type "3" request rebuilds the layout in one fixed order: server tags,
 * then custom tags cached under "SKILL_LIST", then the add item, which is always last. Check
 * states are set in layers: cached tags start checked, then tags already known to be unchecked are
 * cleared, then tags picked before the popup opened are checked again, and finally the passed-in
 * specialty is applied. Confirming a popup saves the custom tags, empties the layout and requests
 * again, so the same rebuild runs once more.
 */
package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.SkillBean;
import com.iflytek.socialdy.ui.EditPopup;
import com.iflytek.socialservices.lib.utils.DataCacheUtils;
import com.wefika.flowlayout.FlowLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述： 个人自我介绍 特长
 */
public class PersonalSpecialtyActivity extends CircleBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Bound by the subclass's onViewChanged before afterInject runs, so it is set before any
     * request or render.
     */
    FlowLayout mGridLayout;
    /**
     * Static, so the list is shared by all instances; each non-empty response replaces its
     * contents. renderGridLayout uses its size to find where the server tags end.
     */
    public static List<SkillBean> sSKilllist=new ArrayList<>();
    private List<String> skillList;
    boolean isRequestSucess=false;
    String choiceNoText;
    private List<String> choiceLable;
    private List<String> choiceNoLable;
    int count;
    public String specialty;
    public String noChoiceSkill;
    private static final int REQUEST_SKILL_LIST = 1;


    /**
     * Validates the checked tags and, if they pass, returns them as comma-joined result extras and
     * closes.
     */
    private void doNext() {
        List<String> choiceList=new ArrayList<>();
        // The add item is read as a CheckBox here too, so its text is what keeps it out of the
        // result.
        for (int i = 0, len = mGridLayout.getChildCount(); i < len; i++) {
            //获取已经选中的并且去除 “添加标签”
            CheckBox cb = (CheckBox) mGridLayout.getChildAt(i);
            if (cb.isChecked()&&!"添加标签".equals(cb.getText().toString())) {
                choiceList.add(cb.getText().toString());
            }
        }
        // choiceNoText keeps its old value, or stays null, when no tag was ever unchecked, so the
        // extra may be null.
        if(choiceNoLable!=null){
            choiceNoText=TextUtils.join(",", choiceNoLable);
        }
        String finalText=TextUtils.join(",", choiceList);
        if(TextUtils.isEmpty(finalText)){
            Toast.makeText(this,R.string.skill_alert_bu_neng_wei_kong,Toast.LENGTH_SHORT).show();
        }else if(choiceList.size()>10){
            Toast.makeText(this,R.string.skill_alert_max_10,Toast.LENGTH_SHORT).show();
        }else{
            Intent returnSkill=new Intent();
            //特长标签
            returnSkill.putExtra("intent_skills",finalText);
            //未选中的标签
            returnSkill.putExtra("intent_noChoiceSkill",choiceNoText);
            setResult(Activity.RESULT_OK,returnSkill);
                finish();
        }

    }

    private void initTitleBar() {
        setTitleText("个人特长");
        View view = mInflater.inflate(R.layout.image_left_back_map, null);
        view.setOnClickListener(this);
        addLeftView(view);
        View rightview = mInflater.inflate(R.layout.image_ok, rightLayout, false);
        rightview.setOnClickListener(this);
        addRightView2(rightview);
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);

    }
    /**
     * isSucess says whether server tags were received; when false, only cached tags and the add
     * item are shown.
     */
    private void renderGridLayout(boolean isSucess) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        if(isSucess){//请求到服务器的标签
            // Server tags are added unchecked and get no listener, so unchecking one is never
            // recorded in choiceNoLable.
            for (int i = 0,len=sSKilllist.size(); i < len; i++) {
                CheckBox cb = (CheckBox) mInflater.inflate(R.layout.flow_checkbox_item, mGridLayout, false);
                cb.setText(sSKilllist.get(i).value);
                mGridLayout.addView(cb);
            }
        }
        //缓存中加载
        skillList= (ArrayList<String>) com.iflytek.socialservices.lib.utils.DataCacheUtils.getAppConfig(this).readObject("SKILL_LIST");
        if(skillList!=null){//添加缓存中标签
            for (final String string:skillList) {
                CheckBox cb = (CheckBox) LayoutInflater.from(this).inflate(R.layout.flow_checkbox_item, mGridLayout, false);
                cb.setText(string);
                cb.setChecked(true);
                // The listener is attached after the initial check, so that check is not recorded,
                // but the unchecks below do fire it and append the text to choiceNoLable again.
                cb.setOnCheckedChangeListener(this);
                 //之前取消选中的标签置为false
                if(choiceNoLable!=null){
                    for (final String text:choiceNoLable) {
                        if(text.equals(string)){
                            cb.setChecked(false);
                            break;
                        }
                    }
                   }
                //上一次界面返回未选中的标签
                 if(noChoiceSkill!=null){
                     // For example, "a,b" becomes ["a","b"], and a cached tag equal to either one
                     // is unchecked.
                     List<String> noChiceLable=Arrays.asList(noChoiceSkill.split(","));
                     for (String noLable:noChiceLable) {
                          if(noLable.equals(string)){
                              cb.setChecked(false);
                              break;
                          }
                     }

                }
                mGridLayout.addView(cb);
            }
        }
        //点击添加标签界面选择标签
        if(choiceLable!=null){
            // Restores the checks captured in getPopupWindow, matching by text and stopping at the
            // first child that matches.
            for(String text:choiceLable){ //需要选中
                for (int i = 0; i < mGridLayout.getChildCount(); i++) {//整个流布局起来 选中的选中
                    CheckBox child=(CheckBox)mGridLayout.getChildAt(i);
                    if(child.getText().toString().equals(text)){
                        child.setChecked(true);
                        Log.d("dq","cb1:"+child.getText().toString());
                        break;
                    }
                }
            }
        }
        // Added after all tags, so the add item is always the last child.
        TextView tv = (TextView)mInflater.inflate(R.layout.flow_add_item, mGridLayout, false);
        AutoUtils.auto(tv);
        tv.setOnClickListener(this);
        mGridLayout.addView(tv);
        //上界面传递过来的数据
        if(!TextUtils.isEmpty(specialty)){
            for(int j = 0; j < mGridLayout.getChildCount(); j++) {
                CheckBox child=(CheckBox)mGridLayout.getChildAt(j);
                //服务端标签之后的全部置为false
                    if(j>=(isSucess?sSKilllist.size():0)&&!isClick){
                        child.setChecked(false);
                    }
            }
            // No break here, so every child whose text matches an entry is checked.
            String[] selectedSepciallty=specialty.split(",");
            if(mGridLayout!=null){
                for (String text:selectedSepciallty) {
                    for(int i = 0; i < mGridLayout.getChildCount(); i++) {//整个流布局起来 选中的选中
                        CheckBox child=(CheckBox)mGridLayout.getChildAt(i);
                        if(text.equals(child.getText().toString())){
                            child.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left://返回
                finish();
                break;
            case R.id.add_skills:
                getPopupWindow();
                break;
            case R.id.image_right:
                doNext();
             break;
        }

    }
    /**
     * Path and message id are both REQUEST_SKILL_LIST, so the response arrives in handlerResponse
     * under that what value.
     */
    final void requestSkill(){
        SkillBean bean=new SkillBean();
        bean.setWhitchPath(REQUEST_SKILL_LIST);
        bean.setMsgWhat(REQUEST_SKILL_LIST);
        //标签类型
        bean.put("type","3");
        request(bean);
    }
    /**
     * Called once the layout is bound; this sets up the title bar and starts the first tag
     * request.
     */
    void afterInject(){
        initTitleBar();
        requestSkill();
    }
 /**
  * Set when a popup is confirmed and never reset in this class, so every later render keeps
  * existing checks instead of clearing them for specialty.
  */
 boolean isClick=false;
    public void getPopupWindow(){
        final EditPopup editPopup=new EditPopup(PersonalSpecialtyActivity.this,skillList);
         editPopup.showPopupWindow();
        // The snapshot of checked tags is taken after the popup is shown but before any confirm,
        // and renderGridLayout reapplies it.
        choiceLable=new ArrayList<>();
        for(int i = 0, len = mGridLayout.getChildCount(); i < len; i++) {
            CheckBox cb = (CheckBox) mGridLayout.getChildAt(i);
            if (cb.isChecked()&&!"添加标签".equals(cb.getText().toString())) {
                choiceLable.add(cb.getText().toString());
                Log.d("dq"," cb:"+cb.getText().toString());
            }
        }
        editPopup.setOnConfirmLable(new EditPopup.OnConfirmLable() {
            @Override
            public void confirmLable(List<String> skillList) {//添加自定义标签时回调刷新界面
                isClick=true;
                //保存标签到缓存
                com.iflytek.socialservices.lib.utils.DataCacheUtils.getAppConfig(PersonalSpecialtyActivity.this)
                        .saveObject((Serializable) skillList, "SKILL_LIST");
                //清除流布局
                mGridLayout.removeAllViews();
                requestSkill();
            }
        });


    }

    @Override
    protected void handlerResponse(Object msgObj, Message msg) {
        super.handlerResponse(msgObj, msg);
        switch (msg.what){
            case REQUEST_SKILL_LIST:
                // A null or empty-string response still renders the cached tags, with the
                // server-tag section skipped.
                if(msgObj==null||"".equals(msgObj)){
                    isRequestSucess=false;
                    renderGridLayout(isRequestSucess);
                }else{
                    List<SkillBean> skillBeans= (List<SkillBean>) msgObj;
                    // Cleared first so that tags from an earlier response do not pile up in the
                    // shared static list.
                    sSKilllist.clear();
                    sSKilllist.addAll(skillBeans);
                    isRequestSucess=true;
                    renderGridLayout(isRequestSucess);
                }
                break;

        }
    }

    //记录取消选中的标签
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only unchecks are recorded; checking a tag again does not remove it, and the same text
        // can appear more than once.
        if (!isChecked) {
            if(choiceNoLable==null){
                choiceNoLable=new ArrayList<>();
            }
            choiceNoLable.add(buttonView.getText().toString());
        }

    }
}
