/*
 * Shows the consume records of one month for the card given by the idCard and sbkh extras, under a
 * month selector. The year and month extras are labels such as "2016年" and "3月"; the digits before
 * 年 and 月 are parsed, passed to the month view and used for the first request. requestRecordList
 * builds the request and sends it through the base class, and handlerResponse later fills the
 * listdate list that the adapter shows and sets the month view's totals. Pull-to-refresh and month
 * changes from the month view both send new requests through the same path. The isResh flag
 * decides whether that request shows a loading dialog.
 */
package com.iflytek.socialsecurityquery.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.adapter.ConsumeRecordAdapter;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.ConsumeRecordBo;
import com.iflytek.socialsecurityquery.bean.RecordBo;
import com.iflytek.socialsecurityquery.ui.SocialSecurityByMonth;
import com.iflytek.socialsecurityquery.util.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consume_record)
public class ConsumeRecordActivity extends SocialSecurityQueryBaseActivity implements SocialSecurityByMonth.MonthChangeListener {

	/**
	 * Message tag set on every request this screen sends; handlerResponse does not check it.
	 */
	private static final int REQUEST_MSG_FOR_LIST = 0;
	@ViewById(R.id.cr_listview)
	protected PullToRefreshListView listview;
	@ViewById(R.id.month_view)
	protected SocialSecurityByMonth mMonthView;
	@Extra("month")
	public String month;
	@Extra("year")
	public String year;
	@Extra("idCard")
	public String mIdCard;
	@Extra("sbkh")
	public String mSbkh;
	/**
	 * The adapter is given this same list instance, which is only cleared and refilled and never
	 * replaced.
	 */
	private List<RecordBo> listdate = new ArrayList<RecordBo>();
	private ConsumeRecordAdapter adapter;
	public String finalYear;
	public String finalMouth;
	/**
	 * Set to true by a pull-to-refresh so its request hides the dialog, and reset to false by
	 * onChange; between the two it stays true.
	 */
	private Boolean isResh = false;

	/**
	 * Sets up the base class action bar first, then places the layout into its content area.
	 */
	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	@AfterViews
	public void initView() {
		setTitleText("消费记录");
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.photo_back_icon, null);
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConsumeRecordActivity.this.finish();
			}
		});
		addLeftView(contentView);

		// the header of the current month is labelled "本月"
		if ("本月".equals(month)) {
			// Example: in March Calendar.MONTH is 2, so month becomes "3月" and parses to 3 below.
			month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
		}
		// Both extras must be non-null and hold digits before their 年 or 月 mark, or parsing throws
		// here or in parseInt below.
		String[] strYear = year.split("年");
		final String newYear = strYear[0];
		String[] strMonth = month.split("月");
		final String newMonth = strMonth[0];
		mMonthView.getMonthTv(month);
		mMonthView.getYearTv(year);
		mMonthView.setMonthChangeListener(this);
		mMonthView.initCurrentTime(false, newYear, newMonth);
		adapter = new ConsumeRecordAdapter(this, R.layout.consume_record_item,
				listdate);
		listview.setAdapter(adapter);
		KLog.i("mansu", "mIdCard = " + mIdCard);
		KLog.i("mansu", "mSbkh = " + mSbkh);
		// With either id empty, no request is sent and the list stays empty.
		if (!TextUtils.isEmpty(mIdCard) && !TextUtils.isEmpty(mSbkh)) {
			requestRecordList(Integer.parseInt(newYear),
					Integer.parseInt(newMonth));
		}
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (TextUtils.isEmpty(mIdCard) || TextUtils.isEmpty(mSbkh)) {
					return;
				}
				// If the month view reports no year or month, the refresh falls back to the values
				// from the extras.
				finalYear = mMonthView.getFinalYear();
				finalMouth = mMonthView.getFinalMouth();
				// Must be set before the request is built so that no dialog is shown for the
				// refresh.
				isResh = true;
				if (finalYear == null || finalMouth == null) {
					requestRecordList(Integer.parseInt(newYear),
							Integer.parseInt(newMonth));

				} else {
					String[] strFinalYear = finalYear.split("年");
					String[] strFinalMouth = finalMouth.split("月");
					requestRecordList(Integer.parseInt(strFinalYear[0]),
							Integer.parseInt(strFinalMouth[0]));
				}

			}
		});

		listview.setSelected(false);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the pull-to-refresh header occupies position 0
				RecordBo bean = listdate.get(position - 1);

				Intent intent = new Intent(ConsumeRecordActivity.this,
						ConsumeDetailActivity_.class);

				intent.putExtra("id", bean.ID);
				startActivity(intent);
			}

		});
	}

	/**
	 * Sums the measured height of every adapter row and adds count - 1 pixels; e.g. 3 rows of 100
	 * px give a height of 302.
	 */
	public void setListViewHeightBasedOnChildren(PullToRefreshListView listView) {
		if (adapter == null) {
			return;
		}

		int totalHeight = 0;
		// 根据ListView的item的个数进行一个总高度的叠加
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);

			// 计算子项view的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight + (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * 请求记录
	 */
	private void requestRecordList(int year, int month) {

		// The "ny" value is the year, a dash, then Utils.formatMonth of the month.
		String time = String.valueOf(year) + "-" + Utils.formatMonth(month);
		ConsumeRecordBo request = new ConsumeRecordBo();
		request.setWhitchPath(0);
		request.setMsgWhat(REQUEST_MSG_FOR_LIST);
		if (isResh) {
			request.setIsShowDialog(false);
		} else {
			request.setIsShowDialog(true);
		}
		Log.d("dq", "time:" + time);
		request.put("ny", time);
		request.put("idCard", mIdCard);
		request.put("sbkh", mSbkh);
		request(request);
	}

	@Override
	protected void handlerResponse(Object bean, Message msg) {
		super.handlerResponse(bean, msg);
		// The refresh indicator is stopped for every response, including an empty one.
		if (listview.isPullToRefreshEnabled()) {
			listview.onRefreshComplete();
		}
		// A null or empty-string response clears the list rather than keeping the previous month's
		// records.
		if (bean != null && !"".equals(bean)) {
			ConsumeRecordBo record = (ConsumeRecordBo) bean;
			listdate.clear();
			if (record.DYYBJL != null) {
				listdate.addAll(record.DYYBJL);
			}
			adapter.notifyDataSetChanged();
			// A missing or unparsable total is shown as 0 instead of failing the whole response.
			double totalPayNumber = 0;
			try {
				totalPayNumber = Double.valueOf(record.RZZJE);
			} catch (NumberFormatException | NullPointerException e) {
			}
			double totalNumber = 0;
			try {
				totalNumber = Double.valueOf(record.ZYE);
			} catch (NumberFormatException | NullPointerException e) {
			}
			mMonthView.setAccountText(totalPayNumber, totalNumber);

		} else {
			listdate.clear();
			adapter.notifyDataSetChanged();

		}

	}

	/**
	 * 月份改变回调
	 */
	@Override
	public void onChange(int year, int month) {
		if (TextUtils.isEmpty(mIdCard) || TextUtils.isEmpty(mSbkh)) {
			return;
		}
		// A month switch always shows the loading dialog again.
		isResh = false;
		requestRecordList(year, month);
	}
}
