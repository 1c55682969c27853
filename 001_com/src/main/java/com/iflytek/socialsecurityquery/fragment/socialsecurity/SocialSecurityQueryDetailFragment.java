/*
 * Shows one month of social security payment rows for the person whose id card and sbkh the
 * fragment reads from the host SocialSecurityQueryActivity. A SocialSecurityByMonth header reports
 * year and month changes to onChange, which sends a list request through the base fragment's
 * request. handlerResponse takes the reply, refills the RecyclerView's list and writes the summed
 * totals back into the header. selected triggers the first load for the month the header currently
 * shows, at most once per instance.
 */
package com.iflytek.socialsecurityquery.fragment.socialsecurity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.activity.SocialSecurityQueryActivity;
import com.iflytek.socialsecurityquery.adapter.SecurityAdapter;
import com.iflytek.socialsecurityquery.bean.SecurityListBo;
import com.iflytek.socialsecurityquery.ui.SocialSecurityByMonth;
import com.iflytek.socialsecurityquery.util.Utils;
import com.iflytek.socialservices.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_socialsecurityquery_detail)
public class SocialSecurityQueryDetailFragment extends BaseFragment implements SocialSecurityByMonth.MonthChangeListener {

    /**
     * Message id that tags the list request, so handlerResponse can pick out its reply.
     */
    private static final int REQUEST_MSG_FOR_LIST = 0;

    @ViewById(R.id.month_view)
    protected SocialSecurityByMonth mMonthView;

    @ViewById(R.id.detailtx)
    protected TextView mDetailTv;

    @ViewById(R.id.security_list_menu)
    protected RecyclerView mSecurityListView;

    private String mIdCard;

    private String mSbkh;

    private List<SecurityListBo> mSecurityListData = new ArrayList<SecurityListBo>();

    private SecurityAdapter mSecurityAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return inflater.inflate(R.layout.fragment_socialsecurityquery_detail, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The cast requires the host to be SocialSecurityQueryActivity. Both values are read once
        // here, so later reassignments on the activity are not seen.
        mIdCard = ((SocialSecurityQueryActivity)getActivity()).mIdCard;
        mSbkh = ((SocialSecurityQueryActivity)getActivity()).mSbkh;

        // The header is initialised before this fragment is registered, so that later month
        // changes reach onChange.
        mMonthView.initCurrentTime(true, null, null);
        mMonthView.setMonthChangeListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSecurityListView.setLayoutManager(linearLayoutManager);
        // The adapter is given mSecurityListData itself, so handlerResponse updates that same list
        // in place and then notifies, instead of replacing the field.
        mSecurityAdapter = new SecurityAdapter(getActivity(), mSecurityListData);
        mSecurityListView.setAdapter(mSecurityAdapter);

    }

    public void onResume() {
        super.onResume();
    }

    private void requestSecurityList(int year, int month) {

        // Joins the year, a hyphen and the month formatted by Utils.formatMonth into the ny
        // parameter.
        String time = String.valueOf(year) + "-" + Utils.formatMonth(month);

        SecurityListBo bo = new SecurityListBo();
        bo.setWhitchPath(0);
        bo.setMsgWhat(REQUEST_MSG_FOR_LIST);
        // The base request's toast is turned off, while a loading dialog is shown during the call.
        bo.showToast = false;
        bo.setIsShowDialog(true);
        bo.put("ny", time);
        bo.put("idCard", mIdCard);
        bo.put("sbkh", mSbkh);
        request(bo);

    }

    @Override
    protected void handlerResponse(final Object bean,final Message msg) {
        super.handlerResponse(bean, msg);

        switch (msg.what) {
            case REQUEST_MSG_FOR_LIST:
                // A null or empty-string reply falls through to the no-data branch.
                if (bean != null && !"".equals(bean)) {

                    List<SecurityListBo> securityList = (List<SecurityListBo>)bean;
                    mSecurityListData.clear();
                    mSecurityListData.addAll(securityList);
                    mSecurityAdapter.notifyDataSetChanged();
                    // Adds each item's GRJFE plus DWJFE to totalPayNumber and its ZHZE to
                    // totalNumber. A null or unparsable value counts as 0: GRJFE "120.5", DWJFE
                    // null and ZHZE "abc" add 120.5 to the first total and 0 to the second.
                    double totalPayNumber = 0;
                    double totalNumber = 0;
                    for (SecurityListBo item: securityList) {

                        double personerNumber = 0;
                        double companyNumber = 0;
                        try{
                            personerNumber = Double.valueOf(item.GRJFE);
                        }catch (NumberFormatException | NullPointerException e) {

                        }

                        try{
                            companyNumber = Double.valueOf(item.DWJFE);
                        }catch (NumberFormatException | NullPointerException e) {

                        }

                        totalPayNumber += personerNumber + companyNumber;

                        try {
                            totalNumber += Double.valueOf(item.ZHZE);
                        }catch (NumberFormatException | NullPointerException e) {

                        }
                    }

                    // The totals and the hint text use the header's current year and month at the
                    // moment the reply arrives.
                    mMonthView.setAccountText(totalPayNumber, totalNumber);
                    mDetailTv.setText(getString(R.string.social_security_detail_hint
                            , String.valueOf(mMonthView.getYear()), Utils.formatMonth(mMonthView.getMonth()), "已到账"));

                } else {

                    // Both totals are reset to 0 and the list is emptied, so the previous month's
                    // rows do not stay on screen.
                    Toast.makeText(getActivity(), "本月暂无数据", Toast.LENGTH_SHORT).show();
                    mMonthView.setAccountText(0, 0);
                    mDetailTv.setText(getString(R.string.social_security_detail_hint
                            , String.valueOf(mMonthView.getYear()), Utils.formatMonth(mMonthView.getMonth()), "未到账"));

                    //列表数据置空
                    mSecurityListData.clear();
                    mSecurityAdapter.notifyDataSetChanged();
                }

                break;
        }

    }
    /**
     * Ensures that selected sends its request only once; requests made through onChange do not set
     * it.
     */
    private boolean hasReq = false;
    @Override
    public void onChange(int year, int month) {
        // Skips the request when either identifier is null or empty.
        if (!TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mSbkh)) {

            requestSecurityList(year, month);
        }
    }

    /**
     * Requests the header's current month on the first call only; every later month change goes
     * through onChange.
     */
    public void selected() {
        if (!hasReq) {
            requestSecurityList(mMonthView.getYear(), mMonthView.getMonth());
            hasReq = true;
        }

    }
}
