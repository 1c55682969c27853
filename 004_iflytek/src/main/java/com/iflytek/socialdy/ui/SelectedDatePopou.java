/*
 * Shows a popup with two PickView wheels, one for a year and one for a month, and reports the
 * choice as a "year-month" string. The constructor first finds the starting wheel positions in the
 * given lists, then initData binds the views and applies those positions, and then the OK and
 * cancel clicks are wired. Each wheel's select callback stores the picked text without its 年 or 月
 * suffix and sets a scrolled flag. onClick uses the starting position for any wheel left
 * untouched, zero-pads a one-digit month and passes the result to the listener before dismissing.
 */
package com.iflytek.socialdy.ui;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.timewidget.OtherDateObject;
import com.iflytek.socialdy.utils.BasePopupWindow;

import java.util.Calendar;
import java.util.List;

public class SelectedDatePopou extends BasePopupWindow implements View.OnClickListener{
	private TextView tv_ok,tv_cancel;
	private PickView pickerYear,pickerMonth;
	String selectYearText,selectMonthText;
	private List<String> mDataYear;
	private List<String> mDataMonth;
	boolean isScrollYear = false,isScrollMonth = false;
	private Calendar calendar = Calendar.getInstance(); 
	private OnItemSelectedListener mOnItemSelecteListener;
	private int mId;
	private String mjoinTime; 
	private boolean mIsReRegister = false;
	private String  selectDate;
	private int selectYear;
	private int selectMonth;
	private View popupView;

	public SelectedDatePopou(Activity activity, List<String> dataYear,List<String> dataMonth,int id,boolean isReRegister,String joinTime) {
		super(activity);
		mDataYear = dataYear;
		mDataMonth = dataMonth;
		mjoinTime = joinTime;
		mId = id;
		mIsReRegister = isReRegister;
		// These two searches must run before initData, which reads selectYear and selectMonth to
		// position the wheels; if no entry matches, both stay 0.
		selectYearData(mDataYear,mId,mIsReRegister,mjoinTime);
		selectMonthData(mDataMonth,mId,mIsReRegister,mjoinTime);
		initData();
		initClickEvent();
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelecteListener = listener;
	}

	private void initClickEvent() {
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
	}
	
	private void initData() {
		tv_ok = (TextView) mPopupView.findViewById(R.id.ok);
		tv_cancel = (TextView) mPopupView.findViewById(R.id.cancle);
		pickerYear = (PickView) mPopupView.findViewById(R.id.picker_year);
		pickerMonth = (PickView) mPopupView.findViewById(R.id.picker_month);
		pickerYear.setData(mDataYear);
		pickerMonth.setData(mDataMonth);
		// The month wheel is placed at selectMonth plus 12, so index 3 becomes 15, while the year
		// wheel uses its index unchanged.
		pickerMonth.setSelected(selectMonth+12);
		pickerYear.setSelected(selectYear);
		
		//筛选事件绑定
		pickerYear.setOnSelectListener(new PickView.onSelectListener() {
			
			@Override
			public void onSelect(String text) {
				isScrollYear = true;
				// Keeps only the text before 年, so "1993年" gives "1993".
				selectYearText = text.split("年")[0];
				Log.d("dq", selectYearText);
			}

			@Override
			public void onSelectDate(OtherDateObject date) {
				
			}
		});
		
		pickerMonth.setOnSelectListener(new PickView.onSelectListener() {
			
			@Override
			public void onSelect(String text) {
				isScrollMonth = true;
				selectMonthText = text.split("月")[0];
			}

			@Override
			public void onSelectDate(OtherDateObject date) {
				
			}
		});
	}
	/**
	 * The parameter receives the month list. For year_month_day_text it matches the current month
	 * (Calendar.MONTH is zero-based, hence +1), or, when isReRegister is set, joinTime from index
	 * 6 on plus 月. For seal_blood_horse_num_text it matches "4月". Other ids leave selectMonth at
	 * 0.
	 */
	private void selectMonthData(List<String> dataYear,int id,boolean isReRegister,String joinTime) {
		if (id == R.id.year_month_day_text) {					
			for(int i = 0 ; i< dataYear.size();i++) {
				if( !isReRegister && (calendar.get(Calendar.MONTH) + 1  + "月").equals(dataYear.get(i))) {
					selectMonth = i;
					Log.d("dq","selectMonth:"+selectMonth);
					break;
				} else if(isReRegister && joinTime != null){
					if ((joinTime.substring(6)+"月").equals(dataYear.get(i))) {
						selectMonth = i;
						break;
					}
				}
			}		
		} else if(id==R.id.seal_blood_horse_num_text){	
				for(int i = 0 ; i< dataYear.size();i++) {
					if( ("4月").equals(dataYear.get(i))) {
						selectMonth = i;
						Log.d("dq","selectMonth:"+selectMonth);
						break;
					}
				}
			}
	}

