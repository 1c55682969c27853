/*
 * Binds XmgyActivity's five text views once its layout is in place and supplies a builder for
 * launching it. onCreate hooks this instance into a per-instance view-change notifier and then
 * sets activity_xmgy. Every setContentView overload fires that notifier, whose callback
 * onViewChanged finds the views by id and calls initView. The nested builder launches the screen
 * from a Context or a support Fragment.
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

import com.iflytek.socialdy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class XmgyActivity_
    extends XmgyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier only around init_ and super.onCreate makes the registration
        // in init_ go to this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate. Because the overrides below notify listeners, views are bound
        // and initView runs before onCreate returns.
        setContentView(R.layout.activity_xmgy);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Each overload notifies only after super has installed the view tree, so the lookups in
        // onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms older than ECLAIR the back key is not routed to onBackPressed, so the
        // first, non-repeated press calls it here; super still receives the event.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null, which makes initView throw when it sets a listener; a view of
        // another type throws ClassCastException here.
        mWmjygjTv = ((TextView) hasViews.internalFindViewById(R.id.tv_wmjygj));
        mSqwhgxTv = ((TextView) hasViews.internalFindViewById(R.id.tv_sqwhgx));
        mGyxmrlTv = ((TextView) hasViews.internalFindViewById(R.id.tv_gyxmrl));
        mSxjyylTv = ((TextView) hasViews.internalFindViewById(R.id.tv_sxjyyl));
        mXlfzyfwTv = ((TextView) hasViews.internalFindViewById(R.id.tv_xlfzyfw));
        // Must come last, since initView uses all five fields.
        initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the assignment, so a wrong type only surfaces where the result is
        // cast on assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, XmgyActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because getActivity() supplies the launch context.
            super(fragment.getActivity(), XmgyActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result in its own callback. An Activity context launches
            // through ActivityCompat with any stored options. A non-Activity context simply starts
            // the activity and drops requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the same context the launch used.
            return new PostActivityStarter(context);
        }

    }
}
