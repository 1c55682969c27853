/*
 * Subclass that binds the layout views and starts the activity's setup. onCreate swaps in its own
 * OnViewChangedNotifier, registers this activity on it, runs the base onCreate, restores the
 * previous notifier, then sets R.layout.activity_xxzllist. Each setContentView override calls the
 * base version and then notifies, which runs onViewChanged. onViewChanged looks up seven views by
 * id into the base fields and then calls initView. IntentBuilder_ starts the activity from a
 * Context or a support Fragment.
 */
package com.iflytek.socialdy.activity;

import android.app.Activity;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;


public final class XxzlListActivity_
    extends XxzlListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onViewChanged is registered on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public XxzlListActivity_() {
        super();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current. Swapping first
        // makes init_ register on this instance's notifier, and the old notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs the override below. The base setContentView builds the action bar, then the views
        // are bound and initView runs.
        setContentView(R.layout.activity_xxzllist);
    }

    public static XxzlListActivity_ .IntentBuilder_ intent(Context context) {
        return new XxzlListActivity_ .IntentBuilder_(context);
    }

    public static XxzlListActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new XxzlListActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            default:
                // The back key is turned into onBackPressed only on its first press, and only when
                // Build.VERSION.SDK_INT is below 5. The key event is still passed to super.
                if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mContentV = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.main_contentV));
        mRecyclerView = ((XRecyclerView) hasViews.internalFindViewById(R.id.recyclerview));
        mSortTv = ((TextView) hasViews.internalFindViewById(R.id.main_btn_sortTV));
        mSortLayout = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.main_btn_sortLayout));
        mTypeLayout = ((AutoLinearLayout) hasViews.internalFindViewById(R.id.main_btn_typeLayout));
        mMultiStateView = ((MultiStateView) hasViews.internalFindViewById(R.id.multiStateView));
        mTypeTv = ((TextView) hasViews.internalFindViewById(R.id.main_btn_typeTV));
        initView();
    }

    @Override
    @Subscribe
    public void refreshAfterLogin(String event) {
        super.refreshAfterLogin(event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<XxzlListActivity_ .IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, XxzlListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), XxzlListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    /**
     * Casts the result of findViewById to the type the caller expects, as onViewChanged does for
     * each field.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
