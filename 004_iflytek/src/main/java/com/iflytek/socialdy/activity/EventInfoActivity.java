/*
 * Shows one activity's detail and lets the user sign up for it or cancel the sign-up. initView
 * fills the title and the two texts given at start, then asks for the detail with a dialog.
 * handlerResponse receives every answer, keyed by the request path; it stores the detail in mInfo
 * and hands it to bindEvent. A sign-up or cancel that succeeds posts a bus event and reads the
 * detail again without a dialog, so the button and counts follow the new state. The three public
 * one-argument methods re-read the detail or close the screen when given matching Constant
 * strings.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.EventInfoBO;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情: the detail of activity mActivityId (picture, state, time, place, organiser, contact, sign
 * ups, tags and the HTML description), with the button to sign up or to cancel the sign-up. The
 * sign-up rows open the members and the activity notes.
 */
public class EventInfoActivity extends CircleBaseActivity implements View.OnClickListener {

    protected String mEventNotes;
    protected String mEventTime;
    protected String mEventId;
    protected String mEventCounts;
    protected String mEventPersons;
    protected String mTitleName;
    protected String mActivityId;

    protected Button mDoBtn;
    protected TextView mEventDirectorTxt;
    protected TextView mEventCountsTxt;
    protected AutoLinearLayout mTagContainerLayout;
    protected ImageView mEventImg;
    protected TextView mEventNoteTxt;
    protected TextView mEventPointsTxt;
    protected WebView mEventDescriptionWeb;
    protected AutoRelativeLayout mEventPersonsLay;
    protected AutoRelativeLayout mEventNoteLay;
    protected TextView mEventPersonsTxt;
    protected TextView mDurationNameTxt;
    protected TextView mEventTimeTxt;
    protected TextView mEventOrganizationTxt;
    protected GridLayout mEventContentGrd;
    protected TextView mEventStatusTxt;
    protected TextView mEventAddresssTxt;
    protected TextView mEventTxt;

    /** The request selectors of EventInfoBO, used as the message codes too. */
    private static final int PATH_SIGN = 21;
    private static final int PATH_CANCEL = 22;
    private static final int PATH_INFO = 23;
    /** Activity states: 4 signing up, 5 going on, 6 finished. */
    private static final String STATE_FINISHED = "6";

