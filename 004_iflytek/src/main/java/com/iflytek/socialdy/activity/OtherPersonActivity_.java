/*
 * Completes OtherPersonActivity by reading the follow labels and the "id" extra before the base
 * onCreate and then setting the layout. Each content-view change binds mGoodListView and calls
 * initView, which builds the views and starts loading. The static intent builders create launch
 * intents that carry the member id under the same key.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class OtherPersonActivity_ extends OtherPersonActivity implements HasViews, OnViewChangedListener {

    /**
     * The same "id" key that the base class uses when it starts the member's topic and activity
     * pages.
     */
    public static final String M_PERSON_ID_EXTRA = "id";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in while init_ runs so that registerOnViewChangedListener
        // attaches this activity to its own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after init_, so the labels and mPersonId are already set when onViewChanged calls
        // initView and loadDatas.
        setContentView(R.layout.activity_other_personal);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        mAttentionStr = resources_.getString(R.string.btn_attention);
        mCancleAttentionStr = resources_.getString(R.string.btn_cancle_attention);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Missing extras or a missing key leave mPersonId null, and loadDatas then falls back to
        // its fixed id.
        if (extras_!= null) {
            if (extras_.containsKey(M_PERSON_ID_EXTRA)) {
                mPersonId = extras_.getString(M_PERSON_ID_EXTRA);
            }
        }
    }

    @Override
    @Subscribe
    public void afterLogined(String action) {
        super.afterLogined(action);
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mGoodListView = ((XRecyclerView) hasViews.internalFindViewById(R.id.lv_list));
        initView();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that mPersonId follows a new intent; nothing is reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform version 5 the back key does not reach onBackPressed by itself, so the
        // first, non-repeated press is forwarded by hand.
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, com.iflytek.socialdy.activity.OtherPersonActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), com.iflytek.socialdy.activity.OtherPersonActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ mPersonId(String mPersonId) {
            return super.extra("id", mPersonId);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
