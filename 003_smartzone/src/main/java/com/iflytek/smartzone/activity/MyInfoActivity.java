/*
 * Runs the logged-in user's profile screen: it reads the Account row for the stored userId, shows
 * nickname, gender, masked phone, community, real-name status and party-member status, and opens
 * sub-screens to edit them. Each server call builds a parameter map, turns it into JSON, wraps it
 * in a RequestData with a service code, encrypts that as a k/d pair and sends it. Replies come
 * back as Messages on mHandler, and handleMessage dispatches them by their what code. The avatar
 * path goes camera or gallery, then the system crop into mHeadDirPath, then a Base64 upload, then
 * a copy into the DAO. The account, partyFlag, reason and firstLanding fields carry state from the
 * loaders and reply handlers to the click handlers.
 */
package com.iflytek.smartzone.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.RequestData;
import com.iflytek.smartzone.application.SZApplication;
import com.iflytek.smartzone.customview.ExitPopupwindow;
import com.iflytek.smartzone.customview.SelectPhotoPopupWindow;
import com.iflytek.smartzone.dao.AccountDao;
import com.iflytek.smartzone.domain.Account;
import com.iflytek.smartzone.util.CommUtil;
import com.iflytek.smartzone.util.FileUtil;
import com.iflytek.smartzone.util.ImageUtil;
import com.iflytek.smartzone.util.NetStateUtil;
import com.iflytek.smartzone.util.SoapResult;
import com.iflytek.smartzone.util.VolleyUtil;
import com.iflytek.smartzonefx.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 * 
 */
public class MyInfoActivity extends BaseActivity implements Handler.Callback {

	/**
	 * Tag for the party-info failure log in handleMessage.
	 */
	private static final String TAG = MyInfoActivity.class.getSimpleName();
	/**
	 * Fixed output file for every crop. getCropImg writes it, and onActivityResult, submitToWeb
	 * and updataHeadImgInDao read it back. Being static, the path is built once when the class
	 * loads.
	 */
	private static String mHeadDirPath = CommUtil.getImgFilePath()
			+ "cutUserHead.jpg";

	/**
	 * Cached row for the current userId, or null when the DAO has none. It is reloaded in
	 * onCreate, onResume and after sub-screens return. The gender and certify clicks decide from
	 * it.
	 */
	private Account account;
	private AccountDao accountDao;
	/**
	 * Application object used as a key-value store for userId, community_code, user_certify and
	 * the login keys cleared on logout.
	 */
	SZApplication application;
	/**
	 * Created in onCreate with this activity as its Callback, so every reply is delivered to
	 * handleMessage.
	 */
	private Handler mHandler;
	private ImageUtil imageUtil;
	/**
	 * Shared sender for the 0x1001 to 0x1004 requests; its cancel code is checked at the top of
	 * handleMessage.
	 */
	private VolleyUtil mVolleyUtil;

