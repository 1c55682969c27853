/*
 * Runs the screen for composing either a topic post or an event post in one circle, with the
 * "mode" extra choosing which form is shown. setContentView builds the action bar and its publish
 * button, and initView wires that button, the input filters, the date popup and the image grid. A
 * publish click validates the form and, if images are chosen, compresses and uploads them through
 * pressImg, whose callback sends the post. Otherwise it sends the post at once. Replies come back
 * in handlerResponse keyed by the bean's message code, and picked images return through
 * onActivityResult into the shared path list that backs the grid adapter.
 */
package com.iflytek.neighborhoodcircle.activity;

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

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.adapter.AddImageAdapter;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.iflytek.neighborhoodcircle.base.NeighborhoodCircleApp;
import com.iflytek.neighborhoodcircle.bean.PostTopic;
import com.iflytek.neighborhoodcircle.customui.GrapeGridview;
import com.iflytek.neighborhoodcircle.timewidget.DatePicker;
import com.iflytek.neighborhoodcircle.timewidget.TimePicker;
import com.iflytek.neighborhoodcircle.ui.DatePickPopup;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.neighborhoodcircle.utils.EmojiFilter;
import com.iflytek.neighborhoodcircle.utils.UploadPhotoUtil;
import com.iflytek.socialservices.lib.base.BaseBean;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.LoadingDialog;
import com.socks.library.KLog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: NewTopicActivity
 * @Description: 新建话题和活动
 */
