/*
 * Shows the card accounts linked to one relation id and lets the user add or delete them. initView
 * builds an AddQueryTermsAdapter over queryData and the name/idCard pair, then queryDataFromNet
 * fetches the list. handlerResponse routes each reply by msg.what and refills queryData in place,
 * so the adapter, which holds the same list, sees the change. Deletion starts from the adapter's
 * onDelete callback, which stores the row index before sending the request so the reply can remove
 * that row. An Otto "add_success" event triggers a fresh query, and onAdd keeps the last bound
 * account number to pass to the add screen.
 */
package com.iflytek.socialsecurityquery.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.adapter.AddQueryTermsAdapter;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.DeleteSocialSecurityBean;
import com.iflytek.socialsecurityquery.bean.QueryAccountNumberBean;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_person_account_detail)
public class PersonalAccountDetailActivity extends SocialSecurityQueryBaseActivity implements View.OnClickListener,
		AddQueryTermsAdapter.DeleteSecurityAccount, AddQueryTermsAdapter.AddQueryTermAccount {
	/**
	 * msg.what codes set on the requests and matched in handlerResponse; each request type needs
	 * its own value or their replies would be confused.
	 */
	private static final int QUERY_SUCCESSFUL = 1;
	private static final int DELETE_SUCCESSFUL = 2;
	private AddQueryTermsAdapter mAdapter;
	@ViewById(R.id.tv_move_delete)
	protected TextView mTextDelete;
	@ViewById(R.id.btn_add_account)
	protected Button mAddAcount;
	@ViewById(R.id.lv_show)
	protected ListView mListview;
	@Extra("id")
	protected String mRelationId;
	@Extra("name")
	protected String mAccountName;
	@Extra("idCard")
	protected String idCard;
	/**
	 * Set by onDelete and read only when the delete reply arrives, so it must still point at the
	 * confirmed row at that time.
	 */
	private int mDeletePosition;
	/**
	 * This is the same list object the adapter renders, so it is cleared and refilled rather than
	 * reassigned.
	 */
	private List<QueryAccountNumberBean> queryData = new ArrayList<>();
	/**
	 * Filled in initView with exactly two entries, name at index 0 and id card at index 1, and the
	 * adapter reads them by those indexes.
	 */
	private List<String> mData = new ArrayList<>();
	/**
	 * Holds the account number of whichever row the adapter bound last through onAdd; it stays
	 * null until a row is drawn.
	 */
	private String mAccountNum;

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

	@AfterViews
	public void initView() {
		setTitleText(mAccountName);
		View reportmentStationBack = mInflater
				.inflate(R.layout.photo_back_icon, null);
		reportmentStationBack.setOnClickListener(this);
		addLeftView(reportmentStationBack);
		mData.add(mAccountName);
		mData.add(idCard);
		mAdapter = new AddQueryTermsAdapter(this, R.layout.item_person_count,
				R.layout.item_action, queryData, mData);
		mAdapter.setDeleteSecurityAccountListener(this);
		mAdapter.setAddQueryTermAccountListener(this);
		mListview.setAdapter(mAdapter);
		queryDataFromNet();
	}

	@Subscribe
	public void addSuccessData(String data) {
		// Only this exact string triggers a refresh; any other String posted on the bus is
		// ignored.
		if ("add_success".equals(data)) {
			queryDataFromNet();
		}
	}

	private void queryDataFromNet() {
		QueryAccountNumberBean queryBean = new QueryAccountNumberBean();
		queryBean.setWhitchPath(1);
		queryBean.setIsShowDialog(true);
		queryBean.showToast = false;
		queryBean.setMsgWhat(QUERY_SUCCESSFUL);
		queryBean.put("relationId", mRelationId);
		request(queryBean);
	}

	private void requestForDelete(int position) {
		DeleteSocialSecurityBean deleteBean = new DeleteSocialSecurityBean();
		deleteBean.setWhitchPath(1);
		deleteBean.setIsShowDialog(true);
		deleteBean.setMsgWhat(DELETE_SUCCESSFUL);
		deleteBean.showToast = false;
		deleteBean.put("uid", Constant.USER_ID);
		// position indexes queryData, so the list must not have changed between the confirm tap
		// and this call.
		deleteBean.put("userPayaccountId", queryData.get(position).id);
		request(deleteBean);
	}

	@Click(R.id.btn_add_account)
	public void setClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_add_account:
			//跳转到添加社保卡界面
			Intent detailsIntent = new Intent(this, AddSocialSecurityActivity_.class);
			detailsIntent.putExtra("id", mRelationId);
			detailsIntent.putExtra("accountNum", mAccountNum);
			Log.d("dq", "mAccountNum:" + mAccountNum);
			startActivity(detailsIntent);
			// Disabled so repeated taps cannot launch the add screen twice; onResume enables it
			// again when the user returns.
			mAddAcount.setEnabled(false);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAddAcount.setEnabled(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handlerResponse(Object bean, Message msg) {
		super.handlerResponse(bean, msg);
		switch (msg.what) {
		case QUERY_SUCCESSFUL:
			// A null or empty-string bean counts as a failure, and the error text then comes from
			// the SoapResult in msg.obj.
			if (null == bean || "".equals(bean)) {
				showToast(((SoapResult) msg.obj).getErrorName());
			} else {
				List<QueryAccountNumberBean> list = (List<QueryAccountNumberBean>) bean;
				queryData.clear();
				queryData.addAll(list);
				// The delete hint is shown only when at least one account exists; an empty list
				// shows the no-card toast instead and leaves the hint as it was.
				if (queryData.size() > 0) {
					mTextDelete.setVisibility(View.VISIBLE);
				} else {
					showToast("您还没有添加社保卡号哟！");
				}
				mAdapter.notifyDataSetChanged();
			}
			break;
		case DELETE_SUCCESSFUL:
			// Success is read from the SoapResult flag in msg.obj, not from bean.
			if (((SoapResult) msg.obj).isFlag()) {
				// Removes by the stored index, so the local list drops the deleted row without
				// running a new query.
				queryData.remove(mDeletePosition);
				mAdapter.notifyDataSetChanged();
				if (queryData.size() == 0) {
					mTextDelete.setVisibility(View.GONE);
				}
				// Tells bus subscribers that the account list changed.
				mBasicBus.post("com.iflytek.add.social.security.success");
			} else {
				showToast(((SoapResult) msg.obj).getErrorName());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn://返回
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDelete(int position) {
		mDeletePosition = position;
		requestForDelete(position);
	}

	@Override
	public void onAdd(String accountNum) {
		// Called by the adapter as each row is bound, so this ends up holding the account number
		// of the row drawn last.
		mAccountNum = accountNum;
	}
}
