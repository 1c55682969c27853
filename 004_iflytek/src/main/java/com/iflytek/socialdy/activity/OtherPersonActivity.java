/*
 * Shows another member's profile: a header with photo, name, branch, star rating, score, rank and
 * follow button, followed by short lists of that member's topics and activities. Once the subclass
 * has attached the layout it calls initView. initView builds the views and runs loadDatas, which
 * fixes the viewed id and sends the topic and activity requests; onResume sends the profile
 * request. Every reply returns through handlerResponse, keyed by REQUEST_PERSON, REQUEST_TOPIC or
 * REQUEST_GOOD, and fills the shared lists and header views. The follow state is held in the
 * button's label, which attention reads and initPersonLayout and onResponse write. Bus events
 * reload everything after login, or only the topics after a post or delete.
 */
package com.iflytek.socialdy.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.adapter.EventListAdapter;
import com.iflytek.socialdy.adapter.TopicAdapter;
import com.iflytek.socialdy.base.CircleBaseActivity;
import com.iflytek.socialdy.bean.ActivitiesListBO;
import com.iflytek.socialdy.bean.ActivitiesListRowBO;
import com.iflytek.socialdy.bean.OtherPersonBean;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialdy.bean.TopicRowBean;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialdy.utils.CommomHttpUtils;
import com.iflytek.socialdy.utils.CommomHttpUtils.AttentionListener;
import com.iflytek.socialdy.utils.Constant;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.kennyc.view.MultiStateView.ViewState;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoLinearLayout.LayoutParams;

import java.util.ArrayList;
import java.util.List;
import com.zhy.autolayout.utils.AutoUtils;

