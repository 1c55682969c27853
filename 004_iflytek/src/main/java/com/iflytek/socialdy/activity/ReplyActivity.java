/*
 * Lets the user write a comment or a reply and returns the text to the caller. initView adds the
 * back and sure buttons, sets the title and hint by whether a reply target name is given, and puts
 * back any draft. CommentWatcher turns the sure button on only while there is text and keeps the
 * character count. The sure button returns the text with RESULT_OK; back closes without setting a
 * result.
 */
package com.iflytek.socialdy.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;

/**
 * 回复/评论: the text of a comment or of a reply to "name", started with the draft in "info". The
 * sure button gives the text back as "tag_comment_info".
 */
public class ReplyActivity extends CircleBaseActivity implements View.OnClickListener {

    /** 被回复人的名称 */
    protected String mName;

    /** 回复内容 */
    protected String mInfo;

    /**
     * Inflated in initView rather than bound from the layout.
     */
    private Button mSureBtn;

    protected EditText mContentEdt;

    protected TextView mIndicatorTv;

    protected void initView() {
        //返回按鈕
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        //确定按钮
        mSureBtn = (Button) mInflater.inflate(R.layout.sure_icon, null);
        // The listener is set first because setOnClickListener makes a view clickable again; the
        // setClickable(false) below must follow it.
        mSureBtn.setOnClickListener(this);
        // The button stays inert with no background until CommentWatcher sees non-empty text.
        mSureBtn.setClickable(false);
        mSureBtn.setBackgroundDrawable(null);
        addRightView3(mSureBtn);
        // The watcher is added before the draft is set, so setting the draft fires it, which turns
        // the button on and shows the count at once.
        mContentEdt.addTextChangedListener(new CommentWatcher());
        //判断是否是评论动作
        if (StringUtils.isNotBlank(mName) && !"null".equals(mName)) {
            setTitleText("回复");
            mContentEdt.setHint("回复" + mName + ":");
        } else {
            setTitleText("写评论");
            mContentEdt.setHint("写下你的评论...");
        }
        //设置已编辑好的内容
        if (StringUtils.isNotBlank(mInfo)) {
            mContentEdt.setText(mInfo);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                Intent intent = new Intent();
                // The text is returned as typed, without trimming; whitespace alone also turns the
                // button on.
                intent.putExtra("tag_comment_info", mContentEdt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 监听输入内容，更新确定按钮状态和字数提示
     */
    class CommentWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a change between empty and non-empty touches the button; typing a second
            // character, for example, leaves it alone.
            if (s.length() > 0) {
                if (!mSureBtn.isClickable()) {
                    mSureBtn.setClickable(true);
                    mSureBtn.setBackgroundResource(R.drawable.btn_sure_selector);
                    mSureBtn.setSelected(true);
                }
            } else {
                if (mSureBtn.isClickable()) {
                    mSureBtn.setClickable(false);
                    mSureBtn.setBackgroundDrawable(null);
                    mSureBtn.setSelected(false);
                }
            }
            // The count is the plain length: "ab" shows "2字".
            mIndicatorTv.setText(s.length() + "字");
        }
    }
}
