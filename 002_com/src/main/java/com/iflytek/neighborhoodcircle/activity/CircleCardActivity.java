/*
 * Shows neighborhood circles as a stack of swipeable cards and lets the user join a circle, open
 * its detail, activity or category, search, or create a new circle. afterInject builds the title
 * bar and calls request(true), and every server reply comes back through handlerResponse keyed by
 * msg.what: 1 fills the cards, 2 confirms a join, 3 says whether a new circle may be created. Card
 * clicks arrive with an index into mDataList, so that list is the state shared by the panel
 * callbacks and the handlers. Bus events and a login result reload the list or the title bar.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.CircleBeanBO;
import com.iflytek.neighborhoodcircle.bean.NewCiecleBean;
import com.iflytek.neighborhoodcircle.ui.cardview.CardDataItem;
import com.iflytek.neighborhoodcircle.ui.cardview.CardSlidePanel;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_circle_card)
public class CircleCardActivity extends CircleBaseActivity implements View.OnClickListener{
	
	
	/**
	 * Cleared and refilled in place on each list reply, and every card callback index is looked up
	 * in it.
	 */
	private List<CardDataItem> mDataList = new ArrayList<CardDataItem>();
	
	@ViewById(R.id.image_slide_panel)
	protected CardSlidePanel mSlidePanel;
	
	@ViewById(R.id.current_card_tv)
	protected TextView mCurrentCardTv;
	
	@ViewById(R.id.mSearchEt)
	protected EditText mSearchEt;
	
	@ViewById(R.id.empty_layout)
	protected View mEmptyView;
	
	@ViewById(R.id.mEmptyView)
	protected TextView mEmptyTextView;
	private LoginUtils mLoginUtils;
	private ForegroundColorSpan mForegroundColorSpan;
	private RelativeSizeSpan mRelativeSizeSpan;
	private Button mJoinBtn;
	/**
	 * mJoinIndex, mJoinBtn and mMemberNumberTv are set together by joinCircle and read by the join
	 * reply (message 2), so they always describe the most recent join request.
	 */
	private int mJoinIndex;
	private TextView mMemberNumberTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoginUtils = LoginUtils.getsInstance();
		// The two spans are created once here and reused by onShow on a fresh builder each time a
		// card is shown.
		mForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.purple_top));
		mRelativeSizeSpan = new RelativeSizeSpan(1.2f);
	}
	@Override
	public void setContentView(int layoutResID) {
		// The action bar is initialized before the layout is handed to setAbContentView, so the
		// layout is placed through the base class rather than set directly.
		initActionBar();
		setAbContentView(layoutResID);
	}
	
	public void initTitleBar()
	{
		setTitleText(R.string.stroll_title);
		View leftview=mInflater.inflate(R.layout.back_icon, null);
		leftview.setOnClickListener(this);
		addLeftView(leftview);
		showRightView();
	}
	private void showRightView() {
		// The create-circle button is added only when there is no logged-in user, the user's
		// community code is blank, or it equals Constant.AEAR_CODE.
		if(mLoginUtils.getLoginUser() == null
        		|| StringUtils.isBlank(mLoginUtils.getLoginUser().communityCode) || Constant.AEAR_CODE.equals(mLoginUtils.getLoginUser().communityCode))
		{
			AutoLinearLayout rightView = (AutoLinearLayout) mInflater
					.inflate(R.layout.rightview, rightLayout, false);
			UIImageView rightImg = (UIImageView) rightView
					.findViewById(R.id.rightbtn);
			rightImg.setImageResource(R.mipmap.new_circle_icon);
			rightImg.setOnClickListener(this);
			addRightView2(rightView);
		}
	}
	@AfterViews
	public void afterInject()
	{
		initTitleBar();
		// Gives the search box the icon font from assets, so icon glyphs in its text or hint
		// render.
		Typeface iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
		mSearchEt.setTypeface(iconfont);
		// The listener is attached before the first request, so onShow is already in place when
		// the reply fills the panel.
		mSlidePanel.setCardSwitchListener(mCardSwitchListener);
		request(true);
	}
	
	private CardSlidePanel.CardSwitchListener mCardSwitchListener = new CardSlidePanel.CardSwitchListener() {
		
		@Override
		public void onShow(int index) {
			// For example, the first card (index 0) of 8 formats "1" and "8" into the string, and
			// both spans then cover the text before the first "/".
			String currentString = getString(R.string.current_card_string, String.valueOf(index + 1), String.valueOf(mDataList.size()));
			SpannableStringBuilder b = new SpannableStringBuilder(currentString);
			b.setSpan(mRelativeSizeSpan, 0, currentString.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			b.setSpan(mForegroundColorSpan, 0, currentString.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mCurrentCardTv.setText(b);
		}
		 // card被划飞时触发
        @Override
        public void onCardVanish(int index, int type) {
           
        }

        // item被点击时触发
        @Override
		public void onCardClick(View clickView, View cardView, int index) {
            // Clicks whose index falls outside mDataList are ignored.
            if(index < mDataList.size()){
            	switch(clickView.getId()){
            		case R.id.join_btn:
            			joinCircle(cardView,index);
            			break;
            		case R.id.circle_info_layout:
            			gotoCirclrDetail(index);
            			break;
            		// The activity image opens the sport detail only when the card has an activity
            		// with a non-blank id, and falls back to the circle detail otherwise.
            		case R.id.activity_image_layout:
            			CardDataItem bean = mDataList.get(index);
            			if(bean.activityVo == null || StringUtils.isBlank(bean.activityVo.id)){
            				gotoCirclrDetail(index);
            			}else{
            				gotoSportDetail(bean);
            			}
            			break;
            		case R.id.category_name_tv:
            			gotoCategoryDetail(index);
            			break;
            	}
            }
        }

		
    };

	private void gotoCategoryDetail(int index) {
		CardDataItem bean = mDataList.get(index);
		Intent intent = new Intent(this,CircleClassActivity_.class);
		intent.putExtra("classify_id", bean.catId);
		intent.putExtra("classify_name", bean.categoryName);
		startActivity(intent);
	}

	private void joinCircle(View cardView, int index) {
		// The join goes ahead only when gotoTarget returns true for this activity.
		if (LoginUtils.getsInstance().gotoTarget(CircleCardActivity.this)) {
			mJoinIndex = index;
			// The button and member-count views come from the clicked card, so the reply can
			// update that card alone without refilling the panel.
			mJoinBtn = (Button) cardView.findViewById(R.id.join_btn);
			mMemberNumberTv = (TextView) cardView.findViewById(R.id.member_number_tv);
			CardDataItem bean = mDataList.get(index);
			requestJoin(bean.id);
		}
	}

	private void gotoCirclrDetail(int index) {
		CardDataItem bean = mDataList.get(index);
		Intent intent = new Intent(CircleCardActivity.this,
				CircleDetailActivity_.class);
		intent.putExtra("circleId", bean.id);
		intent.putExtra("circleName", bean.name);
		startActivity(intent);
	}
	
	private void gotoSportDetail(CardDataItem bean) {
		Intent intent = new Intent(CircleCardActivity.this,SportActivity_.class);
		intent.putExtra("id",bean.activityVo.id);
		intent.putExtra("type",bean.isActivityOrBlog);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			CircleCardActivity.this.finish();
			break;
		case R.id.rightbtn:
			if(LoginUtils.getsInstance().gotoTarget((FragmentActivity)v.getContext()))
			{
				requestCheckCircle();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Loads the circle list as path 1, with the reply arriving as message 1.
	 */
	void request(boolean showDialog)
	{
		CardDataItem bean = new CardDataItem();
		bean.setWhitchPath(1);
		bean.setMsgWhat(1);
		bean.setIsShowDialog(showDialog);
		// A missing user id is sent as an empty string rather than being left out.
		bean.put("userId", TextUtils.isEmpty(LoginUtils.getsInstance().getUserId())?"":LoginUtils.getsInstance().getUserId());
		bean.put("community", Constant.AEAR_CODE);
		bean.put("areaCode", Constant.AEAR_CODE);
		request(bean);
		
	}
	/** 圈子加入操作*/
	public void requestJoin(String labelId) {
		CircleBeanBO bean = new CircleBeanBO();
		bean.setWhitchPath(5);
		bean.setMsgWhat(2);
		bean.setIsShowDialog(false);
		bean.put("userId", LoginUtils.getsInstance().getUserId());
		bean.put("labelId", labelId);
		request(bean);
	}
	/**
	 * 查询用户是否还是能创建圈子
	 */
	private void requestCheckCircle() {
		// Sends the check as path 2 with its toast turned off, so message 3 in handlerResponse
		// chooses what the user sees.
		BaseBean bean = new NewCiecleBean();
		bean.setIsShowDialog(false);
		bean.showToast = false;
		bean.setWhitchPath(2);
		bean.setMsgWhat(3);
		bean.put("userId", LoginUtils.getsInstance().getUserId());
		bean.put("community", Constant.AEAR_CODE);
		request(bean);
	}
	
	@Override
	protected void handlerResponse(Object bean, Message msg) {
		// The base handler runs first, before this activity reacts to the message code.
		super.handlerResponse(bean, msg);
		switch(msg.what){
		case 1:
			// The list is cleared before anything is added, so an empty or missing reply shows the
			// empty view instead of old cards.
			mDataList.clear();
			if (bean != null && !"".equals(bean)) {
				@SuppressWarnings("unchecked")
				List<CardDataItem> result = (List<CardDataItem>) bean;
				mDataList.addAll(result);
			}
			if (mDataList.size() == 0) {
				mSlidePanel.setVisibility(View.GONE);
				mCurrentCardTv.setVisibility(View.GONE);
				mEmptyView.setVisibility(View.VISIBLE);
				mEmptyTextView.setText("暂无圈子");
			}else{
				mEmptyView.setVisibility(View.GONE);
				mSlidePanel.setVisibility(View.VISIBLE);
				mCurrentCardTv.setVisibility(View.VISIBLE);
				mSlidePanel.fillData(mDataList);
			}
			break;
		case 2:
			// A join counts as successful only when the reply's string form is "true". The count
			// shown then rises by one, so a userCount of "12" displays "13人".
			if (bean != null&&TextUtils.equals("true",bean.toString())) {
				showToast("已加入");
				CardDataItem item = mDataList.get(mJoinIndex);
				// Marking the item as joined keeps the list in step with the button that is
				// disabled below.
				item.isJoin = "1";
				mJoinBtn.setEnabled(false);
				mJoinBtn.setText("已加入");
				mMemberNumberTv.setText(String.valueOf(Integer.parseInt(item.userCount)+1)+"人");
			} else
				showToast("加入圈子失败");
			break;
		case 3:
			// This case reads the SoapResult from msg.obj rather than from bean. Data that parses
			// to true opens NewCircleActivity_, and anything else shows the limit message. When
			// the flag is false, nothing happens.
			SoapResult sr = (SoapResult) msg.obj;
			if(sr.isFlag()){
				boolean b = Boolean.valueOf(sr.getData());
				if (b) {
					Intent intent = new Intent(this,NewCircleActivity_.class);
					startActivity(intent);
				}else{
					showToast("您创建的圈子已达上限");
				}
			}
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 23 with RESULT_OK and non-null data rebuilds the right view, since
			// showRightView depends on the logged-in user.
			if (23 == requestCode) {
				if (data != null) {
					clearRightView();
					showRightView();
				}
			}
		}
	}
	@Subscribe
	public void excuteAction(String action){
		if(TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)
				||TextUtils.equals(action, "bus_event_circle_manager")
    			|| TextUtils.equals(action, "bus_event_circle_manager_transfer")
    			|| TextUtils.equals(action, "bus_event_circle_manager_dissolve")
    			|| TextUtils.equals(action, "bus_event_circle_created")
    			|| TextUtils.equals(action, "bus_event_circle_manager_join")){
			request(true);
		}
	}
	
	public void onSearch(View v){
		Intent intent = new Intent(this, SearchCircleActivity_.class);
		// Both mode and isLogin are passed as 1 to the search screen.
		intent.putExtra("mode", 1);
		intent.putExtra("isLogin", 1);
		startActivity(intent);
	}
}
