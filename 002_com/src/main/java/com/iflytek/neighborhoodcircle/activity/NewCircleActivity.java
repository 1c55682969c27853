/*
 * Runs the create-circle form, which collects a name, a category, an introduction and an avatar,
 * then submits them to the server. On start it requests the category list, and the response fills
 * the names, ids and name-to-id map that the picker dialog and both submit paths read. When the
 * name field loses focus, the name is sent for a duplicate check, and setRenameState records the
 * reply in mRenameState. Every server reply comes back through handlerResponse and is routed by
 * its message code. The confirm button either validates and submits at once, or, while the name
 * field is focused, clears focus so the duplicate-check reply triggers the submit through
 * hasClickConfirm.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.bean.ClassifyBO;
import com.iflytek.neighborhoodcircle.bean.NewCiecleBean;
import com.iflytek.neighborhoodcircle.ui.DeleteDialog;
import com.iflytek.neighborhoodcircle.ui.PickerView;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_circle)
public class NewCircleActivity extends CircleBaseActivity implements
		OnClickListener {
	/**
	 * 创建圈子事件TAG值
	 */
	public static final String BUS_EVENT_CREATE_CIECLE = "bus_event_create_ciecle";

	/** 圈子名称 */
	@ViewById(R.id.et_circle_name)
	protected EditText mCircleTitle;

	/** 圈子分类 */
	@ViewById(R.id.et_circle_type)
	protected EditText mTypeTv;

	@ViewById(R.id.rl_rename_circle)
	protected AutoRelativeLayout mRlRenameCircle;

	/** 名称是否已存在 */
	@ViewById(R.id.tv_circle_rename)
	protected TextView mRenameTv;

	@ViewById(R.id.tv_show_rename_circle)
	protected TextView mCheckTv;

	/** 圈子简介 */
	@ViewById(R.id.et_circle_introduce)
	protected EditText mCircleRemark;
	/** 头像名称 */
	@ViewById(R.id.et_circle_head_img)
	protected TextView mCircleImgName;

	/** 分类数据 */
	private PickerView mType;
	/**
	 * Message codes passed to setMsgWhat; handlerResponse switches on them to tell the replies
	 * apart.
	 */
	private static final int RQUEST_NEW_CIECLE = 0;
	private static final int RQUEST_RENAME_CIECLE = 1;
	private static final int REQUEST_CLASSIFY__LIST = 2;
	private static final int REQUEST_CIRCLE_IMG = 3;
	/**
	 * Values of mRenameState. Only CIRCLE_IS_USED blocks checkIsComplete; CIRCLE_ON_READY does
	 * not.
	 */
	private static final String CIRCLE_IS_USED = "circle_is_used";
	private static final String CIRCLE_ON_READY = "circle_on_ready";
	private static final String CIRCLE_USEABLE = "circle_useable";
	/** 提示资源 */
	private Resources mResources;
	/** 圈子分类、id */
	private List<String> mDataNames = new ArrayList<String>();
	private List<String> mDataIds = new ArrayList<String>();
	/** 分类map */
	private Map mMaps = new HashMap();
	/** 圈子头像 */
	private String mImgUrl;
	/** 所选头像的位置，默认为0 */
	private int mImageposition = 0;
	/** 圈子分类 */
	private String mTypeContent;
	/**
	 * Built once in initViews around the inflated view; showSelectTypeDialog finds the picker and
	 * buttons inside that same view each time it runs.
	 */
	private DeleteDialog selectTypeDialog;
	private View view;
	/** 圈子名称 是否已存在 */
	private String mRenameState;
	/**
	 * Set by onClick and by setRenameState; setRenameState only submits when both are true.
	 */
	private boolean hasInfoComplete = false;
	private boolean hasClickConfirm = false;

	/**
	 * 重写父类方法，设置标题栏，加载自己的页面
	 * 
	 * @param layoutResID
	 */
	@Override
	public void setContentView(int layoutResID) {
		// Sets up the title bar first, then hands the layout to the base class's setAbContentView
		// instead of the platform method.
		initActionBar();
		setAbContentView(layoutResID);
	}

	/**
	 * Runs after the annotated views are bound, so the view fields used here are no longer null.
	 */
	@AfterViews
	public void initViews() {
		// 禁止输入下划线
		forbiddenInput();
		// 加载文字资源
		mResources = getResources();
		// 设置标题栏文字
		setTitleText(R.string.circle_name_creatcircle);

		// The back icon uses this activity as its listener, which routes it to onClick's back_btn
		// case.
		View leftView = mInflater.inflate(R.layout.back_icon, null);
		addLeftView(leftView);
		leftView.setOnClickListener(this);

		View rightView = mInflater.inflate(R.layout.confirm_icon, null);
		rightView.findViewById(R.id.right_confirm).setOnClickListener(this);
		addRightView2(rightView);

		// 初始化dialog
		view = LayoutInflater.from(this).inflate(R.layout.dialog_select_type,
				null);
		selectTypeDialog = new DeleteDialog(this, view, R.style.dialog,
				Gravity.BOTTOM, LayoutParams.MATCH_PARENT);

		// TYPE_NULL keeps the soft keyboard from opening. The touch listener returns true,
		// consuming every touch, so the field works as a button that opens the picker on
		// ACTION_UP.
		mTypeTv.setInputType(InputType.TYPE_NULL);
		mTypeTv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Clearing the name's focus here runs its focus listener, which starts the
					// duplicate check if a name was typed.
					mCircleTitle.clearFocus();
					if (!selectTypeDialog.isShowing()) {
						showSelectTypeDialog();
					}
				}
				return true;
			}
		});
		mCircleTitle.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 点击键盘上的完成时，获取焦点状态会改变
				if (!hasFocus) {
					// An empty name is never sent for checking; checkIsComplete reports it
					// instead.
					if (!TextUtils.isEmpty(mCircleTitle.getText().toString())) {
						requestIsRename();
					}
				} else {
					// Regaining focus hides the duplicate panel, cancels a pending confirm and
					// empties the name, so a fresh check follows the next blur.
					mRlRenameCircle.setVisibility(View.GONE);
					hasClickConfirm = false;
					mCircleTitle.setText("");
				}
			}
		});
		// 请求分类数据
		requestClassifyList();
	}

	/**
	 * 禁止输入下划线
	 */

	public void forbiddenInput() {
		mCircleTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps only the text before the first underscore; for example, "ab_cd" becomes
				// "ab". The setText call fires this watcher again, but the new text has no
				// underscore, so the cycle stops there.
				Editable editable = mCircleTitle.getText();
				if (editable.toString().contains("_")) {
					int selEndIndex = editable.toString().indexOf("_");
					// 新字符串
					String newStr = editable.toString().substring(0,
							selEndIndex);
					mCircleTitle.setText(newStr);
					showToast("名称中不能包含下划线");
					editable = mCircleTitle.getText();
					// 新字符串长度
					int newLen = editable.length();
					// 旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						// Puts the cursor where the underscore was, limited to the new text
						// length.
						selEndIndex = editable.length();
					}
					// 设置新光标所在的位置
					Selection.setSelection(editable, selEndIndex);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 查看圈子重新命名词条
	 * 
	 * @param view
	 */
	public void showRenameCircle(View view) {
		Intent intent = new Intent(this, RenameCircleActivity_.class);
		KLog.i("test", "圈子名称name=" + mCircleTitle.getText());
		// Appending "" turns the Editable into a String for the extra.
		intent.putExtra("name", mCircleTitle.getText() + "");
		startActivity(intent);
	}

	/**
	 * 添加头像
	 * 
	 * @param view
	 */
	public void addHeadImg(View view) {
		KLog.i("test", mTypeTv.getHint());
		// 判断是否选择了分类
		if (TextUtils.isEmpty(mTypeTv.getText().toString())) {
			showToast(R.string.ht_img);
		} else {
			// Sends the chosen category's id, looked up by display name in mMaps, together with
			// the last chosen avatar position; the result arrives in onActivityResult.
			Intent intent = new Intent(this, CircleHeadImgActivity_.class);
			String typeName = mTypeTv.getText().toString();
			String mTypeId = (String) mMaps.get(typeName);
			KLog.i("test", "传过去的typeid=" + mTypeId);
			intent.putExtra("id", mTypeId);
			intent.putExtra("position", mImageposition);
			startActivityForResult(intent, REQUEST_CIRCLE_IMG);

		}
	}

	/**
	 * 取消创建
	 */
	public void showCancelCreatDialog() {
		// Shows the exit prompt with the tag "tag_exit_creat", the same string excuteAction
		// matches before it finishes the screen.
		AlertDialogFragment coustomDialog = new AlertDialogFragment();
		coustomDialog.show(
				this,
				"tag_exit_creat",
				mResources
						.getString(R.string.tv_cancel_creat_artical));
	}

	/**
	 * 显示圈子分类
	 */
	public void showSelectTypeDialog() {
		selectTypeDialog.setCanceledOnTouchOutside(true);
		mType = (PickerView) view.findViewById(R.id.pv_type);
		KLog.i("test", "mDataNames" + mDataNames.toString());
		// With no categories loaded, only a toast appears and the dialog stays closed; the button
		// listeners below are still attached.
		if (mDataNames.size() != 0) {
			KLog.i("test", "mDataNames" + mDataNames.get(0));
			mType.setData(mDataNames);
			mType.setOnSelectListener(new PickerView.onSelectListener() {
				@Override
				public void onSelect(int position) {
					// The last picked name persists in mTypeContent across openings of the dialog.
					mTypeContent = mDataNames.get(position);
				}

			});
			selectTypeDialog.show();

		} else {
			KLog.i("test", "mDataNames" + mDataNames.toString());
			showToast("暂无圈子分类");
		}
		view.findViewById(R.id.select_confirm).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDataNames != null) {
							// 如果没选择分类，默认数据的中间是默认值
							if (mTypeContent == null) {
								// With no pick made, the middle item is used; for 5 names that is
								// index 5/2 = 2.
								mTypeTv.setText(mDataNames.get(mDataNames
										.size() / 2));
							} else {
								mTypeTv.setText(mTypeContent);
							}
							mImageposition = 0;
						}

						selectTypeDialog.dismiss();
					}
				});

		view.findViewById(R.id.select_cancel).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						selectTypeDialog.dismiss();
					}
				});
	}

	/**
	 * 请求分类数据
	 * */
	private void requestClassifyList() {
		// Path 0 with code REQUEST_CLASSIFY__LIST; the list reply is merged into mDataNames,
		// mDataIds and mMaps in handlerResponse.
		BaseBean bean = new ClassifyBO();
		bean.setIsShowDialog(true);
		bean.showToast = false;
		bean.put("community", Constant.AEAR_CODE);
		KLog.i("test", "community=" + Constant.AEAR_CODE);
		bean.setWhitchPath(0);
		bean.setMsgWhat(REQUEST_CLASSIFY__LIST);
		request(bean);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_confirm:
			KLog.i("test", "mCircleTitle=" + mCircleTitle.getText()
					+ "mTypeTv=" + mTypeTv.getText() + "mCircleRemark="
					+ mCircleRemark.getText());
			hasClickConfirm = true;
			// 如果圈子名称获取到焦点，不等失焦，先置焦点状态改变
			if (!TextUtils.isEmpty(mCircleTitle.getText().toString()) && mCircleTitle.hasFocus()) {
				hasInfoComplete = true;
				mCircleTitle.clearFocus();
			} else {
				// 检查信息是否完整
				hasInfoComplete = checkIsComplete(true);
				if (hasInfoComplete) {
					requestNewCircle();
				}
			}
			break;
		case R.id.back_btn:
			showCancelCreatDialog();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/** 取消创建圈子事件回掉函数 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is only intercepted to show the exit prompt; returning false leaves the key
		// unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelCreatDialog();
		}
		return false;
	}

	/** 结束当前界面 */
	@Subscribe
	public void excuteAction(String action) {
		if (TextUtils.equals(action, "tag_exit_creat"))
			finish();
	}

	/** 请求新建圈子 */
	private void requestNewCircle() {
		// The category id comes from mMaps by the displayed category name. Both community and
		// areaCode carry the same constant.
		BaseBean bean = new NewCiecleBean();
		KLog.i("test", "圈子名" + mCircleTitle.getText());
		bean.put("name", mCircleTitle.getText().toString());
		KLog.i("test", LoginUtils.getsInstance().getUserId());
		bean.put("userId", LoginUtils.getsInstance().getUserId());
		bean.put("remark", mCircleRemark.getText() + "");
		KLog.i("test", "默认头像" + mImgUrl);
		bean.put("imgUrl", mImgUrl);
		bean.put("community", Constant.AEAR_CODE);
		bean.put("areaCode", Constant.AEAR_CODE);

		String typeName = mTypeTv.getText().toString();
		String mTypeId = (String) mMaps.get(typeName);
		KLog.i("test", "typeId=" + mTypeId + "typeName=" + typeName);
		bean.put("catId", mTypeId);
		bean.setMsgWhat(RQUEST_NEW_CIECLE);
		bean.setWhitchPath(0);
		request(bean);

	}

	/**
	 * 判断圈子名称是否重名
	 */
	private void requestIsRename() {
		// Path 1 with no progress dialog; the reply is handled in the RQUEST_RENAME_CIECLE case.
		BaseBean bean = new NewCiecleBean();
		KLog.i("test", "传入圈子名称" + mCircleTitle.getText());
		bean.put("name", mCircleTitle.getText().toString());
		bean.put("community", Constant.AEAR_CODE);
		bean.setWhitchPath(1);
		bean.setMsgWhat(RQUEST_RENAME_CIECLE);
		bean.setIsShowDialog(false);
		request(bean);

	}

	/** 响应请求后，业务逻辑处理 */
	@Override
	protected void handlerResponse(Object bean, Message msg) {
		super.handlerResponse(bean, msg);
		SoapResult sr;
		switch (msg.what) {
		case RQUEST_NEW_CIECLE:
			sr = (SoapResult) msg.obj;
			KLog.i("test", "data=" + sr.getData());
			if (sr.isFlag()) {
				if (bean != null && !"".equals(bean)) {
					NewCiecleBean data = (NewCiecleBean) bean;
					showToast(R.string.toast_success);
					// Posts the created-circle event, then opens the friend list for the new label
					// in "from_new" mode and closes this screen.
					mBasicBus.post("bus_event_circle_created");
					// 跳转到圈友列表
					Intent intent = new Intent(this, FriendListActivity_.class);
					intent.putExtra("labelId", data.labelId);
					intent.putExtra("labelUserName", data.labelUserName);
					intent.putExtra("labelName", data.labelName);
					intent.putExtra("mode", "from_new");
					startActivity(intent);
					finish();
				}

			} else {
				showToast(R.string.toast_failed);
			}
			break;
		// 判断圈子名称是否重新命名
		case RQUEST_RENAME_CIECLE:
			sr = (SoapResult) msg.obj;
			KLog.i("test", sr.getData());
			KLog.i("test", "是否成功" + sr.isFlag());
			if (sr.isFlag()) {
				// 从jason数据源中截取真正的字符串
				String renameState = sr.getData().substring(1,
						sr.getData().length() - 1);
				setRenameState(renameState);
			}
			break;
		case REQUEST_CLASSIFY__LIST:
			if (bean != null && !"".equals(bean)) {
				// Entries are added to the existing lists without clearing them first.
				List<ClassifyBO> data = (List<ClassifyBO>) bean;
				for (ClassifyBO item : data) {
					mDataNames.add(item.name);
					mDataIds.add(item.id);
					mMaps.put(item.name, item.id);
				}
			}
			break;
		default:
			break;
		}

	}

	/** 选择头像返回结果 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CIRCLE_IMG && resultCode == RESULT_OK) {
			mImgUrl = data.getExtras().getString(
					"key_selected_item");
			mImageposition=data.getExtras().getInt("key_selected_position");
			// Shows only the part after the last slash; "a/b/c.png" gives "c.png", and a URL with
			// no slash is shown whole.
			int position = mImgUrl.lastIndexOf("/");
			String name = mImgUrl.substring(position + 1);
			mCircleImgName.setText(name);
			mCircleImgName.setHintTextColor(getResources().getColor(
					R.color.dark_gray_text_color));
			mCircleImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_middle));
		}
	}

	/** 判断信息是否完整 */
	public boolean checkIsComplete(boolean showToast) {
		// Checks name, category, duplicate state and avatar in that order. The first failure
		// decides the result, and its toast appears only when showToast is true.
		boolean hasComplete = false;
		if (TextUtils.isEmpty(mCircleTitle.getText().toString())) {
			if (showToast) {
				showToast(R.string.toast_title);
			}
		} else if (TextUtils.isEmpty(mTypeTv.getText().toString())) {
			if (showToast) {
				showToast(R.string.toast_type);
			}
		} else if (CIRCLE_IS_USED.equals(mRenameState) && !TextUtils.isEmpty(mCircleTitle.getText().toString())) {
			if (showToast) {
				showToast(R.string.toast_name_is_used);
			}
		} else if (mImgUrl == null) {
			if (showToast) {
				showToast(R.string.toast_img);
			}
		} else {
			hasComplete = true;
		}
		return hasComplete;
	}

	/**
	 * "1" means the name is taken, "0" shows the second panel message, and any other value marks
	 * the name usable. Only that last branch quietly re-checks the form and submits if confirm was
	 * already pressed.
	 */
	public void setRenameState(String renameState) {
		if ("1".equals(renameState)) {
			mRenameState = CIRCLE_IS_USED;
			mRenameTv.setText(mCircleTitle.getText()
					+ mResources.getString(R.string.tv_name_is_used));
			mCheckTv.setText(mResources
					.getString(R.string.show_rename_circle));
			mRlRenameCircle.setVisibility(View.VISIBLE);
		} else if ("0".equals(renameState)) {
			mRenameState = CIRCLE_ON_READY;
			mRenameTv.setText(mCircleTitle.getText()
					+ mResources.getString(R.string.tv_name_is_used2));
			mCheckTv.setText(mResources
					.getString(R.string.show_rename_circle2));
			mRlRenameCircle.setVisibility(View.VISIBLE);
		} else {
			mRenameState = CIRCLE_USEABLE;
			// 重新验证信息是否完整
			hasInfoComplete = checkIsComplete(false);
			// 如果之前已经点击过完成按钮,而且信息已完整
			if (hasInfoComplete && hasClickConfirm) {
				requestNewCircle();
			}
		}
	}
}
