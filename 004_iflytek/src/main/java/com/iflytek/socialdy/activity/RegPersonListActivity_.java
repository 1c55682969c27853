package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
*
* 报到人员列表
*/
public final class RegPersonListActivity_ extends RegPersonListActivity implements a, b {
    /**
     * Extra keys. The intent builder writes them and injectExtras_ reads them back.
     */
    public static final String M_ACTIVITY_ID_EXTRA = "activity_id";
    public static final String M_PERSON_NUMBER_EXTRA = "person_number";
    private final c onViewChangedNotifier_ = new c();

    /**
     * Extras are injected before super.onCreate, so both fields hold the intent values before the
     * layout is set and initView runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968757);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.a((a) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.a((a) this);
    }

    /**
     * A replacement intent re-reads its extras. Keys absent from the new intent leave the earlier
     * field values in place.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The containsKey checks keep the field defaults when a key is missing. A key present
            // with a null value sets the field to null.
            if (extras_.containsKey(M_PERSON_NUMBER_EXTRA)) {
                this.mPersonNumber = extras_.getString(M_PERSON_NUMBER_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                this.mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both views are looked up before initView, which uses them and starts the first request.
     */
    public void onViewChanged(a hasViews) {
        this.mRLayoutNoData = (RelativeLayout) hasViews.findViewById(R.id.rlayout_no_data);
        this.mApplyerListView = (XRecyclerView) hasViews.findViewById(R.id.xrecycler_view_applyer);
        initView();
    }

    public static RegPersonListActivity_$IntentBuilder_ intent(Context context) {
        return new RegPersonListActivity_$IntentBuilder_(context);
    }

    public static RegPersonListActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new RegPersonListActivity_$IntentBuilder_(supportFragment);
    }
}
