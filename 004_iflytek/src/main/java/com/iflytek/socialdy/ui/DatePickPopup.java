/*
 * A full-width popup for choosing a date and a start–end time range, then checking the choice and
 * passing it on as one string. The constructor seeds a default date two days ahead with 14:00 -
 * 16:00. findId then binds the pickers, whose change listeners overwrite selectMonth, selectDay,
 * selectDate, startHour, endHour and selectTime. On OK, these fields are checked against the
 * month, day and clock time captured at construction. A valid choice goes to the
 * OnclickSureLinster as selectDate + selectTime and the popup closes; otherwise a toast asks the
 * user to choose again.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.timewidget.DateObject;
import com.iflytek.socialdy.timewidget.DatePicker;
import com.iflytek.socialdy.timewidget.TimePicker;

import java.util.Calendar;

public class DatePickPopup extends PopupWindow {

    private View view;
    private DatePicker dp_test;
    private TimePicker tp_test;
    private TextView tv_ok, tv_cancel;
    int selectMonth, selectDay, currentDay, currentMonth, currentHour, currentMinute;
    Context context;
    String startHour,endHour, selectDate, selectTime;
    private int firstcurrentMonth;
    private Calendar calendar;

    public DatePickPopup(Context context) {
        super(context);
        view = View.inflate(context, R.layout.date_picker, null);
        this.context = context;

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        calendar = Calendar.getInstance();
        initSelectTime();
        findId();
    }

    private void findId() {
        dp_test = (DatePicker) view.findViewById(R.id.dp_test);
        tp_test = (TimePicker) view.findViewById(R.id.tp_test);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // 添加监听
        dp_test.setOnChangeListener(dp_onchanghelistener);
        tp_test.setOnChangeListener(tp_onchanghelistener);
        // 点击事件的监听
        this.setOutsideTouchable(true);
        // 设置背景只有设置了这个才可以点击外边和BACK消失
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置按钮监听
        view.findViewById(R.id.rl).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the layout's rl view closes the popup without delivering a
                        // value.
                        dismiss();
                    }
                });
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Same month and same day: the start must be later than the current H:M and the
                // end later than the start. Same month, other day: the end must be after the start
                // and the day not before today. Other month: only the end must be after the start.
                // onclickSureLinster must be set before OK is tapped.
                if (selectMonth == currentMonth) {
                    if (selectDay ==currentDay){
                        if (!compare(startHour, currentHour + ":" + currentMinute)) {
                            Toast.makeText(context, "不能选择过去的时间\n        请重新选择", Toast.LENGTH_LONG).show();
                        } else if (!compare(endHour, startHour)) {
                            Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
                        } else {
                            onclickSureLinster.setSureonClick(selectDate + selectTime);
                            dismiss();
                        }
                    }else if (!compare(endHour, startHour)) {
                        Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
                    }else if (selectMonth==currentMonth&&selectDay<currentDay){
                        Toast.makeText(context, "不能选择过去的时间\n        请重新选择", Toast.LENGTH_LONG).show();
                    } else {
                        onclickSureLinster.setSureonClick(selectDate + selectTime);
                        dismiss();
                    }
                }else if (!compare(endHour, startHour)) {
                    Toast.makeText(context, "结束时间不能早于开始时间\n        请重新选择", Toast.LENGTH_LONG).show();
                } else {
                    onclickSureLinster.setSureonClick(selectDate + selectTime);
                    dismiss();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    // 日期选择的监听
    DatePicker.OnChangeListener dp_onchanghelistener = new DatePicker.OnChangeListener() {
        @Override
        public void onChange(int year, int month, int day, int weekDay) {
            selectMonth = month;
            selectDay = day;
            // month is compared against the 1-based currentMonth. Month and day are zero-padded
            // into yyyy-MM-dd with a trailing space, so selectTime can be appended directly.
            selectDate = year + "-" + (month < 10 ? "0" + month : month) + "-"
                    + (day < 10 ? "0" + day : day) + " ";
        }
    };
    // 时间选择的监听
    TimePicker.OnChangeListener tp_onchanghelistener = new TimePicker.OnChangeListener() {
        @Override
        public void onChange(DateObject startDate, DateObject endDate) {
            // The getListItem strings must be in hour:minute form, because compare splits them on
            // the colon.
            startHour =  startDate.getListItem();
            endHour =  endDate.getListItem();
            selectTime = startHour + " - " + endHour;
        }
    };

    // 初始化系统选中的日期
    private void initSelectTime() {
        int currentYear = calendar.get(Calendar.YEAR);
        selectDay=currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // currentMonth keeps the real month for the OK checks, while firstcurrentMonth may advance
        // with the rollover below.
        currentMonth=firstcurrentMonth = calendar.get(Calendar.MONTH) + 1;
        // The default day is two days ahead and rolls into the next month, and past December into
        // the next year, when it exceeds the current month's length. Example: day 30 of a 31-day
        // month gives 32, so the month advances and the day becomes 32 % 31 = 1.
        selectDay+=2;
        int days= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectDay>days){
            firstcurrentMonth++;
            if(firstcurrentMonth>12){
                currentYear= calendar.get(Calendar.YEAR)+1;
                firstcurrentMonth=firstcurrentMonth%12;
            }
            selectDay=selectDay%days;
        }
        selectMonth=firstcurrentMonth;
        currentMinute = calendar.get(Calendar.MINUTE);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        startHour = "14:00";
        endHour = "16:00";
        selectDate = currentYear + "-" + (firstcurrentMonth < 10 ? "0" + firstcurrentMonth : firstcurrentMonth)
                + "-" + (selectDay<10?"0"+selectDay:selectDay)+ " ";
        selectTime = startHour + " - " + endHour;
    }

    /**
     * Returns true only when start is strictly later than end, comparing hours and then minutes as
     * integers. Example: compare("14:00","13:59") is true, and compare("14:00","14:00") is false.
     * Both strings need an hour and a minute separated by a colon, or parsing or indexing throws.
     */
    public boolean compare(String start, String end) {
        boolean flag = true;
        String[] sourceStrArray1 = start.split(":");
        String[] sourceStrArray2 = end.split(":");
        if (Integer.parseInt(sourceStrArray1[0]) > Integer.parseInt(sourceStrArray2[0])) {
            flag = true;
        } else if (Integer.parseInt(sourceStrArray1[0]) == Integer.parseInt(sourceStrArray2[0])) {
            if (Integer.parseInt(sourceStrArray1[1]) > Integer.parseInt(sourceStrArray2[1])) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    public void setOnclickSureLinster(OnclickSureLinster onclickSureLinster) {
        this.onclickSureLinster = onclickSureLinster;
    }

    OnclickSureLinster onclickSureLinster;

    public interface OnclickSureLinster {
        void setSureonClick(String dateTime);
    }

}
