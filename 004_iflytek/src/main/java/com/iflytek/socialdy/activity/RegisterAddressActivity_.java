package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.c.a.m;
import com.iflytek.socialdy.R;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
*
* 报到页面
*/
public final class RegisterAddressActivity_ extends RegisterAddressActivity implements a, b {
    private final c onViewChangedNotifier_ = new c();

    /**
     * No extras are read here; this page takes its state from mLoginUtils instead.
     */
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968639);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a) this);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    /**
     * For the back key (code 4), pressed without repeat, onBackPressed is called only when a_2.a()
     * is below 5. The event is passed to super in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * mRegisterBtn must be bound before initView, since setBtnVisible writes to it straight away.
     */
    public void onViewChanged(a hasViews) {
        this.mRegisterBtn = (Button) hasViews.findViewById(R.id.btn_register_address);
        initView();
    }

    public static RegisterAddressActivity_$IntentBuilder_ intent(Context context) {
        return new RegisterAddressActivity_$IntentBuilder_(context);
    }

    public static RegisterAddressActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new RegisterAddressActivity_$IntentBuilder_(supportFragment);
    }

    @m
    public void excuteAction(String s) {
        super.excuteAction(s);
    }
}
