package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.socialdy.R;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class XmgyActivity_
    extends XmgyActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    /**
     * The notifier swapped in before init_ is restored right after super.onCreate. Setting the
     * layout afterwards binds the five entries and runs initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_xmgy);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    /**
     * Each overload runs onViewChanged after the view is placed, so the fields are bound no matter
     * which one is called.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    /**
     * Below ECLAIR, only the first back press, not held-key repeats, calls onBackPressed; super
     * still gets the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static XmgyActivity_$IntentBuilder_ intent(Context context) {
        return new XmgyActivity_$IntentBuilder_(context);
    }

    public static XmgyActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new XmgyActivity_$IntentBuilder_(fragment);
    }

    /**
     * All five fields are set before initView because it registers a listener on each.
     * activity_xmgy must contain every id.
     */
    public void onViewChanged(a hasViews) {
        mWmjygjTv = ((TextView) hasViews.findViewById(R.id.tv_wmjygj));
        mSqwhgxTv = ((TextView) hasViews.findViewById(R.id.tv_sqwhgx));
        mGyxmrlTv = ((TextView) hasViews.findViewById(R.id.tv_gyxmrl));
        mSxjyylTv = ((TextView) hasViews.findViewById(R.id.tv_sxjyyl));
        mXlfzyfwTv = ((TextView) hasViews.findViewById(R.id.tv_xlfzyfw));
        initView();
    }

}
