/*
 * Startup and view binding for ShykActivity, done by subclassing it. In onCreate, its own
 * OnViewChangedNotifier is swapped in while init_ registers this activity as a listener, and the
 * previous notifier is restored afterwards. Then the layout is set. Each setContentView override
 * calls notifyViewChanged, which reaches onViewChanged; that method binds four views by id and
 * then calls initView. IntentBuilder_ starts this activity from a Context or from a support
 * Fragment.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.squareup.otto.Subscribe;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoRelativeLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class ShykActivity_ extends ShykActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Builds an IntentBuilder_ aimed at ShykActivity_, using the given Context both to create and
     * to start the intent.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * The fragment variant keeps the fragment so that startForResult delivers the result to the
     * fragment rather than to its activity.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Registration goes to whichever notifier is installed at call time, which onCreate has set to
     * onViewChangedNotifier_.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onCreate(Bundle bundle)
    {
        // The value returned here is handed back to replaceNotifier after super.onCreate, so the swap covers
        // only init_ and the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the original notifier is restored, yet the setContentView override below
        // notifies onViewChangedNotifier_ directly, so onViewChanged still fires.
        setContentView(R.layout.activity_shyk_layout);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        if(Build.VERSION.SDK_INT < 5)
        {
            // Only when Build.VERSION.SDK_INT is below 5 does a first, non-repeated key code 4 call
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
     * All four fields are assigned before initView is called, so initView can use them.
     */
    public void onViewChanged(HasViews hasViews)
    {
        txtNewsTip = (TextView)hasViews.internalFindViewById(R.id.txt_news_tip);
        mPrjStateV = (MultiStateView)hasViews.internalFindViewById(R.id.view_multi_state);
        viewNotify = (AutoRelativeLayout)hasViews.internalFindViewById(R.id.view_notify);
        mPrjLv = (PullToRefreshListView)hasViews.internalFindViewById(R.id.list_view_shyk_meeting);
        initView();
    }

    /**
     * Every setContentView variant calls the superclass first, so the views exist when
     * notifyViewChanged triggers the id lookups.
     */
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Otto subscriber for String events; it forwards straight to ShykActivity.updateReadState.
     */
    @Subscribe
    public void updateReadState(String s)
    {
        super.updateReadState(s);
    }

    /**
     * The field initializer runs before onCreate, so the notifier already exists when onCreate
     * installs it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The cast to T is unchecked; a mismatched view type surfaces as a ClassCastException at the
     * caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id)
    {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_(Context context)
        {
            super(context, ShykActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), ShykActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The fragment is used when present; otherwise an Activity context starts for a result,
         * and a plain Context starts without one, so requestCode is dropped.
         */
        public PostActivityStarter startForResult(int requestCode)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        /**
         * Null when the builder was created from a Context.
         */
        private Fragment fragmentSupport_;
    }
}
