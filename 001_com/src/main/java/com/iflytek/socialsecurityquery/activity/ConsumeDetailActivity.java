/*
 * Shows one consumption record. After the views bind, initView sends a request carrying the "id"
 * extra as message 1, and handlerResponse fills the five text views from the returned
 * ConsumeDetailBean. The balance after the charge is computed locally as SCYE minus BCFSE with
 * BigDecimal, and each amount is formatted with Utils.formatPrice to 2.
 */
package com.iflytek.socialsecurityquery.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.ConsumeDetailBean;
import com.iflytek.socialsecurityquery.util.Utils;
import com.socks.library.KLog;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_consume_detail)
public class ConsumeDetailActivity extends SocialSecurityQueryBaseActivity {
	/**
	 * Used as both path and message code, so the reply lands in the single case of
	 * handlerResponse.
	 */
	private static final int LOAD_DATA_SUCCESSFUL = 1;
	@Extra("id")
	String id;
	@ViewById(R.id.tv_consume_address)
	TextView addressConsume;
	@ViewById(R.id.tv_consume_date)
	TextView dateConsume;
	@ViewById(R.id.tv_current_conuse)
	TextView curConsume;
	@ViewById(R.id.tv_after_consume)
	TextView consumed;
	@ViewById(R.id.tv_consume_money)
	TextView consumeMoney;

	@Override
	public void setContentView(int layoutResId) {
		initActionBar();
		setAbContentView(layoutResId);
	}

	private void loadDataFromNet(){
		ConsumeDetailBean consumeDetailBean = new ConsumeDetailBean();
		consumeDetailBean.setWhitchPath(LOAD_DATA_SUCCESSFUL);
		consumeDetailBean.setIsShowDialog(true);
		consumeDetailBean.showToast = false;
		consumeDetailBean.setMsgWhat(LOAD_DATA_SUCCESSFUL);
		KLog.d("dq", id);
		consumeDetailBean.put("id", id);
		request(consumeDetailBean);
	}
	@Override
	protected void handlerResponse(final Object bean, final Message msg) {
		super.handlerResponse(bean, msg);
		switch (msg.what){
			case LOAD_DATA_SUCCESSFUL:
				// A null or empty-string reply leaves the views unchanged.
				if (bean != null && !"".equals(bean)){
					ConsumeDetailBean consumeDetailBean = (ConsumeDetailBean) bean;
					addressConsume.setText(consumeDetailBean.ZWFWJG);
					dateConsume.setText(consumeDetailBean.FSSJ);
					// Example: SCYE "500" and BCFSE "120.5" give "379.5", which is passed to
					// formatPrice with 2.
					String consumedmoney = new BigDecimal(consumeDetailBean.SCYE).subtract(new BigDecimal(consumeDetailBean.BCFSE)).toPlainString();
					// GRZHLJYE is shown as given apart from formatting. A null or non-numeric SCYE
					// or BCFSE throws in the BigDecimal step above after the address and date are
					// already set.
					curConsume.setText(Utils.formatPrice(consumeDetailBean.GRZHLJYE, 2));
					consumed.setText(Utils.formatPrice(consumedmoney, 2));
					consumeMoney.setText(Utils.formatPrice(consumeDetailBean.BCFSE, 2));
				}
				break;
		}
	}

	@AfterViews
	public void initView() {
		setTitleText("消费详情");
		View v = LayoutInflater.from(this).inflate(R.layout.photo_back_icon,
				null);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addLeftView(v);
		// The request is sent only after the views are bound, so the reply can write into them.
		loadDataFromNet();
	}
}
