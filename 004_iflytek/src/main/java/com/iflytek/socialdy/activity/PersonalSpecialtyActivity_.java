/*
 * Subclass that wires up PersonalSpecialtyActivity's views, extras and launch intents. onCreate
 * installs its own view-change notifier, registers itself and copies the "specialty" and
 * "noChoiceSkill" extras into the parent's fields before the parent's onCreate runs. It then
 * restores the previous notifier and sets the layout. Every setContentView call notifies
 * onViewChanged, which binds the flow layout and calls afterInject to start the tag request.
 * IntentBuilder_ builds intents that carry the same two extra keys and starts the screen.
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

import com.iflytek.socialdy.R;
import com.wefika.flowlayout.FlowLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class PersonalSpecialtyActivity_
    extends PersonalSpecialtyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys match the extra names written by the IntentBuilder_ setters below.
     */
    public static final String NO_CHOICE_SKILL_EXTRA = "noChoiceSkill";
    public static final String SPECIALTY_EXTRA = "specialty";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so specialty and noChoiceSkill are filled before any view is
        // bound or any request is sent.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(NO_CHOICE_SKILL_EXTRA)) {
                noChoiceSkill = extras_.getString(NO_CHOICE_SKILL_EXTRA);
            }
            if (extras_.containsKey(SPECIALTY_EXTRA)) {
                specialty = extras_.getString(SPECIALTY_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registration in init_ goes to this activity's
        // notifier; the previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the parent's action-bar setup and then the override below, which fires
        // onViewChanged.
        setContentView(R.layout.activity_personal_introduce);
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

    /**
     * Re-reads extras from the new intent; a field is only overwritten when its key is present, so
     * absent keys keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned before afterInject because the render and click code read mGridLayout.
        mGridLayout = ((FlowLayout) hasViews.internalFindViewById(R.id.flow_layout));
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back handling happens here only below API level 5; on newer levels the superclass
        // handles the key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) 
        {
            super(context, PersonalSpecialtyActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) 
        {
            super(fragment.getActivity(), PersonalSpecialtyActivity_ .class);
            fragmentSupport_ = fragment;
        }

        /**
         * A fragment gets the result through the fragment itself; an Activity context goes through
         * ActivityCompat with lastOptions; any other context is started plainly and gets no
         * result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) 
        {
            if (fragmentSupport_ != null) 
            {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else 
            {
                if (context instanceof Activity) 
                {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else 
                {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ noChoiceSkill(String noChoiceSkill) 
        {
            return super.extra("noChoiceSkill", noChoiceSkill);
        }

        public IntentBuilder_ specialty(String specialty) 
        {
            return super.extra("specialty", specialty);
        }

    }
}