@EActivity(R.layout.activity_new_topic)
public class NewTopicActivity extends CircleBaseActivity implements
        AdapterView.OnItemClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Character cap for the topic body and the event description, while TEXT_MAX caps the event
     * title and location fields.
     */
    private static final int CONTENT_MAX = 140;
    private static final int TEXT_MAX = 50;
    /**
     * Request code for the album picker; onActivityResult accepts it together with IMAGE_DELETE,
     * the code used for the large preview.
     */
    private final int IMAGE_OPEN = 1;
    /**
     * Local paths of the chosen images. The same instance is handed to AddImageAdapter, so it is
     * changed in place with clear/addAll and never reassigned.
     */
    private ArrayList<String> mPathImageList = new ArrayList<String>();

    /**
     * Filled with the same paths as mPathImageList on each picker result and cleared with it.
     */
    private ArrayList<String> mUrlImageList = new ArrayList<String>();
    private String circleId = "";
    /**
     * Comma-joined result of the last successful image upload with the trailing comma removed; it
     * stays empty when the post is sent without images.
     */
    private String url = "";
    private String time = "";
    /**
     * Passed to the preview activity as its request code, so deletions made there come back
     * through onActivityResult.
     */
    private static final int IMAGE_DELETE = 0;
    private AddImageAdapter mAddImageAdapter;
    private GrapeGridview mGridView;

    // 活动 话题 的标题(如果mode为0,显示"发表话题");
    private int mMode = 0;
    /**
     * Values of the "mode" extra: 0 shows the topic form and 1 the event form; initView treats any
     * value other than 1 as a topic.
     */
    public static final int MODE_FOR_TOPIC = 0;
    public static final int MODE_FOR_ACTIVITY = 1;

    public static final int SEND_REQUESTCODE = 20;

    private int imgcount = 0;

    /**
     * Read from the "isClick" result extra and passed negated as the fourth argument to
     * UploadPhotoUtil.
     */
    private boolean isCkeck = false;

    @ViewById(R.id.image_text)
    public TextView imageText;

    @ViewById(R.id.Rl_all)
    public AutoLinearLayout Rl_all;

    // 图片宽高
    private String mOutputSize = "130x98";

    /**
     * Size string passed to UploadPhotoUtil for the compressed images.
     */
    @Extra("score_flag")
    public String mScoreFlag = "";

    // 活动 time
    @ViewById(R.id.new_activity_et_time)
    EditText mTime;
    // 活动 地址
    @ViewById(R.id.new_activity_et_location)
    EditText mLocation;
    // 话题 布局
    @ViewById(R.id.show_post_topic)
    AutoLinearLayout mToptic_layout;
    // 活动 布局
    @ViewById(R.id.show_post_activity)
    AutoLinearLayout mActivity_layout;
    // 活动 人数
    @ViewById(R.id.new_activity_et_number)
    EditText mNumber;
    // 活动 不限人数选择
    @ViewById(R.id.new_activity_cb_person)
    CheckBox mCheckBox;
    // 话题 中间 editText
    @ViewById(R.id.toptic_content)
    EditText mTopticContent;
    // 活动中间 editText
    private EditText mContentEditText;
    // 活动标题editText
    private EditText mTitleEditText;

    private Calendar calendar;

    // 活动 日期
    @ViewById(R.id.new_activity_iv_date)
    ImageView mDate;

    // 时间控件
    private TimePicker tp_test;
    // 日期控件
    private DatePicker dp_test;

    private TextView tv_cancel;

    private TextView tv_ok;

    // 弹出布局
    private DatePickPopup pw;

    // 菊花
    private LoadingDialog pDialog;

    // 用户ID
    private String userId;

    // 获取活动开始结束时间

    private String startTime;

    /**
     * startTime, endTime and num are set by the publish click before pressImg runs, because the
     * upload success callback reads them to build the event request.
     */
    private String endTime;
    // 获取不限参与人数
    private String num;

    private String height;
    private String width;

    @Override
    public void setContentView(int layoutResID) {
        // The flag is cleared before initActionBar, which the base class is expected to read when
        // it builds the bar.
        mIsAddPublishBtn = false;
        initActionBar();
        setAbContentView(layoutResID);
        // The publish label lives in this inflated view; initView later finds it again by
        // R.id.right_confirm to attach the click handler.
        final View rightView = mInflater.inflate(R.layout.confirm_icon, null);
        TextView right_confirm = (TextView) rightView
                .findViewById(R.id.right_confirm);
        right_confirm.setText("发表");
        addRightView3(rightView);
        View v = LayoutInflater.from(this).inflate(R.layout.photo_back_icon,
                null);
        addLeftView(v);
        // The dialog is created here so it exists before any handler from initView can show or
        // dismiss it.
        pDialog = new LoadingDialog(this, "正在压缩并上传");
        // 日历控件
        calendar = Calendar.getInstance();
    }

    // 返回键
    @Click(R.id.left_back)
    public void back() {
        // Leaves without saving anything, so chosen images and typed text are dropped.
        finish();
    }

    @AfterViews
    public void initView() {
        // The launching intent must carry extras; a missing "mode" reads as 0 and gives the topic
        // form.
        circleId = getIntent().getExtras().getString("circle_id");
        mMode = getIntent().getExtras().getInt("mode");

        // 初始化界面
        mTitleEditText = (EditText) findViewById(R.id.new_content_et_title);
        mContentEditText = (EditText) findViewById(R.id.new_content_et_desc);

        // Exactly one of the two layouts is visible, and focus goes to the first field of the
        // visible form so the keyboard opens there.
        if (MODE_FOR_ACTIVITY == mMode) {
            setTitleText(R.string.send_activity);
            mActivity_layout.setVisibility(View.VISIBLE);
            mToptic_layout.setVisibility(View.GONE);
            // 设置管属性
            mTitleEditText.setFocusable(true);
            // 获取焦点
            mTitleEditText.setFocusableInTouchMode(true);
            mTitleEditText.requestFocus();
            mTitleEditText.findFocus();

        } else {
            setTitleText(R.string.send_topic);
            mActivity_layout.setVisibility(View.GONE);
            mToptic_layout.setVisibility(View.VISIBLE);
            mTopticContent.setFocusable(true);
            // 获取焦点
            mTopticContent.setFocusableInTouchMode(true);
            mTopticContent.requestFocus();
            mTopticContent.findFocus();

        }
        // 是否能选不限选项的监听
        mCheckBox.setOnCheckedChangeListener(this);
        InputMethodManager im = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard for the field that just took focus.
        im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 禁止输入emoji表情
        EmojiFilter.enableEmojiFiler(mTitleEditText);
        EmojiFilter.enableEmojiFiler(mContentEditText);
        EmojiFilter.enableEmojiFiler(mTime);
        EmojiFilter.enableEmojiFiler(mLocation);
        EmojiFilter.enableEmojiFiler(mNumber);

        // 限制输入条数
        limitWordMethod();
        // 点击事件 弹出时间控件

        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        mGridView = (GrapeGridview) findViewById(R.id.gridview_add);
        mAddImageAdapter = new AddImageAdapter(NewTopicActivity.this, mPathImageList);
        mGridView.setAdapter(mAddImageAdapter);
        // Sizes the grid for the current list before the first draw, so the add cell and the hint
        // text appear at once.
        setListViewHeightBasedOnChildren(mGridView);
        mAddImageAdapter.notifyDataSetChanged();
        // 点击图片的回调
        mGridView.setOnItemClickListener(this);

        // 点击右边所有发布按钮的监听
        TextView publish = (TextView) findViewById(R.id.right_confirm);

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time and kept in the field, because
                // requestPostNewContent and the upload callback read the field and not a
                // parameter.
                userId = NeighborhoodCircleApp.sAccount.userId;
                if (mMode == MODE_FOR_ACTIVITY) {
                    // mode为1 发表活动
                    if (TextUtils.isEmpty(mTitleEditText.getText().toString())) {
                        showToast(getString(R.string.title_publish_empty));
                    } else {

                        time = mTime.getText().toString();
                        String place = mLocation.getText().toString();
                        // A head count is required only when the "unlimited" box is unchecked.
                        if (!mCheckBox.isChecked() && TextUtils.isEmpty(mNumber.getText().toString()) ) {
                            showToast("请填写人数！");
                        } else {
                            // 选中不限制人数选项
                            if (mCheckBox.isChecked()) {
                                // "-1" is sent as peopleCount to mean no limit.
                                num = "-1";
                            } else {
                                // A count of zero is refused; the dialog is not yet shown here, so
                                // returning needs no cleanup.
                                if((Integer.valueOf(mNumber.getText().toString()))==0){
                                    showToast("活动人数应大于0");
                                    return;
                                }
                                num = mNumber.getText().toString();
                            }
                            if(TextUtils.isEmpty(mTime.getText().toString())){
                                showToast("请选择时间！");
                            }else {
                                if(TextUtils.isEmpty(mLocation.getText().toString())){
                                    showToast("请填写地点！");
                                }else {
                                    // The dialog stays up until handlerResponse gets the reply or
                                    // the image upload fails.
                                    if (!pDialog.isShow()) {
                                        pDialog.show();
                                    }
                                    String timeimg = mTime.getText().toString();
                                    // 拿到活动开始结束时间 进行截取
                                    // 处理
                                    String regEx = "[^0-9]";
                                    Pattern p = Pattern.compile(regEx);
                                    Matcher m = p.matcher(timeimg);

                                    String result = m.replaceAll("").trim();
                                    String str = result.substring(result.length() - 4,
                                            result.length());
                                    startTime = (result.substring(0, result.length() - 4));
                                    endTime = (result.substring(0, result.length() - 8)) + str;
                                    // With images, pressImg sends the request only after the
                                    // upload succeeds; without them, url is sent as it stands.
                                    if (mPathImageList.size() > 0) {
                                        // 如果选择了图片
                                        pressImg();
                                    } else {
                                        // 发表活动接口
                                        requestPostActivity(mTitleEditText.getText().toString(),
                                                mContentEditText.getText().toString(),
                                                circleId, url,
                                                userId, mLocation.getText().toString(),
                                                startTime, endTime, num);
                                    }
                                }

                            }


                        }


                    }
                } else {
                    // A topic needs only a non-empty body; it has no title, time or place.
                    if (TextUtils.isEmpty(mTopticContent.getText().toString())) {
                        showToast("请填写信息！");
                    } else {
                        if (mPathImageList.size() > 0) {
                            // 如果选择了图片
                            pressImg();
                        } else {
                            // 发表话题接口
                            requestPostNewContent(
                                    mTopticContent.getText().toString(), circleId,
                                    url);
                        }
                    }

                }
            }
        });

    }

    // 发布话题请求接口
    private void requestPostNewContent(String remark, String labelId,
                                       String imgUrls) {
        // Path 0 selects the topic endpoint, and message code 3 sends the reply to case 3 of
        // handlerResponse. userId comes from the field set on the publish click, not from a
        // parameter.
        BaseBean baseBean = new PostTopic();
        baseBean.setWhitchPath(0);
        baseBean.setIsShowDialog(false);
        baseBean.setMsgWhat(3);
        baseBean.showToast = false;
        baseBean.put("remark", remark);
        baseBean.put("labelId", labelId);
        baseBean.put("imgUrls", imgUrls);
        baseBean.put("userId", userId);
        baseBean.put("community", Constant.AEAR_CODE);
        request(baseBean);
    }

    // 发布活动请求接口
    private void requestPostActivity(String title, String remark,
                                     String labelId, String imgUrls, String userId, String address,
                                     String startTime, String endTime, String peopleCount) {
        // Path 1 selects the event endpoint, and message code 4 sends the reply to case 4 of
        // handlerResponse. peopleCount is either the typed number or "-1" for no limit.
        BaseBean baseBean = new PostTopic();
        baseBean.setWhitchPath(1);
        baseBean.setIsShowDialog(false);
        baseBean.setMsgWhat(4);
        baseBean.showToast = false;
        baseBean.put("title", title);
        baseBean.put("remark", remark);
        baseBean.put("labelId", labelId);
        baseBean.put("imgUrls", imgUrls);
        baseBean.put("userId", userId);
        baseBean.put("startTime", startTime);
        baseBean.put("endTime", endTime);
        baseBean.put("address", address);
        baseBean.put("peopleCount", peopleCount);
        baseBean.put("community", Constant.AEAR_CODE);
        request(baseBean);
    }

    @Override
    protected void handlerResponse(Object baseBean, Message message) {
        super.handlerResponse(baseBean, message);
        // message.what matches the code set with setMsgWhat, and message.obj is cast to SoapResult
        // in both cases.
        switch (message.what) {
            case 3:
                // 隐藏菊花
                if (pDialog.isShow()) {
                    pDialog.dismiss();
                }
                // On success, "POST_SUCCESS" is posted on the bus before the screen closes; on
                // failure the screen stays open so the user can retry.
                if (((SoapResult) message.obj).isFlag()) {
                    showToast(getString(R.string.topic_publish_success));
                    mBasicBus.post("POST_SUCCESS");
                    finish();
                } else {
                    showToast(getString(R.string.topic_publish_fail));
                }
                break;
            case 4:
                if (pDialog.isShow()) {
                    pDialog.dismiss();
                }
                if (((SoapResult) message.obj).isFlag()) {
                    showToast(getString(R.string.activity_publish_success));
                    mBasicBus.post("POST_SUCCESS");
                    finish();
                } else {
                    // A failed event post shows the same failure text as a failed topic post.
                    showToast(getString(R.string.topic_publish_fail));
                }
                break;

            default:
                break;
        }
    }

    /**
     * @Description: 日期选择器
     */

    private void showDateDialog() {

        // The keyboard is hidden through the title field's window token so it does not sit over
        // the popup anchored at the bottom.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mTitleEditText.getWindowToken(), 0);

        // A new popup is created on each tap and shown at the bottom of the root layout Rl_all
        // with no offset.
        pw = new DatePickPopup(getApplicationContext());
        /**
         * 前面是参照，parent 后两个是x和y的坐标
         */

        pw.showAtLocation(Rl_all, Gravity.BOTTOM, 0, 0);

        pw.setOnclickSureLinster(new DatePickPopup.OnclickSureLinster() {
            @Override
            public void setSureonClick(String time) {

                // The chosen string becomes the time field text, which the publish click later
                // reduces to digits for startTime and endTime.
                mTime.setText(time);
            }

        });

    }

    private void limitWordMethod() {
        // The title and location fields share one filter instance, so they also share its toast
        // and its once-only flag; the two body fields share the other instance.
        MaxTextLengthFilter maxTextLengthFilter = new MaxTextLengthFilter(
                TEXT_MAX);
        MaxTextLengthFilter maxTextLengthFilterContent = new MaxTextLengthFilter(
                CONTENT_MAX);

        // setFilters replaces each field's whole filter array with this one-element array.
        mTitleEditText.setFilters(new InputFilter[]{maxTextLengthFilter});
        mLocation.setFilters(new InputFilter[]{maxTextLengthFilter});
        mTopticContent.setFilters(new InputFilter[]{maxTextLengthFilterContent});
        mContentEditText.setFilters(new InputFilter[]{maxTextLengthFilterContent});
    }

    /**
     * Length filter that trims any insert to the room left and shows a toast when input is cut.
     */
    class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;
        private Toast toast;
        private boolean isPop = false;

        public MaxTextLengthFilter(int max) {
            mMaxLength = max;
            // The limit is formatted into the message once, and the Toast is built once and reused
            // for every overflow.
            String toasttext = String.format(
                    getString(R.string.tv_content_publish), mMaxLength);
            toast = Toast.makeText(NewTopicActivity.this, toasttext,
                    Toast.LENGTH_SHORT);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is the room left after the replaced range is removed. For example, with max 50,
            // 48 characters present and a 5-character insert replacing nothing, keep = 50 - 48 =
            // 2, so the toast shows and only the first 2 characters are kept.
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            // 超过文本长度提示
            if (keep < (end - start) && !isPop) {
                toast.show();
                isPop = true;
            }
            // No room left, so the whole insert is dropped.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                isPop = false;
                // Returning null keeps the insert as typed.
                return null; // keep original
            } else {
                // Keeps the first keep characters of the inserted range.
                return source.subSequence(start, start + keep);
            }
        }
    }

    // 点击图片触发的事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 已有图片，且图片已满五张或点击的不是最后的添加项时，进入大图预览
        if (mPathImageList.size() != 0
                && (mPathImageList.size() >= 5 || position != mPathImageList
                .size())) {
            // 调用大图预览端
            Intent intent = new Intent(this, BigImageActivity.class);
            intent.putStringArrayListExtra("addimagelist", mPathImageList);
            // 显示的图片为当前选择的图片
            intent.putExtra("currentpage", position + 1);
            startActivityForResult(intent, IMAGE_DELETE);
        }
        // 调用自定义相册
        else {
            Intent intent = new Intent(this, CameraFilmActivity.class);
            // The current list is passed so the album can show what is already selected.
            intent.putExtra("mode", 1);
            // 传已经选过图片的集合
            intent.putStringArrayListExtra("addimagelist", mPathImageList);
            startActivityForResult(intent, IMAGE_OPEN);
        }

    }

    // 响应所跳转页面返回的事件回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.i("onActivityResult", "resultCode = " + resultCode);
        KLog.i("onActivityResult", "requestCode = " + requestCode);
        // 回调到activity
        if (resultCode == RESULT_OK
                && (requestCode == IMAGE_OPEN || requestCode == IMAGE_DELETE)) {

            // 清空两个集合
            mPathImageList.clear();
            mUrlImageList.clear();
            // 将选择的图片加入到mPathImageList里面
            final ArrayList<String> list = data
                    .getStringArrayListExtra("selectedImage");
            mPathImageList.addAll(list);
            // 把图片路径list加入到mUrlImageList
            mUrlImageList.addAll(list);
            // isCkeck is refreshed from each result and later decides the fourth UploadPhotoUtil
            // argument.
            imgcount = 0;
            isCkeck = data.getBooleanExtra("isClick", false);
            // 更新适配器
            KLog.i("onActivityResult", "mPathImageList.size() = "
                    + mPathImageList.size());
            // The grid is resized before notifying, so the column count matches the new item
            // count.
            setListViewHeightBasedOnChildren(mGridView);
            mAddImageAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking "unlimited" only blocks focus on the number field; its text stays, but publish
        // ignores it and sends "-1".
        if (!isChecked) {
            mNumber.setFocusable(true);
            // 获取焦点
            mNumber.setFocusableInTouchMode(true);
        } else {
            mNumber.setFocusable(false);
            mNumber.setFocusableInTouchMode(false);

        }
    }

    // 压缩图片 和上传图片
    private void pressImg() {

        // The dialog may already be showing from the event branch, so it is shown only if it is
        // not yet up.
        if (!pDialog.isShow()) {
            pDialog.show();
        }

        // 得到压缩后的图片路径
        UploadPhotoUtil upload = new UploadPhotoUtil(
                NewTopicActivity.this, mPathImageList,
                mOutputSize, !isCkeck, false);
        upload.setUploadListenner(new UploadPhotoUtil.OnUploadListenner() {
            @Override
            public void onSuccess(String str) {
                // The uploaded list arrives comma-terminated: "a,b," becomes "a,b" before it is
                // sent as imgUrls.
                url = str;
                if (null != url && url.endsWith(",") && url.length() != 0) {
                    url = url.substring(0, url.length() - 1);
                }
                // 发送消息
                if (mMode == MODE_FOR_ACTIVITY) {
                    // mode为1 发表活动
                    // 发表活动接口传peopleCount活动人数 num传不限人数 num
                    requestPostActivity(mTitleEditText
                                    .getText().toString(), mContentEditText
                                    .getText().toString(), circleId,
                            url, userId, mLocation
                                    .getText().toString(), startTime,
                            endTime, num);
                } else {
                    // 发表话题接口
                    requestPostNewContent(mTopticContent.getText()
                            .toString(), circleId, url);
                }

            }

            @Override
            public void onFailure(int result, String message) {
                // Upload failure sends no post request and dismisses the dialog, so the user can
                // tap publish again.
                showToast("上传图片失败，请重试！");
                if (pDialog != null) {
                    pDialog.dismiss();
                }
            }
        });
        upload.startUpload();
    }

    /**
     * Lays the grid out as a single row. It sets one column per adapter item and sets the width,
     * not the height, to the measured item widths plus the spacing between them. For example, 3
     * items each 100px wide with 10px spacing give 3*100 + 10*2 = 320px.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setListViewHeightBasedOnChildren(GrapeGridview listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalWitdh = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总宽度
                totalWitdh += listItem.getMeasuredWidth();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = totalWitdh
                    + listView.getHorizontalSpacing()
                    * (listAdapter.getCount() - 1);
            listView.setNumColumns(listAdapter.getCount());
            listView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            listView.setLayoutParams(params);
            // 如果图片数量不少于四张就隐藏图片数量提示，否则就显示
            if (mPathImageList.size() >= 4) {
                imageText.setVisibility(View.GONE);
            } else {
                String image_size = String.format(
                        getString(R.string.image_text), mPathImageList.size());
                imageText.setText(image_size);
                imageText.setVisibility(View.VISIBLE);
            }

        }
    }
}
