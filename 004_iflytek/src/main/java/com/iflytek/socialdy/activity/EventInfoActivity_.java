package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.m;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * The class to launch, through intent(). Resource strings and intent extras are loaded before
 * super.onCreate, and views are bound before initView.
 */
public final class EventInfoActivity_
    extends EventInfoActivity
    implements a, b
{

    /**
     * These keys match the target field names. The intent builder writes the same literals, so any
     * rename must change both places.
     */
    public final static String M_ACTIVITY_ID_EXTRA = "mActivityId";
    public final static String M_TITLE_NAME_EXTRA = "mTitleName";
    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous value is restored after super.onCreate, so the swap covers only init_ and
        // the super call.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968620);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        // The strings are loaded before super.onCreate, so the fields are already filled when the
        // base class and initView run.
        Resources resources_ = this.getResources();
        mEventNotes = resources_.getString(2131099722);
        mEventTime = resources_.getString(2131099727);
        mEventId = resources_.getString(2131099720);
        mEventCounts = resources_.getString(2131099719);
        mEventPersons = resources_.getString(2131099723);
        injectExtras_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent re-runs injection. A key missing from the new extras leaves the old field
        // value in place.
        super.setIntent(intent);
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras. In that case both fields keep
        // their prior values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(M_TITLE_NAME_EXTRA)) {
                this.mTitleName = extras_.getString(M_TITLE_NAME_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                this.mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first Back press (KEYCODE_BACK = 4, no repeat) goes to onBackPressed only when a_2.a()
        // is below 5. The key is still passed to super either way.
        if (a_2.a() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mDoBtn = ((Button) hasViews.findViewById(com.iflytek.socialdy.R.id.activity_do_btn));
        mEventDirectorTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_eventdirector_info));
        mEventCountsTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_info_content));
        mTagContainerLayout = ((AutoLinearLayout) hasViews.findViewById(com.iflytek.socialdy.R.id.tag_container));
        mEventImg = ((ImageView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_info_logo));
        mEventNoteTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_note_info));
        mEventPointsTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_points_content));
        mEventDescriptionWeb = ((WebView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_description_web));
        mEventPersonsLay = ((AutoRelativeLayout) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_persons));
        mEventNoteLay = ((AutoRelativeLayout) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_note));
        mEventPersonsTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_persons_info));
        mDurationNameTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_time_name));
        mEventTimeTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_time_info));
        mEventOrganizationTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_organization_info));
        mEventContentGrd = ((GridLayout) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_content_grid));
        mEventStatusTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_status_txt));
        mEventAddresssTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_address_info));
        mEventTxt = ((TextView) hasViews.findViewById(com.iflytek.socialdy.R.id.layout_event_time_txt));
        // A listener is attached only when the view exists in the layout. All three clickable
        // views share doClick, which tells them apart by view.
        if (mEventDirectorTxt!= null) {
            mEventDirectorTxt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventInfoActivity_.this.doClick(view);
                }

            }
            );
        }
        if (mEventPersonsLay!= null) {
            mEventPersonsLay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventInfoActivity_.this.doClick(view);
                }

            }
            );
        }
        if (mEventNoteLay!= null) {
            mEventNoteLay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventInfoActivity_.this.doClick(view);
                }

            }
            );
        }
        // This runs last, after every field is bound and every listener is set.
        initView();
    }

    public static EventInfoActivity_$IntentBuilder_ intent(Context context) {
        return new EventInfoActivity_$IntentBuilder_(context);
    }

    public static EventInfoActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new EventInfoActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    @m
    public void detalErrorAction1(String errorMsg) {
        super.detalErrorAction1(errorMsg);
    }

    @Override
    @m
    public void detalErrorAction2(String response) {
        super.detalErrorAction2(response);
    }

    @Override
    @m
    public void excuteAction(String msg) {
        super.excuteAction(msg);
    }

}
