/*
 * Collects a name, an ID-card number and a relation for a new linked account, then submits them.
 * After the views bind, initView caps input lengths and sends requestRelation as message 0.
 * handlerResponse stores the returned relation list, which showPopupWindow offers, and a pick sets
 * both the label text and mRelationId. The save button runs requestAddAccount, which validates the
 * fields, including checkIdcard's format, date and check-character tests, and sends message 1. A
 * successful reply sets result code 1 and closes the screen.
 */
package com.iflytek.socialsecurityquery.activity;

import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.base.SocialSecurityQueryBaseActivity;
import com.iflytek.socialsecurityquery.bean.AddAccountBean;
import com.iflytek.socialsecurityquery.bean.RelationBean;
import com.iflytek.socialsecurityquery.customview.MyPopupWindow;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.base.SoapResult;
import com.iflytek.socialservices.lib.ui.UIImageView;
import com.socks.library.KLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.activity_add_account)
public class AddAccountActivity extends SocialSecurityQueryBaseActivity {

    @ViewById(R.id.idcard)
    public EditText idcard;

    @ViewById(R.id.name)
    public EditText acccount_name;

    @ViewById(R.id.my_relative)
    public RelativeLayout myRelative;

    @ViewById(R.id.relative_text)
    protected TextView relative;


    /**
     * Key of the relation picked in the popup; null until a pick, and sent as "relation" on save.
     */
    private String mRelationId;
    MyPopupWindow menuWindow;

    /**
     * Starts empty, so the click handler shows the no-data toast until a successful relation reply
     * replaces it.
     */
    List<RelationBean> listDate = new ArrayList<RelationBean>();

    /**
     * Layout ids passed here go into the base class's action-bar container, with initActionBar run
     * before setAbContentView places the layout.
     */
    @Override
    public void setContentView(int layoutResId) {
        initActionBar();
        setAbContentView(layoutResId);
    }

    @AfterViews
    public void initView() {
        setTitleText(getString(R.string.new_person_account));
        View v = LayoutInflater.from(this).inflate(R.layout.photo_back_icon,
                null);
        addLeftView(v);
        UIImageView back = (UIImageView) v.findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each filter subtracts one from its argument, so names stop at 20 characters and ID
        // numbers at 18.
        acccount_name.setFilters(new InputFilter[]{new MaxTextLengthFilter2(21)});
        idcard.setFilters(new InputFilter[]{new MaxTextLengthFilter(19)});
        // Sent once when the views bind; the relation list stays empty until its reply arrives.
        requestRelation();
    }

    @Click({R.id.my_relative, R.id.relative_text, R.id.save_addaccount})
    protected void doClick(View view) {
        switch (view.getId()) {
            case R.id.my_relative:
            case R.id.relative_text: {
                // The popup is built only from a non-empty list; an empty or null list just shows
                // a toast.
                if (listDate == null || listDate.size() == 0) {
                    showToast(getString(R.string.no_data));
                    return;
                }
                showPopupWindow();
                break;
            }
            case R.id.save_addaccount: {
                requestAddAccount();
            }
            default:
                break;
        }
    }

