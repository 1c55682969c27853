/*
 * Personal page showing a member's party branch, total score and rank, with links to their posts
 * and their activities. initView sets the title and back button, wires the two rows, falls back to
 * the logged-in user's id when no person id was supplied, and then calls loadDatas. loadDatas
 * sends an OtherPersonBean request tagged REQUEST_USER_INFO, and handlerResponse matches that tag
 * and fills the text views. setContentView wraps the layout in the action-bar container.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.socks.library.KLog;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.OtherPersonBean;
import com.iflytek.socialdy.utils.Constant;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 个人主页
 */
public class PersonActivity extends CircleBaseActivity implements View.OnClickListener
{
    /**
     * These views are assigned in PersonActivity_.onViewChanged before initView runs; initView
     * attaches click listeners to them.
     */
    protected AutoRelativeLayout mGoodLay;

    protected TextView mScoreTxt;

    protected TextView mBranchTxt;

    protected TextView mRateTxt;

    protected AutoRelativeLayout mCommunicationLay;

    /**
     * This is the person whose page is shown. It comes from the "id" extra, or else from the
     * logged-in user in initView, and it is passed on to both screens opened from this page.
     */
    protected String mPersonId;

    private String mUserId;

    /**
     * This is replaced from the response only when the response carries a non-blank value, so it
     * stays empty otherwise.
     */
    private String mVolunteerId = "";

    /**
     * This tag is set on the request in loadDatas and matched in handlerResponse to route the
     * reply.
     */
    private static final int REQUEST_USER_INFO = 0;


    private void loadDatas()
    {
        OtherPersonBean bean = new OtherPersonBean();
        bean.setIsShowDialog(true);
        bean.showToast=false;
        bean.setMsgWhat(REQUEST_USER_INFO);
        // When no user is logged in, userId is sent as an empty string even if mPersonId is set.
        if (mLoginUtils.isLogin())
        {
            bean.put("userId", mPersonId);
            KLog.i("userInfo",mPersonId);
        }
        else
        {
            bean.put("userId", "");
        }
        bean.put("objId", "");
        bean.put("communityId", Constant.AEAR_CODE);
        request(bean);
    }

    @Override
    protected void handlerResponse(Object responseObject, Message message)
    {
        switch (message.what)
        {
            case REQUEST_USER_INFO:
                // A null or empty-string response shows an error toast. Otherwise each view is
                // updated only when its field is non-blank, so blank fields leave the previous
                // text in place.
                if (null != responseObject && !"".equals(responseObject)){
                    OtherPersonBean bean = (OtherPersonBean) responseObject;
                    if (StringUtils.isNotBlank(bean.partyBranchName))
                    {
                        // 党支部
                        mBranchTxt.setText(bean.partyBranchName);
                    }
                    if (StringUtils.isNotBlank(bean.integral))
                    {
                        // 总积分
                        mScoreTxt.setText(Html.fromHtml(String.format(
                                getResources().getString(R.string.event_score_html), bean.integral)));
                    }
                    if (StringUtils.isNotBlank(bean.rank))
                    {
                        // 总排名
                        mRateTxt.setText(Html.fromHtml(String.format(
                                getResources().getString(R.string.rank_html), bean.rank)));
                    }
                    if (StringUtils.isNotBlank(bean.volunteerId))
                    {
                        mVolunteerId = bean.volunteerId;
                    }

                }
                else
                {
                    showToast("请求错误！");
                }
                break;
            default:
                break;
        }
    }

    protected void initView()
    {

        setTitleText("我的党员生活");
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(leftView);
        leftView.setOnClickListener(this);
        mCommunicationLay.setOnClickListener(this);
        mGoodLay.setOnClickListener(this);

        // An id supplied by the intent takes priority; only a blank id is replaced by the
        // logged-in user's id. If both are blank, mPersonId stays blank.
        if (StringUtils.isBlank(mPersonId) && StringUtils.isNotBlank(mLoginUtils.getUserId()))
        {
            mPersonId = mLoginUtils.getUserId();
        }

        // This runs after mPersonId is settled, because loadDatas sends it.
        loadDatas();
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.rl_communication:
                //我的发布
                intent.setClass(this, MyPublishActivity_.class);
                intent.putExtra("id", mPersonId);
                startActivity(intent);
                break;
            case R.id.rl_good:
                //活动
                intent = new Intent(this, KindsActivitiesListActivity_.class);
                intent.putExtra("id", mPersonId);
                startActivity(intent);
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // The action bar is set up before the layout, so setAbContentView places the content under
        // it instead of calling the platform setContentView directly.
        initActionBar();
        setAbContentView(layoutResID);
    }
}
