/*
 * Subclass of RegPersonListActivity that binds its views and reads launch extras through
 * AndroidAnnotations. onCreate reads the extras first and then sets the layout. setContentView
 * fires onViewChanged, which finds the no-data layout and the list and calls initView, which sends
 * the first list request. IntentBuilder_ is the matching launcher: it puts the activity id and
 * person count under the same extra keys that injectExtras_ reads.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


/**
*
* 报到人员列表
*/
public final class RegPersonListActivity_ extends RegPersonListActivity implements HasViews, OnViewChangedListener {
    /**
     * Extra keys shared by the builder and injectExtras_; changing one side alone breaks the
     * handoff.
     */
    public static final String M_ACTIVITY_ID_EXTRA = "activity_id";
    public static final String M_PERSON_NUMBER_EXTRA = "person_number";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ reach this instance's notifier; the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Extras must be in place before setContentView, because initView reads mPersonNumber and
        // mActivityId straight away.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.reg_person_list_activity);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the view fields and runs initView again.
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

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from a new intent; the title and list already shown are not
        // reloaded here.
        injectExtras_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Absent keys leave the defaults, so with no person_number extra the title count stays
            // "0".
            if (extras_.containsKey(M_PERSON_NUMBER_EXTRA)) {
                this.mPersonNumber = extras_.getString(M_PERSON_NUMBER_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                this.mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only on SDK versions below 5; later versions rely on the
        // super call.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        this.mRLayoutNoData = (RelativeLayout) hasViews.internalFindViewById(R.id.rlayout_no_data);
        this.mApplyerListView = (XRecyclerView) hasViews.internalFindViewById(R.id.xrecycler_view_applyer);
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
        // Unchecked cast; a view of another type fails with ClassCastException where the caller
        // assigns it.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegPersonListActivity_.class);
        }

        /**
         * The fragment's host activity is read now, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), RegPersonListActivity_.class);
            this.fragmentSupport_ = fragmentSupport;
        }

        public IntentBuilder_ mPersonNumber(String mPersonNumber) {
            return super.extra(RegPersonListActivity_.M_PERSON_NUMBER_EXTRA, mPersonNumber);
        }

        public IntentBuilder_ mActivityId(String mActivityId) {
            return super.extra(RegPersonListActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A fragment receives the result first, a plain Activity context comes next, and any
            // other context starts the screen without a result, dropping requestCode.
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
