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

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that fills specialty, noChoiceSkill and mGridLayout before afterInject runs. Start it
 * through intent(...) so this class is the one launched.
 */
public final class PersonalSpecialtyActivity_
    extends PersonalSpecialtyActivity
    implements a, b
{

    /**
     * These keys must match the ones the intent builder writes.
     */
    public static final String NO_CHOICE_SKILL_EXTRA = "noChoiceSkill";
    public static final String SPECIALTY_EXTRA = "specialty";
    private final c onViewChangedNotifier_ = new c();

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    /**
     * A missing bundle or key leaves the field as it was (null at first).
     */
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
        c previousNotifier = c.a(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras are set before any base-class callback.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Triggers onViewChanged, which binds mGridLayout and then sends the skill request.
        setContentView(R.layout.activity_personal_introduce);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(((a) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(((a) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(((a) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overrides only the fields whose keys it contains.
        injectExtras_();
    }

    @Override
    public void onViewChanged(a hasViews) {
        mGridLayout = ((FlowLayout) hasViews.findViewById(R.id.flow_layout));
        afterInject();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR is back mapped by hand; newer platforms call onBackPressed themselves.
        if (a_2 .a() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static PersonalSpecialtyActivity_$IntentBuilder_ intent(Context context) {
        return new PersonalSpecialtyActivity_$IntentBuilder_(context);
    }

    public static PersonalSpecialtyActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new PersonalSpecialtyActivity_$IntentBuilder_(fragment);
    }

}
