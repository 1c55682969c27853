/*
 * Shows the current user's social-security accounts, lets the user tick and delete accounts in an
 * edit mode, and opens the add and detail screens. onCreate first stores the user's id and ID card
 * number in static Constant fields, and the account list request sends that user id. After the
 * views are injected, initView wires the action bar and starts the list request. handlerResponse
 * then routes each result by msg.what and calls bindDate, which builds the adapter. listDate and
 * checkitem are parallel lists that the adapter shares, so both must be rebuilt together whenever
 * the list changes. Deleting runs from the view_delete click to the confirmation dialog, then
 * requestDeleteAccount, then removing the entries from the local list.
 */
package com.iflytek.socialsecurityquery.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.loginlibrary.utils.LoginUtils;
import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.adapter.MyAccountAdapter;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.SocialSecurityAccountBo;
import com.iflytek.socialsecurityquery.customview.DeleteDialog;
import com.iflytek.socialsecurityquery.domain.PushMessage;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.base.Account;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.socks.library.KLog;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 我的账户
 */
@EActivity(R.layout.activity_my_account)
public class MyAccountActivity extends SocialSecurityQueryBaseActivity {
    /**
     * Created only in bindDate, after the first list response; the edit toggle checks that
     * listDate is non-empty before it touches the adapter.
     */
    MyAccountAdapter adapter;
    /**
     * Replaced as a whole on each list response; entry n lines up with checkitem entry n.
     */
    List<SocialSecurityAccountBo> listDate = new ArrayList<SocialSecurityAccountBo>();
    /**
     * One selection flag per listDate entry; the same list object is passed to the adapter, so
     * ticks made in rows and by select-all are seen on both sides.
     */
    List<Boolean> checkitem = new ArrayList<Boolean>();
    /**
     * Used as msgWhat codes that route responses in handlerResponse; REQUEST_FOR_DELETE_ACCOUNT is
     * also the request code for the add screen and the result code that triggers a reload.
     */
    private static final int REQUEST_FOR_LIST = 0;
    private static final int REQUEST_FOR_DELETE_ACCOUNT = 1;
    @ViewById(R.id.myaccount_list)
    public ListView listview;

    @ViewById(R.id.add_account)
    public RelativeLayout addCount;

    /**
     * Select-all box in the delete bar; the list handling enables it only when at least one row
     * can be deleted.
     */
    public CheckBox allCheck;
    
    /** 全选所在的容器 */
    private ViewGroup allCheckContainer;

    /**
     * Bar shown in edit mode in place of the add-account row.
     */
    AutoRelativeLayout showDelete;

    TextView publish;
    /**
     * The toggle decides its state by comparing the TextView text with these exact literals, so
     * the label strings must stay "编辑" and "取消".
     */
    String mText;// 编辑、取消
    /**
     * One-shot skip flag: when isAllSelect unticks select-all because a single row was unticked,
     * it sets this false. The change listener's setClearCheck then only resets it and leaves the
     * other ticks. Example: three rows are ticked and the user unticks one, so the other two stay
     * ticked.
     */
    Boolean isOnlyCike = true;
    int count = 0;
    /**
     * Entries picked for deletion, collected in doClick; they are removed from listDate only after
     * the server reports success.
     */
    List<SocialSecurityAccountBo> deletelistDate = new ArrayList<SocialSecurityAccountBo>();

