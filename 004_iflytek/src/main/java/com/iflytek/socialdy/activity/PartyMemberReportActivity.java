/*
 * Runs a screen where the signed-in user fills in and submits a party membership report. initView
 * runs once the views are bound: it sets up the title bar, fills identity fields from the account,
 * builds the date lists and length limits, then sends the lookup requests. Each request is tagged
 * with a number via setMsgWhat, and handlerResponse dispatches replies on the same number into the
 * name and id lists that feed the bottom-slide pickers. The community reply (3) triggers the
 * branch request (4). Choosing a branch triggers the group request (5), and re-register mode also
 * sends request 7 to prefill the form. Tapping the right title view gathers the edit texts into
 * requestReport, which validates them and sends request 6.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.bean.EducationBean;
import com.iflytek.socialdy.bean.LocationBranchBean;
import com.iflytek.socialdy.bean.LocationGroupBean;
import com.iflytek.socialdy.bean.LocationPartyBean;
import com.iflytek.socialdy.bean.NationalityBean;
import com.iflytek.socialdy.bean.PartyInfoBean;
import com.iflytek.socialdy.bean.ReportBean;
import com.iflytek.socialdy.timewidget.OtherDateObject;
import com.iflytek.socialdy.ui.SelectedDatePopou;
import com.iflytek.socialdy.ui.SlideFromBottmPopup;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.wefika.flowlayout.FlowLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

@EActivity(R.layout.activity_upload_report_materials)
public class PartyMemberReportActivity extends CircleBaseActivity implements View.OnClickListener {

	@ViewById(R.id.tv_real_name)
	TextView mRealName;
	@ViewById(R.id.tv_sex)
	TextView mSex;
	@ViewById(R.id.tv_certificate_number)
	TextView mCertificateNumber;
	@ViewById(R.id.tv_birth_date)
	TextView mBirthDate;

	@ViewById(R.id.tv_location_group)
	TextView mTvLocationGroup;

	@ViewById(R.id.tv_join_party)
	TextView mTvJoinParty;

	@ViewById(R.id.tv_location_branch)
	TextView mTvLocationBranch;

	@ViewById(R.id.tv_nationality)
	TextView mNationality;
	@ViewById(R.id.tv_education)
	TextView mEducation;

	@ViewById(R.id.tv_upload_result)
	TextView uploadResultView;

	@ViewById(R.id.et_branch)
	EditText mBranch;
	@ViewById(R.id.et_branch_contact)
	EditText mBranchContact;
	@ViewById(R.id.et_branch_contact_num)
	EditText mBranchContactNum;
	@ViewById(R.id.et_address)
	EditText mAddress;

	@ViewById(R.id.et_work_unit)
	EditText mWorkUnit;
	@ViewById(R.id.ll_nationality)
	AutoRelativeLayout mLlnationality;
	@ViewById(R.id.ll_education)
	AutoRelativeLayout mLlEducation;
	@ViewById(R.id.ll_personal_specialty)
	AutoRelativeLayout mLlPersonalSpecialty;

	@ViewById(R.id.ll_location_branch)
	AutoRelativeLayout mLlLocationBranch;
	@ViewById(R.id.ll_location_group)
	AutoRelativeLayout mLlLocationGroup;

	@ViewById(R.id.ll_uploadidentity)
	AutoRelativeLayout mLlUploadidentity;
	@ViewById(R.id.ll_joinpartyTime)
	AutoRelativeLayout mLlJoinpartyTime;
	@ViewById(R.id.trc)
	AutoRelativeLayout mLlDateBirth;
	@ViewById(R.id.fl_skills)
	FlowLayout mGridLayout;
	@ViewById(R.id.layout_branch_info)
	AutoLinearLayout layoutBranchInfo;

	/**
	 * Display strings for the pickers. listBranch and listGroup run in parallel with listBranchId
	 * and listGroupId, so index i of a name list matches index i of its id list.
	 */
	List<String> listEducation = new ArrayList<String>();
	List<String> listnNationality = new ArrayList<String>();
	List<String> listParty = new ArrayList<String>();
	List<String> listBranch = new ArrayList<String>();
	List<String> listGroup = new ArrayList<String>();

	List<EducationBean> mEducationList = new ArrayList<EducationBean>();
	List<NationalityBean> mNationlityList = new ArrayList<NationalityBean>();
	List<LocationPartyBean> mPartyList = new ArrayList<LocationPartyBean>();
	List<LocationBranchBean.LocationBranchRowBean> mBranchList = new ArrayList<LocationBranchBean.LocationBranchRowBean>();
	List<LocationGroupBean> mGroupList = new ArrayList<LocationGroupBean>();

	/**
	 * requestReport reads characters 0-3 as the year and 5-6 as the month, so this value must keep
	 * the year-month form.
	 */
	String joinPartyTime;// 入党时间，格式如:2014-09
	String nation = "";// 民族
	/**
	 * Set when a branch is picked, but no method in this class reads it.
	 */
	boolean isChoiceBranch;//是否选择党支部
	String education = "";// 学历
	boolean isReRegister;//是否是党员信息修改

	/**
	 * partyBranch holds the chosen branch name, and the group picker refuses to open while it is
	 * "". The ids in branchId and groupId, not these names, are what onClick submits as
	 * partyBranch and partyTeam.
	 */
	String partyBranch = "";
	String partyTeam = "";
	private String workUnit = "";
	private String address = "";
	private String org_2 = "";
	private String orgContactPerson = "";
	private String orgPhoneNo = "";
	private String specialty = "";

	private List<String> listBranchId = new ArrayList<String>();
	String branchId = "";
	String groupId = "";

	private List<String> listGroupId = new ArrayList<String>();

	/**
	 * Decides whether requestReport sends the stored id or an empty one.
	 */
	boolean isGetPartyInfo = false;
	private String id = "";
	/**
	 * Community id taken from reply 3. It is sent as committeeId when fetching branches and as
	 * partyCommittee in the report.
	 */
	private String mPartyId = "";
	private String url;
	private String selectText;
	/**
	 * Passed to the skill screen and replaced by its result, so both sides keep the same
	 * unselected-skill string.
	 */
	private String noChoiceSkill = "";
	/**
	 * True for an 11-digit mobile starting 13, 15, 17 or 18, e.g. "13812345678". Also true for a
	 * landline: optional prefix, area code starting 0, 7-8 digits, optional extension, e.g.
	 * "0551-1234567" or just "12345678".
	 */
	private boolean checkTelPhone(String mobiles){
		return match("^(13|15|18|17)[0-9]{9}$",mobiles) || match("^(([0\\+]\\d{2,3}-)?(0\\d{2,3})-)?(\\d{7,8})(-(\\d{3,}))?$",mobiles);
	}
	/**
	 * matches() needs the whole string to fit, so the ^ and $ anchors add nothing. The pattern is
	 * compiled on every call.
	 */
	private boolean match(String regex,String str){
		return Pattern.compile(regex).matcher(str).matches();
	}
	/*
	 * 初始化请求网络数据
	 */
	private void initRequestFormNet() {
		requestEducation();
		requestNationality();
		requestPartyBranch();
		//只有重新注册党员才请求的接口
		if (isReRegister) {
			requesrPartyInfo();
		}

	}

	private void initTitlebar() {

		// Copying the flag here ties whether the report carries an existing record id to
		// re-register mode.
		isGetPartyInfo = isReRegister;

		setTitleText(getString(R.string.upload_report_materials));

		View leftView = mInflater.inflate(R.layout.titlebar_leftview_imageview, null);
		leftView.setOnClickListener(this);
		addLeftView(leftView);
		View right = mInflater.inflate(R.layout.titlebar_rightview_textview, rightLayout, false);
		((TextView) right.findViewById(R.id.tv_right)).setText(getString(R.string.report));
		right.setOnClickListener(this);
		addRightView2(right);
	}

	/**
	 * Joins with commas and no trailing separator, e.g. ["a","b"] gives "a,b". An empty list gives
	 * "" and null gives null. toContentList splits this form back apart.
	 */
	public static String listToString(List<String> list){
		if(list==null){
			return null;
		}
		StringBuilder result =new StringBuilder();
		boolean flag = false;
		for (String string : list) {
			if (flag) {
				result.append(",");
			}else {
				flag =true;
			}
			result.append(string);
		}
		return result.toString();
	}
	/*
	 * 请求网络获取党员信息
	 */
	private void requesrPartyInfo() {
		PartyInfoBean request = new PartyInfoBean();
		request.setMsgWhat(7);
		request.put("userId", NeighborhoodCircleApp.getInce().sAccount.userId);
		request(request);
	}

	/*
	 * 党支部信息
	 */
	private void requestBranch() {
		LocationBranchBean request = new LocationBranchBean();
		request.setMsgWhat(4);
		request.put("committeeId", mPartyId);
		request(request);
	}

	/*
	 * 请求网络获取学历信息
	 */
	private void requestEducation() {
		EducationBean request = new EducationBean();
		request.setIsShowDialog(false);
		request.setMsgWhat(1);
		request.put("type", "1");
		request(request);
	}

	/**
	 * 请求网络获取党小组信息
	 * @param partyId
	 */
	final void requestGroup(String partyId) {
		LocationGroupBean request = new LocationGroupBean();
		request.setIsShowDialog(false);
		request.setMsgWhat(5);
		request.put("branchId", partyId);
		request(request);
	}

	/*
	 * 请求网络获取民族信息
	 */
	private void requestNationality() {
		NationalityBean request = new NationalityBean();
		request.setIsShowDialog(false);
		request.setMsgWhat(2);
		request.put("type", "2");
		request(request);
	}

	/*
	 * 请求网络获取小区信息
	 */
	private void requestPartyBranch() {

		LocationPartyBean request = new LocationPartyBean();
		request.setMsgWhat(3);
		request.put("community", Constant.AEAR_CODE);
		request(request);

	}

	/*
	 * 上报信息
	 */
	private void requestReport(String nation, String education, String joinTime, String imgUrl,
							   String partyBranch, String partyTeam, String workUnit, String specialty, String address,
							   String orgName,String orgContactPerson,String orgPhoneNo) {
		if (StringUtils.isBlank(address)) {
			showToast(getString(R.string.hint_address));
			return;
		}
		String type = "";
		// onClick passes branchId here, so a picked branch gives type "0". An empty id, as after
		// choosing the create-branch entry, gives "1".
		if (StringUtils.isNotBlank(partyBranch)) {//选择的是小区党支部或小组
			type = "0";
		} else {
			type = "1";//新建党支部审核
		}
		if (layoutBranchInfo.getVisibility()==View.VISIBLE) {
			if (StringUtils.isBlank(orgName)) {
				showToast(getString(R.string.party_change_apply_hint_orgname));
				return;
			}
			if (StringUtils.isBlank(orgContactPerson)) {
				showToast(getString(R.string.party_change_apply_hint_org_contact_person));
				return;
			}
			if (StringUtils.isBlank(orgPhoneNo)) {
				showToast(getString(R.string.party_change_apply_hint_org_contact_no));
				return;
			}
			if (!checkTelPhone(orgPhoneNo)) {
				showToast(getString(R.string.party_change_apply_hint_org_contact_no_length));
				return;
			}
		}
		// Expects at least seven characters in year-month form. A join time in the current year is
		// compared by month, so a month beyond the current one is refused.
		if (StringUtils.isNotBlank(joinTime)) {
			if (Integer.parseInt(joinTime.substring(0, 4)) > calendar.get(Calendar.YEAR)) {
				showToast(getString(R.string.party_age_error));
				return;
			}
			if (joinTime.substring(0, 4).equals(calendar.get(Calendar.YEAR)+"")&&Integer.parseInt(joinTime.substring(5, 7)) > calendar.get(Calendar.MONTH)+1) {
				showToast(getString(R.string.age_error));
				return;
			}
		}
		ReportBean request = new ReportBean();
		request.setMsgWhat(6);
		request.put("userId", NeighborhoodCircleApp.getInce().sAccount.userId);
		
		
		// A new report sends an empty id, and re-register mode sends the id from reply 7.
		if (!isGetPartyInfo) {
			request.put("id", "");
		} else {
			request.put("id", id);
		}
		request.put("community", Constant.AEAR_CODE);
		// Nulls are sent as empty strings so every key is present. Address is already known to be
		// non-blank here.
		request.put("nation", nation == null ? "" : nation);
		request.put("education", education == null ? "" : education);
		request.put("joinPartyTime", joinTime == null ? "" : joinTime);
		request.put("imgUrl", imgUrl==null?"":imgUrl);
		request.put("partyBranch", partyBranch == null ? "" : partyBranch);
		request.put("partyTeam", partyTeam == null ? "" : partyTeam);
		request.put("workUnit", workUnit == null ? "" : workUnit);
		request.put("specialty", specialty == null ? "" : specialty);
		request.put("partyCommittee", mPartyId == null ? "" : mPartyId);
		request.put("partyType", type);
		request.put("address", address);
		request.put("org", orgName==null?"":orgName);
		request.put("orgContactPerson", orgContactPerson==null?"":orgContactPerson);
		request.put("orgPhoneNo", orgPhoneNo==null?"":orgPhoneNo);

		request(request);
	}

	/*
	 * 设置家园界面传过来的数据
	 */
	private void setDataFromHomePage() {
		// A parse failure is only printed, so the account already held by the application object
		// is kept.
		if (StringUtils.isNotBlank(mUserInfo)) {
			try {
				NeighborhoodCircleApp.getInce().sAccount = new Gson().fromJson(mUserInfo, Account.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		// Must run before initRequestFormNet, because the community and report requests read this
		// code.
		if (StringUtils.isNotBlank(community_code)) {
			Constant.AEAR_CODE = community_code;
		}
		Account account = NeighborhoodCircleApp.getInce().sAccount;
		// Sex "1" shows male and any other value, including null, shows female.
		if (account != null) {
			mRealName.setText(account.name);
			mCertificateNumber.setText(account.sfzh);
			if ("1" .equals(account.sex)) {
				mSex.setText("男");// 1：男 2：女
			} else {
				mSex.setText("女");
			}
			// Birth year and month come from characters 6-9 and 10-11 of sfzh, e.g. an id with
			// "199001" at index 6 gives "1990-01". This needs at least 12 characters.
			String substring = account.sfzh.substring(6, 10) + "-" + account.sfzh.substring(10, 12);
			mBirthDate.setText(substring);
		}

	}
	/**
	 * Captured once when the activity is created. The year list and the join-time check both
	 * measure against this moment.
	 */
	private Calendar calendar = Calendar.getInstance();

	/*
	 * 设置时间
	 */
	private void setDataTime() {
		int currentYear = calendar.get(Calendar.YEAR);// 当前年
		int currentMonth = calendar.get(Calendar.MONTH) + 1;// 当前月
		mListYear = new ArrayList<OtherDateObject>();
		mListMonth = new ArrayList<OtherDateObject>();
		mStringYear = new ArrayList<String>();
		mStringMonth = new ArrayList<String>();
		for (int i = 0; i < 12*2; i++) {
			dateObject = new OtherDateObject(-1, (i%12+1), false);
			mListMonth.add(dateObject);
			mStringMonth.add(mListMonth.get(i).getListItem());
		}
		// 添加100年
		for (int i = -50; i < 50; i++) {
			dateObject = new OtherDateObject((currentYear + i), -1, true);
			mListYear.add(dateObject);
			mStringYear.add(mListYear.get(i + 50).getListItem());
		}
		// MaxTextLengthFilter keeps one less than its argument, so the limits are 100, 100, 20, 5
		// and 15 characters.
		mWorkUnit.setFilters(new InputFilter[] { new MaxTextLengthFilter(101) });// 单位
		mAddress.setFilters(new InputFilter[] { new MaxTextLengthFilter(101) });// 地址
		mBranch.setFilters(new InputFilter[] { new MaxTextLengthFilter(21) });// 单位或支部
		mBranchContact.setFilters(new InputFilter[] { new MaxTextLengthFilter(6) });// 单位或支部联系人
		mBranchContactNum.setFilters(new InputFilter[] { new MaxTextLengthFilter(16) });// 单位或支部联系人电话
	}

	@Click({ R.id.ll_joinpartyTime, R.id.ll_location_branch, R.id.ll_location_group, R.id.ll_nationality,
			R.id.ll_education, R.id.ll_uploadidentity, R.id.ll_personal_specialty })
	public void clickEvent(View view) {

		// Each picker guards against an empty list with a no-data toast, since its list fills only
		// when the matching reply arrives.
		switch (view.getId()) {
		//入党时间选择年月
		case R.id.ll_joinpartyTime:
			getPopupWindowDate(mStringYear, mStringMonth, view.getId(), isReRegister,joinPartyTime);
			break;
		case R.id.ll_location_branch:
			if(listBranch==null || listBranch.size()==0){
				showToast(getString(R.string.no_data));
				return;
			}
			// The create-branch option goes last, with no entry in listBranchId. The listener
			// recognises it by text rather than by index.
			List<String> branchStrings = new ArrayList<String>();
			branchStrings.addAll(listBranch);
			branchStrings.add(getString(R.string.party_octype_create_party_branch));
			getPopupWindow(branchStrings, view.getId(), listBranchId);
			// Clears the group choices as soon as the branch picker opens, before anything is
			// picked. Groups only reappear when reply 5 comes back for the chosen branch.
			mGroupList.clear();
			listGroup.clear();
			listGroupId.clear();
			break;
			case R.id.ll_location_group:
				if ("".equals(partyBranch)) {
					showToast(getString(R.string.change_partyBranch));
					return;
				}
				if(listGroup==null || listGroup.size()==0){
					showToast(getString(R.string.no_data));
					return;
				}
				List<String> listString = new ArrayList<String>();
				listString.addAll(listGroup);
				getPopupWindow(listString, view.getId(), listGroupId);
				break;
		case R.id.ll_nationality:// 民族
			if(listnNationality==null || listnNationality.size()==0){
				showToast(getString(R.string.no_data));
				return;
			}
			getPopupWindow(listnNationality, view.getId(), null);
			break;
		case R.id.ll_education:// 学历
			if(listEducation==null || listEducation.size()==0){
				showToast(getString(R.string.no_data));
				return;
			}
			getPopupWindow(listEducation, view.getId(), null);
			break;
		case R.id.ll_personal_specialty:// 特长
			Intent intent = new Intent(this, PersonalSpecialtyActivity_.class);
			intent.putExtra("specialty", specialty);
			intent.putExtra("noChoiceSkill", noChoiceSkill);
			// Request codes 9 and 7 are the ones onActivityResult switches on.
			startActivityForResult(intent, 9);
			break;

		case R.id.ll_uploadidentity:// 上传党籍证明
			Intent intent2 = new Intent(this,TakeCertificateImgActivity_.class);
			intent2.putExtra("uploaded", uploadResultView.getText().toString());
			startActivityForResult(intent2,7);
			break;


		default:
			break;
		}

	}

	/**
	 * Builds a fresh popup on every call. The listener branches on viewId, and ids is needed only
	 * for the branch and group pickers.
	 */
	public void getPopupWindow(List<String> partys, final int viewId,final List<String> ids) {
		SlideFromBottmPopup popup = new SlideFromBottmPopup(this, partys, viewId,ids);
		popup.showPopupWindow();
		popup.setOnItemSelectedListener(new SlideFromBottmPopup.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String item) {
				switch (viewId) {
				case R.id.ll_location_branch:
				{

					isChoiceBranch = true;
					partyBranch = item;
					// Choosing create-branch reveals the organisation fields and clears branchId,
					// but only if the panel was hidden. A second pick of the same option changes
					// nothing.
					if (StringUtils.isEquals(item, getString(R.string.party_octype_create_party_branch))) {
						
						if(layoutBranchInfo.getVisibility()!=View.VISIBLE){
							layoutBranchInfo.setVisibility(View.VISIBLE);
							mTvLocationBranch.setText(item);
							branchId = "";
						}
					} else {
						if (layoutBranchInfo.getVisibility()==View.VISIBLE) {
							layoutBranchInfo.setVisibility(View.GONE);
						}
						// The first name match wins, so two branches with the same name both
						// resolve to the first one's id. The group choice is reset and groups are
						// re-requested for the new id.
						for (int i = 0; i < listBranch.size(); i++) {
							if (listBranch.get(i).equals(partyBranch)) {
								branchId = ids.get(i);
								break;
							}
						}
						mTvLocationBranch.setText(item);
						groupId = "";
						partyTeam = "";
						mTvLocationGroup.setText("");
						requestGroup(branchId);
					}
				}
				break;
				case R.id.ll_location_group:

					partyTeam = item;
					// The same first-match lookup from name to id as for branches, using listGroup
					// and listGroupId.
					for (int i = 0; i < listGroup.size(); i++) {
						if (listGroup.get(i).equals(partyTeam)) {
							groupId = ids.get(i);
							break;
						}
					}
					mTvLocationGroup.setVisibility(View.VISIBLE);
					mTvLocationGroup.setText(item);
					break;
					


				case R.id.ll_education:
					education = item;
					mEducation.setText(item);
					mEducation.setTextColor(getResources().getColor(R.color.tv_black_6));
					break;

				case R.id.ll_nationality:
					nation = item;
					mNationality.setText(item);
					mNationality.setTextColor(getResources().getColor(R.color.tv_black_6));
					break;

				default:
					break;
				}
			}
		});
	}

	private OtherDateObject dateObject;
	private ArrayList<OtherDateObject> mListYear;
	private ArrayList<OtherDateObject> mListMonth;
	private SelectedDatePopou popupWindow;
	List<String> mStringYear;
	List<String> mStringMonth;

	/**
	 * The popup is built once and reused. The isSet and selectText values from the first call stay
	 * in effect, and it always reads the mStringYear and mStringMonth fields.
	 */
	public void getPopupWindowDate(List<String> partyYear, List<String> partyMonth, final int viewId, final boolean isSet,final String selectText) {
		if (popupWindow == null) {
			popupWindow = new SelectedDatePopou(this, mStringYear, mStringMonth, viewId,isSet,selectText);
		}
		popupWindow.showPopupWindow();
		popupWindow.setOnItemSelectedListener(new SelectedDatePopou.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String item) {
				switch (viewId) {
				case R.id.ll_dateBirth:// 出生日期
					mBirthDate.setText(item);
					break;
				case R.id.ll_joinpartyTime:// 入党时间
					joinPartyTime = item;
					mTvJoinParty.setText(item);
					break;

				default:
					break;
				}

			}
		});
	}

	@Override
	protected void handlerResponse(Object obj, Message msg) {
		super.handlerResponse(obj, msg);

		// Replies are matched on the msgWhat numbers set in the request methods.
		switch (msg.what) {
		case 1:// 学历
			// Values are appended in reply order and listEducation is not cleared first. An empty
			// string counts as no data.
			if (obj != null && !"".equals(obj)) {
				@SuppressWarnings("unchecked")
				List<EducationBean> list = (List<EducationBean>) obj;
				mEducationList.clear();
				mEducationList.addAll(list);
				for (int i = 0; i < mEducationList.size(); i++) {
					listEducation.add(mEducationList.get(i).value);
				}
			}
			break;
		case 2:// 民族
			if (obj != null && !"".equals(obj)) {
				@SuppressWarnings("unchecked")
				List<NationalityBean> list = (List<NationalityBean>) obj;
				mNationlityList.clear();
				mNationlityList.addAll(list);
				for (int i = 0; i < mNationlityList.size(); i++) {
					listnNationality.add(mNationlityList.get(i).value);
				}
			}
			break;
		case 3:// 小区

			// Only an object reply is used. The community id is kept only when non-blank, and
			// branches are fetched only when the name is non-blank.
			if (obj != null && obj instanceof LocationPartyBean) {
				 
				LocationPartyBean bean = (LocationPartyBean)obj;
				if(StringUtils.isNotBlank(bean.id)){
					mPartyId = bean.id;
				}
				if (StringUtils.isNotBlank(bean.name)) {
					requestBranch();
				}
			}
			break;

		case 4:// 党支部
			
			// Branch names and ids come from the rows field of the reply and are filled side by
			// side, so they stay index-aligned.
			if (obj != null && !"".equals(obj)) {
				LocationBranchBean list = (LocationBranchBean) obj;
				mBranchList.clear();
				mBranchList.addAll(list.rows);
				for (int i = 0; i < mBranchList.size(); i++) {
					listBranch.add(mBranchList.get(i).name);
					listBranchId.add(mBranchList.get(i).id);
				}
			}
			break;

		case 5://党小组
			if (obj != null && !"".equals(obj)) {
				@SuppressWarnings("unchecked")
				List<LocationGroupBean> list = (List<LocationGroupBean>) obj;
				// Group results replace the previous ones. The lists are also cleared when the
				// branch picker opens.
				mGroupList.clear();
				listGroup.clear();
				listGroupId.clear();
				mGroupList.addAll(list);
				for (int i = 0; i < mGroupList.size(); i++) {
					listGroup.add(mGroupList.get(i).name);
					listGroupId.add(mGroupList.get(i).id);
				}
			}
			break;

		case 6:// 上报
			// Reads the SoapResult from msg.obj rather than obj. On success it sets mDyState to
			// "0", opens the result screen and closes this one.
			SoapResult soapResult = (SoapResult) msg.obj;
			if (soapResult.isFlag()) {
				LoginUtils.getsInstance().mDyState = "0";
				startActivity(new Intent(this, RegisterResultActivity_.class));
				finish();
			} else {

				showToast("发布失败，请重试！");

			}
			break;
		case 7:

			// Prefills the form from the stored report. Ids go to branchId and groupId, display
			// names to partyBranch and partyTeam.
			if (obj != null && !"".equals(obj)) {
				PartyInfoBean bean = (PartyInfoBean) obj;
				if (StringUtils.isNotBlank(bean.education)) {
					mEducation.setText(bean.education);
					mEducation.setTextColor(getResources().getColor(R.color.tv_black_6));
				}
				if (StringUtils.isNotBlank(bean.nation)) {
					mNationality.setText(bean.nation);
					mNationality.setTextColor(getResources().getColor(R.color.tv_black_6));
				}
				if (StringUtils.isNotBlank(bean.address)) {
					mAddress.setText(bean.address);
				}
				
				branchId = bean.partyBranch;
				groupId = bean.partyTeam;
				partyBranch = bean.partyBranchName;
				partyTeam = bean.partyTeamName;
				
				if (partyBranch!=null) {
					mTvLocationBranch.setText(partyBranch);
					mTvLocationBranch.setVisibility(View.VISIBLE);
					// A stored branch name equal to the create-branch text means a new branch was
					// requested, so its organisation details are shown.
					if (StringUtils.isEquals(partyBranch, getString(R.string.party_octype_create_party_branch))) {

						if(layoutBranchInfo.getVisibility()!=View.VISIBLE){
							layoutBranchInfo.setVisibility(View.VISIBLE);
							if (StringUtils.isNotBlank(bean.org)) {
								mBranch.setText(bean.org);
							}
							if (StringUtils.isNotBlank(bean.orgContactPerson)) {
								mBranchContact.setText(bean.orgContactPerson);
							}
							if (StringUtils.isNotBlank(bean.orgPhoneNo)) {
								mBranchContactNum.setText(bean.orgPhoneNo);
							}
						}
					} 
				}else if (StringUtils.isNotBlank(bean.org)) {
					if (layoutBranchInfo.getVisibility()!=View.VISIBLE) {
						layoutBranchInfo.setVisibility(View.VISIBLE);
						mTvLocationBranch.setText(getString(R.string.party_octype_create_party_branch));
						mBranch.setText(bean.org);
						if (StringUtils.isNotBlank(bean.orgContactPerson)) {
							mBranchContact.setText(bean.orgContactPerson);
						}
						if (StringUtils.isNotBlank(bean.orgPhoneNo)) {
							mBranchContactNum.setText(bean.orgPhoneNo);
						}
					}
				}
				if (partyTeam != null) {
					mTvLocationGroup.setText(partyTeam);
					mTvLocationGroup.setVisibility(View.VISIBLE);
				}
				mTvJoinParty.setText(bean.joinPartyTime);
				mWorkUnit.setText(bean.workUnit);
				if(bean.specialtyList!=null){
					renderSkills(bean.specialtyList);
					// Kept as a comma-joined string, the same form the skill screen returns.
					specialty = listToString(bean.specialtyList);
					Log.d("dq", "specialty:"+specialty);
				}
				nation = bean.nation;
				education = bean.education;
				joinPartyTime = bean.joinPartyTime;
				url = bean.imgUrl;
				// Any non-null image URL counts as already uploaded.
				if (bean.imgUrl!=null) {
					uploadResultView.setText(getResources().getString(R.string.upload_success));
					uploadResultView.setTextColor(getResources().getColor(R.color.tv_black_6));
				}else {
					uploadResultView.setText(getResources().getString(R.string.un_updata));
				}
				id = bean.id;
				// Null values become "" so later checks such as "".equals and isBlank behave as
				// for an empty choice.
				if (nation==null) {
					nation = "";
				}
				if (education==null) {
					education = "";
				}
				if (branchId==null) {
					branchId = "";
				}
				if (groupId==null) {
					groupId = "";
				}
				// Loads the groups of the stored branch so the group picker has data without
				// picking the branch again.
				if(!StringUtils.isBlank(branchId)){
					requestGroup(branchId);
				}
			}
			break;
		default:
			break;
		}

	}

	@AfterViews
	public void initView() {
		initTitlebar();
		setDataFromHomePage();
		setDataTime();
		initRequestFormNet();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For 7, RESULT_OK stores the uploaded image URL. Result code 1 only marks it as not
		// uploaded and leaves url unchanged.
		switch (requestCode) {
		case 7:
			if(RESULT_OK==resultCode){
				url = data.getStringExtra("url");
				uploadResultView.setText(getResources().getString(R.string.upload_success));
				uploadResultView.setTextColor(getResources().getColor(R.color.tv_black_6));
			}else if(1 ==resultCode){
				uploadResultView.setText(getResources().getString(R.string.un_updata));
			}
			break;
		case 9://特长
			if (RESULT_OK==resultCode) {
				// Specialty comes back as one comma-joined string and is split for display.
				specialty = data.getStringExtra("intent_skills");
				noChoiceSkill  = data.getStringExtra("intent_noChoiceSkill");
				renderSkills(toContentList(specialty));
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Arrays.asList gives a fixed-size list. An empty string yields one empty element, e.g. ""
	 * gives [""], so renderSkills then shows one blank box.
	 */
	public static List<String> toContentList(String contents) {
		List<String> list = Arrays.asList(contents.split(","));
		return list;
	}
	/**
	 * Attached in setDataTime. The constructor stores one less than its argument, so the toast
	 * names the real limit.
	 */
	class MaxTextLengthFilter implements InputFilter {

		private int mMaxLength;
		private boolean isPop = false;
		private Toast toast;

		public MaxTextLengthFilter(int maxLength) {
			mMaxLength = maxLength - 1;
			toast = Toast.makeText(PartyMemberReportActivity.this, "最多不超过" + mMaxLength + "字", Toast.LENGTH_SHORT);
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// 剩余可输入长度
			int keep = mMaxLength - (dest.length() - (dend - dstart));
			CharSequence tempCharSequence;
			// isPop shows the toast once per overflow run and is reset when input fits again.
			if (keep < end - start && !isPop) {
				toast.show();
				isPop = true;
			}
			// No room rejects the input by returning "". Enough room returns null, which leaves
			// the input unchanged.
			if (keep <= 0) {
				tempCharSequence = "";
			} else if (keep >= end - start) {
				isPop = false;
				tempCharSequence = null;
			} else {
				tempCharSequence = source.subSequence(start, start + keep);
			}

			return tempCharSequence;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			workUnit = mWorkUnit.getText().toString().trim();
			address= mAddress.getText().toString().trim();
			org_2= mBranch.getText().toString().trim();
			orgContactPerson = mBranchContact.getText().toString().trim();
			orgPhoneNo = mBranchContactNum.getText().toString().trim();

			requestReport(nation, education, joinPartyTime, url, branchId, groupId, workUnit, specialty,address,org_2,orgContactPerson,orgPhoneNo);
			break;

		default:
			break;
		}

	}
	/**
	 * Removes the old boxes first, so each call shows exactly the given list.
	 */
	void renderSkills(List<String> list) {
		mGridLayout.removeAllViews();
		mGridLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < list.size(); i++) {
			CheckBox box = (CheckBox) mInflater.inflate(R.layout.item_skill, mGridLayout, false);
			box.setText(list.get(i));
			mGridLayout.addView(box);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		initActionBar();
		setAbContentView(layoutResID);
	}

}
