/*
 * A custom layout shows a selected year and month and lets the user change them through a
 * step-by-step date dialog. The constructor inflates the widget layout and routes taps on either
 * label to onClick, which opens the dialog. The dialog's step buttons edit mCurrentYear and
 * mCurrentMonth directly. Confirm pushes the values to the registered MonthChangeListener and
 * redraws the labels. Cancel puts back the values captured when the dialog opened. Call
 * initCurrentTime before the first tap, since the dialog starts from the two fields and they are
 * zero until then.
 */
package com.iflytek.socialsecurityquery.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.customview.DeleteDialog;
import com.iflytek.socialsecurityquery.util.Utils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

public class SocialSecurityByMonth extends AutoLinearLayout implements View.OnClickListener {

    private LayoutInflater mInflater;
    private Context mContext;
    protected TextView mYearTv;
    protected TextView mMonthTv;
    protected TextView mMonthAccountTv;
    protected TextView mTotalAccountTv;
    private Gson mGson;
    /**
     * Working selection shared by the dialog handlers; the month is 1-based and kept in 1..12 by
     * the month buttons.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
   private Resources mResources;
    private MonthChangeListener mMonthChangeListener;

    /**
     * Holds the formatted year label from the last confirm while a listener is set; null until
     * then.
     */
    String finalYear;
    public String getFinalYear() {
        return finalYear;
    }
    public String getFinalMouth() {
        return finalMouth;
    }

    String finalMouth;


