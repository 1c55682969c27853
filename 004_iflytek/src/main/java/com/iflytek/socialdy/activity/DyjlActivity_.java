/*
 * Subclasses DyjlActivity to bind its views and build launch intents. onCreate registers this
 * object on its own OnViewChangedNotifier and then loads R.layout.activity_dyjl. Each
 * setContentView overload fires that notifier, which calls onViewChanged; onViewChanged looks up
 * the send button, indicator and pager by id and then runs initView. The nested IntentBuilder_
 * starts this class from a Context or from a support Fragment.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ui.SimpleViewPagerIndicator;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class DyjlActivity_
    extends DyjlActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to replaceNotifier after super.onCreate. The swap therefore
        // covers only init_ and the super call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap is undone, but the registration made in init_ is held by
        // onViewChangedNotifier_, so this call still reaches onViewChanged.
        setContentView(R.layout.activity_dyjl);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and during onCreate that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies only after the parent has set the layout, so every call rebinds the
     * three views and runs initView again.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press (KEYCODE_BACK = 4, no repeat) goes to onBackPressed only when Build.VERSION.SDK_INT
        // is below 5. The key is still passed to super either way.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The three fields are assigned before initView, because initView dereferences
        // mSendImageBtn, mIndicator and mViewPager.
        mSendImageBtn = ((ImageView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.bt_title_send));
        mIndicator = ((SimpleViewPagerIndicator) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.custom_indicator));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.dyjl_viewPager));
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a mismatched view type fails with ClassCastException at the
        // caller's assignment, and an absent id yields null.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DyjlActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), DyjlActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // An intent built from a fragment delivers its result to that fragment, and an
            // Activity context starts for a result with lastOptions. Any other Context can only
            // start the activity, so requestCode is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