	/**
	 * Does the same search for the year wheel: the current year, the first four characters of
	 * joinTime when re-registering, or "1993年" for seal_blood_horse_num_text.
	 */
	private void selectYearData(List<String> dataYear,int id,boolean isReRegister,String joinTime) {
		if (id == R.id.year_month_day_text) {			
			for(int i = 0 ; i< dataYear.size();i++) {
				if( !isReRegister && (calendar.get(Calendar.YEAR) + "年").equals(dataYear.get(i))) {
					selectYear = i;
					Log.d("dq","selectYear:"+selectYear);
					break;
				} else if(isReRegister && joinTime != null){
					if ((joinTime.substring(0, 4)+"年").equals(dataYear.get(i))) {
						selectYear = i;
						break;
					}
				}
			}
		} else if(id==R.id.seal_blood_horse_num_text){
				for(int i = 0 ; i< dataYear.size();i++) {
					if( ("1993年").equals(dataYear.get(i))) {
						selectYear = i;
						Log.d("dq","selectYear:"+selectYear);
						break;
					}
				}
			}	
	}
	
	
	@Override
	public View getAnimaView() {
		// popupView is assigned in getPopupView, so this lookup depends on that method having run
		// first.
		return popupView.findViewById(R.id.pop_layout);
	}

	@Override
	protected View getClickToDismissView() {
		return popupView.findViewById(R.id.popup_container);
	}

	@Override
	public Animation getExitAnimation() {
		return getTranslateAnimation(0, 1000, 200);
	}

	@Override
	public View getPopupView() {
		popupView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_horse_age, null);  
		return popupView;
	}

	@Override
	protected Animation getShowAnimation() {
		return getTranslateAnimation(1000, 0, 300);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			 if (mOnItemSelecteListener != null) {
				 // There are four exclusive cases, set by which wheels were scrolled; an
				 // unscrolled wheel falls back to its starting index.
				 if (isScrollYear && isScrollMonth) {
						//判断月份是否为9月以下按照手机默认处理
						if (Integer.parseInt(selectMonthText) <=9 && Integer.parseInt(selectMonthText)>0) {
							selectMonthText = "0"+selectMonthText;
							if (selectMonthText.length()>=3) {
								selectMonthText = selectMonthText.substring(1);
							}
						}
						selectDate = selectYearText+"-"+selectMonthText;
					 }
					
					if(!isScrollYear && isScrollMonth) {
						selectYearText = mDataYear.get(selectYear).split("年")[0];
						if (Integer.parseInt(selectMonthText) <=9 && Integer.parseInt(selectMonthText)>0) {
							selectMonthText = "0"+selectMonthText;
							if (selectMonthText.length()>=3) {
								selectMonthText = selectMonthText.substring(1);
							}
						}	
						selectDate = selectYearText+"-"+selectMonthText;
					}
					
					if (isScrollYear && !isScrollMonth) {
						// The month text is read from mDataMonth at selectMonth itself, not at the
						// +12 index used to position the wheel.
						selectMonthText = mDataMonth.get(selectMonth).split("月")[0];
						if (Integer.parseInt(selectMonthText) <=9 && Integer.parseInt(selectMonthText)>0) {
							selectMonthText = "0"+selectMonthText;
							if (selectMonthText.length()>=3) {
								selectMonthText = selectMonthText.substring(1);
							}
						}
						
						selectDate = selectYearText+"-"+selectMonthText;
					}
					
					if (!isScrollMonth && !isScrollYear) {
						selectYearText = mDataYear.get(selectYear).split("年")[0];
						selectMonthText = mDataMonth.get(selectMonth).split("月")[0];
						if (Integer.parseInt(selectMonthText) <=9 && Integer.parseInt(selectMonthText)>0) {
							selectMonthText = "0"+selectMonthText;
							if (selectMonthText.length()>=3) {
								selectMonthText = selectMonthText.substring(1);
							}
						}
						
						selectDate = selectYearText+"-"+selectMonthText;
					}
					// The listener is only reached when one is set; without it, OK just dismisses.
					mOnItemSelecteListener.onItemSelected(selectDate);
            }
			 dismiss();
			break;
		// Cancel dismisses without notifying the listener and then falls through to default, which
		// only breaks.
		case R.id.cancle:
			 dismiss();
		default:
			break;
		}
	}
	
	/**
	 * The date arrives as the year, a hyphen and the month, with months 1 to 9 padded to two
	 * digits, for example "1993-04".
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(String date);
	}
	
}
