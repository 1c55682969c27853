/*
 * Lets the user write a reply to a named person, or a new comment when no usable name arrives, and
 * hands the text back to the calling screen. The "name" extra picks the title and hint, and the
 * optional "info" extra pre-fills the box. CommentWatcher enables the confirm button only while
 * the box holds text and keeps the character-count label current. Pressing confirm returns the
 * text with RESULT_OK under the key "tag_comment_info". Pressing back closes the screen without
 * setting a result.
 */
package com.iflytek.neighborhoodcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.base.CircleBaseActivity;
import com.socks.library.KLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 回复/评论
 */
@EActivity(R.layout.activity_reply_conmment)
public class ReplyActivity extends CircleBaseActivity implements View.OnClickListener {

    /** 被回复人的名称 */
    @Extra("name")
    protected String mName;

    /** 回复内容 */
    @Extra("info")
    protected String mInfo;

    /**
     * Inflated in initView rather than injected, so it is null until initView runs; CommentWatcher
     * reads it on every change.
     */
    private Button mSureBtn;

    @ViewById(R.id.edt_comment_text)
    protected EditText mContentEdt;

    @ViewById(R.id.tv_text_indi)
    protected TextView mIndicatorTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after injection, so mContentEdt and mIndicatorTv are set; the watcher is attached
     * before any pre-fill so that setText below also passes through it.
     */
    @AfterViews
    protected void initView() {
        //返回按鈕
        View leftView = mInflater.inflate(R.layout.back_icon, null);
        leftView.setOnClickListener(this);
        addLeftView(leftView);
        //确定按钮
        mSureBtn = (Button) mInflater.inflate(R.layout.sure_icon, null);
        mSureBtn.setOnClickListener(this);
        // The confirm button starts disabled with no background; CommentWatcher turns it on once
        // the box holds at least one character.
        mSureBtn.setClickable(false);
        mSureBtn.setBackgroundDrawable(null);
        addRightView3(mSureBtn);
        //edittext监听字符串的变化
        mContentEdt.addTextChangedListener(new CommentWatcher());
        KLog.d("ReplyActivity","name=" + mName);
        //判断是否是评论动作
        if (StringUtils.isNotBlank(mName) && !"null".equals(mName)) {
            setTitleText(R.string.tv_reply_title);
            // The reply hint is a format string that takes the name as its one argument.
            String str = String.format(getString(R.string.tv_reply_hint), mName);
            mContentEdt.setHint(str);
        } else {
            setTitleText(R.string.tv_write_title);
            mContentEdt.setHint(getString(R.string.tv_write_title_hint));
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
        // The two ids come from the inflated back_icon and sure_icon layouts, which are the only
        // views given this listener.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sure_btn:
                Intent intent = new Intent();
                // The whole text is returned untrimmed; the caller reads it under
                // "tag_comment_info".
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

        public CommentWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Button state changes only when it crosses between empty and non-empty, so typing
            // more characters into a non-empty box does not reset the background each time.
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
            // The count is the raw length, spaces and line breaks included; for "hi " it shows 3.
            String str = String.format(getString(R.string.tv_comment_indicator), s.length());
            mIndicatorTv.setText(str);
        }

    }
}
