/*
 * Shows a user's profile screen: a list header with avatar, name, follow and message buttons and
 * shortcut rows, a preview of that user's circles, and a list of their topics below. onCreate
 * copies intent extras into shared static state (the account and the area code and name) and falls
 * back to the logged-in user's id. After the views are injected, initView builds the header and
 * adapter, and loadDatas picks the own-profile or other-user layout and fires the requests. Each
 * request bean carries a msgWhat of 0, 1 or 2, which handlerResponse uses to send the result to
 * the header, the circle preview or the topic list. Otto bus strings and resumes re-run parts of
 * this loading, and follow toggles go through CommomHttpUtils, whose callback updates the button.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.TopicAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.PersonBean;
import com.iflytek.neighborhoodcircle.bean.PersonCircleBean;
import com.iflytek.neighborhoodcircle.bean.TopicBean;
import com.iflytek.neighborhoodcircle.bean.TopicRowBean;
import com.iflytek.neighborhoodcircle.ui.PersonCircleLayout;
import com.iflytek.neighborhoodcircle.utils.CommomHttpUtils;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_personal)
public class PersonActivity extends CircleBaseActivity implements View.OnClickListener,
		PersonCircleLayout.OnItemClickListenner, CommomHttpUtils.AttentionListener {
	
	 private static final String TAG = "PersonerActivity";

	@ViewById(R.id.person_detail_list_view)
	protected XRecyclerView mPersonListView;
	/**
	 * The header widgets below are not injected, because they live in the header layout added to
	 * the list; initHeadeView looks them up, and they stay null until it runs.
	 */
	protected TextView mPersonNameTv;
	protected ImageView mPersonImg;
	protected Button mSendMsgBtn;
	protected Button mAttentionBtn;
	protected View mAttBtn;
	protected View mCircleBtn;
	protected View mTopicBtn;
	protected TextView mTopicTitleTv;
	protected TextView mCircleTitleTv;
	protected TextView mAttenTitleTv;

	protected View mSignedActBtn;
	protected TextView mSignedActTitleTv;
	protected PersonCircleLayout mPersonCirListView;
	protected View mPersonInfoLayout;

	/**
	 * JSON of an Account; onCreate parses it into the app-wide account.
	 */
	@Extra
	protected String user_info;
	@Extra
	protected String community_code;
	@Extra
	protected String community_name;

	@StringRes(R.string.btn_attention)
	protected String mAttentionStr;
	@StringRes(R.string.btn_cancle_attention)
	protected String mCancleAttentionStr;

	/**
	 * Id of the profile being shown. If it is blank, onCreate replaces it with the logged-in id,
	 * and loadDatas replaces it with a fixed literal if it is still blank.
	 */
	@Extra("id")
	protected String mPersonId;

	private List<TopicBean> mTopicDataList = new ArrayList<>();
	private TopicAdapter mHotTopicAdapter;
	private CommomHttpUtils mHttpUtils;
	private UIImageView mBackHomeBtn;
	private PopupWindow mBackPop;

	/**
	 * Set only in loadDatas when the logged-in id equals mPersonId; onResume reads it to skip the
	 * person-info refresh on one's own profile.
	 */
	private boolean isSelf;

	/**
	 * The same default image is used while loading, for an empty URI and on failure; RGB_565
	 * stores 2 bytes per pixel instead of ARGB_8888's 4.
	 */
	public DisplayImageOptions mCircleOption = new DisplayImageOptions.Builder().showStubImage(R.mipmap.default_circular).showImageForEmptyUri(R.mipmap.default_circular)
			.showImageOnFail(R.mipmap.default_circular).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KLog.i("mansu", "onCreate---user_info = " + user_info);
		if (StringUtils.isNotBlank(user_info)) {
			try {
				// A malformed string is only printed, so NeighborhoodCircleApp.sAccount keeps its
				// previous value.
				Account account = new Gson().fromJson(user_info, Account.class);
				NeighborhoodCircleApp.sAccount = account;
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		// Writes to the global only when the value is non-blank, so a blank extra leaves the last
		// non-blank area code in place for every request that reads Constant.AEAR_CODE.
		community_code = getIntent().getStringExtra("community_code");
		KLog.i("mansu", "onCreate---community_code = "+community_code);
		if (StringUtils.isNotBlank(community_code)) {
			Constant.AEAR_CODE = community_code;
		}

		community_name = getIntent().getStringExtra("community_name");
		KLog.i("mansu", "onCreate---community_name = " + community_name);
		if (StringUtils.isNotBlank(community_name)) {
			Constant.AEAR_NAME = community_name;
		}
		// When the logged-in id is also blank, loadDatas applies its own fallback later.
		if (StringUtils.isBlank(mPersonId)) {
			mPersonId = mLoginUtils.getUserId();
		}
	}

	@AfterViews
	protected void initView() {
		// Order matters: initHeadeView must run before loadDatas, because loadDatas touches the
		// header fields and mBackHomeBtn, which are null until then.
		mHttpUtils = new CommomHttpUtils(this);
		// 初始化ActionBar
		View turn_left = mInflater.inflate(R.layout.back_icon, null);
		addLeftView(turn_left);
		turn_left.setOnClickListener(this);
		
		AutoLinearLayout more = (AutoLinearLayout) mInflater.inflate(R.layout.circle_detail_more_layout, rightLayout, false);
		mBackHomeBtn = (UIImageView) more.findViewById(R.id.rightbtn);
		mBackHomeBtn.setImageResource(R.mipmap.icon_menu);
		mBackHomeBtn.setOnClickListener(this);
		// Hidden by default; loadDatas shows it only when another user's profile is displayed, the
		// only case where the popup behind it is created.
		mBackHomeBtn.setVisibility(View.GONE);
		addRightView(more);

		LinearLayoutManager cl = new LinearLayoutManager(this);
		cl.setOrientation(LinearLayoutManager.VERTICAL);
		mPersonListView.setLayoutManager(cl);
		// Refresh and paging are both off, so only the first page of topics (10 rows) is ever
		// shown.
		mPersonListView.setPullRefreshEnabled(false);
		mPersonListView.setLoadingMoreEnabled(false);
		mPersonListView.setLaodingMoreProgressStyle(0);

		initHeadeView();

		mHotTopicAdapter = new TopicAdapter(this, mTopicDataList, 1);
		mPersonListView.setAdapter(mHotTopicAdapter);
		loadDatas();
	}
	
	private void loadDatas(){
		// Example: with logged-in id "A" and mPersonId "A", the self branch hides the info block,
		// uses the "self" labels and requests no person info. With mPersonId "B" or a null login,
		// the other-user branch runs instead. Both branches request circles and topics.
		String userId = LoginUtils.getsInstance().getUserId();
		KLog.w(TAG, "userId="+userId + " mPersonId="+mPersonId);
		
		if(StringUtils.isBlank(mPersonId)){
			mPersonId = "201509161017C006";
		}
		
		if (userId != null && userId.equals(mPersonId)) {
			isSelf = true;
			mBackHomeBtn.setVisibility(View.GONE);
			setTitleText(R.string.tv_title_self);
			mPersonInfoLayout.setVisibility(View.GONE);
			mAttenTitleTv.setText(R.string.tv_attention_self);
			mSignedActTitleTv.setText(R.string.tv_signed_self);
			mCircleTitleTv.setText(R.string.tv_circle_self);
			mTopicTitleTv.setText(R.string.tv_topic_self);
			setTitleText(R.string.tv_title_self);
		} else {
			mPersonInfoLayout.setVisibility(View.VISIBLE);
			mBackHomeBtn.setVisibility(View.VISIBLE);
			initPopWindow();
			setTitleText(R.string.tv_title_other);
			requestPersonInfo();
			// An area state of 2 hides the follow button; any other value shows it.
			if (2 == LoginUtils.getsInstance().getAreaState()) {
				mAttentionBtn.setVisibility(View.GONE);
			} else {
				mAttentionBtn.setVisibility(View.VISIBLE);
			}
		}
		// These calls are asynchronous; their results come back through handlerResponse, keyed by
		// msgWhat.
		requestCircleInfo();
		requestTopicList();
	}
	
	private void initPopWindow() {
		mBackPop = new PopupWindow(this);
		View back = mInflater.inflate(R.layout.dialog_back_person, null);
		mBackPop.setContentView(back);
		mBackPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mBackPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		back.findViewById(R.id.back_to_homepage).setOnClickListener(this);
		// Outside-touchable and focusable, together with the transparent background, let a tap
		// outside or the back key close the popup.
		mBackPop.setOutsideTouchable(true);
		mBackPop.setFocusable(true);
		mBackPop.setBackgroundDrawable(new ColorDrawable(0));
	}
	
	private void initHeadeView() {
		// The header is inflated without a parent and handed to the list. All click listeners
		// below go to onClick, and circle item taps go to onItemClick.
		View headerView = mInflater.inflate(R.layout.header_personal, null);
		mPersonListView.addHeaderView(headerView);

		mPersonInfoLayout = headerView.findViewById(R.id.person_info_layout);
		mPersonImg = (ImageView) headerView.findViewById(R.id.person_img);
		mPersonNameTv = (TextView) headerView.findViewById(R.id.person_name);
		mAttentionBtn = (Button) headerView.findViewById(R.id.person_attention_btn);
		mAttenTitleTv = (TextView) headerView.findViewById(R.id.attention_text);
		mSendMsgBtn = (Button) headerView.findViewById(R.id.person_send_msg_btn);

		mAttBtn = headerView.findViewById(R.id.attention_layout);
		mSignedActBtn = headerView.findViewById(R.id.signed_layout);
		mSignedActTitleTv = (TextView) headerView.findViewById(R.id.signed_text);
		mCircleBtn = headerView.findViewById(R.id.circle_layout);
		mTopicTitleTv = (TextView) headerView.findViewById(R.id.topic_text);

		mPersonCirListView = (PersonCircleLayout) headerView.findViewById(R.id.circle_list_layout);
		mTopicBtn = headerView.findViewById(R.id.topic_layout);
		mCircleTitleTv = (TextView) headerView.findViewById(R.id.cercle_text);

		mAttentionBtn.setOnClickListener(this);
		mSendMsgBtn.setOnClickListener(this);
		mAttBtn.setOnClickListener(this);
		mSignedActBtn.setOnClickListener(this);
		mCircleBtn.setOnClickListener(this);
		mTopicBtn.setOnClickListener(this);
		mPersonCirListView.setItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-fetches another user's name and follow state each time the screen returns to the
		// foreground.
		if(!isSelf){
			requestPersonInfo();
		}
	}

	public void requestPersonInfo() {
		PersonBean bean = new PersonBean();
		bean.isTest = false;
		bean.setIsShowDialog(false);
		bean.showToast = false;
		// msgWhat 0 sends the reply to the PersonBean case of handlerResponse. Both the loading
		// dialog and the toast are turned off.
		bean.setMsgWhat(0);

		String loginUserId = LoginUtils.getsInstance().getUserId();
		if (loginUserId != null) {
			bean.put("userId", loginUserId);
		} else {
			// With no login, a fixed placeholder id is sent instead.
			bean.put("userId", "9527");
		}
		bean.put("community", Constant.AEAR_CODE);
		bean.put("majorUserId", mPersonId);
		request(bean);
	}
	
	public void requestCircleInfo() {
		PersonCircleBean bean = new PersonCircleBean();
		bean.isTest = false;
		bean.setIsShowDialog(false);
		bean.showToast = false;
		// msgWhat 1. The request asks for page 1 with a size of 3, so the preview holds at most
		// three circles owned by the viewed user, not the viewer.
		bean.setMsgWhat(1);
		bean.put("userId", mPersonId);
		bean.put("currentPageNo", "1");
		bean.put("pageSize", "3");
		bean.put("community", Constant.AEAR_CODE);
		request(bean);
	}

	private void requestTopicList() {
		TopicRowBean bean = new TopicRowBean();
		bean.showToast = false;// 默认false
		bean.isTest = false;
		bean.setWhitchPath(1);
		// msgWhat 2. The viewer's id goes in userId and the viewed person's id in majorUserId,
		// with page 1 of 10, type "0" and an empty keyword.
		bean.setMsgWhat(2);
		String loginUserId = LoginUtils.getsInstance().getUserId();
		if (loginUserId != null) {
			bean.put("userId", loginUserId);
		} else {
			bean.put("userId", "9527");
		}
		bean.put("majorUserId", mPersonId);
		bean.put("type", "0");
		bean.put("keyword", "");// 关键字搜索
		bean.put("currentPageNo", "1");
		bean.put("pageSize", "10");
		bean.put("community", Constant.AEAR_CODE);
		request(bean);
	}

	@Override
	protected void handlerResponse(Object bean, Message msg) {
		switch (msg.what) {
			case 0:
				// The !"".equals checks reject a reply delivered as an empty string before the
				// cast.
				if (bean != null && !"".equals(bean)) {
					PersonBean b = (PersonBean) bean;
					initPersonLayout(b);
				}
				break;
			case 1:
				if (bean != null && !"".equals(bean)
						&& bean instanceof List<?>) {
					ArrayList<PersonCircleBean> rowBean = (ArrayList<PersonCircleBean>) bean;
					if (!rowBean.isEmpty()) {
						mCircleBtn.setVisibility(View.VISIBLE);
						mPersonCirListView.setVisibility(View.VISIBLE);
						mPersonCirListView.initView(rowBean);
					}else{
						mPersonCirListView.setVisibility(View.GONE);
					}
				}
				break;
			case 2:
				// The list is cleared before the check, so a null or empty reply leaves the topic
				// list empty. notifyDataSetChanged then runs in every case.
				mTopicDataList.clear();
				if (bean != null && !"".equals(bean)) {
					TopicRowBean list = (TopicRowBean) bean;
					if (list.rows != null && !list.rows.isEmpty()) {
						mTopicBtn.setVisibility(View.VISIBLE);
						mTopicDataList.addAll(list.rows);
					}else{
						mTopicBtn.setVisibility(View.GONE);
					}
				}
				mHotTopicAdapter.notifyDataSetChanged();
				break;
		}
	}

	private void initPersonLayout(PersonBean bean) {
		// The button's selected state and text both follow isAttention. attention() later reads
		// this text to choose its call, so the two must stay in sync.
		String userId = LoginUtils.getsInstance().getUserId();
		KLog.v(TAG, "userId="+userId + " bean="+bean);
		mImageLoader.displayImage(bean.getUserImgUrl(), mPersonImg,mCircleOption);
		mPersonNameTv.setText(bean.getName());
		if (bean.isAttention()) {
			mAttentionBtn.setSelected(true);
			mAttentionBtn.setText(mCancleAttentionStr);
		} else {
			mAttentionBtn.setSelected(false);
			mAttentionBtn.setText(mAttentionStr);
		}
	}

	private void attention() {
		// The current state is inferred from the shown text: if the button reads the cancel
		// string, the user is taken as already followed and a cancel request is sent. Otherwise a
		// follow request is sent. Both calls pass "2" and this activity as the callback.
		if (mCancleAttentionStr.equals(mAttentionBtn.getText().toString())) {
			mHttpUtils.cancleAttention(mPersonId, "2", this);
		} else {
			mHttpUtils.attention(mPersonId, "2", this);
		}
	}

	@Override
	public void onResponse(int type) {
		// Example: type 2 selects the button and shows the cancel text; any other type, such as 1,
		// deselects it and shows the follow text.
		boolean b = type == 2 ? true : false;
		String s = b ? mCancleAttentionStr : mAttentionStr;
		mAttentionBtn.setSelected(b);
		mAttentionBtn.setText(s);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Sends the layout set by the generated subclass through the base class's action bar
		// wrapper instead of the plain Activity content view.
		initActionBar();
		setAbContentView(layoutResID);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.rightbtn:
				// The popup exists only in the other-user view, so the null check makes the menu a
				// no-op otherwise.
				if(mBackPop != null){
					mBackPop.showAsDropDown(mBackHomeBtn);
				}
				break;
			case R.id.back_to_homepage:
				if(mBackPop != null){
					mBackPop.dismiss();
				}
				gotoOrtherHomePage();
				break;
			case R.id.person_attention_btn:
				// The follow request is sent only when gotoTarget returns true.
				if (LoginUtils.getsInstance().gotoTarget(this)){
					attention();
				}
				break;
			case R.id.person_send_msg_btn:
				gotoLetterPage();
				break;
			case R.id.attention_layout:
				// Each child screen gets the viewed person's id, under "id" here and for signed
				// and topics, but under "mId" for circles.
				Intent in = new Intent(this, AttentionClassifyActivity_.class);
				in.putExtra("id", mPersonId);
				startActivity(in);
				break;
			case R.id.signed_layout:
				Intent signed = new Intent(this, SignedActActivity_.class);
				signed.putExtra("title", mSignedActTitleTv.getText().toString());
				signed.putExtra("id", mPersonId);
				startActivity(signed);
				break;
			case R.id.circle_layout:
				Intent myCircle = new Intent(this, MyCircleActivity_.class);
				myCircle.putExtra("mId", mPersonId);
				startActivity(myCircle);
				break;
			case R.id.topic_layout:
				Intent mTopicIntent = new Intent(this, MyPublishActivity_.class);
				mTopicIntent.putExtra("id", mPersonId);
				startActivity(mTopicIntent);
				break;
		}
	}
	
	private void gotoOrtherHomePage(){
		Intent intent;
		try {
			intent = new Intent();  
			// An explicit component in a separate package. If it is not installed, startActivity
			// throws and the catch shows a toast instead of crashing.
			final ComponentName comp = new ComponentName("com.iflytek.smartzonefx","com.iflytek.smartzone.activity.OtherHomeActivity");
			intent.putExtra("other_user_id", mPersonId);
			Log.d(TAG, "otherUserId="+mPersonId);
			intent.setComponent(comp);
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(PersonActivity.this, "act not found", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	private void gotoLetterPage(){
		Intent intent;
		try {
			if (LoginUtils.getsInstance().isLogin()) {
				intent = new Intent();
				final ComponentName comp = new ComponentName("com.iflytek.smartzonefx", "com.iflytek.smartzone.activity.ChatActivity");
				// The title is taken from the name view, so it is empty if the person-info reply
				// has not arrived yet.
				intent.putExtra("title", mPersonNameTv.getText().toString());
				intent.putExtra("senderId", LoginUtils.getsInstance().getUserId());
				intent.putExtra("reciverId", mPersonId);
				intent.setComponent(comp);
				startActivity(intent);
			} else {
				// A user who is not logged in is sent to login with request code 23 instead.
				LoginUtils.getsInstance().gotoLoginForResult(this, 23);
			}
		} catch (Exception e) {
			Toast.makeText(PersonActivity.this, "act not found", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
	
	@Subscribe
	public void afterLogined(String action) {
		KLog.w(TAG, "action="+action);
		if(TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)){
			loadDatas();
		}else if (TextUtils.equals(action, "POST_SUCCESS")) {
			requestTopicList();
		} 
	}
	
	@Subscribe
	public void updateCircleInfo(String action) {
		// Circle dissolve, manage and join events re-request the circle preview. A topic-delete
		// event only hides the topic entry and does not reload the list.
		if(action != null && ("bus_event_circle_manager_dissolve".equals(action) || "bus_event_circle_manager".equals(action) || "bus_event_circle_manager_join".equals(action))){
			KLog.w(TAG, "action="+action);
			requestCircleInfo();
		}else if(TextUtils.equals("bus_event_delete_topic", action)){
			mTopicBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(PersonCircleBean bean) {
		// Opens the tapped circle's detail screen with its id and name.
		Intent intent = new Intent(PersonActivity.this,CircleDetailActivity_.class);
        intent.putExtra("circleId", bean.id);
        intent.putExtra("circleName", bean.name);
        startActivity(intent);
	}

}
