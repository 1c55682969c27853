/*
 * Shows the community party-building screen. It requests the community's party detail, then
 * requests that committee's branches using the id from the first reply. The branch list fills the
 * ListView and a count line, and tapping a row opens that branch's detail screen. Three fixed
 * images feed the looping banner, and two text links open further screens.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.PartyBranchAdapter;
import com.iflytek.socialdy.bean.PartyBranchBO;
import com.iflytek.socialdy.bean.PartyBranchBean;
import com.iflytek.socialdy.bean.PartyDetailBean;
import com.iflytek.socialdy.ui.PartyLoopImageLayout;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 和谐党建界面
 */
public class PartyBuildingActivity extends BaseActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener{
	protected TextView mIntroTv;
	protected TextView mZbgxTv;
	protected TextView mNumTv;
	protected ListView mListView;
	protected PartyLoopImageLayout mLoopLayout;
	protected TextView mXmgjTv;
	protected String mPartyId;
	private static final String TAG="PartyBuildingActivity";
	private static final int MSG_REQUEST_DETAIL = 0;
	private static final int MSG_REQUEST_BRANCH = 1;
	private PartyBranchAdapter mAdapter;
	/**
	 * Backing list for the adapter; onItemClick indexes into it, so it must keep the same order as
	 * the rows shown.
	 */
	private ArrayList<PartyBranchBean> mDatas = new ArrayList<PartyBranchBean>();

	protected void initView() {
		initTitleBar();
		mListView.setOnItemClickListener(this);
		mZbgxTv.setOnClickListener(this);
		mXmgjTv.setOnClickListener(this);
		// Only the detail request starts here; the branch request waits for its reply because it
		// needs the committee id.
		requestPartyDetail();
		List<Integer> list = new ArrayList<Integer>();
		list.add(R.mipmap.fx_loop_01);
		list.add(R.mipmap.fx_loop_02);
		list.add(R.mipmap.fx_loop_03);
		mLoopLayout.setImageList(list);
	}
	
	private void initTitleBar() {
		setTitleText(R.string.title_party_building);
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
	}
	
	private void requestPartyDetail() {
		PartyDetailBean bean = new PartyDetailBean();
		bean.setIsShowDialog(true);
		bean.setMsgWhat(MSG_REQUEST_DETAIL);
		bean.put("community", Constant.AEAR_CODE);
		request(bean);
	}
	private void requestBranchList(String partyid) {
		PartyBranchBO bo = new PartyBranchBO();
		// No progress dialog here, so only the first of the two chained requests shows one.
		bo.setIsShowDialog(false);
		bo.setMsgWhat(MSG_REQUEST_BRANCH);
		bo.put("committeeId", partyid);
		request(bo);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.activity_party_building_zbgx:
			intent = new Intent(this, ZbgjActivity_.class);
			startActivity(intent);
			break;
		case R.id.activity_party_building_xmgy:
			startActivity(new Intent(this, XmgyActivity_.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handlerResponse(Object msgObj, Message msg) {
		super.handlerResponse(msgObj, msg);
		switch (msg.what) {
		case MSG_REQUEST_DETAIL:
			if (null != msgObj && !"".equals(msgObj) && msgObj instanceof PartyDetailBean) {
				PartyDetailBean pbean = (PartyDetailBean)msgObj;
				// The committee id comes from this reply, so the branch list is requested only
				// after a usable detail reply arrives.
				requestBranchList(pbean.getId());
				mIntroTv.setText(pbean.getSynopsis());
			}
			break;
		case MSG_REQUEST_BRANCH:
			if (null != msgObj && !"".equals(msgObj) && msgObj instanceof PartyBranchBO) {
				PartyBranchBO bo = (PartyBranchBO) msgObj;
				if (bo.rows != null) {
					// Each reply appends its rows after any already held, and a fresh adapter is
					// set each time.
					mDatas.addAll(bo.rows);
					mAdapter = new PartyBranchAdapter(this, mDatas);
					mListView.setAdapter(mAdapter);
					// totalRows is placed into an HTML format string; the count line becomes
					// visible only when the reply has rows.
					Spanned sp = Html.fromHtml(String.format(getString(R.string.tv_html_party_num), bo.totalRows));
					mNumTv.setVisibility(View.VISIBLE);
					mNumTv.setText(sp);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any position with no entry in mDatas is ignored.
		if (position >= 0 && position < mDatas.size()) {
			PartyBranchBean bean = mDatas.get(position);
			Intent it = new Intent(this, PartyBranchActivity_.class);
			// "id" and "name" are the extra keys PartyBranchActivity_ reads into mBranchId and
			// mBranchName.
			it.putExtra("id", bean.getId());
			it.putExtra("name", bean.getName());
			startActivity(it);
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}
}
