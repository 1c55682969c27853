/*
 * Extends ZbgjActivity with view-change wiring and an intent builder. onCreate makes this
 * instance's OnViewChangedNotifier the current one while init_ and super.onCreate run, so init_
 * registers this activity as its listener. Each setContentView overload then calls
 * notifyViewChanged, which reaches onViewChanged and so ZbgjActivity's initView. Callers open the
 * screen through intent(Context) or intent(Fragment), and the builder picks how to launch it.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class ZbgjActivity_ extends ZbgjActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every listener registered while it was current is called on each
     * notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ZbgjActivity_()
    {
    }

    private void init_(Bundle bundle)
    {
        // The register call is static and adds to whichever notifier is current, so it must run
        // between the two replaceNotifier calls in onCreate.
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

    public void onCreate(Bundle bundle)
    {
        // The value taken here is handed back after super.onCreate, so it covers only init_ and super.onCreate.
        // The layout is set after that.
        OnViewChangedNotifier c1 = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(c1);
        // This goes through the overridden setContentView(int), so initView runs once the views
        // exist and after super.onCreate has finished.
        setContentView(R.layout.activity_zbgj);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is the back key. Only a first press, not an auto-repeat, calls onBackPressed,
        // and only while Build.VERSION.SDK_INT is below 5. The event still goes to super in every case.
        if (Build.VERSION.SDK_INT < 5 && i == 4 && keyevent.getRepeatCount() == 0) onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    public void onViewChanged(HasViews hasViews)
    {
        // initView runs after every setContentView call, so changing the layout a second time runs
        // it again.
        initView();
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

    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id)
    {
        // The cast is unchecked, so a wrong T only fails as a ClassCastException where the caller
        // uses the result.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is non-null, startForResult sends the
         * result to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, ZbgjActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The builder's context is the fragment's host activity at the moment the builder is
            // made.
            super(fragment.getActivity(), ZbgjActivity_.class);
            fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int i)
        {
            // Launchers are tried in order: the fragment first, then an Activity context with the
            // stored options, else a plain start.
            if (fragmentSupport_ != null)
            {
                fragmentSupport_.startActivityForResult(intent, i);
                return new PostActivityStarter(context);
            }
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                return new PostActivityStarter(context);
            } else
            {
                // A non-Activity context cannot get results back, so the request code i is dropped
                // on this path.
                context.startActivity(intent);
                return new PostActivityStarter(context);
            }
        }
    }
}
