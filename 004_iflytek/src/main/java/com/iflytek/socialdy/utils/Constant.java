/*
 * Holds shared keys and codes as static strings and ints: bus event names, storage paths, request
 * codes, register states and message ids, read by other classes. Two static helpers drive list and
 * text views. setListViewDatas merges one fetched page into a pull-to-refresh list and hands back
 * the next page number, so the caller keeps that number and passes it back on each load.
 * setApplyNo renders a formatted count with its first value highlighted. Most fields are
 * non-final, so any class can reassign them at runtime and every reader sees the change.
 */
package com.iflytek.socialdy.utils;

import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.socialdy.R;
import com.ihongqiqu.util.CommenAdapter;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;

import java.io.File;
import java.util.List;

public class Constant {

    public static final String BUS_EVENT_CIRCLE_MANAGER = "bus_event_circle_manager";

    public static final String BUS_EVENT_READ_NOTICE = "bus_event_read_notice";

    public static final String GUIDE_CONFIG_NAME = "guide_config";

    public static final String CERTIFY_IMG = "certificate.jpg";

    public static final String CERTIFY_DIR = "certificateImg";

    public static final String ROOT_FILE = "iFlytek_SmartZone";


    /**
     * Non-final and kept as a pair; the code and the name are assigned separately, so a
     * reassignment must update both.
     */
    public static String AEAR_CODE = "340111029001";
    public static String AEAR_NAME = "方兴社区";


    /**
     * Evaluated once, when the class is first loaded, from the external storage root at that
     * moment. None of these paths ends with a separator.
     */
    public static final String PHOTO_TEMP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "iFlyPhoto_TMP";
    public static final String CAMERA_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";

    public static final String ACCESSORY_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "iFlyMeet_ACCESSORY";

		/**
		 * Several values here are shared: FXPARTY0903, FXPARTY1101 and FXPARTY1704 each back two
		 * fields, so a value alone cannot tell those fields apart.
		 */
		public static String PATH_FOR_LOOP_IMAGE_BEAN = "0f9ea4edae41419c9a60b9b8516ec31d";
		public static String PATH_FOR_TOPIC_ROW_DY = "FXPARTY0710";
		public static String PATH_FOR_PRIASE = "FXPARTY0401";
		public static String PATH_FOR_ATTENTION = "FXPARTY0501";
		public static String PATH_FOR_APPLYER_LIST = "FXPARTY0803";
		public static String PATH_FOR_APPLY = "FXPARTY0805";
		public static String PATH_FOR_CANCEL_APPLY = "FXPARTY0806";
		public static String PATH_FOR_PERSON_BEAN = "FXPARTY1203";
		public static String PATH_FOR_PHOTO_TYPE = "SQ0012";
		public static String PATH_FOR_POST_COMMENT = "FXPARTY0301";
		public static String PATH_FOR_POST_REICVE_COMMENT = "FXPARTY0302";
		public static String PATH_FOR_POST_DELETE_COMMENT = "FXPARTY0303";
		public static String PATH_FOR_PERSONG_RELEVANT = "FXPARTY0903" ;
		public static String PATH_FOR_TOPIC = "FXPARTY0810" ;
		public static String PATH_FOR_ACTIVE = "FXPARTY0802" ;
		public static String PATH_FOR_DELETE_TOPIC = "FXPARTY0809" ;
		public static String PATH_FOR_DELETE_ACTIVE = "FXPARTY0804" ;
		public static String PATH_FOR_ACTIVITIESLIST = "FXPARTY1301";
		public static String PATH_FOR_KINDS_ACTIVITIESLIST = "FXPARTY1401";
		public static String PATH_FOR_GET_RANG = "FXPARTY1101";
		public static String PATH_FOR_NEWEST_ACTIVITIESLIST = "FXPARTY1201";
		public static String PATH_FOR_EVENT_INFO = "FXPARTY1302";
		public static String PATH_FOR_EVENT_SIGN = "FXPARTY1304";
		public static String PATH_FOR_EVENT_CANCELE = "FXPARTY1305";
		public static String PATH_FOR_GET_PERSON_FROM_EVENT = "FXPARTY1306";
		public static String PATH_FOR_NOTE_INFO = "FXPARTY1303";
		