    private void requestAddAccount() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows. In
        // this class the relation label's text is set only by a popup pick, which also sets
        // mRelationId.
        if (TextUtils.isEmpty(relative.getText().toString())) {
            showToast(getString(R.string.relation_ship));
        } else if (TextUtils.isEmpty(acccount_name.getText().toString())) {
            showToast(getString(R.string.please_write_name));
        } else if (TextUtils.isEmpty(idcard.getText().toString())) {
            showToast(getString(R.string.please_write_idcard));
        } else if (!checkIdcard(idcard.getText().toString())) {
            showToast(getString(R.string.idcrad_illeag));
        } else {
            AddAccountBean accountBean = new AddAccountBean();
            // Message 1 routes the reply to the add branch of handlerResponse.
            accountBean.setMsgWhat(1);
            accountBean.setWhitchPath(1);
            accountBean.put("uid", Constant.USER_ID);
            accountBean.showToast = false;
            KLog.d("mansu", "USER_ID1=" + Constant.USER_ID);
            accountBean.put("name", acccount_name.getText().toString());
            // Uppercased so a trailing lower-case x is sent as X, the same form checkIdcard
            // tested.
            accountBean.put("idCard", idcard.getText().toString()
                    .toUpperCase());
            accountBean.put("relation", mRelationId);
            request(accountBean);
        }
    }

    /**
     * Caps an EditText at one less than the constructor argument, trims input that would overflow,
     * and shows its toast once per run of overflowing edits.
     */
    class MaxTextLengthFilter implements InputFilter {
        private int mMaxLength;
        private boolean isPop = false;

        private Toast toast;

        public MaxTextLengthFilter(int max) {
            // Stored as one less than the argument, so new MaxTextLengthFilter(19) allows 18
            // characters.
            mMaxLength = max - 1;
            toast = Toast.makeText(AddAccountActivity.this,
                    "身份证号码不能超过18位!", Toast.LENGTH_SHORT);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // return "" to reject user's input
            // return null to accept user's input
            // return part of "source"
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep < (end - start)) {
                // isPop stops the toast from repeating on every rejected keystroke; it resets only
                // when an edit fits in full.
                if (!isPop) {
                    toast.show();
                    isPop = true;
                }

            }
            // keep is zero or negative when the field is already full, and returning an empty
            // string drops the whole insert.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                isPop = false;
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }

    /**
     * Same trimming rules as MaxTextLengthFilter, with its own toast and isPop flag; new
     * MaxTextLengthFilter2(21) limits names to 20 characters.
     */
    class MaxTextLengthFilter2 implements InputFilter {
        private int mMaxLength;
        private boolean isPop = false;

        private Toast toast;

        public MaxTextLengthFilter2(int max) {
            mMaxLength = max - 1;
            toast = Toast.makeText(AddAccountActivity.this, "姓名不能超过20位!", Toast.LENGTH_SHORT);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // return "" to reject user's input
            // return null to accept user's input
            // return part of "source"
            int keep = mMaxLength - (dest.length() - (dend - dstart));
            if (keep < (end - start)) {
                if (!isPop) {
                    toast.show();
                    isPop = true;
                }

            }
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                isPop = false;
                return null; // keep original
            } else {
                return source.subSequence(start, start + keep);
            }
        }
    }

    private void showPopupWindow() {

        // A new popup is built on each click from the current listDate, replacing the previous
        // menuWindow reference.
        menuWindow = new MyPopupWindow(this, listDate);
        // 显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.body),
                Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置

        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // A pick shows datavalue in the label but keeps datakey, which requestAddAccount sends as
        // the relation.
        menuWindow.setOnItemClickListener(new MyPopupWindow.RelativeItem() {

            @Override
            public void onclickItem(RelationBean bean) {
                relative.setText(bean.datavalue);
                mRelationId = bean.datakey;
                menuWindow.dismiss();
            }
        });
    }

    /**
     * 请求关系
     */
    public void requestRelation() {
        // Path 0 and message 0 pair this request with case 0 of handlerResponse.
        RelationBean requestBean = new RelationBean();
        requestBean.setWhitchPath(0);
        requestBean.setMsgWhat(0);
        requestBean.put("typeCode", "RELATION_TYPE");
        requestBean.put("appCode", "payment");
        request(requestBean);
    }

    @Override
    protected void handlerResponse(Object bean, Message msg) {
        // The base handler runs first for every reply, before the message-specific branches.
        super.handlerResponse(bean, msg);
        switch (msg.what) {
            case 0:
                // A failed relation reply leaves listDate as it was, so the picker keeps showing
                // the no-data toast if nothing loaded.
                if (((SoapResult) msg.obj).isFlag()) {
                    listDate = (List<RelationBean>) bean;
                }

                break;
            case 1:
                if (((SoapResult) msg.obj).isFlag()) {
                    showToast(getString(R.string.add_success));
                    // Result code 1 tells the caller an account was added; on failure the server's
                    // error name is toasted and the screen stays open.
                    setResult(1);
                    finish();
                } else
                    showToast(((SoapResult) msg.obj).getErrorName());
                break;

            default:
                break;
        }
    }

    /**
     * 判断输入的身份证号码是否符合格式，长度为15或者18位
     */
    public static boolean checkIdcard(String sfz) {

        // Uppercased first so a lower-case x passes the pattern and the final check-character
        // compare.
        sfz = sfz.toUpperCase();
        // 匹配15或者18位的格式
        Pattern r = Pattern.compile("(^\\d{15}$)|(^\\d{17}([0-9]|X)$)");
        // The pattern accepts exactly 15 digits, or 17 digits followed by a digit or X; any other
        // input returns false with no further checks.
        Matcher m = r.matcher(sfz);
        boolean isOK = false;


        if (!m.matches()) {
            isOK = false; // 不匹配15或者18位的身份证格式
        } else {
            int len = sfz.length();
            // A 15-digit number holds a two-digit year at indices 6-7, the month at 8-9 and the
            // day at 10-11, read as a 1900s date.
            if (len == 15) {
                String arr2 = sfz.substring(6, 8);
                String arr3 = sfz.substring(8, 10);
                String arr4 = sfz.substring(10, 12);

                // A month above 12 or a day above 31 is rejected before parsing; a month or day of
                // 00 passes this test and is left to the field comparison below.
                if (Integer.parseInt(arr3) > 12 || Integer.parseInt(arr4) > 31) {
                    isOK = false;
                } else {
                    Date dtmBirth = new Date("19" + arr2 + "/" + arr3 + "/"
                            + arr4);

                    // The parsed fields are compared back against the digits, so a date the parser
                    // normalized to a different day is rejected; getYear counts from 1900, so it
                    // equals the two-digit year.
                    if (dtmBirth.getYear() != Integer.parseInt(arr2)
                            || dtmBirth.getMonth() + 1 != Integer.parseInt(arr3)
                            || dtmBirth.getDate() != Integer.parseInt(arr4)) {
                        isOK = false;
                    } else {
                        isOK = true;
                    }
                }

            }


            // An 18-digit number holds a four-digit year at indices 6-9, the month at 10-11 and
            // the day at 12-13.
            if (len == 18) {
                String arr2 = sfz.substring(6, 10);
                String arr3 = sfz.substring(10, 12);
                String arr4 = sfz.substring(12, 14);

                if (Integer.parseInt(arr3) > 12 || Integer.parseInt(arr4) > 31) {
                    isOK = false;
                } else {

                    Date dtmBirth = null;
                    try {
                        // SimpleDateFormat is lenient by default, so 1990-02-30 parses as
                        // 1990-03-02 and the comparison below rejects it; only text that cannot be
                        // parsed reaches the catch.
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                        dtmBirth = df1.parse(arr2 + "-" + arr3 + "-" + arr4);
                    } catch (ParseException e) {
                        isOK = false;
                        return isOK;
                    }


                    // getYear counts from 1900, hence the +1900, and getMonth is zero-based, hence
                    // the +1.
                    if ((dtmBirth.getYear() + 1900) != Integer
                            .parseInt(arr2)
                            || dtmBirth.getMonth() + 1 != Integer
                            .parseInt(arr3)
                            || dtmBirth.getDate() != Integer
                            .parseInt(arr4)) {
                        isOK = false;
                        System.out.println("输入的身份证号里出生日期不对！");
                    } else {
                        // 判断最后一位的值
                        int[] arrInt = new int[]{7, 9, 10, 5, 8, 4, 2, 1,
                                6, 3, 7, 9, 10, 5, 8, 4, 2};
                        String[] arrCh = new String[]{"1", "0", "X", "9",
                                "8", "7", "6", "5", "4", "3", "2"};
                        int nTemp = 0, i = 0;
                        // Each of the first 17 digits is multiplied by the weight at the same
                        // index and summed. The sum modulo 11 indexes arrCh, and that character
                        // must equal the 18th; a remainder of 2, for example, requires the number
                        // to end in X.
                        for (i = 0; i < 17; i++) {
                            nTemp += Integer.parseInt(sfz.substring(i, i + 1))
                                    * arrInt[i];
                        }
                        String valnum = arrCh[nTemp % 11];
                        if (valnum.equals(sfz.substring(17, 18))) {
                            isOK = true;
                        } else {
                            isOK = false;
                        }
                    }


                }
            }
        }

        return isOK;
    }
}
