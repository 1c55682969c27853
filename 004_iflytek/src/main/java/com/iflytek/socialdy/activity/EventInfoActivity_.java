/*
 * Subclasses EventInfoActivity to fill its fields both before and after the layout loads. Before
 * super.onCreate, init_ registers this object on its own notifier, copies five label strings from
 * resources and reads the title and activity id from the launching intent. setContentView then
 * triggers onViewChanged, which binds eighteen views, wires three click targets to doClick and
 * calls initView. setIntent re-reads the extras, the three @Subscribe overrides pass String events
 * to the parent, and IntentBuilder_ writes the same extra keys that injectExtras_ reads.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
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

import com.iflytek.socialdy.R;
import com.squareup.otto.Subscribe;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class EventInfoActivity_
    extends EventInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys equal the literals IntentBuilder_ uses in mActivityId and mTitleName, which is
     * how injectExtras_ finds the values.
     */
    public final static String M_ACTIVITY_ID_EXTRA = "mActivityId";
    public final static String M_TITLE_NAME_EXTRA = "mTitleName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ land on this instance's notifier; the
        // previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loaded after init_ and super.onCreate, so the resource strings and extras are already
        // set when onViewChanged runs initView.
        setContentView(R.layout.activity_event_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The five labels are read before super.onCreate, so they are set before the parent's
        // onCreate runs and before initView.
        Resources resources_ = this.getResources();
        mEventNotes = resources_.getString(R.string.event_notes);
        mEventTime = resources_.getString(R.string.event_time);
        mEventId = resources_.getString(R.string.event_id);
        mEventCounts = resources_.getString(R.string.event_counts);
        mEventPersons = resources_.getString(R.string.event_persons);
        // Reads the starting intent here; setIntent repeats this whenever a new intent replaces
        // it.
        injectExtras_();
    }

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
    public void setIntent(Intent intent) {
        // super runs first so that getIntent inside injectExtras_ returns the new intent rather
        // than the old one.
        super.setIntent(intent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // A null extras bundle leaves both fields untouched, and a missing key leaves only that
        // field as it was. For example, an intent carrying only mTitleName keeps mActivityId at
        // its earlier value.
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
        // A first Back press (KEYCODE_BACK = 4, no repeat) goes to onBackPressed only when Build.VERSION.SDK_INT
        // is below 5. The key is still passed to super either way.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eighteen lookups finish before any listener is attached or initView runs.
        mDoBtn = ((Button) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.activity_do_btn));
        mEventDirectorTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_eventdirector_info));
        mEventCountsTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_info_content));
        mTagContainerLayout = ((AutoLinearLayout) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.tag_container));
        mEventImg = ((ImageView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_info_logo));
        mEventNoteTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_note_info));
        mEventPointsTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_points_content));
        mEventDescriptionWeb = ((WebView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_description_web));
        mEventPersonsLay = ((AutoRelativeLayout) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_persons));
        mEventNoteLay = ((AutoRelativeLayout) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_note));
        mEventPersonsTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_persons_info));
        mDurationNameTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_time_name));
        mEventTimeTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_time_info));
        mEventOrganizationTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_organization_info));
        mEventContentGrd = ((GridLayout) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_content_grid));
        mEventStatusTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_status_txt));
        mEventAddresssTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_address_info));
        mEventTxt = ((TextView) hasViews.internalFindViewById(com.iflytek.socialdy.R.id.layout_event_time_txt));
        // Each click target is null-checked, so a layout lacking that id gets no listener instead
        // of a NullPointerException. All three pass the clicked view to doClick.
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
        // Runs last, once every field above is bound.
        initView();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * All three handlers take a String, so under Otto one String event posted to a bus this object
     * is registered on reaches each of them. Each one only calls the parent version.
     */
    @Override
    @Subscribe
    public void detalErrorAction1(String errorMsg) {
        super.detalErrorAction1(errorMsg);
    }

    @Override
    @Subscribe
    public void detalErrorAction2(String response) {
        super.detalErrorAction2(response);
    }

    @Override
    @Subscribe
    public void excuteAction(String msg) {
        super.excuteAction(msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EventInfoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when this runs.
            super(fragment.getActivity(), EventInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ mActivityId(String mActivityId) {
            // Stores under the key injectExtras_ reads. A null value is still stored, and because
            // the key is then present, injectExtras_ sets the field to null.
            return super.extra("mActivityId", mActivityId);
        }

        public IntentBuilder_ mTitleName(String mTitleName) {
            return super.extra("mTitleName", mTitleName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself, an Activity context starts for a result with
            // lastOptions, and any other Context just starts the activity without a result.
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