		public static String PATH_FOR_XXZL_LIST = "FXPARTY1508";
		public static String PATH_FOR_MY_PUBLISH = "FXPARTY0903";
		public static String PATH_FOR_MY_ACT = "FXPARTY0811";
		
		public static String PATH_FOR_PARTY_STATE = "FXPARTY1001";
		
		public static String PATH_FOR_HOME_SHYK_LIST = "FXPARTY1704";
		
		public static String PATH_FOR_DJXSY_LIST = "FXPARTY1506";
		public static String PATH_FOR_HOME_LIST = "FXPARTY1202";
		public static String PATH_FOR_LZWDK_LIST = "FXPARTY1507";
		public static String PATH_FOR_NOTICE_LIST = "FXPARTY1702";
		public static String PATH_FOR_NAME_LIST = "FXPARTY1505";
		public static String PATH_FOR_IS_PROMISE = "FXPARTY1503";
		public static String PATH_FOR_DO_PROMISE = "FXPARTY1504";
		public static String PATH_FOR_STAR_DZB_LIST = "FXPARTY1801";
		public static String PATH_FOR_STAR_DY_LIST = "FXPARTY1802";
		public static String PATH_FOR_COUNT_SCORE = "FXPARTY1204";
		public static String PATH_FOR_SEND_TOPIC = "FXPARTY0807";
		public static String PATH_FOR_SEND_ACTIVITY = "FXPARTY0801";
		
		public static String PATH_FOR_SHYK_NEWS_COUNT = "FXPARTY1701";
		public static String PATH_POR_SHYK_MEETING_NOTICE_DETAIL = "FXPARTY1703";
		public static String PATH_FOR_SHYK_MEETING_LIST = "FXPARTY1704";
		public static String PATH_FOR_SHYK_MEETING_DATAIL = "FXPARTY1705";
		public static String PATH_FOR_SHYK_MEETING_COMMENT_LIST = "FXPARTY0304";
		
		public static String PATH_FOR_DYCD_DETAIL = "FXPARTY1501";
		public static String PATH_FOR_DYCD_DETAIL_PRAISE_LIST = "FXPARTY0402";
		
		public static String PATH_FOR_DYDJ_DETAIL = "FXPARTY1601";
		public static String PATH_FOR_DYDJ_BRANCHLIST = "FXPARTY1602";
		public static String PATH_FOR_DYDJ_ACTIVITIES = "FXPARTY1603";
		public static String PATH_FOR_DYDJ_SOURCE = "FXPARTY1604";
		public static String PATH_FOR_DYDJ_SOURCE_DETAIL = "FXPARTY1605";
		public static String PATH_FOR_DYDJ_BRANCH_DETAIL = "FXPARTY1606";
		
		public static String PATH_FOR_LOCATION_PARTY = "FXPARTY1104"; //院系，党总支
		public static String PATH_FOR_LOCATION_BRANCH = "FXPARTY1102"; //二级代码
		public static String PATH_FOR_EDUCATION = "FXPARTY1101"; //教育
		public static String PATH_FOR_PARTY_INFO = "FXPARTY1003";
		public static String PATH_FOR_REPORT = "FXPARTY1002"; //有奖举报
		public static String PATH_FOR_PARTY_GROUP = "FXPARTY1103";
	
	// Fills the adapter with one page of data and returns the next page number
	public static int setListViewDatas(Context mContext,PullToRefreshAdapterViewBase listView,MultiStateView multistateVi,CommenAdapter adapter,List list,int position){
		// Page 1 is a fresh load that replaces the adapter contents; setting Mode.BOTH turns
		// loading from the end back on after an earlier empty page turned it off.
		if(position == 1){
			if(list!=null&&list.size()>0){
				adapter.getList().clear();
				listView.setMode(Mode.BOTH);
				adapter.getList().addAll(list);
				multistateVi.setViewState(ViewState.CONTENT);
			}else{
				// A null list and an empty list are treated alike; the adapter's old items are not
				// cleared here, only the view state switches to EMPTY.
				multistateVi.setViewState(ViewState.EMPTY);
			}
		}else{
			// Later pages are appended, so items keep arriving in the order they were fetched.
			if(list!=null&&list.size()>0){
				adapter.getList().addAll(list);
			}else{
				// An empty later page leaves only pull-from-start enabled, which ends further page
				// loads until a refresh.
				listView.setMode(Mode.PULL_FROM_START);
				BaseToast.showToastNotRepeat(mContext,"已全部加载", 2000);
			}
		}
		adapter.notifyDataSetChanged();
		// Always one more than the input, even when nothing arrived: called with position 3 and an
		// empty list, it returns 4.
		return position+1;
	}


