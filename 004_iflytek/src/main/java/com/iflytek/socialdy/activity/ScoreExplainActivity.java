/*
 * Shows the score explanation screen. The title bar gets its title and a back view that finishes
 * the activity. mExplainTv is bound by ScoreExplainActivity_, but initView leaves its content to
 * the layout.
 */
package com.iflytek.socialdy.activity;

import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;

/**
 * <p>
 * Title:ScoreExplainActivity.java
 * </p>
 * <p>
 * Desc: 积分说明
 * </p>
 */
public class ScoreExplainActivity extends CircleBaseActivity implements View.OnClickListener {

    /**
     * 内容控件
     */
    protected TextView mExplainTv;

    public void initView() {
        initTitleBar();
    }

    /**
     * 初始化标题
     *
     */
    private void initTitleBar() {
        setTitleText("积分说明");

        View back = mInflater.inflate(R.layout.back, null);
        back.setOnClickListener(this);
        addLeftView(back);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The action bar is set up before the layout is placed into the base class's content area.
        initActionBar();// 对Action Bar进行设置
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }
}