	/**
	 * Each annotation that has listenerName names onClick as the handler; onClick then tells the
	 * rows apart by view id.
	 */
	@ViewInject(id = R.id.person_info_nickname, listenerName = "onClick", methodName = "onClick")
	private LinearLayout nickName;
	@ViewInject(id = R.id.person_info_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout back;
	@ViewInject(id = R.id.person_info_head, listenerName = "onClick", methodName = "onClick")
	private LinearLayout head;
	@ViewInject(id = R.id.person_info_change_password, listenerName = "onClick", methodName = "onClick")
	private LinearLayout changePassword;
	@ViewInject(id = R.id.person_info_certify, listenerName = "onClick", methodName = "onClick")
	private LinearLayout certify;
	@ViewInject(id = R.id.party_info_certify, listenerName = "onClick", methodName = "onClick")
	private LinearLayout partyCertify;
	@ViewInject(id = R.id.person_info_address, listenerName = "onClick", methodName = "onClick")
	private LinearLayout chooseZone;
	@ViewInject(id = R.id.person_info_gender, listenerName = "onClick", methodName = "onClick")
	private LinearLayout gender;
	@ViewInject(id = R.id.person_info_telephone, listenerName = "onClick", methodName = "onClick")
	private LinearLayout telephone;
	@ViewInject(id = R.id.person_info_exitlogin, listenerName = "onClick", methodName = "onClick")
	private Button exitLogin;
	/**
	 * Display-only views bound by id, with no click routing.
	 */
	@ViewInject(id = R.id.tv_person_info_nickname)
	private TextView nickNameTv;
	@ViewInject(id = R.id.tv_person_info_address)
	private TextView chooseZoneTv;
	@ViewInject(id = R.id.tv_person_info_gender)
	private TextView genderTv;
	@ViewInject(id = R.id.tv_person_info_telephone)
	private TextView telephoneTv;
	@ViewInject(id = R.id.iv_person_info_head)
	private ImageView headPic;
	@ViewInject(id = R.id.tv_person_info_certify)
	private TextView certifyResult;
	@ViewInject(id = R.id.tv_party_info_certify)
	private TextView partyCertifyResult;
	/**
	 * Arrow next to the gender row; initData hides it once the user is certified.
	 */
	@ViewInject(id = R.id.person_info_arrow_iv)
	private ImageView genderArrawIV;
	/** 选择头像 */
	private SelectPhotoPopupWindow selectPhotoPopupWindow;
	/** 从相机选择 */
	@ViewInject(id = R.id.take_photo, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout takePhoto;
	/** 从相册选择 */
	@ViewInject(id = R.id.select_photo, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout selectPhoto;
	/** 相机拍照图片路径 */
	static final String CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath()
			+ "userHead.jpg";
	// 退出登录提示框
	ExitPopupwindow exitLoginDialog;
	private NetStateUtil netStateUtil;
	/**
	 * Raw party state from the last 0x3038 reply. It stays empty until that reply arrives, and the
	 * party click switch ignores an empty value.
	 */
	private String partyFlag = "";
	/**
	 * reason and firstLanding stay null until a party reply carries those keys; they are forwarded
	 * as extras on the party click.
	 */
	private String reason;
	private String firstLanding;

	/**
	 * Asks the server for the user's real-name certification status. The reply is handled as
	 * 0x1003, which fills the Account row and then calls initData. The loading text is passed
	 * along so a progress message can be shown while the request runs.
	 */
	private void getCertifyInfo(String userId) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		String jsonData;
		// The request JSON is encrypted as a whole, and only the resulting key k and payload d are
		// sent as form fields.
		jsonData = CommUtil.changeJson(map);

		RequestData data = CommUtil.sendRequestData("S4007", jsonData,
				getApplicationContext());

		map = new HashMap<String, String>();
		EncryptionVO eVO = EncryptionService.encrypt(new Gson().toJson(data),
				getApplicationContext());
		map.put("k", eVO.getKey());
		map.put("d", eVO.getData());
		mVolleyUtil.init("", map, 0x1003, 1, true, true, "正在加载，请稍后...");

	}

	/**
	 * Starts the system crop screen on the given image. The crop is square (aspect 1:1), 320 by
	 * 320 pixels, JPEG, and is written to mHeadDirPath. The result comes back as 0x3007.
	 */
	private void getCropImg(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("output", Uri.fromFile(new File(mHeadDirPath)));
		// With return-data false the bitmap is not put in the result intent, so the 0x3007 branch
		// has to read the file at mHeadDirPath.
		intent.putExtra("return-data", false);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		// 0x3007 is the request code onActivityResult watches for to start the upload.
		startActivityForResult(intent, 0x3007);
	}

	/**
	 * Requests the stored avatar for the current userId (service S4025). The Base64 reply is
	 * handled as 0x1002, which saves it as userId.jpg and records that path in the DAO.
	 */
	private void getHeadPicFromWeb() {
		String jsonData;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", application.getString("userId", ""));
		jsonData = CommUtil.changeJson(map);

		RequestData data = CommUtil.sendRequestData("S4025", jsonData,
				getApplicationContext());
		map = new HashMap<String, String>();
		EncryptionVO eVO = EncryptionService.encrypt(new Gson().toJson(data),
				getApplicationContext());
		map.put("k", eVO.getKey());
		map.put("d", eVO.getData());

		mVolleyUtil.init("", map, 0x1002, 1, false, false, "");

	}

	/**
	 * 获取用户的党员信息
	 */
	private void getPartyFromWeb() {
		// Reads userId with no default value and sends the first-landing flag empty with a fixed
		// version field.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", application.getString("userId"));
		params.put("firstLanding", "");
		params.put("ver", "071");
		String jsonData = CommUtil.changeJson(params);
		RequestData requestData = CommUtil
				.sendRequestData("FXPARTY1001", jsonData);

		HashMap<String, String> hashParams = new HashMap<String, String>();
		EncryptionVO eVO = EncryptionService.encrypt(new Gson()
						.toJson(requestData), this);
		hashParams.put("k", eVO.getKey());
		hashParams.put("d", eVO.getData());
		// Uses its own VolleyUtil instance that shares mHandler, so the reply still reaches
		// handleMessage as 0x3038.
		new VolleyUtil(this, "", hashParams, mHandler, 0x3038, 1, false, "")
				.sendCommRequest();

	}

	/**
	 * 返回手机号码
	 * 
	 * @param phone
	 *            手机号码
	 * @return 隐藏中间数字之后的手机号码
	 */
	private String getPhone(String phone) {
		// Masks the middle digits and keeps 3 leading and 4 trailing characters, with one star per
		// remaining character. For example, 12345678901 (11 chars) becomes 123 plus 4 stars plus
		// 8901, and 12345678 becomes 123*5678. Values that are blank or shorter than 8 characters
		// come back unchanged.
		if (!StringUtils.isBlank(phone) && phone.length() >= 8) {
			StringBuilder str = new StringBuilder();
			str.append(phone.subSequence(0, 3));
			for (int i = 0; i < phone.length() - 7; i++) {
				str.append("*");
			}
			str.append(phone.subSequence(phone.length() - 4, phone.length()));
			phone = str.toString();
		}
		return phone;
	}

	/**
	 * 处理无性别的情况
	 * 
	 * @param account
	 *            账号
	 * @param idCard
	 *            身份证
	 */
	private void handleSex(Account account, String idCard) {
		// Derives sex from the second-to-last character of the ID number: an even digit sets "2"
		// and an odd digit sets "1". For example, a value ending in "4X" gives 4, which is even,
		// so sex becomes "2". Blank or 2-character values leave the account untouched.
		if (StringUtils.isBlank(idCard)) {
			return;
		}
		String thirteenIdCard = null;
		if (idCard.length() > 2) {
			thirteenIdCard = idCard.substring(idCard.length() - 2,
					idCard.length() - 1);
		}
		int fif = -1;
		if (StringUtils.isNotBlank(thirteenIdCard)) {
			// That character must be a digit, or parseInt throws NumberFormatException.
			fif = Integer.parseInt(thirteenIdCard);
		}
		if (fif != -1) {
			if (fif % 2 == 0) {// 是女的
				account.setSex(String.valueOf(2));
			} else {
				account.setSex(String.valueOf(1));
			}
		}

	}

	/**
	 * Fills every label from the DAO row; with no row the labels are left as they are and only the
	 * head image is loaded. It runs from onCreate, onResume and after the 0x1003 reply, so each
	 * run must reset what earlier runs may have changed.
	 */
	private void initData() {
		// 先从数据库中取数据，如果有就显示，没有就显示空
		account = accountDao.getAccountByUserId(application.getString(
				"userId", ""));
		String headPath = "";
		if (account != null) {
			headPath = account.getHeadAddress();
			if (StringUtils.isBlank(account.getNickName())) {
				nickNameTv.setText("");
			} else {
				nickNameTv.setText(account.getNickName());
			}

			// Sex codes: blank or "0" shows nothing, "1" shows male, and any other value shows
			// female.
			if (StringUtils.isBlank(account.getSex())
					|| "0".equals(account.getSex())) {
				genderTv.setText("");
			} else if ("1".equals(account.getSex())) {
				genderTv.setText("男");
			} else {
				genderTv.setText("女");
			}

			if (StringUtils.isBlank(account.getMobilePhone())) {
				telephoneTv.setText("");
			} else {
				telephoneTv.setText(getPhone(account.getMobilePhone()));
			}

			if (StringUtils.isBlank(account.getCommunityMc())) {
				chooseZoneTv.setText("");
			} else {
				chooseZoneTv.setText(account.getCommunityMc());
			}

			// Clickability is reset first because a previous run with status "1" disabled it and
			// initData runs again on every resume.
			certify.setClickable(true);
			// Status codes: blank or "0" uncertified, "1" in review (row not clickable), "2"
			// certified (gender locked), "3" expired, "4" rejected. These are the same codes the
			// 0x1003 handler writes.
			if (StringUtils.isBlank(account.getIsAuthority())
					|| "0".equals(account.getIsAuthority())) {
				certifyResult.setText(R.string.me_uncertify);
			} else if ("2".equals(account.getIsAuthority())) {
				certifyResult.setText(R.string.me_certify);
				genderArrawIV.setVisibility(View.INVISIBLE);
				genderTv.setClickable(false);
			} else if ("1".equals(account.getIsAuthority())) {
				certifyResult.setText(R.string.me_certifying);
				certify.setClickable(false);
			} else if ("4".equals(account.getIsAuthority())) {
				certifyResult.setText("审核未通过");
			} else if ("3".equals(account.getIsAuthority())) {
				certifyResult.setText("审核已过期");
			}
		}
		// headPath stays empty when there is no row; icon_no_head is passed as the fallback
		// drawable.
		ImageUtil.loadRoundImg(application, R.drawable.icon_no_head, 60,
				headPath, "", headPic);
	}

	/**
	 * Uploads the cropped avatar as Base64 under service S4020. It reads mHeadDirPath again even
	 * though 0x3007 already checked it. The reply is handled as 0x1001.
	 */
	private void submitToWeb() {
		String jsonData;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", application.getString("userId", ""));
		String img = ImageUtil.imgToBase64(mHeadDirPath);
		map.put("photoBase64", img);
		jsonData = CommUtil.changeJson(map);

		RequestData data = CommUtil.sendRequestData("S4020", jsonData,
				getApplicationContext());

		map = new HashMap<String, String>();
		EncryptionVO eVO = EncryptionService.encrypt(new Gson().toJson(data),
				getApplicationContext());
		map.put("k", eVO.getKey());
		map.put("d", eVO.getData());

		mVolleyUtil.init("", map, 0x1001, 1, true, true, "修改头像中，请稍后...");

	}

	/**
	 * Sends the current userId under a fixed service code. The logout listener calls it before
	 * clearing userId, because afterwards the id would be empty. handleMessage has no 0x1004 case,
	 * so the reply is dropped.
	 */
	final void unbundPush() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("userId", application.getString("userId", ""));
		String jsonData = CommUtil.changeJson(map);
		RequestData data = CommUtil.sendRequestData("542f030f895f4a9c83f057d787067b79",jsonData,
				getApplicationContext());
		map = new HashMap<String, String>();

		EncryptionVO eVO = EncryptionService.encrypt(new Gson().toJson(data),
				getApplicationContext());
		map.put("k", eVO.getKey());
		map.put("d", eVO.getData());

		mVolleyUtil.init("", map, 0x1004, 1, false, false, "");
	}

	/**
	 * Runs after the server confirms the upload. It copies the crop to an image path built from
	 * the userId, so the next crop that overwrites mHeadDirPath does not change the saved avatar.
	 * For example, userId u1 gives getImgFilePath() + "u1.jpg". If the copy fails, the shared crop
	 * path itself is stored.
	 */
	private void updataHeadImgInDao() {
		Account committeAccount = accountDao.getAccountByUserId(application
				.getString("userId", ""));

		if (committeAccount != null) {
			StringBuilder imageUrl = new StringBuilder();
			imageUrl.append(CommUtil.getImgFilePath()).append(
					application.getString("userId"));
			imageUrl.append(".jpg");

			if (FileUtil.copyFile(mHeadDirPath, imageUrl.toString(), true)) {
				committeAccount.setHeadAddress(imageUrl.toString());
			} else {
				committeAccount.setHeadAddress(mHeadDirPath);
			}

			accountDao.saveOrUpdateAccount(committeAccount);
		}

		// The image is always shown from the crop file, whether or not a row existed to update.
		ImageUtil.loadRoundImg(application, R.drawable.icon_no_head, 60,
				mHeadDirPath, "", headPic);
	}

	/**
	 * Dispatches server replies by message code. Returning true only for 0x1001 stops Handler from
	 * calling its own handleMessage; all other paths return false, which lets it run.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// 取消请求后仍会收到mCancelWhat消息，这里进行过滤
		if (mVolleyUtil != null
				&& mVolleyUtil.getmCancelWhat() == msg.what) {

			// Resetting the cancel code to -1 makes sure only the one stale message is filtered.
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}

		// Every code handled here expects a SoapResult in msg.obj.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 0x1001:
			// 保存头像

			if (result.isFlag()) {
				String saveHeadImgInfo = result.getData();
				// The profile is updated only when the data is the literal string "true"; any
				// other successful payload is ignored without a toast.
				if ("true".equals(saveHeadImgInfo)) {
					updataHeadImgInDao();
				}
			} else {
				BaseToast.showToastNotRepeat(MyInfoActivity.this, "修改头像失败",
						2000);
			}

			return true;
		case 0x1002:
			// 获取头像

			if (result.isFlag()) {
				String userHeadImgInfo = result.getData();
				if (StringUtils.isNotBlank(userHeadImgInfo)) {
					// Decodes the Base64 image, saves it under the userId file name, and stores
					// the returned path in the row.
					Bitmap bm = imageUtil.getBMFromBase64(userHeadImgInfo);
					StringBuilder imageUrl = new StringBuilder();
					imageUrl.append(CommUtil.getImgFilePath()).append(
							application.getString("userId", ""));
					imageUrl.append(".jpg");
					String photoUrl = imageUtil.saveNewPictureFromWeb(bm,
							imageUrl.toString());
					Account account = accountDao.getAccountByUserId(application
							.getString("userId", ""));
					if (account != null) {
						account.setHeadAddress(photoUrl);
						accountDao.saveOrUpdateAccount(account);
					}
					ImageUtil.loadRoundImg(application,
							R.drawable.icon_no_head, 60, photoUrl, "", headPic);
				}
				// The success toast is shown on any successful flag, even when the payload was
				// blank and nothing was saved.
				BaseToast.showToastNotRepeat(MyInfoActivity.this, "修改头像成功", 2000);

			} else {
				BaseToast.showToastNotRepeat(MyInfoActivity.this, "修改头像失败", 2000);
			}

			break;
		// onCreate sends this request only when a row with a userId exists, so account is expected
		// to be non-null when data arrives.
		case 0x1003:
			// 获取用户认证信息

			Account account = accountDao.getAccountByUserId(application
					.getString("userId", ""));

			if (result.isFlag()) {
				String userCertifyInfo = result.getData();
				if (StringUtils.isNotBlank(userCertifyInfo)) {
					JsonParser parser = new JsonParser();
					JsonObject jsonObject = parser.parse(userCertifyInfo)
							.getAsJsonObject();
					String code = "";
					String value = "";
					if (jsonObject.get("code") != null) {
						code = jsonObject.get("code").getAsString();
					}
					if (jsonObject.get("value") != null) {
						value = jsonObject.get("value").getAsString();
					}
					if (jsonObject.get("sfzhfront") != null) {
						account.setSfzhFront(jsonObject.get("sfzhfront")
								.getAsString());
					}
					if (jsonObject.get("sfzhopposite") != null) {
						account.setSfzhOpposite(jsonObject.get("sfzhopposite")
								.getAsString());
					}

					if (jsonObject.get("type") != null) {
						account.setCertifyType(jsonObject.get("type").getAsString());
					}
					if (jsonObject.get("name") != null) {
						account.setName(jsonObject.get("name").getAsString());
					}
					if (jsonObject.get("sfzh") != null) {
						account.setSfzh(jsonObject.get("sfzh").getAsString());
					}

					// A blank certify type falls back to "1" after the reply fields are merged.
					if (StringUtils.isBlank(account.getCertifyType())) {
						account.setCertifyType("1");
					}
					if (jsonObject.get("validType") != null) {
						account.setAuthenticateLevel(jsonObject.get("validType")
								.getAsString());
					}

					// Maps server codes onto the status codes initData displays. Unknown codes
					// count as uncertified ("0"), and only a certified reply derives sex from the
					// ID number.
					if ("USER_NOTAUTH".equals(code)) {// 未认证
						account.setIsAuthority("0");
					} else if ("USER_AUTH_CHECKING".equals(code)) {// 审核中
						account.setIsAuthority("1");
					} else if ("USER_AUTHED".equals(code)) {// 已经认证
						account.setIsAuthority("2");
						handleSex(account, account.getSfzh());
					} else if ("USER_AUTH_TIMEOUT".equals(code)) {// 审核已过期
						account.setIsAuthority("3");
					} else if ("USER_AUTH_DENYCHECKING".equals(code)) {// 审核未通过
						account.setIsAuthority("4");
					} else {
						account.setIsAuthority("0");
					}

					account.setCertifyImgUrl(value);

					// Mirrors the status into the application store so other screens can read it
					// without the DAO.
					application.setString("user_certify",
							account.getIsAuthority());

					accountDao.saveOrUpdateAccount(account);
				}
			} else {
				BaseToast.showToastNotRepeat(MyInfoActivity.this, "获取认证信息失败",
						2000);
			}
			// Refreshes the labels on both success and failure, so the screen still shows the
			// stored row.
			initData();

			break;
		case 0x3038: // 获取党员信息返回的结果
			if (!result.isFlag()) {
				Log.e(TAG, "获取党员信息失败");
			} else {
				JsonParser parser = new JsonParser();
				// The payload is itself a JSON object with its own flag and a data object holding
				// state.
				JsonObject object = parser.parse(result.getData())
						.getAsJsonObject();
				boolean rError = object.get("flag").getAsBoolean();
				if (rError) {
					JsonObject data = object.getAsJsonObject("data");
					partyFlag = data.get("state").getAsString();

					// reason and firstLanding are overwritten only when present, so values from an
					// earlier reply remain otherwise.
					if(data.has("reason"))
					reason = data.get("reason").getAsString();
					if(data.has("firstLanding"))
					firstLanding = data.get("firstLanding").getAsString();
					int state = -1;
					// The raw state is first mapped to an int, so an unknown state stays -1 and
					// leaves the label unchanged. partyFlag still keeps the raw string for the
					// click handler.
					switch (partyFlag) {
					case "0":
						state = 0;// 待审核
						break;

					case "1":
						state = 1;// 已认证
						break;

					case "2":
						state = 2;// 审核不通过
						break;

					case "3":
						state = 3;// 未登录
						break;

					case "4":
						state = 4;// 未实名认证
						break;

					case "5":
						state = 5;// 未报到
						break;
					}
					
					switch (state) {
					case 0:
						partyCertifyResult.setText("待审核");
						break;
					case 1:
						partyCertifyResult.setText("已认证");
						break;
					case 2:
						partyCertifyResult.setText("审核不通过");
						break;
					case 3:
						partyCertifyResult.setText("未登录");
						break;
					case 4:
						partyCertifyResult.setText("未实名认证");
						break;
					case 5:
						partyCertifyResult.setText("未报到");
						break;
					default:
						break;
					}
				} else {
					BaseToast.showToastNotRepeat(MyInfoActivity.this, "获取信息失败",
							2000);
				}

			}
			break;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, but super is still called for every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0x3001:
				// The sub-screens save their edits to the DAO, so the row is reloaded here instead
				// of reading the result intent.
				account = accountDao.getAccountByUserId(application.getString(
						"userId", ""));
				if (account != null) {
					nickNameTv.setText(account.getNickName());
				}
				break;
			case 0x3002:
				account = accountDao.getAccountByUserId(application.getString(
						"userId", ""));
				if (account != null) {
					if (StringUtils.isBlank(account.getSex())) {
						genderTv.setText("");
					} else if ("1".equals(account.getSex())) {
						genderTv.setText("男");
					} else {
						genderTv.setText("女");
					}
				}
				break;
			// 修改电话号码
			case 0x3003:
				account = accountDao.getAccountByUserId(application.getString(
						"userId", ""));
				if (account != null) {
					// The number is shown unmasked here, but onResume runs after this callback and
					// initData masks it again.
					telephoneTv.setText(account.getMobilePhone());
				}

				break;
			case 0x3010:
				account = accountDao.getAccountByUserId(application.getString(
						"userId", ""));
				if (account != null) {
					chooseZoneTv.setText(account.getCommunityMc());
				}
				break;
			case 0x3005:// 相机
				if (selectPhotoPopupWindow != null
						&& selectPhotoPopupWindow.isShowing()) {
					selectPhotoPopupWindow.dismiss();
				}
				// The camera wrote its photo to CAMERA_IMAGE_SAVE_PATH through EXTRA_OUTPUT, so
				// that file is what gets cropped.
				getCropImg(Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH)));
				break;
			case 0x3006:// 系统相册
				if (selectPhotoPopupWindow != null
						&& selectPhotoPopupWindow.isShowing()) {
					selectPhotoPopupWindow.dismiss();
				}
				// The gallery returns the picked image as the intent data Uri.
				getCropImg(data.getData());
				break;
			case 0x3007:
				// The cropped image is read back from mHeadDirPath, not from the extras. The
				// upload goes ahead when that file exists. An empty Base64 result
				// means the file could not be read.
				if (new File(mHeadDirPath).exists()) {
					String tmpData = ImageUtil
							.imgToBase64(mHeadDirPath);
					if (StringUtils
							.isNotBlank(tmpData)) {
						if(NetStateUtil.isNetworkConnected(this)){
							submitToWeb();
						}else {
							BaseToast.showToastNotRepeat(MyInfoActivity.this, "网络未连接，请先连接网络！",
									2000);
						}
						
					} else {
						BaseToast.showToastNotRepeat(MyInfoActivity.this,
								"头像获取失败", 2000);
					}
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// An open photo picker is closed first; the screen finishes only when no picker is
		// showing.
		if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
			selectPhotoPopupWindow.dismiss();
		} else {
			finish();
		}
	}

	/**
	 * Routes every annotated row and button by view id. Most rows open a sub-screen with a request
	 * code that onActivityResult handles.
	 */
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_info_back:
			onBackPressed();
			break;
		case R.id.person_info_head:
			// The photo picker is created once and reused. Its listener starts the camera (0x3005)
			// or the gallery (0x3006), both of which lead to the crop.
			if (selectPhotoPopupWindow == null) {
				selectPhotoPopupWindow = new SelectPhotoPopupWindow(this,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.take_photo:
									// 调用系统拍照
									String status = Environment
											.getExternalStorageState();
									if (status.equals(Environment.MEDIA_MOUNTED)) {
										// 文件拍照上传
										if (!CommUtil
												.checkFile(CAMERA_IMAGE_SAVE_PATH)) {
											BaseToast
													.showToastNotRepeat(
															MyInfoActivity.this,
															"拍照上传出错",
															2000);
											return;
										}

										Intent intent = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE);
										// 指定调用相机拍照后照片的储存路径
										intent.putExtra(
												MediaStore.EXTRA_OUTPUT,
												Uri.fromFile(new File(
														CAMERA_IMAGE_SAVE_PATH)));

										startActivityForResult(intent, 0x3005);

									} else {
										BaseToast
												.showToastNotRepeat(
														MyInfoActivity.this,
														"sd卡不可用，请重新安装sd卡",
														2000);
									}
									break;
								case R.id.select_photo:
									status = Environment
											.getExternalStorageState();
									if (status.equals(Environment.MEDIA_MOUNTED)) {
										if (!CommUtil
												.checkFile(CAMERA_IMAGE_SAVE_PATH)) {
											BaseToast
													.showToastNotRepeat(
															MyInfoActivity.this,
															"选择图片上传出错",
															2000);
											return;
										}

										// 系统相册
										Intent intent = new Intent(
												Intent.ACTION_PICK);
										intent.setType("image/*");
										startActivityForResult(intent, 0x3006);

									} else {
										BaseToast
												.showToastNotRepeat(
														MyInfoActivity.this,
														"sd卡不可用，请重新安装sd卡",
														2000);
									}
									break;
								}
							}
						});
			}
			// A freshly inflated layout is passed as the anchor view for showing the picker at the
			// bottom.
			if (!selectPhotoPopupWindow.isShowing()) {
				View rootView = LayoutInflater.from(MyInfoActivity.this)
						.inflate(R.layout.popupwindow_select_photo, null);
				selectPhotoPopupWindow.showAtLocation(rootView,
						Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.person_info_nickname:
			intent.setClass(this, NickNameActivity.class);
			// The current label is passed so the nickname screen starts from the displayed value.
			intent.putExtra("nickname", nickNameTv.getText().toString());
			startActivityForResult(intent, 0x3001);
			break;
		case R.id.person_info_gender:
			// Gender can be edited only when there is no row or the status is not certified ("2"),
			// matching the arrow hidden in initData.
			if (account == null || !"2".equals(account.getIsAuthority())) {
				intent.setClass(this, GenderActivity.class);
				if (account != null) {
					intent.putExtra("gender", account.getSex());
				}
				startActivityForResult(intent, 0x3002);
			}
			break;
		case R.id.person_info_telephone:
			intent.setClass(this, ModifyTelephoneActivity.class);
			startActivityForResult(intent, 0x3003);
			break;
		case R.id.person_info_address:
			intent.setClass(this, MyCommunityActivity.class);
			startActivityForResult(intent, 0x3010);
			break;
		case R.id.person_info_change_password:
			intent.setClass(this, PswActivity.class);
			startActivity(intent);
			break;
		case R.id.person_info_certify:

			// Routing by status: blank, "0", "3" and "4" open the confirm screen, and "1" shows an
			// in-progress toast. For "2", authentication level "1" or blank opens the success
			// screen and "2" or "3" shows a toast; any other level does nothing. Other non-blank
			// statuses open the confirm screen.
			if (account != null
					&& !StringUtils.isBlank(account.getIsAuthority())
					&& !"0".equals(account.getIsAuthority())
					&& !"3".equals(account.getIsAuthority())
					&& !"4".equals(account.getIsAuthority())) {

				if ("2".equals(account.getIsAuthority())) {
					if ("1".equals(account.getAuthenticateLevel())) {
						startActivity(new Intent(MyInfoActivity.this,
								CertifySuccessActivity.class));
					} else if (StringUtils.isBlank(account
							.getAuthenticateLevel())) {
						startActivity(new Intent(MyInfoActivity.this,
								CertifySuccessActivity.class));
					} else if ("2".equals(account.getAuthenticateLevel())) {
						BaseToast.showToastNotRepeat(MyInfoActivity.this,
								"您已是实名认证用户", 2000);
					} else if ("3".equals(account.getAuthenticateLevel())) {
						BaseToast.showToastNotRepeat(MyInfoActivity.this,
								"您已是实名认证用户", 2000);
					}
				} else {
					if ("1".equals(account.getIsAuthority())) {
						BaseToast.showToastNotRepeat(MyInfoActivity.this,
								"实名认证正在进行中,请稍后", 2000);
					} else {
						startActivity(new Intent(MyInfoActivity.this,
								CertifyConfirmActivity.class));
					}
				}
			} else {
				startActivity(new Intent(MyInfoActivity.this,
						CertifyConfirmActivity.class));
			}
			break;

		case R.id.party_info_certify:
			Intent signUpIntent = null;
			// Uses the state saved by the 0x3038 reply. Before that reply partyFlag is empty and
			// no case matches.
			switch (partyFlag) {
			case "0"://待审核
				signUpIntent = new Intent();
				// States "0", "1" and "2" open a result screen in another app by explicit
				// component name. The account JSON is attached when logged in, along with the
				// community code, the state and the reason; only "1" also adds firstLanding.
				signUpIntent
						.setComponent(new ComponentName(
								"com.iflytek.socialdy",
								"com.iflytek.socialdy.activity.RegisterResultActivity_"));
				// This local shadows the field. Its scope runs on into later cases of the switch,
				// which is why case "2" must assign it before use.
				Account account = null;
				if(application.isLogin()){
					account = accountDao.getAccountByUserId(application.getString(
					"userId", ""));
				}
				if (account != null) {
					signUpIntent.putExtra("user_info", new Gson().toJson(account));
				}

				signUpIntent.putExtra("community_code",
						application.getString("community_code"));
				signUpIntent.putExtra("mResultRegister",partyFlag);
				signUpIntent.putExtra("mFaileReason",reason);

				startActivity(signUpIntent);
				break;

			case "1"://已认证党员
				signUpIntent = new Intent();
				signUpIntent
						.setComponent(new ComponentName(
								"com.iflytek.socialdy",
								"com.iflytek.socialdy.activity.RegisterResultActivity_"));
				Account tmpAccount = null;
				if(application.isLogin()){
					tmpAccount = accountDao.getAccountByUserId(application.getString(
					"userId", ""));
				}
				if (tmpAccount != null) {
					signUpIntent.putExtra("user_info", new Gson().toJson(tmpAccount));
				}

				signUpIntent.putExtra("community_code",
						application.getString("community_code"));
				signUpIntent.putExtra("mResultRegister",partyFlag);
				signUpIntent.putExtra("mFaileReason",reason);
				signUpIntent.putExtra("firstLanding",firstLanding);

				startActivity(signUpIntent);
				
				
				break;

			case "2"://审核不通过
				signUpIntent = new Intent();
				signUpIntent
						.setComponent(new ComponentName(
								"com.iflytek.socialdy",
								"com.iflytek.socialdy.activity.RegisterResultActivity_"));
				account = null;
				if(application.isLogin()){
					account = accountDao.getAccountByUserId(application.getString(
					"userId", ""));
				}
				if (account != null) {
					signUpIntent.putExtra("user_info", new Gson().toJson(account));
				}

				signUpIntent.putExtra("community_code",
						application.getString("community_code"));
				signUpIntent.putExtra("mResultRegister",partyFlag);
				signUpIntent.putExtra("mFaileReason",reason);

				startActivity(signUpIntent);
				break;

			case "3":
				partyCertifyResult.setText("未登录");
				break;
			
			case "4"://未实名认证
				startActivity(new Intent(MyInfoActivity.this,
						CertifyConfirmActivity.class));
				break;
			
			case "5"://未报到
				Account certificationAccount = null;
				if (application.isLogin()) {
					certificationAccount = accountDao
							.getAccountByUserId(application
									.getString("userId", ""));
				} 

				// With no community code the user is sent to fill in an address first; otherwise
				// the report screen opens. If not logged in or there is no row, nothing happens.
				if (certificationAccount != null) {
					if (TextUtils.isEmpty(certificationAccount
							.getCommunityCode())) {
						Intent modifyIntent = new Intent(MyInfoActivity.this,
								ModifyAddressActivity.class);
						MyInfoActivity.this.startActivity(modifyIntent);
					} else {
						signUpIntent = new Intent();
						signUpIntent
								.setComponent(new ComponentName(
										"com.iflytek.socialdy",
										"com.iflytek.socialdy.activity.PartyMemberReportActivity_"));
						signUpIntent.putExtra("user_info", new Gson()
								.toJson(certificationAccount));
						signUpIntent.putExtra("community_code",
								application.getString("community_code"));
						startActivity(signUpIntent);
					}
				} 
				break;
			default:
				break;
			} //switch
			
			break;
		case R.id.person_info_exitlogin:
			// Does nothing while the exit dialog is already showing, so no second dialog is
			// stacked on it.
			if (exitLoginDialog != null) {
				// 当前有对象并且用户正在进行操作
				if (exitLoginDialog.isShowing()) {
					return;
				}
			}
			exitLoginDialog = 
					new ExitPopupwindow(
					"退出登录", "取消", "确认退出", this, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// unbundPush must run before userId is cleared, since it reads userId
							// to build its request.
							unbundPush();
							
							//清除用户相关的信息
							application.setString("userPhone", "");
							application.setString("user_certify", "");
							application.setString("loginName", "");
							application.setString("userId", "");
							application.setString("is_volunteer", "");
							application.setString("positionX",
									"");
							application.setString("positionY",
									"");
							application.setString("invite_code", "");
							BaseToast.showToastNotRepeat(
									getApplicationContext(), "退出成功",
									2000);
							
							exitLoginDialog.dismiss();
							// Finishes the screen through onBackPressed once the dialog is
							// dismissed.
							onBackPressed();
						}
					});
			View rootView = LayoutInflater.from(MyInfoActivity.this).inflate(
					R.layout.activity_my_info, null);
			exitLoginDialog.showAtLocation(rootView,
					Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_info);
		application = (SZApplication) getApplicationContext();
		// The handler must exist before mVolleyUtil, which is built around it.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(this, mHandler);

		accountDao = new AccountDao(this);
		
		imageUtil = new ImageUtil();
		account = accountDao.getAccountByUserId(application.getString(
				"userId", ""));
		// When the application does not report certification and a row with a userId exists, the
		// certify request is sent and initData runs from its reply; otherwise initData runs
		// immediately. Party info is always requested.
		if (!application.isCertify()) {
			if (account != null
					&& StringUtils.isNotBlank(account.getUserId())) {
				getCertifyInfo(account.getUserId());
			} else {
				initData();
			}
		} else {
			initData();
		}
		getPartyFromWeb();

	}

	@Override
	protected void onDestroy() {
		// 如果在流程中退出界面，则需要移除请求
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		Log.i("TAG", "我被干了");
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Reloads on every return to the screen, so edits made in screens started without a result
		// (password, certification, party) still show up.
		account = accountDao.getAccountByUserId(application.getString(
				"userId", ""));
		initData();
		super.onResume();
	}
}