    /**
     * JSON of an Account; when this extra is present, it wins over every other identity extra.
     */
    @Extra("user_info")
    protected String mUserInfoStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Identity is taken from one of three sources, in order: the user_info JSON, a PushMessage
        // payload, or plain extras when mode is 0. With any other mode, the Constant fields are
        // not set here.
        if (mUserInfoStr != null) {
            try {
                Gson gson = new Gson();
                // On malformed JSON the exception is only printed, and the Constant fields keep
                // their earlier values.
                Account loginUser = gson.fromJson(mUserInfoStr, Account.class);
                Constant.USER_ID = loginUser.userId;
                Constant.name = loginUser.name;
                Constant.USER_CARDID = loginUser.sfzh;

                KLog.d("mansu", "USER_ID=" + Constant.USER_ID);

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                String msgDate = intent.getStringExtra("PushMessage");
                if (StringUtils.isNotBlank(msgDate)) {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                    // The push payload carries the identity in its actionParam map under the keys
                    // userId and cardId.
                    PushMessage pm = gson.fromJson(msgDate, PushMessage.class);
                    if (pm != null) {
                        pm.getActionParam().toString();
                        Map<String, Object> map = pm.getActionParam();
                        Constant.USER_ID = (String) map.get("userId");
                        Constant.USER_CARDID = (String) map.get("cardId");
                        KLog.v("zdh", "hhhh" + Constant.USER_CARDID);
                        KLog.v("zdh", "hhhh" + Constant.USER_ID);
                    }
                } else {
                    // mode defaults to 0 when the extra is absent, so ordinary launches take this
                    // branch.
                    int mode = intent.getIntExtra("mode", 0);
                    if (mode == 0) {
                        Constant.USER_ID = intent.getStringExtra("userId");
                        Constant.USER_CARDID = intent.getStringExtra("cardId");
                        // Blank extras fall back to the logged-in user's id and ID card number.
                        if (!StringUtils.isNotBlank(Constant.USER_ID)) {
                            Constant.USER_ID = LoginUtils.getsInstance().getUserId();
                        }
                        if (!StringUtils.isNotBlank(Constant.USER_CARDID)) {
                            Constant.USER_CARDID = LoginUtils.getsInstance().getLoginUser().getSfzh();
                        }
                        KLog.v("zdh", Constant.USER_CARDID);
                        KLog.v("zdh", Constant.USER_ID);
                    }
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base action bar must be set up before the layout is placed into its content area.
        initActionBar();
        setAbContentView(layoutResID);
    }

    @AfterViews
    public void initView() {
        setTitleText(getString(R.string.my_account));

        View v = mInflater.inflate(R.layout.photo_back_icon, null);
        addLeftView(v);
        UIImageView back = (UIImageView) v.findViewById(R.id.back_btn);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showDelete = (AutoRelativeLayout) this.findViewById(R.id.show_delete);
        // The edit toggle and the select-all views are looked up only after this right-hand layout
        // has been added.
        addRightView(R.layout.edit_delete_account);
        allCheck = (CheckBox) this.findViewById(R.id.all_check);
        allCheckContainer = (ViewGroup) this.findViewById(R.id.container_checkbox);
        publish = (TextView) this.findViewById(R.id.edit_delete);
        // Starts from the label in the layout, which the click handler then compares.
        mText = publish.getText().toString();

        publish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no accounts are loaded.
                if (listDate.size() != 0) {
                    // Entering edit mode: the adapter shows row checkboxes, the add row is hidden,
                    // and the delete bar is shown with select-all cleared.
                    if ("编辑".equals(publish.getText().toString())) {
                        mText = "取消";
                        adapter.isShow = true;
                        addCount.setVisibility(View.GONE);
                        showDelete.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        publish.setText(mText);
                        allCheck.setChecked(false);
                    } else if ("取消".equals(publish.getText().toString())) {
                        mText = "编辑";
                        adapter.isShow = false;
                        for (int i = 0; i < listDate.size(); i++) {
                            checkitem.set(i, false);
                        }
                        addCount.setVisibility(View.VISIBLE);
                        showDelete.setVisibility(View.GONE);
                        allCheck.setChecked(false);
                        adapter.notifyDataSetChanged();
                        publish.setText(mText);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        Drawable d = allCheck.getResources().getDrawable(R.drawable.checkbox_style);
        // The checkbox icon is a square 35 units wide, scaled by AutoUtils to the screen width.
        d.setBounds(0, 0, AutoUtils.getPercentWidthSize(35), AutoUtils.getPercentWidthSize(35));
        allCheck.setCompoundDrawables(d, null, null, null);
        // A user tap fires this change listener first and then the click listener below, while
        // setChecked calls from isAllSelect fire only this one.
        allCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setAllCheck();
                } else {
                    setClearCheck();
                }
                adapter.notifyDataSetChanged();
            }
        });

        allCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a user untick, the change listener may have spent a leftover skip flag;
                // forcing the flag true and clearing again makes a manual untick always clear
                // every row.
                if (((CheckBox) v).isChecked()) {
                    setAllCheck();
                } else {
                    isOnlyCike = true;
                    setClearCheck();
                }
            }
        });

        // Stays hidden until the list response shows whether there is more than one account.
        publish.setVisibility(View.INVISIBLE);
        requestAccountList();
    }

    @Click({ R.id.add_account, R.id.view_delete })
    protected void doClick(View view) {
        switch (view.getId()) {
        case R.id.add_account:
            // Adding is refused once seven accounts are listed.
            if (listDate.size() == 7) {
                showToast(getString(R.string.account_over));
                return;
            }
            Intent intent = new Intent(this, AddAccountActivity_.class);
            startActivityForResult(intent, REQUEST_FOR_DELETE_ACCOUNT);
            // Disabled to block a second launch while the add screen opens; onResume enables it
            // again.
            addCount.setEnabled(false);
            break;
        case R.id.view_delete:
            deletelistDate.clear();
            // This local count hides the field of the same name.
            int count = 0;
            for (int n = 0; n < checkitem.size(); n++) {
                if (checkitem.get(n)) {
                    deletelistDate.add(listDate.get(n));
                    count++;
                }
            }
            // With nothing ticked, a toast is shown and no dialog opens.
            if (count == 0) {
                showToast(getString(R.string.delete_account));
                return;
            }

            showDelete();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addCount.setEnabled(true);
    }

    private void showDelete() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_account_delete, null);
        final DeleteDialog deleteDialog = new DeleteDialog(this, view, R.style.mydialog);

        view.findViewById(R.id.delete_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected ids are joined with commas. Example: ticks on two rows with ids 11 and
                // 13 give "11,13,", and the trailing comma is cut to give "11,13".
                String id = "";
                for (int i = 0; i < checkitem.size(); i++) {
                    if (checkitem.get(i)) {
                        id += listDate.get(i).familyPerson.id + ",";
                    }
                }
                // The guard keeps substring from getting an end index of -1 when nothing is
                // ticked.
                if (!TextUtils.isEmpty(id)) {
                    id = id.substring(0, id.length() - 1);
                }

                requestDeleteAccount(id);
                deleteDialog.dismiss();
            }
        });
        view.findViewById(R.id.delete_cancel).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    public void bindDate() {
        // Flags are rebuilt all false with one per row before the adapter receives them, because
        // the adapter indexes checkitem by row position.
        checkitem.clear();
        for (int n = 0; n < listDate.size(); n++) {
            checkitem.add(false);
        }
        adapter = new MyAccountAdapter(this, R.layout.myaccount_item, listDate, checkitem);
        listview.setAdapter(adapter);
        // The adapter reports taps on rows still in review: flag true means under review and false
        // means review failed; in edit mode any such row refuses deletion.
        adapter.setOnShowChoiceInfo(new MyAccountAdapter.ShowChioceInfo() {
            @Override
            public void showInfo(boolean flag) {
                if (adapter.isShow == false) {
                    if (flag) {
                        showToastother("账户审核中");
                    } else {
                        showToastother("账户审核失败");
                    }
                } else {
                    showToastother("审核中账户信息不允许删除");
                }
            }
        });
        // In edit mode, flag true marks the user's own account, which cannot be deleted; outside
        // edit mode the tap opens the detail screen for that row.
        adapter.setOnShowMeInfo(new MyAccountAdapter.ShowMeInfo() {
            @Override
            public void showMeInfo(int position, boolean flag) {
                if (adapter.isShow == true) {
                    if (flag) {
                        showToastother("自有账户信息不允许删除");
                    }
                } else {
                    Intent detailsIntent = new Intent(MyAccountActivity.this, PersonalAccountDetailActivity_.class);
                    detailsIntent.putExtra("name", listDate.get(position).familyPerson.name);
                    detailsIntent.putExtra("id", listDate.get(position).familyPerson.id);
                    detailsIntent.putExtra("idCard", listDate.get(position).familyPerson.idCard);
                    detailsIntent.putExtra("TAG", "MyAccountActivity");
                    startActivity(detailsIntent);
                }
            }
        });
        listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row taps do nothing in edit mode; checkResult "1" opens the details, "2" reports
                // a failed review, and any other value reports that the account is under review.
                if (adapter.isShow != true) {
                    if (listDate.get(position).familyPerson.checkResult.equals("1")) {
                        Intent detailsIntent = new Intent(MyAccountActivity.this, PersonalAccountDetailActivity_.class);
                        detailsIntent.putExtra("name", listDate.get(position).familyPerson.name);
                        detailsIntent.putExtra("id", listDate.get(position).familyPerson.id);
                        detailsIntent.putExtra("idCard", listDate.get(position).familyPerson.idCard);
                        detailsIntent.putExtra("TAG", "MyAccountActivity");
                        startActivity(detailsIntent);
                    } else if ("2".equals(listDate.get(position).familyPerson.checkResult)) {
                        showToastother("账户审核失败");
                    } else {
                        showToastother("账户审核中");
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new MyAccountAdapter.ItemDeleteClick() {
            @Override
            public void onclickItem(int position, Boolean isCheck) {
                // Positions beyond the flag list are ignored; after each toggle the select-all
                // state is recomputed.
                if (checkitem.size() > position) {
                    checkitem.set(position, isCheck);
                    isAllSelect();
                }
            }
        });

    }

    /**
     * A row counts as deletable when its card is not the user's own and checkResult is not "0". If
     * any deletable row is unticked, select-all is unticked with the skip flag set, so the
     * remaining ticks survive. Otherwise select-all is ticked, which runs setAllCheck over the
     * same rows.
     */
    private void isAllSelect() {
        for (int n = 0; n < listDate.size(); n++) {
            if (!listDate.get(n).familyPerson.idCard.equals(Constant.USER_CARDID)
                    && (!listDate.get(n).familyPerson.checkResult.equals("0")) && checkitem.get(n) != true) {
                isOnlyCike = false;
                allCheck.setChecked(false);
                return;
            }
        }
        allCheck.setChecked(true);
    }

    private void requestAccountList() {
        SocialSecurityAccountBo accountBo = new SocialSecurityAccountBo();
        accountBo.setWhitchPath(1);
        accountBo.setMsgWhat(REQUEST_FOR_LIST);
        accountBo.showToast = false;
        // Only the user id is sent; msgWhat routes the answer to the REQUEST_FOR_LIST case.
        accountBo.put("uid", Constant.USER_ID);
        request(accountBo);
    }

    private void requestDeleteAccount(String familyPersonId) {
        SocialSecurityAccountBo accountBo = new SocialSecurityAccountBo();
        accountBo.setWhitchPath(2);
        accountBo.setMsgWhat(REQUEST_FOR_DELETE_ACCOUNT);
        accountBo.showToast = false;
        accountBo.put("uid", Constant.USER_ID);
        // Ids arrive comma-separated from the dialog's confirm handler.
        accountBo.put("familyPersonIds", familyPersonId);
        request(accountBo);
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        super.handlerResponse(bean, msg);
        switch (msg.what) {
        case REQUEST_FOR_LIST:
            // An empty bean means failure; the error is read from msg.obj as a SoapResult, and
            // LOAD_FAIL is shown as a server error.
            if (bean == null || "".equals(bean)) {
                SoapResult result = (SoapResult) msg.obj;
                if ("LOAD_FAIL".equals(result.getErrorName())) {
                    showToast("服务器异常！");
                } else {
                    showToast(result.getErrorName());
                }
                return;
            }

            try {
                // Any exception in this block, including a wrong bean type, is caught, and
                // msg.obj's text is shown instead.
                listDate = (List<SocialSecurityAccountBo>) bean;

                if (listDate.size() == 0) {
                    showToast(getString(R.string.no_data));
                }

                // The edit toggle appears only when there is more than one account.
                if (listDate.size() <= 1) {
                    publish.setVisibility(View.INVISIBLE);
                } else {
                    publish.setVisibility(View.VISIBLE);
                }

                // The first deletable row (approved and not the user's own card, or failed review)
                // enables select-all and ends the scan. Each earlier row disables select-all and
                // installs a touch hint on its container.
                for (int n = 0; n < listDate.size(); n++) {
                    SocialSecurityAccountBo aa = listDate.get(n);
                    if (("1".equals(aa.familyPerson.checkResult) && (Constant.USER_CARDID == null || !Constant.USER_CARDID
                            .equals(aa.familyPerson.idCard)))
                            || "2".equals(aa.familyPerson.checkResult)) {
                        allCheck.setEnabled(true);
                        // A disabled view does not pass touches to its OnTouchListener, so
                        // disabling the container mutes any hint installed by earlier iterations.
                        allCheckContainer.setEnabled(false);
                        break;
                    } else {
                        allCheck.setEnabled(false);
                        allCheck.setChecked(false);
                        allCheckContainer.setEnabled(true);
                        allCheckContainer.setOnTouchListener(new OnTouchListener() {
                            
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // Reads the first child of the container's parent as the
                                    // checkbox; the hint appears on press only while that box is
                                    // unticked.
                                    if (!((CheckBox)((ViewGroup)v.getParent()).getChildAt(0)).isChecked()) {
                                        showToastother("账号信息不允许编辑");                                        
                                    }
                                    break;

                                default:
                                    break;
                                }
                                // Returning false leaves the touch to the normal handling.
                                return false;
                            }
                        });
                    }

                }
                // Rebuilds the flags and the adapter for the new list.
                bindDate();
            } catch (Exception e) {
                Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG).show();
                return;
            }
            break;
        case REQUEST_FOR_DELETE_ACCOUNT:
            SoapResult result = (SoapResult) msg.obj;
            if (result.isFlag()) {
                showToast(getString(R.string.delete_success));
                // Removes the same objects collected in doClick from the local list, so no reload
                // is needed.
                listDate.removeAll(deletelistDate);
                // Flags are rebuilt to match the shortened list before the adapter is refreshed.
                checkitem.clear();
                for (int n = 0; n < listDate.size(); n++) {
                    checkitem.add(false);
                }
                isOnlyCike = true;
                addCount.setVisibility(View.VISIBLE);
                showDelete.setVisibility(View.GONE);
                publish.setText(R.string.edit_txt);
                adapter.isShow = false;
                adapter.notifyDataSetChanged();
                if (listDate.size() <= 1) {
                    publish.setVisibility(View.INVISIBLE);
                } else {
                    publish.setVisibility(View.VISIBLE);
                }

                // Repeats the list-response scan so select-all reflects the remaining accounts.
                for (int n = 0; n < listDate.size(); n++) {
                    SocialSecurityAccountBo aa = listDate.get(n);
                    if (("1".equals(aa.familyPerson.checkResult)&&(Constant.USER_CARDID==null||!Constant.USER_CARDID
                            .equals(aa.familyPerson.idCard)))||"2".equals(aa.familyPerson.checkResult)) {
                        allCheck.setEnabled(true);
                        allCheckContainer.setEnabled(false);
                        break;
                    }
                    else{
                        allCheck.setEnabled(false);
                        allCheck.setChecked(false);
                        allCheckContainer.setEnabled(true);
                        allCheckContainer.setOnTouchListener(new OnTouchListener() {
                            
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    if (!((CheckBox)((ViewGroup)v.getParent()).getChildAt(0)).isChecked()) {
                                        showToastother("账号信息不允许编辑");                                        
                                    }
                                    break;

                                default:
                                    break;
                                }
                                return false;
                            }
                        });
                    }

                }
            } else {
                // On failure the list and selection stay unchanged, and the server's error name is
                // shown.
                showToast(((SoapResult) msg.obj).getErrorName());
            }
            break;
        default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns result code REQUEST_FOR_DELETE_ACCOUNT.
        if (requestCode == REQUEST_FOR_DELETE_ACCOUNT && resultCode == REQUEST_FOR_DELETE_ACCOUNT) {
            requestAccountList();
        }
    }

    /**
     * Otto event handler: a matching success string triggers a reload; any other string is only
     * logged.
     */
    @Subscribe
    public void updateList(String message) {
        KLog.i("CircleActivity", "updateList---message = " + message);
        if ("com.iflytek.add.social.security.success".equals(message)) {
            requestAccountList();
        }

    }

    /**
     * Ticks every row that is not the user's own card and whose checkResult is not "0", and clears
     * the others; the caller refreshes the adapter.
     */
    private void setAllCheck() {

        if (listDate.size() > 0) {
            for (int n = 0; n < listDate.size(); n++) {
                if (!listDate.get(n).familyPerson.idCard.equals(Constant.USER_CARDID)
                        && (!listDate.get(n).familyPerson.checkResult.equals("0")))
                    checkitem.set(n, true);
                else
                    checkitem.set(n, false);
            }
        }

    }

    /**
     * Uses up the one-shot skip set by isAllSelect, or else clears every flag.
     */
    private void setClearCheck() {
        if (!isOnlyCike) {
            isOnlyCike = true;
        } else {
            if (listDate.size() > 0) {
                for (int n = 0; n < listDate.size(); n++) {
                    checkitem.set(n, false);
                }
            }
        }
    }

    /**
     * A single Toast is reused so a new message replaces the current one instead of queueing
     * behind it.
     */
    private Toast mToast;

    /**
     * 显示一个提示框
     *
     * @param text
     */
    public void showToastother(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 从队列中取消提示框
     */
    public void cancelToast() {
        // Does nothing if no toast has been shown yet.
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
