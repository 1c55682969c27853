/*
 * Shows one party branch's detail screen. Once the views are bound, initView sets up the title bar
 * and buttons and sends a detail request. handlerResponse later fills the image, introduction,
 * star rating and score from the reply. mBranchId and mBranchName must be set before initView
 * runs, because the request and the title read them. The two list buttons open
 * PartyBranchListActivity on the tab that matches the button.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.BranchDetailBean;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.BaseActivity;

/**
 * 支部界面
 */
public class PartyBranchActivity extends BaseActivity implements View.OnClickListener{
	
	protected StarView mStarView;
	protected View mSourceBtn;
	protected View mActiveBtn;
	protected TextView mScoreTv;
	protected ImageView mBranchImg;
	protected TextView mIntroView;
	
	/**
	 * Sent as "id" in the detail request and passed on as "branchId" to the list screen; it stays
	 * null if the launching intent carried no id.
	 */
	protected String mBranchId;
	protected String mBranchName;
	
	protected void initView() {
		initTitleBar();
		mActiveBtn.setOnClickListener(this);
		mSourceBtn.setOnClickListener(this);
		requestDetail();
	}

	private void initTitleBar() {
		setTitleText(mBranchName);
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
	}
	private void requestDetail() {
		BranchDetailBean bean = new BranchDetailBean();
		// Code 1 is the value handlerResponse matches below, so the two must change together.
		bean.setMsgWhat(1);
		bean.put("id", mBranchId);
		bean.put("communityId", Constant.AEAR_CODE);
		request(bean);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.activity_party_branch_source_btn:
			Intent sintent = new Intent(this, PartyBranchListActivity.class);
			sintent.putExtra("mode", PartyBranchListActivity.SOURCE_MODE);
			sintent.putExtra("branchId", mBranchId);
			sintent.putExtra("title", mBranchName);
			startActivity(sintent);
			break;
		case R.id.activity_party_branch_active_btn:
			Intent aintent = new Intent(this, PartyBranchListActivity.class);
			aintent.putExtra("mode", PartyBranchListActivity.ACTIVE_MODE);
			aintent.putExtra("branchId", mBranchId);
			aintent.putExtra("title", mBranchName);
			startActivity(aintent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void handlerResponse(Object msgObj, Message msg) {
		super.handlerResponse(msgObj, msg);
		switch (msg.what) {
		case 1:
			// The reply is used only when it is a BranchDetailBean; any other object under code 1
			// leaves the views as laid out.
			if (null != msgObj && !"".equals(msgObj) && msgObj instanceof BranchDetailBean) {
				BranchDetailBean bd = (BranchDetailBean) msgObj;
				NeighborhoodCircleApp.getInce().mImageLoader.displayImage(bd.getImgUrl(),
						this.mBranchImg, NeighborhoodCircleApp.getInce().mOption);
				mIntroView.setText(bd.getIntro());
					mStarView.setRating(bd.getStar());
					KLog.d("partyBranch", "star="+bd.getStar());
				// tv_score_html is a format string whose result is parsed as HTML, so markup in
				// the resource can style the score.
				Spanned sp = Html.fromHtml(String.format(getString(R.string.tv_score_html),
						bd.getScore()));
				mScoreTv.setText(sp);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The action bar is set up before the layout is placed, and the layout goes through
		// setAbContentView instead of the platform setContentView.
		initActionBar();
		setAbContentView(layoutResID);
	}
}