    /**
     * The last detail received, null until the first PATH_INFO answer is bound; onClick and
     * doClick check it for that reason before using it.
     */
    private EventInfoBO mInfo;

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout is placed under it.
        initActionBar();
        setAbContentView(layoutResID);
    }

    public void initView() {
        // A missing title gives an empty title instead of null.
        setTitleText(mTitleName == null ? "" : mTitleName);
        View backView = mInflater.inflate(R.layout.back_icon, null);
        backView.setOnClickListener(this);
        addLeftView(backView);
        mDoBtn.setOnClickListener(this);
        mEventTxt.setText(mEventTime);
        mEventNoteTxt.setText(mEventNotes);
        // The first read shows a progress dialog; every later re-read passes false.
        requestEvent(PATH_INFO, true);
    }

    private void requestEvent(int path, boolean isShowDialog) {
        EventInfoBO bo = new EventInfoBO();
        bo.setIsShowDialog(isShowDialog);
        // Only the sign-up and cancel requests set showToast; the detail read leaves it false and
        // toasts its own failure in handlerResponse.
        bo.showToast = path != PATH_INFO;
        bo.setWhitchPath(path);
        // The path doubles as the message code, so the switch in handlerResponse can tell the
        // three answers apart.
        bo.setMsgWhat(path);
        bo.put("ssActivityId", mActivityId);
        // A user who is not logged in is sent as an empty userId.
        bo.put("userId", mLoginUtils.isLogin() ? mLoginUtils.getUserId() : "");
        request(bo);
    }

    @Override
    protected void handlerResponse(Object obj, Message msg) {
        super.handlerResponse(obj, msg);
        // The raw result is taken before the switch because the sign and cancel branches check its
        // flag.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case PATH_INFO:
                // Anything but a parsed EventInfoBO counts as a failed read, and the detail
                // already on screen stays.
                if (obj instanceof EventInfoBO) {
                    mInfo = (EventInfoBO) obj;
                    bindEvent();
                } else {
                    showToast("活动详情获取失败");
                }
                break;
            case PATH_SIGN:
            case PATH_CANCEL:
                // A null result or a false flag leaves the screen unchanged here.
                if (result != null && result.isFlag()) {
                    boolean signed = msg.what == PATH_SIGN;
                    showToast(signed ? "报名成功" : "已取消报名");
                    mBasicBus.post(signed ? Constant.BUS_EVENT_SIGNUO_SUC : Constant.BUS_EVENT_CANCLE_SIGNUP);
                    // Re-reads quietly, so isJoin, applyNo and the button state match the server
                    // after the change.
                    requestEvent(PATH_INFO, false);
                }
                break;
            default:
                break;
        }
    }

    private void bindEvent() {
        mImageLoader.displayImage(mInfo.imgUrl, mEventImg, mOption);
        mEventStatusTxt.setText(stateName(mInfo.status));
        mEventTimeTxt.setText(mInfo.startTime + " - " + mInfo.endTime);
        mEventAddresssTxt.setText(mInfo.location);
        mEventOrganizationTxt.setText(mInfo.partyCommittee);
        // Shows the organiser name alone when no phone is given, else the name, a space and the
        // phone.
        mEventDirectorTxt.setText(TextUtils.isEmpty(mInfo.uacPhone) ? mInfo.uacName : mInfo.uacName + " " + mInfo.uacPhone);
        // With places left, for example 3 of 10, the count goes through Constant.setApplyNo; a
        // full activity, for example 10 of 10, is written with the mEventCounts format string.
        if (mInfo.applyNo < mInfo.demandNo) {
            Constant.setApplyNo(this, mEventCountsTxt, String.valueOf(mInfo.applyNo), String.valueOf(mInfo.demandNo));
        } else {
            mEventCountsTxt.setText(String.format(mEventCounts, mInfo.applyNo, mInfo.demandNo));
        }
        mEventPersonsTxt.setText(String.format(mEventPersons, mInfo.applyNo));
        mEventPointsTxt.setText(String.format(mEventId, mInfo.id));
        // Old tags are cleared first, since bindEvent runs again after every re-read and would
        // otherwise add them twice.
        mTagContainerLayout.removeAllViews();
        // Types come first, then skills; either list may be null and is then skipped.
        List<String> tags = new ArrayList<String>();
        if (mInfo.ssTypes != null) {
            tags.addAll(mInfo.ssTypes);
        }
        if (mInfo.ssSkills != null) {
            tags.addAll(mInfo.ssSkills);
        }
        for (String tag : tags) {
            TextView tagTv = new TextView(this);
            tagTv.setText(tag);
            tagTv.setPadding(8, 2, 8, 2);
            mTagContainerLayout.addView(tagTv);
        }
        // The description is HTML; a null remark loads an empty page rather than the text "null".
        mEventDescriptionWeb.loadDataWithBaseURL(null, mInfo.remark == null ? "" : mInfo.remark, "text/html", "utf-8", null);
        // A null isJoin counts as not joined.
        boolean joined = mInfo.isJoin != null && mInfo.isJoin == 1;
        mDoBtn.setText(joined ? "取消报名" : "我要报名");
        // A finished activity disables the button. Otherwise a joined user can always cancel,
        // while a new sign-up needs a free place: with applyNo 10 and demandNo 10, a user who has
        // not joined sees it disabled.
        mDoBtn.setEnabled(!STATE_FINISHED.equals(mInfo.status) && (joined || mInfo.applyNo < mInfo.demandNo));
    }

    /**
     * Maps the state codes to labels; any other code, or null, gives an empty label.
     */
    private static String stateName(String status) {
        if ("5".equals(status)) {
            return "进行中";
        } else if ("4".equals(status)) {
            return "报名中";
        } else if (STATE_FINISHED.equals(status)) {
            return "已结束";
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        if (v == mDoBtn) {
            // Nothing happens before the detail has loaded or when gotoDYTarget returns false.
            if (mInfo != null && mLoginUtils.gotoDYTarget(this)) {
                boolean joined = mInfo.isJoin != null && mInfo.isJoin == 1;
                // The current join state picks the request: joined users cancel, others sign up.
                requestEvent(joined ? PATH_CANCEL : PATH_SIGN, true);
            }
        } else if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /** The sign-up row opens the members, the notes row the notes, the contact calls the phone. */
    public void doClick(View view) {
        if (view == mEventPersonsLay) {
            Intent intent = new Intent(this, EventPersonsActivity_.class);
            intent.putExtra(EventPersonsActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
            intent.putExtra(EventPersonsActivity_.M_TITLE_NAME_EXTRA, mTitleName);
            startActivity(intent);
        } else if (view == mEventNoteLay) {
            Intent intent = new Intent(this, NoteInfoActivity_.class);
            intent.putExtra(NoteInfoActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
            intent.putExtra(NoteInfoActivity_.M_TITLE_NAME_EXTRA, mTitleName);
            startActivity(intent);
        } else if (view == mEventDirectorTxt && mInfo != null && !TextUtils.isEmpty(mInfo.uacPhone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mInfo.uacPhone)));
        }
    }

    /** The detail cannot be had (e.g. the activity was removed): the screen closes. */
    public void detalErrorAction1(String errorMsg) {
        // Any other string is ignored.
        if (Constant.BUS_EVENT_DETAIL_ERROR.equals(errorMsg)) {
            finish();
        }
    }

    /** A sign-up made or cancelled elsewhere: the detail is read again. */
    public void detalErrorAction2(String response) {
        if (Constant.BUS_EVENT_SIGN_SUCCESS_AFTER_REFRESH.equals(response)
                || Constant.BUS_EVENT_SIGN_CANLE_AFTER_REFRESH.equals(response)) {
            // Re-reads without a dialog; any other string is ignored.
            requestEvent(PATH_INFO, false);
        }
    }

    /** After a login the detail is read again, for the user's own sign-up state. */
    public void excuteAction(String msg) {
        if (Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH.equals(msg)) {
            requestEvent(PATH_INFO, false);
        }
    }
}
