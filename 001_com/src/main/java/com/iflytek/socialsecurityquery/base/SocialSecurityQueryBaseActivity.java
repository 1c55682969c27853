/*
 * Sets the inherited top-bar background and status-bar color before calling BaseActivity.onCreate,
 * so the base setup already sees these values.
 */
package com.iflytek.socialsecurityquery.base;

import android.os.Bundle;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialservices.lib.base.BaseActivity;

/**
 * 统一自定义的BaseActivity
 */
public class SocialSecurityQueryBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        top_bar_bg = R.drawable.shape_person_head_gradient;
        statusbar_color = R.color.orange_delete_color;

        super.onCreate(savedInstanceState);
    }
}
