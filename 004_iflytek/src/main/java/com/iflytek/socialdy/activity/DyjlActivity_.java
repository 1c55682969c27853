package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * The class to launch, through intent(). It binds the layout views into the parent's fields before
 * initView runs.
 */
public final class DyjlActivity_
    extends DyjlActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to c.a after super.onCreate. The swap therefore
        // covers only init_ and the super call.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Each setContentView override calls the notifier once the layout is in place, so views
        // can be looked up from then on.
        setContentView(2130968619);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press (KEYCODE_BACK = 4, no repeat) goes to onBackPressed only when a_2.a()
        // is below 5. The key is still passed to super either way.
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mSendImageBtn = ((ImageView) hasViews.findViewById(com.iflytek.socialdy.R.id.bt_title_send));
        mIndicator = ((SimpleViewPagerIndicator) hasViews.findViewById(com.iflytek.socialdy.R.id.custom_indicator));
        mViewPager = ((ViewPager) hasViews.findViewById(com.iflytek.socialdy.R.id.dyjl_viewPager));
        initView();
    }

    public static DyjlActivity_$IntentBuilder_ intent(Context context) {
        return new DyjlActivity_$IntentBuilder_(context);
    }

    public static DyjlActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new DyjlActivity_$IntentBuilder_(supportFragment);
    }
}
