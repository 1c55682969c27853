/*
 * Screen for posting either a text topic or an event to a circle. The mode extra read in initView
 * picks the layout and the request. The send button checks the visible fields. If images were
 * picked it first uploads them through UploadPhotoUtil and only then posts; otherwise it posts at
 * once with the url field. Both post requests go through the inherited request call and come back
 * in handlerResponse under message codes 3 and 4, which close the loading dialog and finish the
 * screen on success. Picked image paths live in mPathImageList, which the grid adapter shares and
 * onActivityResult refreshes.
 */
package com.iflytek.socialdy.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.AddImageAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.PostTopic;
import com.iflytek.socialdy.customui.GrapeGridview;
import com.iflytek.socialdy.timewidget.DatePicker;
import com.iflytek.socialdy.timewidget.TimePicker;
import com.iflytek.socialdy.ui.DatePickPopup;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.EmojiFilter;
import com.iflytek.socialdy.utils.UploadPhotoUtil;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 新话题界面 mMode的设置控制的是布局
 * 
 */
public class NewTopicActivity extends CircleBaseActivity implements
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Values of the mode intent extra; any value other than MODE_FOR_ACTIVITY is handled as a
	 * topic post.
	 */
	public static final int MODE_FOR_TOPIC = 0;
	public static final int MODE_FOR_ACTIVITY = 1;

	// 输入框的最大字数
	private static final int TEXT_MAX = 50;
	/**
	 * Character caps applied through MaxTextLengthFilter: TEXT_MAX to title and location,
	 * CONTENT_MAX to both content boxes.
	 */
	private static final int CONTENT_MAX = 140;

	/**
	 * These view fields, down to mTopticContent, are not bound in this class; they must be
	 * assigned before initView runs, which NewTopicActivity_ does in onViewChanged.
	 */
	EditText mLocation, mTime;
	public TextView imageText;

	AutoLinearLayout mActivity_layout;

	AutoLinearLayout mToptic_layout;

	EditText mNumber;
	CheckBox mCheckBox;
	public AutoLinearLayout Rl_all;
	ImageView mDate;
	EditText mTopticContent;
	/* 添加图片 */
	private final int IMAGE_OPEN = 1;
	/**
	 * Request codes for the picker and the big-image viewer; onActivityResult treats both the same
	 * way.
	 */
	private static final int IMAGE_DELETE = 0;
	/**
	 * The adapter is built over mPathImageList itself, so the grid is refreshed by clearing and
	 * refilling that list and then calling notifyDataSetChanged.
	 */
	private AddImageAdapter mAddImageAdapter;
	private GrapeGridview mGridView;
	/* 本地图片路径，用于上传和查看大图 */
	ArrayList<String> mPathImageList = new ArrayList<String>();
	private int mUpdateImagePos;

	private ArrayList<String> mUrlImageList = new ArrayList<String>();

	public static final int SEND_REQUESTCODE = 20;
	String circleId = "";
	String url = "";
	String time = "";
	String userId;
	/**
	 * Set from the mode extra in initView; it decides the layout, the send-time checks and which
	 * request pressImg sends after the upload.
	 */
	int mMode = 0;// 默认为0，1为发表活动
	private int imgcount = 0;

	/**
	 * Taken from the isClick result extra of the image screens; pressImg passes its negation to
	 * UploadPhotoUtil.
	 */
	private boolean isCkeck = false;

	/* 需要发送到服务器端的变量 */
	EditText mTitleEditText;// 活动标题
	EditText mContentEditText;// 活动内容
	private String width, height;
	/**
	 * Filled by the send handler just before posting; num is "-1" when the unlimited box is
	 * checked, else the typed count.
	 */
	String startTime;
	String endTime;
	String num;
	/**
	 * 分辨率参数上行
	 */
	private String mOutputSize = "130x98";
	private TextView tv_ok, tv_cancel;
	/**
	 * Created in setContentView, so it exists before initView wires the send button that shows it.
	 */
	LoadingDialog pDialog;
	private DatePickPopup pw;
	private DatePicker dp_test;
	private TimePicker tp_test;
	private Calendar calendar;

	/**
	 * 给EditText添加字数最大限制
	 */
	private void limitWordMethod() {

		// 将编辑框有最大字数的限制
		InputFilter titleFilter = new MaxTextLengthFilter(TEXT_MAX);
		InputFilter contentFilter = new MaxTextLengthFilter(CONTENT_MAX);
		// The title filter instance is shared by the title and location boxes, so its once-only
		// toast flag is shared as well.
		mTitleEditText.setFilters(new InputFilter[] { titleFilter });
		mLocation.setFilters(new InputFilter[] { titleFilter });
		mTopticContent.setFilters(new InputFilter[] { contentFilter });
		mContentEditText.setFilters(new InputFilter[] { contentFilter });

	}

	/**
	 * 上传图片，成功后发表
	 */
	final void pressImg() {
		// Shown before the upload and dismissed only in handlerResponse or onFailure, so the
		// dialog spans both the upload and the post.
		if (!pDialog.isShow()) {
			pDialog.show();
		}

		// Uploads every picked path at mOutputSize; the result arrives later on the listener
		// below, so nothing after startUpload may assume the upload is done.
		final UploadPhotoUtil uploadUtil = new UploadPhotoUtil(this,
				mPathImageList, mOutputSize, !isCkeck, false);
		uploadUtil.setUploadListenner(new UploadPhotoUtil.OnUploadListenner() {

			@Override
			public void onSuccess(String content) {
				url = content;
				// A trailing comma is cut from the returned string, so "a,b," becomes "a,b".
				if (url != null && url.endsWith(",") && url.length() != 0) {
					url = url.substring(0, url.length() - 1);
				}
				// The text boxes are read again when the upload completes, so the post carries
				// what they hold at that moment.
				if (mMode == MODE_FOR_ACTIVITY) {// 活动
					requestPostActivity(mTitleEditText.getText().toString(),
							mContentEditText.getText().toString(), circleId,
							url, userId, mLocation.getText().toString(),
							startTime, endTime, num);
				} else {// 发表
					requestPostNewContent(mTopticContent.getText().toString(),
							circleId, url);
				}
			}

			@Override
			public void onFailure(int error, String content) {
				// On failure nothing is posted; the dialog is closed so the user can press send
				// again.
				showToast("上传图片失败，请重试！");
				if (pDialog != null) {
					pDialog.dismiss();
				}
			}
		});
		uploadUtil.startUpload();
	}

	/**
	 * 发表新话题
	 */
	final void requestPostNewContent(String remark, String circleId, String url) {
		BaseBean request = new PostTopic();
		request.setWhitchPath(0);
		request.setIsShowDialog(false);
		// Message code 3 routes the reply to the topic branch of handlerResponse.
		request.setMsgWhat(3);
		request.showToast = false;
		request.put("remark", remark);
		request.put("imgUrls", url);
		request.put("userId", userId);
		request.put("community", Constant.AEAR_CODE);
		request.put("labelId", Constant.AEAR_CODE);
		request(request);
	}

	/**
	 * 发表活动
	 */
	final void requestPostActivity(String title, String remark,
			String circleId, String url, String userId, String address,
			String startTime, String endTime, String peopleCount) {
		BaseBean request = new PostTopic();
		request.setWhitchPath(1);
		request.setIsShowDialog(false);
		// Code 4 selects the event branch of handlerResponse; setWhitchPath(1) differs from the
		// topic request's 0.
		request.setMsgWhat(4);
		request.showToast = false;
		request.put("title", title);
		request.put("remark", remark);
		request.put("imgUrls", url);
		request.put("userId", userId);
		request.put("startTime", startTime);
		request.put("endTime", endTime);
		request.put("address", address);
		request.put("peopleCount", peopleCount);
		request.put("community", Constant.AEAR_CODE);
		request.put("labelId", Constant.AEAR_CODE);
		request(request);
	}

	final void showDateDialog() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard first so it does not cover the popup.
		imm.hideSoftInputFromWindow(mTitleEditText.getWindowToken(), 0);

		pw = new DatePickPopup(getApplicationContext());
		pw.showAtLocation(Rl_all, Gravity.END, 0, 0);
		/* 设置pw的监听函数 */
		pw.setOnclickSureLinster(new DatePickPopup.OnclickSureLinster() {

			@Override
			public void setSureonClick(String timeString) {
				// The picked string goes straight into mTime; the send handler later strips it to
				// digits and splits it.
				mTime.setText(timeString);
			}
		});
	}

	/**
	 * 返回键
	 */
	public void back() {
		this.finish();
	}

	@Override
	protected void handlerResponse(Object obj, Message msg) {
		super.handlerResponse(obj, msg);
		// The codes match setMsgWhat in the two request methods; both branches close the dialog,
		// and on success post POST_SUCCESS on the bus and finish, while on failure the screen
		// stays open for a retry.
		switch (msg.what) {
		case 3:// 发表话题回调
			if (pDialog.isShow()) {
				pDialog.dismiss();
			}
			if (((SoapResult) msg.obj).isFlag()) {
				showToast(getString(R.string.pos_tsuccess));
				mBasicBus.post("POST_SUCCESS");
				finish();
			} else {
				showToast(getString(R.string.pos_asuccess));
			}
			break;
		case 4:// 发表活动回调
			if (pDialog.isShow()) {
				pDialog.dismiss();
			}
			if (((SoapResult) msg.obj).isFlag()) {
				showToast(getString(R.string.pos_success));
				mBasicBus.post("POST_SUCCESS");
				finish();
			} else {
				showToast(getString(R.string.pos_asuccess));
			}
			break;
		}

	}

	public void initView() {
		// Needs the launching intent to carry extras; a missing mode reads as 0, which means topic
		// mode.
		circleId = getIntent().getExtras().getString("circle_id");
		mMode = getIntent().getExtras().getInt("mode");// 查看模式

		mTitleEditText = (EditText) findViewById(R.id.toptic_et_title);
		mContentEditText = (EditText) findViewById(R.id.toptic_et_content);
		// Only one of the two layouts is shown, and focus goes to the first box of the visible
		// one.
		if (MODE_FOR_ACTIVITY == mMode) {
			setTitleText(R.string.new_toptic_activity);
			mActivity_layout.setVisibility(View.VISIBLE);
			mToptic_layout.setVisibility(View.GONE);
			mTitleEditText.setFocusable(true);
			mTitleEditText.setFocusableInTouchMode(true);
			mTitleEditText.requestFocus();
			mTitleEditText.findFocus();
		} else {
			setTitleText(R.string.new_toptic);
			mActivity_layout.setVisibility(View.GONE);
			mToptic_layout.setVisibility(View.VISIBLE);
			mTopticContent.setFocusable(true);
			mTopticContent.setFocusableInTouchMode(true);
			mTopticContent.requestFocus();
			mTopticContent.findFocus();
		}

		mCheckBox.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.activity_checkbox_bg));
		mDate.setImageResource(R.mipmap.a_sl_topic_btn_date);
		mCheckBox.setOnCheckedChangeListener(this);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state rather than setting a fixed one.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		EmojiFilter.enableEmojiFiler(mTitleEditText);// 过滤表情输入
		EmojiFilter.enableEmojiFiler(mContentEditText);
		EmojiFilter.enableEmojiFiler(mTime);
		EmojiFilter.enableEmojiFiler(mLocation);
		EmojiFilter.enableEmojiFiler(mNumber);
		limitWordMethod();
		mDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialog();
			}
		});
		/* 添加图片 */
		mGridView = (GrapeGridview) findViewById(R.id.grapeGridView);
		mAddImageAdapter = new AddImageAdapter(this, mPathImageList);
		mGridView.setAdapter(mAddImageAdapter);
		setListViewHeightBasedOnChildren(mGridView);
		mAddImageAdapter.notifyDataSetChanged();
		mGridView.setOnItemClickListener(this);

		TextView send = (TextView) this.findViewById(R.id.tv_send);
		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user id is read from the app account at send time, not when the screen is
				// created.
				userId = NeighborhoodCircleApp.sAccount.userId;

				if (mMode == MODE_FOR_ACTIVITY) {
					if (TextUtils.isEmpty(mTitleEditText.getText().toString())) {
						showToast(getString(R.string.title_require));
					} else {
						time = mTime.getText().toString();
						String location = mLocation.getText().toString();

						// A count is required unless the unlimited box is checked; a checked box
						// wins over any typed number.
						if (mCheckBox.isChecked()
								|| !TextUtils.isEmpty(mNumber.getText()
										.toString())) {
							if (mCheckBox.isChecked()) {
								num = "-1";
							} else {
								// BigInteger takes digit strings of any length, so even a count
								// past int range is tested for zero; zero is refused with a toast.
								if (new BigInteger(mNumber.getText()
										.toString()).signum() == 0) {
									showToast("活动人数应大于0");
									return;
								}
								num = mNumber.getText().toString();
							}
							if (TextUtils.isEmpty(mTime.getText().toString())) {
								showToast("请选择时间！");
							} else if (TextUtils.isEmpty(mLocation.getText()
									.toString())) {
								showToast("请填写地点！");
							} else {
								if (!pDialog.isShow()) {
									pDialog.show();
								}

								// Every non-digit is removed, then the last four digits become the
								// end clock time: for digits ABCDEFGH09001130, startTime is
								// ABCDEFGH0900 and endTime is ABCDEFGH1130, so the first eight
								// digits are shared.
								String NewTime = Pattern
										.compile("[^0-9]")
										.matcher(mTime.getText().toString())
										.replaceAll("").trim();
								String Time = NewTime.substring(
										NewTime.length() - 4, NewTime.length());
								startTime = (NewTime.substring(0,
										NewTime.length() - 4));
								endTime = NewTime.substring(0,
										NewTime.length() - 8)
										+ Time;
								// With images the post waits for the upload; without them the post
								// goes out now, with url still holding its current value (empty at
								// start).
								if (mPathImageList.size() > 0) {
									pressImg();
								} else {
									requestPostActivity(mTitleEditText.getText()
											.toString(), mContentEditText
											.getText().toString(), circleId,
											url, userId, mLocation.getText()
													.toString(), startTime,
											endTime, num);
								}

							}
						} else {
							showToast("请填写人数！");
						}
					}
				} else {// 适用于发表新的话题
					if (TextUtils.isEmpty(mTopticContent.getText().toString())) {
						showToast("请填写信息！");
					} else {

						if (mPathImageList.size() > 0) {
							pressImg();
						} else {
							requestPostNewContent(mTopticContent.getText()
									.toString(), circleId, url);
						}
					}
				}

			}
		});
	}

	/*
	 * 选择或删除图片后返回的数据
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		KLog.i("onActivityResult", "resultCode = " + resultCode);
		KLog.i("onActivityResult", "requestCode = " + requestCode);
		// Both request codes return the full new selection in selectedImage, so the list is
		// replaced rather than merged; the adapter sees the change because it holds the same list.
		if (resultCode == RESULT_OK) {
			if (requestCode == IMAGE_OPEN || requestCode == IMAGE_DELETE) {
				mPathImageList.clear();
				mUrlImageList.clear();
				ArrayList<String> filenames = data
						.getStringArrayListExtra("selectedImage");
				mPathImageList.addAll(filenames);
				mUrlImageList.addAll(filenames);
				imgcount = 0;
				isCkeck = data.getBooleanExtra("isClick", false);
				KLog.i("onActivityResult",
						"mPathImageList.size() = " + mPathImageList.size());
				setListViewHeightBasedOnChildren(mGridView);
				mAddImageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 设置不限人数的checkbox
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only focusability changes; a number already typed stays in the box, but send ignores it
		// while the box is checked.
		if (!isChecked) {
			mNumber.setFocusable(true);
			mNumber.setFocusableInTouchMode(true);
		} else {
			mNumber.setFocusable(false);
			mNumber.setFocusableInTouchMode(false);

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// 如果图片列表为空或者(未达到上限并且点击的是最后的添加项) 需要跳到相册选择，否则查看大图
		if (mPathImageList.size() == 0
				|| (mPathImageList.size() < 5 && position == mPathImageList
						.size())) {
			Intent intent = new Intent(this, CameraFilmActivity.class);
			intent.putExtra("mode", 1);
			intent.putStringArrayListExtra("addimagelist", mPathImageList);
			startActivityForResult(intent, IMAGE_OPEN);

		} else {// 否则查看大图
			Intent intent1 = new Intent(this, BigImageActivity.class);
			intent1.putStringArrayListExtra("addimagelist", mPathImageList);
			intent1.putExtra("currentpage", position + 1);
			startActivityForResult(intent1, IMAGE_DELETE);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setContentView(int layoutResID) {
		// Builds the action bar around the layout and adds the send button whose tv_send id
		// initView looks up later, so this must run before initView.
		initActionBar();
		setAbContentView(layoutResID);

		// 添加右边的发送
		View rightView = mInflater.inflate(R.layout.action_button,
				(ViewGroup) null);
		TextView tvView = (TextView) rightView.findViewById(R.id.tv_send);
		tvView.setText("发表");
		addRightView3(rightView);

		// 添加左边的返回
		View leftView = LayoutInflater.from(this).inflate(
				R.layout.title_bar_leftbtn, null);
		addLeftView(leftView);

		pDialog = new LoadingDialog(this, "正在压缩并上传");

		calendar = Calendar.getInstance();
	}

	/**
	 * 方法作用:设置GrapeGridView宽度，并更新图片数量提示
	 * 
	 * @param listView 要设置的GrapeGridView
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setListViewHeightBasedOnChildren(GrapeGridview listView) {
		// 获取GrapeGridView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// The loop sums item widths, not heights: each item is measured without limits, so three
		// 100px items with 10px spacing give 3*100 + 10*2 = 320px.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.width = totalHeight
				+ (listView.getHorizontalSpacing() * (listAdapter.getCount() - 1));

		// One column per item keeps the grid a single row at the computed width.
		listView.setNumColumns(listAdapter.getCount());

		listView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		listView.setLayoutParams(params);
		// The count hint is hidden once four or more images are picked; below that it shows the
		// count through the format string.
		if (mPathImageList.size() >= 4) {// 限制图片的显示
			imageText.setVisibility(View.GONE);
		} else {
			String text = String.format(
					getString(R.string.most_img_text_toptic),
					mPathImageList.size());
			imageText.setText(text);
			imageText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Cuts any input that would push the box past mMaxLength, and shows its toast once per run of
	 * overflowing edits.
	 */
	class MaxTextLengthFilter implements InputFilter {
		private int mMaxLength;
		private boolean isPop;
		private Toast toast;

		public MaxTextLengthFilter(int maxLength) {
			isPop = false;
			mMaxLength = maxLength;
			toast = Toast.makeText(NewTopicActivity.this, String.format(getString(R.string.more_max), mMaxLength), Toast.LENGTH_SHORT);
		}

		// 超出最大字数时截断输入，并只提示一次
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// keep is the room left once the replaced range is removed: with max 50, 48 chars
			// present and a 5-char paste that replaces nothing, keep is 2, so only the first two
			// pasted chars are kept.
			int keep = mMaxLength - (dest.length() - (dend - dstart));

			if (keep < end - start) {
				// isPop stops the toast from repeating until an edit fits again.
				if (!isPop) {
					toast.show();
					isPop = true;
				}
			}

			if (keep <= 0) {
				return "";
			} else if (keep >= end - start) {
				// Returning null accepts the edit unchanged and rearms the toast.
				isPop = false;
				return null; 
			} else {
				// 输出第一个字符到 limit 个字符。
				return source.subSequence(start, start + keep);
			}
		}
	}

}
