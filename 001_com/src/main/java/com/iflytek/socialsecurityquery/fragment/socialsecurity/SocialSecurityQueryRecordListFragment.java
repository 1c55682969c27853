/*
 * Lists one year's records, grouped by month, for the person whose id card and sbkh the fragment
 * reads from the host activity. The year shown is the current calendar year minus mPosition, so
 * setPosition must run before onActivityCreated. onActivityCreated computes that year, builds the
 * RecordAdapter over mRecordListData and requests that year's list. handlerResponse flattens the
 * reply into a title row per month followed by that month's records, then switches between the
 * list and an empty-state message.
 */
package com.iflytek.socialsecurityquery.fragment.socialsecurity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.activity.SocialSecurityQueryActivity;
import com.iflytek.socialsecurityquery.adapter.RecordAdapter;
import com.iflytek.socialsecurityquery.bean.RecordBo;
import com.iflytek.socialsecurityquery.bean.RecordListBo;
import com.iflytek.socialservices.lib.base.BaseFragment;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_socialsecurityquery_list_record)
public class SocialSecurityQueryRecordListFragment extends BaseFragment {

    /**
     * Message id that ties the year request to its handling in handlerResponse.
     */
    private static final int REQUEST_MSG_FOR_LIST = 0;

    @ViewById(R.id.record_list_view)
    protected ListView mRecordListView;

    @ViewById(R.id.empty_view)
    protected TextView mEmptyView;

    private List<RecordBo> mRecordListData = new ArrayList<RecordBo>();

    private String mIdCard;

    private String mSbkh;

    private RecordAdapter mRecordAdapter;

    private int mCurrentYear;

    /** 当前列表所在的position */
    private int mPosition;

    public static SocialSecurityQueryRecordListFragment_ newInstance() {
        SocialSecurityQueryRecordListFragment_ fragment = new SocialSecurityQueryRecordListFragment_();
        return fragment;
    }

    /**
     * Sets the offset back from the current year. For example, position 2 shows the year two
     * before the current one. The value is read only in initCurrentTime.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_socialsecurityquery_list_record, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mIdCard = ((SocialSecurityQueryActivity)getActivity()).mIdCard;
        mSbkh = ((SocialSecurityQueryActivity)getActivity()).mSbkh;

        initCurrentTime();

        // The adapter receives mCurrentYear and the same list instance that handlerResponse clears
        // and refills in place.
        mRecordAdapter = new RecordAdapter(getActivity(), mRecordListData, mCurrentYear);

        mRecordListView.setAdapter(mRecordAdapter);

        requestRecordList(String.valueOf(mCurrentYear));
    }

    private void initCurrentTime() {
        Calendar c = Calendar.getInstance();

        mCurrentYear = c.get(Calendar.YEAR) - mPosition;
    }

    private void requestRecordList(String year) {

        RecordListBo userBo = new RecordListBo();
        userBo.setWhitchPath(0);
        userBo.setMsgWhat(REQUEST_MSG_FOR_LIST);
        userBo.showToast = false;
        // This request shows neither a toast nor a loading dialog.
        userBo.setIsShowDialog(false);
        userBo.put("year", year);
        userBo.put("idCard", mIdCard);
        userBo.put("sbkh", mSbkh);
        request(userBo);
    }

    @Override
    protected void handlerResponse(final Object bean,final Message msg) {
        super.handlerResponse(bean, msg);
        KLog.i("sslog","handlerResponse");
        switch (msg.what) {
            case REQUEST_MSG_FOR_LIST:
                // On a null or empty-string reply the list is not cleared, and only the
                // empty-or-list check below runs.
                if (bean != null && !"".equals(bean)) {
                    List<RecordListBo> infoBoList = (List<RecordListBo>)bean;
                    KLog.i("sslog","infoBoList = " + infoBoList);
                    KLog.i("sslog","infoBoList.size() = " + infoBoList.size());

                    Calendar c = Calendar.getInstance();

                    int currentYear = c.get(Calendar.YEAR);

                    // Calendar.MONTH is zero-based, so 1 is added to compare it with the one-based
                    // yd value.
                    int currentMonth = c.get(Calendar.MONTH) + 1;
                    mRecordListData.clear();
                    for (RecordListBo item : infoBoList) {
                        // yd must parse as an integer; otherwise Integer.valueOf throws a
                        // NumberFormatException, which is not caught here.
                        int month = Integer.valueOf(item.yd);
                        // A month with a null or empty ybjls gets no title row and is left out of
                        // the list.
                        if (item.ybjls != null && item.ybjls.size() > 0) {
                            RecordBo recordBo = new RecordBo();

                            // The title reads 本月 only for the current month of the current year.
                            // Every other month shows its number followed by 月, so month 4 gives
                            // "4月".
                            if (currentYear == mCurrentYear && currentMonth == month) {
                                recordBo.FSSJ = "本月";
                            }else {
                                recordBo.FSSJ = month + "月";
                            }

                            // Title rows carry this page's sbkh and id card and have isTitle set
                            // to true; the record rows that follow all have isTitle set to false.
                            recordBo.SBKH = mSbkh;
                            recordBo.GMSFHM = mIdCard;
                            recordBo.isTitle = true;
                            mRecordListData.add(recordBo);
                            for (RecordBo record: item.ybjls) {
                                record.isTitle = false;
                                mRecordListData.add(record);
                            }
                        }


                    }
                }
                KLog.i("sslog","handlerResponse---mRecordListData.size() = " + mRecordListData.size());
                // An empty list shows no_record_hint, formatted with the page year, and hides the
                // list. Otherwise the list is shown and the adapter is refreshed.
                if (mRecordListData == null || mRecordListData.size() == 0) {
                    mEmptyView.setText(getString(R.string.no_record_hint, String.valueOf(mCurrentYear)));
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRecordListView.setVisibility(View.GONE);
                }else {
                    mEmptyView.setVisibility(View.GONE);
                    mRecordListView.setVisibility(View.VISIBLE);
                    mRecordAdapter.notifyDataSetChanged();
                }

                break;
        }
    }
}
