/*
 * Shows a person's social security profile and insurance status fields. When the activity is
 * created, it reads the id card, sbkh and name from the host SocialSecurityQueryActivity and logs
 * them. It then sends one SocialSecurityUserBo request through the base fragment. handlerResponse
 * copies the returned bean's fields into the matching TextViews. The request is made once per
 * onActivityCreated, and no other path here refreshes it.
 */
package com.iflytek.socialsecurityquery.fragment.socialsecurity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.activity.SocialSecurityQueryActivity;
import com.iflytek.socialsecurityquery.bean.SocialSecurityUserBo;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.socks.library.KLog;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_socialsecurityquery_info)
public class SocialSecurityQueryInfoFragment extends BaseFragment {

    /**
     * Message id that matches the info request to its reply in handlerResponse.
     */
    private static final int REQUEST_MSG_FOR_INFO = 0;


    @ViewById(R.id.name)
    protected TextView name;

    @ViewById(R.id.dwdjh)
    protected TextView dwdjh;

    @ViewById(R.id.sfz)
    protected TextView sfz;

    @ViewById(R.id.sbkh)
    protected TextView sbkh;

    @ViewById(R.id.cjgzsj)
    protected TextView cjgzsj;

    @ViewById(R.id.szdwc)
    protected ViewGroup szdwc;

    @ViewById(R.id.szdw)
    protected TextView szdw;

    @ViewById(R.id.gzzt)
    protected TextView gzzt;

    @ViewById(R.id.jfjs)
    protected TextView jfjs;

    @ViewById(R.id.ylcbzt)
    protected TextView ylcbzt;

    @ViewById(R.id.sycbzt)
    protected TextView sycbzt;

    @ViewById(R.id.ylcbzt2)
    protected TextView ylcbzt2;

    @ViewById(R.id.gscbzt)
    protected TextView gscbzt;

    @ViewById(R.id.syucbzt)
    protected TextView syucbzt;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_socialsecurityquery_info, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException if the host is any activity other than
        // SocialSecurityQueryActivity.
        String idCard = ((SocialSecurityQueryActivity)getActivity()).mIdCard;
        String sbkh= ((SocialSecurityQueryActivity)getActivity()).mSbkh;
        String name = ((SocialSecurityQueryActivity)getActivity()).mName;
        KLog.i("sslog", "mIdCard = " + idCard);
        KLog.i("sslog", "mSbkh = " + sbkh);
        KLog.i("sslog", "mName = " + name);
        // The three values are passed on without any check, even when they are null or empty.
        requestInfo(idCard, sbkh, name);
    }

    private void requestInfo(String idCard, String Sbkh, String Name) {

        SocialSecurityUserBo userBo = new SocialSecurityUserBo();
        userBo.setWhitchPath(0);
        userBo.setMsgWhat(REQUEST_MSG_FOR_INFO);
        // A loading dialog is shown while the request runs.
        userBo.setIsShowDialog(true);
        userBo.put("idCard", idCard);
        userBo.put("sbkh", Sbkh);
        userBo.put("name", Name);
        request(userBo);
    }

    @Override
    protected void handlerResponse(final Object bean,final Message msg) {
        super.handlerResponse(bean, msg);

        switch (msg.what) {
            case REQUEST_MSG_FOR_INFO:
                // On a null or empty-string reply nothing is updated, so the views keep whatever
                // text the layout gives them.
                if (bean != null && !"".equals(bean)) {

                    // The reply here is cast to a single SocialSecurityUserBo, whereas the list
                    // fragments cast theirs to Lists.
                    SocialSecurityUserBo userBo = (SocialSecurityUserBo)bean;
                    name.setText(userBo.XM);//姓名
                    dwdjh.setText(userBo.XB); //单位登记号
                    sfz.setText(userBo.GMSFHM);//身份证号
                    sbkh.setText(userBo.SBKH);//社保卡号
                    cjgzsj.setText(userBo.CJGZRQ);//参加工作时间
                    szdw.setText(userBo.CBDW);//所在单位
                    gzzt.setText(userBo.workStatus);
                    jfjs.setText(userBo.payBaseNumber);
                    ylcbzt.setText(userBo.JBYLBXJFJSZT);//养老缴费
                    sycbzt.setText(userBo.SYBXJFJSZT);//失业
                    ylcbzt2.setText(userBo.YLBXJFJSZT);//医疗
                    gscbzt.setText(userBo.GSBXJFJSZT);//工伤
                    syucbzt.setText(userBo.JBSYBXJFJSZT);//生育
                }
                break;
        }
    }
}