	public static String BUS_EVENT_LOGFIN_AFTER_REFRESH = "login_after_refresh";
	public static String	BUS_EVENT_GET_DY_STATE = "dy_state_after_refresh";
	public static String	BUS_EVENT_COMMENT_AFTER_REFRESH = "comment_after_refresh";
	public static String BUS_EVENT_SIGN_SUCCESS_AFTER_REFRESH = "sign_success_refresh";
	public static String BUS_EVENT_SIGN_CANLE_AFTER_REFRESH = "sign_canle_refresh";
	public static String BUS_EVENT_REGISGER_REFRESH = "register_refresh";
	public static String BUS_EVENT_REGISGER_REFRESH_SUCCESS = "register_refresh_success";
	public static String BUS_EVENT_REGISGER_REFRESH_SUCCESS_CHANGE = "register_refresh_success_change";
	public static String DY_APP = "dy_app";
	public static String BUS_EVENT_DY_HOME_REFRESH = "POST_SUCCESS";
	public static String BUS_EVENT_DY_STATE_REFRESH = "DY_STATE_REFRESH";
	public static String BUS_EVENT_SIGNUO_SUC = "sign_up_success";
	public static String BUS_EVENT_APPLY_SUCCESS = "apply_success";
	public static String BUS_EVENT_APPLY_FAILED = "apply_failed";
	public static String BUS_EVENT_CANCLE_SIGNUP = "cancle_sign_up_success";
	public static final String BUS_EVENT_DETAIL_ERROR = "bus_event_detail_error";
	public static final String BUS_EVENT_SAVE_RECORD = "bus_event_save_record";
	/**
	 * Page length in items, for callers that build paged requests.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Register states are compared as strings, not ints; "5" is the only one outside the 0–2 run.
	 */
	public static final String REGISTER_FAIL = "2";
	public static final String REGISTER_ING = "0";
	public static final String REGISTER_SUCCESS = "1";
	public static final String REGISTER_NO = "5";
	
	
	
	/**
	 * Message ids are all distinct (1–9, 16 and 20–23), so a handler can switch on them without
	 * clashes.
	 */
	public static final int MESSAGE_VOLUNTEER_GET_RANG = 1;
	public static final int MESSAGE_VOLUNTEER_GET_SKILL = 2;
	public static final int MESSAGE_VOLUNTEER_APPLY = 3;
	public static final int MESSAGE_GET_USERINFO = 4;
	public static final int MESSAGE_GET_VOLUNTEERINFO = 5;
	public static final int MESSAGE_GET_VOLUNTEERLIST = 6;
	public static final int MESSAGE_GET_ORGINFO = 7;
	public static final int MESSAGE_GET_ORGMEBER = 8;
	public static final int MESSAGE_GET_ORGADDTO = 9;
	public static final int MESSAGE_MODIFY_INFO = 16;
	public static final int MESSAGE_EVENT_STATUS = 20;
	public static final int MESSAGE_EVENT_SIGN = 21;
	public static final int MESSAGE_EVENT_CANCELE = 22;
	public static final int MESSAGE_EVENT_INFO = 23;
	
	/**
	 * App selector values, 0 and 1.
	 */
	public static final int APP_NEIGH = 0;
	public static final int APP_SOCIALDY = 1;
	
	public static void setApplyNo(Context mContext,TextView numberTV,String one,String other){
		// Fills the string resource's two placeholders with one and other, in that order.
		String text = new String(String.format(mContext.getString(R.string.apply_number_text), one, other));
		SpannableString sp = new SpannableString(text);
		// Both spans cover the first one.length() characters, so the template must place the first
		// argument at the very start of the text; with one = "12", only the first two characters
		// are enlarged by 1.2 and coloured. EXCLUSIVE_EXCLUSIVE keeps the spans from growing over
		// text inserted at their edges.
		sp.setSpan(new RelativeSizeSpan(1.2f), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange_four)), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		numberTV.setText(sp);
	}
}