    /**
     * The layout must contain views with ids year, month and month_account_tv; the first two get
     * this class as click listener.
     */
    public SocialSecurityByMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.widget_social_security_by_month, this);
        mGson = new Gson();
        mResources = getResources();

        mYearTv = (TextView) findViewById(R.id.year);
        mMonthTv = (TextView) findViewById(R.id.month);
        mMonthAccountTv = (TextView) findViewById(R.id.month_account_tv);

        mYearTv.setOnClickListener(this);
        mMonthTv.setOnClickListener(this);
    }
    /**
     * When f is true, it takes the current date from the device clock. Otherwise it parses time1
     * and time2 as decimal integers, so non-numeric text throws NumberFormatException.
     */
    public void initCurrentTime(boolean  f,String time1,String time2) {
        Calendar calendar = Calendar.getInstance();
        if (f==true){
            mCurrentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January becomes 1 here.
            mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        }else{
            mCurrentYear = Integer.parseInt(time1);
            mCurrentMonth = Integer.parseInt(time2);
        }
        mYearTv.setText(mResources.getString(R.string.social_security_year_hint, String.valueOf(mCurrentYear)));
        setMonthText(mResources.getString(R.string.social_security_month_hint,
                    Utils.formatMonth(mCurrentMonth)));

    }
    /**
     * Replaces the label text only; mCurrentYear is untouched, so the dialog still opens on the
     * stored year.
     */
    public void getYearTv(String time1){
      mYearTv.setText(time1);
    }
    public  void getMonthTv(String time2){
       setMonthText(time2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.year:
            case R.id.month:
                // Both labels open the same dialog, which is built fresh on every tap.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.date_dialog, null);
                final TextView year = (TextView) view.findViewById(R.id.year);
                final TextView month = (TextView) view.findViewById(R.id.month);
                year.setText(mCurrentYear+"");

                // Zero-pads single-digit months, so 3 shows as "03".
                if(mCurrentMonth<10){
                    month.setText("0"+mCurrentMonth);
                }else{
                    month.setText(mCurrentMonth+"");
                }

                final DeleteDialog deleteDialog = new DeleteDialog(getContext(), view, R.style.mydialog);
                // cancel, a tap outside or back restore the month shown when the dialog opened
                final int shownYear = mCurrentYear;
                final int shownMonth = mCurrentMonth;
                deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mCurrentYear = shownYear;
                        mCurrentMonth = shownMonth;
                    }
                });
                deleteDialog.show();
                // Adds one month with rollover: month 12 of 2019 becomes month 1 of 2020.
                view.findViewById(R.id.add_mounth).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stepping changes the fields immediately; cancel restores them.
                        mCurrentMonth++;
                        if (mCurrentMonth > 12) {
                            mCurrentMonth = 1;
                            mCurrentYear++;
                        }
                        if(mCurrentMonth<10){
                            month.setText("0"+mCurrentMonth);
                        }else{
                            month.setText(mCurrentMonth+"");
                        }
                        year.setText(mCurrentYear+"");
                    }
                });
                // Adds one year and keeps the month; the month text is redrawn with the same
                // padding.
                view.findViewById(R.id.add_year).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mCurrentYear++;

                        if(mCurrentMonth<10){
                            month.setText("0"+mCurrentMonth);
                        }else{
                            month.setText(mCurrentMonth+"");
                        }
                        year.setText(mCurrentYear+"");
                    }
                });
                view.findViewById(R.id.de_year).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps back only while the year is above 1970, so at 1970 a tap changes
                        // nothing.
                        if(mCurrentYear >1970){
                            mCurrentYear--;
                            if(mCurrentMonth<10){
                                month.setText("0"+mCurrentMonth);
                            }else{
                                month.setText(mCurrentMonth+"");
                            }
                            year.setText(mCurrentYear+"");
                        }

                    }
                });
                // Subtracts one month with rollover: month 1 of 2020 becomes month 12 of 2019.
                view.findViewById(R.id.de_mounth).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCurrentMonth--;
                        if (mCurrentMonth == 0) {
                            mCurrentMonth = 12;
                            mCurrentYear--;
                        }
                        if(mCurrentMonth<10){
                            month.setText("0"+mCurrentMonth);
                        }else{
                            month.setText(mCurrentMonth+"");
                        }
                        year.setText(mCurrentYear+"");
                    }
                });
                view.findViewById(R.id.delete_cancel).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.cancel();
                    }
                });
                view.findViewById(R.id.delete_confirm).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The labels and finalYear/finalMouth update only when a listener is
                        // registered; either way the stepped values stay in the fields, because
                        // this path does not cancel.
                        if (null != mMonthChangeListener) {
                            mMonthChangeListener.onChange(mCurrentYear, mCurrentMonth);
                            mYearTv.setText(mResources.getString(R.string.social_security_year_hint, String.valueOf(mCurrentYear)));
                            finalYear=mResources.getString(R.string.social_security_year_hint, String.valueOf(mCurrentYear));
                            setMonthText(mResources.getString(R.string.social_security_month_hint,
                                    Utils.formatMonth(mCurrentMonth)));
                            finalMouth=mResources.getString(R.string.social_security_month_hint,
                                    Utils.formatMonth(mCurrentMonth));

                            Log.d("dq","finalYear:"+finalYear);
                            Log.d("dq","finalMouth:"+finalMouth);
                        }
                        // dismiss, unlike cancel, does not fire the cancel listener, so the
                        // confirmed values are kept.
                        deleteDialog.dismiss();
                    }
                });
                // Touching outside closes the dialog like cancel.
                deleteDialog.setCanceledOnTouchOutside(true);

                break;
        }
    }


    /**
     * Shows only totalPayNumber, formatted by Utils.formatPrice with 2 as its second argument;
     * totalNumber does not affect the text.
     */
    public void setAccountText(double totalPayNumber, double totalNumber) {
        mMonthAccountTv.setText(Utils.formatPrice(String.valueOf(totalPayNumber), 2));
    }

    /**
     * The text must be at least two characters long, because the span covers indices 0 to 2 and
     * setSpan throws if the text is shorter.
     */
    private void setMonthText(String month) {
        SpannableString ssb = new SpannableString(month);
        // Draws the first two characters at twice the normal size. INCLUSIVE_EXCLUSIVE means text
        // inserted at the start picks up the span and text inserted at the end does not.
        ssb.setSpan(new RelativeSizeSpan(2f), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mMonthTv.setText(ssb);
    }

    /**
     * Returns the working value, which can differ from the label while the dialog is open and
     * after a confirm made with no listener set.
     */
    public int getYear(){
        return mCurrentYear;
    }
    public int getMonth(){
        return mCurrentMonth;
    }


    /**
     * Called on confirm with the chosen year and the 1-based month.
     */
    public interface MonthChangeListener {
        void onChange(int year, int month);
    }

    public void setMonthChangeListener(MonthChangeListener listener) {
        mMonthChangeListener = listener;
    }
}
