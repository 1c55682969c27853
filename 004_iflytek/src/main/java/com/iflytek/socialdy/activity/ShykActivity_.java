package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.c.a.m;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class ShykActivity_ extends ShykActivity
    implements a, b
{

    public static ShykActivity_$IntentBuilder_ intent(Context context)
    {
        return new ShykActivity_$IntentBuilder_(context);
    }

    public static ShykActivity_$IntentBuilder_ intent(Fragment fragment)
    {
        return new ShykActivity_$IntentBuilder_(fragment);
    }

    private void init_(Bundle bundle)
    {
        c.a((b) this);
    }

    public void onCreate(Bundle bundle)
    {
        // The value returned here is handed back to c.a after super.onCreate, so the swap covers
        // only init_ and the superclass onCreate.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        c.a(previousNotifier);
        // The layout is set last, after that restore. Every setContentView overload below passes
        // this on to onViewChangedNotifier_.
        setContentView(0x7f040046);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        if(a_2.a() < 5)
        {
            // Only when a_2.a() is below 5 does a first, non-repeated key code 4 call
            // onBackPressed. super.onKeyDown runs either way.
            if(keyCode == 4 && keyevent.getRepeatCount() == 0)
                onBackPressed();
            return super.onKeyDown(keyCode, keyevent);
        } else
        {
            return super.onKeyDown(keyCode, keyevent);
        }
    }

    /**
     * initView runs only after all four view fields have been assigned from hasViews.
     */
    public void onViewChanged(a hasViews)
    {
        txtNewsTip = (TextView)hasViews.findViewById(0x7f0c019f);
        mPrjStateV = (MultiStateView)hasViews.findViewById(0x7f0c01a0);
        viewNotify = (AutoRelativeLayout)hasViews.findViewById(0x7f0c019e);
        mPrjLv = (PullToRefreshListView)hasViews.findViewById(0x7f0c01a1);
        initView();
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.a((a) this);
    }

    @m
    public void updateReadState(String s)
    {
        super.updateReadState(s);
    }

    private final c onViewChangedNotifier_ = new c();

}
