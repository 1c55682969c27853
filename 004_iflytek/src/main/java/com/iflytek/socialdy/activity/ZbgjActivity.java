/*
 * Screen whose title is R.string.rzzb_zbgj and whose only control is a back view that finishes the
 * activity; setContentView builds the action bar before placing the layout.
 */
package com.iflytek.socialdy.activity;

import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.base.CircleBaseActivity;

public class ZbgjActivity extends CircleBaseActivity implements View.OnClickListener {

    /**
     * Sets the title and adds a back view that uses this activity as its click listener.
     */
    protected void initView() {
        setTitleText(R.string.rzzb_zbgj);
        //左边出来一个返回
        View navBackV = mInflater.inflate(R.layout.nav_back_layout, null);
        navBackV.setOnClickListener(this);
        addLeftView(navBackV);

    }

    @Override
    public void setContentView(int layoutResID) {
        initActionBar();
        setAbContentView(layoutResID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navi_left_btn:
                finish();
                break;
        }
    }

}