public class OtherPersonActivity extends CircleBaseActivity implements
        View.OnClickListener, AttentionListener {
    private static final String TAG = "OtherPersonActivity";
    /**
     * Request codes set as msgWhat on each outgoing bean and matched against message.what in
     * handlerResponse, so each must stay distinct.
     */
    private static final int REQUEST_PERSON = 0;
    private static final int REQUEST_TOPIC = 1;
    private static final int REQUEST_GOOD = 2;
    /**
     * Id of the member being shown; the subclass fills it from the "id" extra before the views are
     * built, and loadDatas replaces a blank value with a fixed fallback id.
     */
    protected String mPersonId;
    protected XRecyclerView mGoodListView;
    private CommomHttpUtils mHttpUtils;
    /**
     * Follow-button labels, set by the subclass before setContentView; attention() compares the
     * button text with mCancleAttentionStr, so both must be non-null before the button can be
     * clicked.
     */
    protected String mAttentionStr;
    protected String mCancleAttentionStr;
    private View mPersonInfoLayout;
    private ImageView mPersonImg;
    private TextView mBranchTv;
    private StarView mRateStar;
    private TextView mScoreTv;
    private TextView mRankTv;
    private TextView mPersonNameTv;
    private Button mAttentionBtn;
    private Button mSendMsgBtn;

    /**
     * Sent as pageSize together with page "1", so only the first page of topics, at this size, is
     * ever requested.
     */
    private String mPageSize = "2";
    private View mTopicLay;
    private MultiStateView mPartyCommunicationStateV;
    private XRecyclerView mPersonListView;
    private LinearLayout mGoodEmptyView;
    private TopicAdapter mHotTopicAdapter;
    private List<TopicBean> mTopicDataList = new ArrayList<TopicBean>();
    private List<ActivitiesListRowBO> mGoodDataList = new ArrayList<ActivitiesListRowBO>();
    private EventListAdapter mGoodAdapter;
    /**
     * Logged-in user's id, refreshed in loadDatas and compared with mPersonId in onResume.
     */
    String mUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The profile is re-requested on every resume unless the viewer is looking at their own
        // id; with mUserId "a" and mPersonId "b" it requests, with both "a" it skips. A null
        // mUserId also requests, which keeps equals from being called on null.
        if (mUserId == null) {
            requestPersonInfo();
        } else if (!mUserId.equals(mPersonId)) {
            requestPersonInfo();
        }

    }

    /**
     * Head-image options: the default icon is used while loading, for an empty uri and on failure;
     * RGB_565 stores two bytes per pixel instead of four, and images fade in over 500 ms.
     */
    private DisplayImageOptions mHeadOption = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.icon_head_default)
            .showImageForEmptyUri(R.mipmap.icon_head_default)
            .showImageOnFail(R.mipmap.icon_head_default)
            .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(500))
            .build();

    /**
     * Sets up the base class's action bar first and then places the layout through
     * setAbContentView, not through the plain Activity method.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    protected void handlerResponse(Object msg, Message message) {
        // The SoapResult is read from message.obj in every case, but only the topic and activity
        // cases check isFlag; the parsed bean arrives separately as msg.
        SoapResult result = (SoapResult) message.obj;
        switch (message.what) {
            case REQUEST_PERSON:
                if (msg != null && msg instanceof OtherPersonBean) {
                    OtherPersonBean bean = (OtherPersonBean) msg;
                    initPersonLayout(bean);
                }
                break;
            case REQUEST_TOPIC:
                if (result.isFlag()) {
                    // Cleared before parsing so that each reply replaces the shown topics instead
                    // of appending to them.
                    mTopicDataList.clear();
                    if (msg != null && msg instanceof TopicRowBean) {
                        TopicRowBean model = (TopicRowBean) msg;
                        if (model.rows != null && !model.rows.isEmpty()) {
                            mPartyCommunicationStateV.setViewState(ViewState.CONTENT);
                            mTopicDataList.addAll(model.rows);
                            // The container height is summed per row instead of being measured:
                            // type "1" adds 215 scaled units, type "2" adds 530 with images or 180
                            // without, and other types add nothing. For example, one type "1" row
                            // and one image-less type "2" row give getPercentHeightSize(215) +
                            // getPercentHeightSize(180).
                            int height = 0;
                            for (int i = 0; i < mTopicDataList.size(); i++) {
                                TopicBean bean = mTopicDataList.get(i);
                                if ("1".equals(bean.type)) {
                                    height += AutoUtils.getPercentHeightSize(215);
                                } else if ("2".equals(bean.type)) {
                                    ArrayList<String> imgs = bean.getImageList();
                                    if (imgs != null && imgs.size() > 0) {
                                        height += AutoUtils.getPercentHeightSize(530);
                                    } else {
                                        height += AutoUtils.getPercentHeightSize(180);
                                    }
                                }
                            }
                            LayoutParams lp = (LayoutParams) mPartyCommunicationStateV
                                    .getLayoutParams();
                            lp.height = height;
                            mPartyCommunicationStateV.setLayoutParams(lp);
                            mHotTopicAdapter.notifyDataSetChanged();
                        } else {
                            // An empty row list shows the EMPTY state at a fixed height of 300; a
                            // failed or wrongly typed reply sets EMPTY but keeps whatever height
                            // was set before.
                            mPartyCommunicationStateV.setViewState(ViewState.EMPTY);
                            LayoutParams lp = (LayoutParams) mPartyCommunicationStateV
                                    .getLayoutParams();
                            lp.height = 300;
                            mPartyCommunicationStateV.setLayoutParams(lp);
                        }
                    } else {
                        mPartyCommunicationStateV.setViewState(ViewState.EMPTY);
                    }
                } else {
                    mPartyCommunicationStateV.setViewState(ViewState.EMPTY);
                }
                break;
            case REQUEST_GOOD:
                if (result.isFlag()) {
                    // The adapter is told about the cleared list before parsing, so old rows
                    // vanish even when the reply has no rows; the empty view shows for no rows, a
                    // wrongly typed bean or a failed flag.
                    mGoodDataList.clear();
                    mGoodAdapter.notifyDataSetChanged();
                    if (msg != null && msg instanceof ActivitiesListBO) {
                        ActivitiesListBO model = (ActivitiesListBO) msg;
                        if (model.rows != null && !model.rows.isEmpty()) {
                            mGoodEmptyView.setVisibility(View.GONE);
                            mGoodDataList.addAll(model.rows);
                            mGoodAdapter.notifyDataSetChanged();
                        } else {
                            mGoodEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mGoodEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mGoodEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the subclass once the content view is attached and mGoodListView is bound. It
     * builds the action-bar buttons, the header and both adapters, then loads data. initHeadeView
     * must run before the adapters are set because it binds mPersonListView.
     */
    protected void initView() {
        mHttpUtils = new CommomHttpUtils(this);

        View leftView = mInflater.inflate(R.layout.back_icon, null);
        addLeftView(leftView);
        leftView.setOnClickListener(this);

        AutoLinearLayout rightAutoll = (AutoLinearLayout) mInflater.inflate(
                R.layout.circle_detail_more_layout, rightLayout, false);
        mBackHomeBtn = (UIImageView) rightAutoll.findViewById(R.id.iv_backHome);
        mBackHomeBtn.setImageResource(R.mipmap.icon_menu);
        mBackHomeBtn.setOnClickListener(this);
        addRightView(rightAutoll);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodListView.setLayoutManager(mLayoutManager);
        // Pull-to-refresh and load-more are off because only the first page of activities is ever
        // requested.
        mGoodListView.setPullRefreshEnabled(false);
        mGoodListView.setLoadingMoreEnabled(false);
        mGoodListView.setLaodingMoreProgressStyle(0);

        initHeadeView();
        mHotTopicAdapter = new TopicAdapter(this, mTopicDataList, 0);
        mGoodAdapter = new EventListAdapter(mGoodDataList, OtherPersonActivity.this);
        mGoodListView.setAdapter(mGoodAdapter);
        mPersonListView.setAdapter(mHotTopicAdapter);

        loadDatas();

    }

    /**
     * 初始化数据
     */
    private void loadDatas() {
        // mUserId is refreshed on every call, including the one made after login through the bus;
        // a blank mPersonId falls back to a fixed id, so the requests always carry an id.
        mUserId = LoginUtils.getsInstance().getUserId();
        KLog.w(TAG, "userId=" + mUserId + " mPersonId=" + mPersonId);
        mPersonId = StringUtils.isBlank(mPersonId) ? "201509161017C006" : mPersonId;

        setTitleText(R.string.tv_title_other);
        mBackHomeBtn.setVisibility(View.VISIBLE);
        // A new popup is built on each call, so a reload after login replaces the earlier popup.
        initPopWindow();

        // The follow button is hidden only when getAreaState returns 2 and is shown for any other
        // value.
        if (2 == LoginUtils.getsInstance().getAreaState()) {
            mAttentionBtn.setVisibility(View.GONE);
        } else {
            mAttentionBtn.setVisibility(View.VISIBLE);
        }

        // Only topics and activities are requested here; the profile itself is requested from
        // onResume.
        requestTopicList();
        requestGoodList();
    }

    private void initHeadeView() {
        // The header is inflated and added to the outer list, and the profile views, topic list
        // and activity empty view all live inside it, so they are looked up on headView and not on
        // the activity.
        View headView = mInflater.inflate(R.layout.header_personal_dy, null);
        mGoodListView.addHeaderView(headView);
        mPersonInfoLayout = headView.findViewById(R.id.id_layout_person_info);
        mPersonImg = (ImageView) headView
                .findViewById(R.id.id_img_person);
        mBranchTv = (TextView) headView.findViewById(R.id.id_tv_branch);
        mRateStar = (StarView) headView.findViewById(R.id.id_star);
        mScoreTv = (TextView) headView
                .findViewById(R.id.id_tv_score);
        mRankTv = (TextView) headView
                .findViewById(R.id.id_text_rank);
        mPersonNameTv = (TextView) headView.findViewById(R.id.id_tv_person_name);
        mAttentionBtn = (Button) headView.findViewById(R.id.id_btn_attention);
        mSendMsgBtn = (Button) headView.findViewById(R.id.id_btn_send_msg);
        mTopicLay = headView.findViewById(R.id.layout_topic);
        mPersonListView = (XRecyclerView) headView.findViewById(R.id.id_lv_list);
        mPartyCommunicationStateV = (MultiStateView) headView
                .findViewById(R.id.party_communication_multiStateV);
        mGoodEmptyView = (LinearLayout) headView
                .findViewById(R.id.id_empty_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPersonListView.setLayoutManager(mLayoutManager);
        mPersonListView.setPullRefreshEnabled(false);
        mPersonListView.setLoadingMoreEnabled(false);
        mPersonListView.setLaodingMoreProgressStyle(0);
        mAttentionBtn.setOnClickListener(this);
        mSendMsgBtn.setOnClickListener(this);
        mTopicLay.setOnClickListener(this);
        // The whole activity block is clickable and opens that member's full activity list.
        headView.findViewById(R.id.fl_activity_list).setOnClickListener(this);
    }

    /**
     * 初始化个人信息布局
     *
     * @param bean
     */
    private void initPersonLayout(OtherPersonBean bean) {
        // Fills the header from the profile reply; star goes through Float.valueOf before being
        // given to the rating view.
        mImageLoader.displayImage(bean.uacPhoto, mPersonImg, mHeadOption);
        mPersonNameTv.setText(bean.getName());
        mBranchTv.setText(bean.partyBranchName);
        mRateStar.setRating(Float.valueOf(bean.star));
        mScoreTv.setText(getResources().getString(R.string.show_integral, bean.integral));
        mRankTv.setText(getResources().getString(R.string.show_rank, bean.rank));
        // The label written here is what attention() later reads to choose between following and
        // unfollowing.
        if (bean.isAttention()) {
            mAttentionBtn.setSelected(true);
            mAttentionBtn.setText(mCancleAttentionStr);
        } else {
            mAttentionBtn.setSelected(false);
            mAttentionBtn.setText(mAttentionStr);
        }

    }

    private PopupWindow mBackPop;
    private UIImageView mBackHomeBtn;

    /**
     * Popup opened from the menu icon; its single label leads to the member's page in the other
     * app. With outside touch, focus and a transparent background set, a tap outside the popup
     * dismisses it.
     */
    private void initPopWindow() {
        mBackPop = new PopupWindow(this);
        View popView = mInflater.inflate(R.layout.dialog_back_person, null);
        mBackPop.setContentView(popView);
        mBackPop.setWidth(LayoutParams.WRAP_CONTENT);
        mBackPop.setHeight(LayoutParams.WRAP_CONTENT);
        View label1 = popView.findViewById(R.id.id_text_label_1);

        label1.setOnClickListener(this);

        mBackPop.setOutsideTouchable(true);
        mBackPop.setFocusable(true);
        mBackPop.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 关注
     */
    private void attention() {
        // The current label picks the call: the cancel label means the member is already followed,
        // so it unfollows, and any other text follows. Both calls pass "2" and this listener, so
        // onResponse updates the button.
        if (mCancleAttentionStr.equals(mAttentionBtn.getText().toString())) {
            mHttpUtils.cancleAttention(mPersonId, "2", this);
        } else {
            mHttpUtils.attention(mPersonId, "2", this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.id_btn_attention:
                KLog.d(TAG, "code=" + Constant.AEAR_CODE + " state="
                        + LoginUtils.getsInstance().gotoTarget(this));
                // When gotoTarget returns false, no follow request is sent.
                if (LoginUtils.getsInstance().gotoTarget(this)) {
                    attention();
                }
                break;
            case R.id.id_btn_send_msg:
                gotoLetterPage();
                break;
            case R.id.iv_backHome:
                if (mBackPop != null) {
                    mBackPop.showAsDropDown(mBackHomeBtn);
                }
                break;
            case R.id.id_text_label_1:
                // The popup is dismissed before leaving so that it does not stay attached to this
                // window.
                if (mBackPop != null) {
                    mBackPop.dismiss();
                }
                gotoOrtherHomePage();
                break;
            case R.id.layout_topic: {
                // 个人话题列表
                Intent intent = new Intent(this, MyPublishActivity_.class);
                // Both list pages receive the viewed member's id under the same "id" key.
                intent.putExtra("id", mPersonId);
                startActivity(intent);
                break;
            }
            case R.id.fl_activity_list: {
                // 个人的活动列表
                Intent intent = new Intent(this, KindsActivitiesListActivity_.class);
                intent.putExtra("id", mPersonId);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 跳转到智慧社区，个人主页
     */
    private void gotoOrtherHomePage() {
        // Opens a member page in a separate package by explicit component. resolveActivity shows
        // an install prompt when the target is missing, and any exception while launching ends in
        // the "act not found" toast.
        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                    "com.iflytek.smartzone.activity.OtherHomeActivity");
            intent.putExtra("other_user_id", mPersonId);
            Log.d(TAG, "otherUserId=" + mPersonId);
            intent.setComponent(cn);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                Toast.makeText(this, "请先去安装智慧社区", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(this, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 跳转智慧社区，私信，聊天
     */
    private void gotoLetterPage() {
        // Chat needs a login; without one the login page is opened for result with request code
        // 23. The sender is the logged-in user, the receiver is the viewed id and the title is the
        // name shown in the header. No resolveActivity check is made, so a missing target app
        // surfaces as an exception and the toast.
        try {
            if (LoginUtils.getsInstance().isLogin()) {
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("com.iflytek.smartzonefx",
                        "com.iflytek.smartzone.activity.ChatActivity");
                intent.putExtra("title", mPersonNameTv.getText().toString());
                intent.putExtra("senderId", LoginUtils.getsInstance().getUserId());
                intent.putExtra("reciverId", mPersonId);
                intent.setComponent(cn);
                startActivity(intent);
            } else {
                LoginUtils.getsInstance().gotoLoginForResult(this, 23);
            }
        } catch (Exception e) {
            Toast.makeText(this, "act not found", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 请求个人信息
     */
    public void requestPersonInfo() {
        // Profile request sent with no dialog and no toast. userId is the viewed id, or "" when
        // null; objId is the logged-in id, or ""; communityId is the area code. The reply returns
        // under REQUEST_PERSON.
        OtherPersonBean bean = new OtherPersonBean();
        bean.isTest = false;
        bean.setIsShowDialog(false);
        bean.showToast = false;
        bean.setMsgWhat(REQUEST_PERSON);
        if (mPersonId != null) {
            bean.put("userId", mPersonId);
        } else {
            bean.put("userId", "");
        }
        bean.put("objId", mLoginUtils.getUserId() == null ? "" : mLoginUtils.getUserId());
        bean.put("communityId", Constant.AEAR_CODE);
        request(bean);
    }

    @Override
    public void onResponse(int operationType) {
        // Callback for both follow calls: operationType 2 selects the button and shows the cancel
        // label, and any other value restores the follow label.
        boolean isAttention = operationType == 2;
        String attentionStr = isAttention ? mCancleAttentionStr : mAttentionStr;
        mAttentionBtn.setSelected(isAttention);
        mAttentionBtn.setText(attentionStr);
    }

    @Subscribe
    public void afterLogined(String action) {
        KLog.w(TAG, "action=" + action);
        // The refresh-after-login action re-runs the whole load, while a post or delete success
        // reloads only the topic list.
        if (TextUtils.equals(action, Constant.BUS_EVENT_LOGFIN_AFTER_REFRESH)) {
            loadDatas();
        } else if (TextUtils.equals(action, "POST_SUCCESS") || TextUtils.equals(action, "com.iflytek.delete.success")) {
            requestTopicList();
        }
    }

    private void requestTopicList() {
        // Topic request for page "1" of mPageSize with type "0" and an empty keyword. userId is
        // the viewer, or "" when not logged in, and majorUserId is the member shown. It uses path
        // 2, whereas the activity request uses path 1.
        TopicRowBean rowBean = new TopicRowBean();
        rowBean.showToast = false;
        rowBean.setIsShowDialog(false);
        rowBean.isTest = false;
        rowBean.setWhitchPath(2);
        rowBean.setMsgWhat(REQUEST_TOPIC);
        String userId = LoginUtils.getsInstance().getUserId();
        if (userId != null) {
            rowBean.put("userId", userId);
        } else {
            rowBean.put("userId", "");
        }
        rowBean.put("majorUserId", mPersonId);
        rowBean.put("type", "0");
        rowBean.put("keyword", "");
        rowBean.put("currentPageNo", "1");
        rowBean.put("pageSize", mPageSize);
        rowBean.put("community", Constant.AEAR_CODE);
        request(rowBean);
    }

    /**
     * 请求活动列表
     */
    private void requestGoodList() {
        // Activity request for the first two rows with status "0" for the viewed member; unlike
        // the other requests it does not change showToast.
        ActivitiesListBO activitiesListBO = new ActivitiesListBO();
        activitiesListBO.setIsShowDialog(false);
        activitiesListBO.setWhitchPath(1);
        activitiesListBO.setMsgWhat(REQUEST_GOOD);
        activitiesListBO.put("pageSize", "2");
        activitiesListBO.put("currentPageNo", "1");
        activitiesListBO.put("status", "0");
        activitiesListBO.put("userId", mPersonId);
        request(activitiesListBO);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when an EditText has focus and the touch lands
        // outside it, and the event is then dispatched normally. Every other action goes straight
        // to the window and falls back to onTouchEvent only if no view handles it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Hit-tests the event against the focused EditText's rectangle taken from getLocationInWindow.
     * The comparisons are strict, so for a view at (100, 200) sized 300×80 a touch at x=150, y=240
     * is inside and returns false, while x=100 counts as outside and returns true. A null or
     * non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取这个View当前的位置，并放置数组里
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
