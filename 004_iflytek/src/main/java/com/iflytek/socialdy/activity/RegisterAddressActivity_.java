/*
 * Subclass of RegisterAddressActivity that binds the register button and forwards bus events
 * through AndroidAnnotations. onCreate registers this instance on its own notifier, runs the
 * parent onCreate and then sets the layout. setContentView then fires onViewChanged, which finds
 * the button and calls initView. IntentBuilder_ launches this screen with no extras.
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

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


/**
*
* 报到页面
*/
public final class RegisterAddressActivity_ extends RegisterAddressActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ reach this instance; the
        // previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the button exists only after super.onCreate has run, and
        // initView cannot run earlier.
        setContentView(R.layout.activity_register_address);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds mRegisterBtn and reruns initView, which may send another
        // state request.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * For the back key (code 4), pressed without repeat, onBackPressed is called only when Build.VERSION.SDK_INT
     * is below 5. The event is passed to super in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        // The id must exist in this layout, because initView uses the button at once.
        this.mRegisterBtn = (Button) hasViews.internalFindViewById(R.id.btn_register_address);
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Subscribe
    public void excuteAction(String s) {
        super.excuteAction(s);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's cast decides the type.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterAddressActivity_.class);
        }

        /**
         * The fragment's activity is read at once, so the fragment must be attached.
         */
        public IntentBuilder_(Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), RegisterAddressActivity_.class);
            this.fragmentSupport_ = fragmentSupport;
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first, then an Activity context; any other context starts the
            // screen without a result and drops requestCode.
            if (this.fragmentSupport_ != null) {
                this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
