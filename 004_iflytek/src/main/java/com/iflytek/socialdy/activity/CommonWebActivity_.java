/*
 * Adds view binding, bus subscription and intent building to the web screen. onCreate makes this
 * instance's notifier current, registers the activity with it, restores the previous notifier and
 * then sets the activity_common_web layout. The parent's setContentView places that layout through
 * setAbContentView, and the notify that follows binds mRegisterBtn and runs initView. The nested
 * builder starts this class from a fragment, an activity or a plain context.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.iflytek.socialdy.R;
import com.squareup.otto.Subscribe;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class CommonWebActivity_ extends CommonWebActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // This works only while onViewChangedNotifier_ is the current notifier, which onCreate
        // arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    @Subscribe
    public void excuteAction(String action) {
        super.excuteAction(action);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run before super.onCreate. The value replaceNotifier returned goes back to replaceNotifier only after
        // that.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_common_web);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first press of key code 4 also calls onBackPressed before the normal key
        // handling runs.
        if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mRegisterBtn must be bound before initView, which sets the button's text and click
        // listener.
        this.mRegisterBtn = ((Button) hasViews.internalFindViewById(R.id.mRegisterBtn));
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent's setContentView means the layout placed by setAbContentView
        // already exists when views are looked up.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T internalFindViewById(int id) {
                // The cast is unchecked and the caller's target type decides it, so a mismatch
                // fails at the caller.
                return ((T) findViewById(id));
        }

        public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
        {
          private Fragment fragmentSupport_;

          public IntentBuilder_(Context context)
          {
            super(context, CommonWebActivity_.class);
          }

          public IntentBuilder_(Fragment fragment)
          {
            super(fragment.getActivity(), CommonWebActivity_.class);
            this.fragmentSupport_ = fragment;
          }

          @Override
          public PostActivityStarter startForResult(int requestCode)
          {
            // Only the fragment and Activity branches pass requestCode. A non-Activity context
            // gets startActivity, so no result returns.
            if (this.fragmentSupport_ != null)
              this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            else if (this.context instanceof Activity)
              ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            else
              this.context.startActivity(this.intent);
                  return new PostActivityStarter(context);
          }
        }
}
