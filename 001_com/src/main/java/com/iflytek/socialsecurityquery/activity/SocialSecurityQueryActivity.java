/*
 * Hosts the query screen for one card: it sets the title and back button, logs the sbkh, idcard
 * and name extras, and attaches a SocialSecurityQueryFragment. The fragment is looked up first by
 * the "socialSecurity" tag, so when the activity is recreated the restored instance is reused and
 * no second one is added.
 */
package com.iflytek.socialsecurityquery.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.fragment.socialsecurity.SocialSecurityQueryFragment;
import com.socks.library.KLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_social_security_query)
public class SocialSecurityQueryActivity extends SocialSecurityQueryBaseActivity implements
		View.OnClickListener{

	private SocialSecurityQueryFragment mSocialSecurityQueryFragment;

	/**
	 * These extras are put by AddQueryTermsAdapter when a row is tapped, so the keys must match
	 * the ones it uses.
	 */
	@Extra("sbkh")
	public String mSbkh;

	@Extra("idcard")
	public String mIdCard;

	@Extra("name")
	public String mName;

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	@AfterViews
	public void initView() {
		setTitleText("社保查询");
		View reportmentStationBack = mInflater.inflate(R.layout.photo_back_icon, null);
		reportmentStationBack.setOnClickListener(this);
		addLeftView(reportmentStationBack);
		KLog.i("mansu", "mIdCard = " + mIdCard);
		KLog.i("mansu", "mSbkh = " + mSbkh);
		KLog.i("mansu", "mName = " + mName);

		FragmentManager fm = getSupportFragmentManager();
		mSocialSecurityQueryFragment = (SocialSecurityQueryFragment) fm.findFragmentByTag("socialSecurity");
		// The fragment is added only when none with this tag exists yet, which keeps duplicates
		// out of social_security_query_content.
		if (mSocialSecurityQueryFragment == null) {
			mSocialSecurityQueryFragment = new SocialSecurityQueryFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.social_security_query_content, mSocialSecurityQueryFragment, "socialSecurity");
			ft.commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back icon inflated in initView uses this activity as its listener, so its clicks
		// arrive here.
		case R.id.back_btn ://返回
			finish();
			break;

		default:
			break;
		}
	}
}
