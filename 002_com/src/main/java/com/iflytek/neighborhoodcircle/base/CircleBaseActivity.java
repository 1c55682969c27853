/*
 * Base activity that places a floating publish button in the bottom-right of the action bar
 * container. The button appears only when no one is signed in, the account has no community, or
 * the account's community equals the current area code. Tapping it opens a popup with a topic
 * entry and an activity entry. Each entry sends the user to login, to address editing, to a
 * real-name prompt, or to the new-topic screen. Login and address results come back through
 * onActivityResult, which replaces the shared account, posts a refresh event, calls
 * updateLoginInfo, and then removes or re-attaches the button.
 */
package com.iflytek.neighborhoodcircle.base;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.activity.NewTopicActivity_;
import com.iflytek.neighborhoodcircle.ui.PopMenu;
import com.iflytek.neighborhoodcircle.ui.PublishMenuPopupWidow;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.BaseActivity;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.socks.library.KLog;

public class CircleBaseActivity extends BaseActivity {

    private static final String TAG = "SocialBaseActivity";
    /**
     * Clearing this before initActionBar runs stops addPublishImage from attaching the button,
     * while mPublishBtn is still created.
     */
    public boolean mIsAddPublishBtn = true;
    public ImageView mPublishBtn;
    private PublishMenuPopupWidow mPublishPopupWindow;
    /**
     * Stays empty until setCircleId is called. It is passed to the new-topic screen as
     * "circle_id".
     */
    private String mCircleId = "";
    public LoginUtils mLoginUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so anything the base class does with them
        // during creation sees this gradient and colour.
        super.top_bar_bg = R.drawable.shape_action_bar_gradient;
        super.statusbar_color = R.color.purple_top;
        super.onCreate(savedInstanceState);
        mLoginUtils = LoginUtils.getsInstance();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        if(NeighborhoodCircleApp.sAccount != null){
            KLog.i("initActionBar", "NeighborhoodCircleApp.sAccount = " + NeighborhoodCircleApp.sAccount.communityCode);
        }
        KLog.i("initActionBar", "Constant.AEAR_CODE = " + Constant.AEAR_CODE);
        // The view is created even when it is not attached, so onActivityResult can attach it
        // later without building it again.
        mPublishBtn = new ImageView(this);
        // Example: if the account community is "A" and AEAR_CODE is "B", neither the null nor the
        // blank test holds and the codes differ, so no button is added.
        if(NeighborhoodCircleApp.sAccount == null || StringUtils.isBlank(NeighborhoodCircleApp.sAccount.communityCode) || TextUtils.equals(Constant.AEAR_CODE, NeighborhoodCircleApp.sAccount.communityCode)){
            addPublishImage();
        }
    }

    public void setCircleId(String id) {
        mCircleId = id;
    }

    /**
     * Does nothing when mIsAddPublishBtn is false. Otherwise it sets the icon and click handler
     * and attaches the button to ab_base.
     */
    private void addPublishImage(){
        if (mIsAddPublishBtn) {
            mPublishBtn.setImageResource(R.mipmap.publish);
            mPublishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mCircleId is read when the button is tapped, so a setCircleId call made
                    // after setup still counts.
                    showPublishPopupWindow(mCircleId);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The 40 margins are raw pixel values, not dp, so the visible gap changes with screen
            // density.
            params.rightMargin = 40;
            params.bottomMargin = 40;

            ab_base.addView(mPublishBtn, params);
        }
    }

    private void showPublishPopupWindow(final String circleId) {
        // The popup and its listener are built once and reused. The listener captures the circleId
        // from this first call, and later calls show the same popup without replacing it.
        if (mPublishPopupWindow == null) {
            mPublishPopupWindow = new PublishMenuPopupWidow(CircleBaseActivity.this);
            // Item ids 1 and 2 here are the cases the switch below dispatches on.
            mPublishPopupWindow.addItem(getResources().getString(R.string.send_topic), R.mipmap.icon_publish_topic, 1, 1);
            mPublishPopupWindow.addItem(getResources().getString(R.string.send_activity), R.mipmap.icon_publish_act, 2, 1);
            mPublishPopupWindow.setOnItemSelectedListener(new PopMenu.OnItemSelectedListener() {
                @Override
                public void selected(View view, PopMenu.Item item, int position) {
                    switch (item.id) {
                        case 1:
                            // Both entries check in the same order: no account leads to login, an
                            // empty community leads to address editing, and each result returns
                            // through onActivityResult.
                            if (NeighborhoodCircleApp.sAccount == null) {
                                LoginUtils.getsInstance().gotoLoginForResult(CircleBaseActivity.this, NeighborhoodCircleApp.REQUEST_LOGIN);
                            } else {
                                if(TextUtils.isEmpty(NeighborhoodCircleApp.sAccount.communityCode)){
                                    LoginUtils.getsInstance().gotoModifyAddressForResult(CircleBaseActivity.this, NeighborhoodCircleApp.REQUEST_MODIFY_ADDRESS);
                                }else {
                                    Intent intent = new Intent(CircleBaseActivity.this, NewTopicActivity_.class);
                                    Bundle bundle = new Bundle();
                                    // Mode 0 asks the new-topic screen for a topic; the activity
                                    // branch below passes 1.
                                    bundle.putInt("mode", 0);
                                    bundle.putString("circle_id", circleId);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                            break;
                        case 2:
                            if (NeighborhoodCircleApp.sAccount == null) {
                                LoginUtils.getsInstance().gotoLoginForResult(CircleBaseActivity.this, NeighborhoodCircleApp.REQUEST_LOGIN);
                            } else {
                                if(TextUtils.isEmpty(NeighborhoodCircleApp.sAccount.communityCode)){
                                    LoginUtils.getsInstance().gotoModifyAddressForResult(CircleBaseActivity.this, NeighborhoodCircleApp.REQUEST_MODIFY_ADDRESS);
                                }else {
                                    // Only the activity entry checks isAuthority. States "1", "3"
                                    // and "4" just show a tip, and "0" shows a tip and also opens
                                    // the certification screen.
                                    if ("1".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                        showToast(getString(R.string.check_real_name_tips1));
                                    } else if ("0".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                        showToast(getString(R.string.check_real_name_tips2));
                                        try {
                                            Intent intent = new Intent();
                                            // This screen belongs to another package, so the
                                            // intent names the component explicitly instead of a
                                            // class in this app.
                                            ComponentName cn = new ComponentName(NeighborhoodCircleApp.APP_PACKAGE_NAME, "com.iflytek.smartzone.activity.CertifyConfirmActivity");
                                            intent.setComponent(cn);
                                            intent.putExtra("app_intent", "socialcircle");
                                            startActivityForResult(intent, 20);
                                        } catch (Exception e) {
                                            // Starting an explicit component that is absent
                                            // throws, and this shows a short toast instead of
                                            // crashing.
                                            Toast.makeText(CircleBaseActivity.this, "act not found", Toast.LENGTH_SHORT).show();
                                            e.printStackTrace();
                                        }
                                    } else if ("3".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                        showToast(getString(R.string.check_real_name_tips3));
                                    } else if ("4".equals(NeighborhoodCircleApp.sAccount.isAuthority)) {
                                        showToast(getString(R.string.check_real_name_tips4));
                                    } else {
                                        // Certified ("2") or any other state may publish an activity
                                        Intent intent = new Intent(CircleBaseActivity.this, NewTopicActivity_.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("mode", 1);
                                        bundle.putString("circle_id", circleId);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The popup is shown anchored below titleLayout on every tap, including reuse.
        mPublishPopupWindow.showAsDropDown(titleLayout);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only successful results for REQUEST_LOGIN or REQUEST_MODIFY_ADDRESS are handled. Any
        // other code, or a cancelled result, leaves the account unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NeighborhoodCircleApp.REQUEST_LOGIN:
                case NeighborhoodCircleApp.REQUEST_MODIFY_ADDRESS:
                    if (data != null) {
                        String info = data.getStringExtra("user_info");
                        KLog.d(TAG, "info=" + info);
                        // A missing or blank "user_info" extra is ignored, so the previous account
                        // stays.
                        if (StringUtils.isNotBlank(info)) {
                            Gson gson = new Gson();
                            // The extra holds JSON for an Account, and Gson maps it onto that
                            // class.
                            Account account = gson.fromJson(info, Account.class);
                            // This writes the static sAccount through the instance, the same field
                            // the rest of the code reads.
                            NeighborhoodCircleApp.getInce().sAccount = account;
                            MessageBus.getBusInstance().post(Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH);
                            updateLoginInfo();
                            // Only an address change moves AEAR_CODE to the new community. After
                            // that the test below fails, so the button is re-attached. After a
                            // plain login, a community that differs from AEAR_CODE removes the
                            // button.
                            if(requestCode == NeighborhoodCircleApp.REQUEST_MODIFY_ADDRESS){
                                Constant.AEAR_CODE = account.communityCode;
                            }
                            if(NeighborhoodCircleApp.sAccount != null && !StringUtils.isBlank(NeighborhoodCircleApp.sAccount.communityCode) && !TextUtils.equals(Constant.AEAR_CODE, NeighborhoodCircleApp.sAccount.communityCode)){
                                if(mPublishBtn != null){
                                    ab_base.removeView(mPublishBtn);
                                }
                            }else if(mPublishBtn.getParent() == null){
                                addPublishImage();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Subclasses override this hook; it is called right after the account is replaced and the bus
     * event is posted.
     */
    protected void updateLoginInfo() {
        KLog.d(TAG, "---update---");
    }

}
