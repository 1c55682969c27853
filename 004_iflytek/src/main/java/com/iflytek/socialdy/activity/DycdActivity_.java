/*
 * Opens the DycdActivity screen and binds its layout views to the parent class's fields.
 * IntentBuilder_ builds the launch intent, and onCreate registers this activity with its own
 * OnViewChangedNotifier. setContentView(R.layout.activity_dycd) then fires that notifier, which
 * calls onViewChanged to look up ten views and run initView. The fields stay null until a
 * setContentView overload has run.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.HomeZxwdkItem;
import com.iflytek.socialdy.ui.LoopImageLayout;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class DycdActivity_ extends DycdActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, so each activity gets its own view-change callbacks and never
     * another instance's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // The static register call attaches to whichever notifier is current, which is why
        // onCreate swaps in onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // init_ and super.onCreate must stay between these two replaceNotifier calls; setup moved outside this
        // bracket runs under a different notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // The layout is set only after the previous notifier is restored, yet it still notifies
        // onViewChangedNotifier_ directly, so onViewChanged runs once here.
        setContentView(R.layout.activity_dycd);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On very old platform versions the back key has to be dispatched by hand
        if(Build.VERSION.SDK_INT < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each cast throws ClassCastException if the layout gives that id a different view type.
        // initView runs only after all ten fields are assigned, so it may use any of them.
        mXxzlMoreTv = (TextView)hasviews.internalFindViewById(R.id.mXxzlMoreTv);
        mDjxsyMoreTv = (TextView)hasviews.internalFindViewById(R.id.mDjxsyMoreTv);
        mWdk1Layout = (HomeZxwdkItem)hasviews.internalFindViewById(R.id.mWdk1Layout);
        mWdk3Layout = (HomeZxwdkItem)hasviews.internalFindViewById(R.id.mWdk3Layout);
        mXxzlLayout = (AutoLinearLayout)hasviews.internalFindViewById(R.id.mXxzlLayout);
        mZxwdkLayout = (AutoLinearLayout)hasviews.internalFindViewById(R.id.mZxwdkLayout);
        mLoopImageLayout = (LoopImageLayout)hasviews.internalFindViewById(R.id.mLoopImageLayout);
        mDjxsyLayout = (AutoLinearLayout)hasviews.internalFindViewById(R.id.mDjxsyLayout);
        mWdk2Layout = (HomeZxwdkItem)hasviews.internalFindViewById(R.id.mWdk2Layout);
        mZxwdkMoreTv = (TextView)hasviews.internalFindViewById(R.id.mZxwdkMoreTv);
        initView();
    }

    @Override
    @Subscribe
    public void refreshAfterLogin(String s)
    {
        super.refreshAfterLogin(s);
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super means the views already exist when onViewChanged looks them up;
        // setting the content again rebinds every field and reruns initView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id)
    {
        // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport;

        public IntentBuilder_(Context context)
        {
            super(context, DycdActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), DycdActivity_.class);
            // Set only by this constructor, so startForResult can route the result to the
            // fragment's onActivityResult instead of the host activity's.
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Order of preference: fragment, then Activity context, then plain start. With an
            // application context, startForResult(7) just starts the activity, drops request code
            // 7, and returns no result.
            if(fragmentSupport != null)
                fragmentSupport.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }
}
