/*
 * Shows a menu of five text entries under a titled bar with a back button. Once the subclass has
 * bound the five TextViews, initView sets up the bar and routes every click to onClick. There each
 * entry shows the not_open toast and the back view finishes the activity.
 */
package com.iflytek.socialdy.activity;

import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;

public class XmgyActivity extends CircleBaseActivity implements View.OnClickListener {

    protected TextView mWmjygjTv;
    protected TextView mSqwhgxTv;
    protected TextView mGyxmrlTv;
    protected TextView mSxjyylTv;
    protected TextView mXlfzyfwTv;

    /**
     * The layout goes into the base activity's action-bar container, so initActionBar must run
     * first.
     */
    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    private void initTitlebar() {
        // 设置标题
        setTitleText(R.string.circle_xmgy);

        // 初始化左侧按钮
        View view = mInflater.inflate(R.layout.item_titlebar_back, null);
        view.setOnClickListener(this);
        addLeftView(view);
    }

    protected void initView() {
        // 初始化标题栏
        initTitlebar();

        // 设置监听
        mWmjygjTv.setOnClickListener(this);
        mSxjyylTv.setOnClickListener(this);
        mXlfzyfwTv.setOnClickListener(this);
        mSqwhgxTv.setOnClickListener(this);
        mGyxmrlTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.tv_wmjygj:
                showToast(R.string.not_open);
                break;
            case R.id.tv_sxjyyl:
                showToast(R.string.not_open);
                break;
            case R.id.tv_xlfzyfw:
                showToast(R.string.not_open);
                break;
            case R.id.tv_sqwhgx:
                showToast(R.string.not_open);
                break;
            case R.id.tv_gyxmrl:
                showToast(R.string.not_open);
                break;
            case R.id.iv_customerlayout:
                finish();
                break;
        }
    }
}
