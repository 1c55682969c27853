/*
 * Wires `NoteInfoActivity` into the AndroidAnnotations lifecycle. `onCreate` registers this object
 * as the view-change listener and copies intent extras into `mLogContent`, `mActivityId` and
 * `mTitleName`, then calls `setContentView`. That call fires the notifier, which makes
 * `onViewChanged` bind the view fields with `findViewById` and run `initView`. Extras are injected
 * before the layout is set because `initView` reads the title and activity id immediately.
 * `IntentBuilder_` builds the launching intent with the same extra keys that `injectExtras_`
 * reads.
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
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.socialdy.R;
import com.iflytek.socialservices.lib.ui.AlwaysMarqueeTextView;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class NoteInfoActivity_ extends NoteInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by `IntentBuilder_` and `injectExtras_`; changing one side alone would
     * leave the field at its default.
     */
    public static final String M_LOG_CONTENT_EXTRA = "mLogContent";

    public static final String M_ACTIVITY_ID_EXTRA = "mActivityId";

    public static final String M_TITLE_NAME_EXTRA = "mTitleName";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `replaceNotifier` makes `onViewChangedNotifier_` the current static notifier, so
        // `registerOnViewChangedListener` in `init_` attaches this activity to it; the previous
        // notifier is restored once `super.onCreate` returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last so the extras are already injected when `onViewChanged` runs `initView`.
        setContentView(R.layout.activity_note_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras bundle every field keeps its default (`mLogContent` empty, the others
        // null); a key that is present but maps to null overwrites the field with null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(M_LOG_CONTENT_EXTRA)) {
                this.mLogContent = extras_.getString(M_LOG_CONTENT_EXTRA);
            }
            if (extras_.containsKey(M_ACTIVITY_ID_EXTRA)) {
                this.mActivityId = extras_.getString(M_ACTIVITY_ID_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_NAME_EXTRA)) {
                this.mTitleName = extras_.getString(M_TITLE_NAME_EXTRA);
            }
        }

    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If any id is absent from the layout, `findViewById` returns null and `initView` fails
        // when it touches `mNoteScrollView` or `mNoteTxtWeb`.
        mNoteNameTxt = (TextView) hasViews.internalFindViewById(R.id.note_title);
        mNoteImagell = (AutoLinearLayout) hasViews.internalFindViewById(R.id.note_imagells);
        mNoteTxtWeb = (WebView) hasViews.internalFindViewById(R.id.note_info_content);
        mNoteAddressTxt = (AlwaysMarqueeTextView) hasViews.internalFindViewById(R.id.note_address);
        mNoteImageSrv = (HorizontalScrollView) hasViews.internalFindViewById(R.id.note_scroll_view);
        mNoteScrollView = (PullToRefreshScrollView) hasViews.internalFindViewById(R.id.note_info_scrollview);
        mNoteDateTxt = (TextView) hasViews.internalFindViewById(R.id.note_date);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Goes through `NoteInfoActivity.setContentView`, which uses `setAbContentView`, and only
        // then notifies, so the views exist before they are looked up.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are re-read into the fields, but `initView` is not run again, so nothing is
        // re-requested and the screen still shows the earlier note.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5 a first, non-repeated back key press is routed to
        // `onBackPressed`; the default key handling runs in every case.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type surfaces as a `ClassCastException` at
        // the assignment in `onViewChanged`.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NoteInfoActivity_.class);
        }

        /**
         * Takes its `Context` from `fragment.getActivity()`, so the fragment has to be attached
         * when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NoteInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each extra setter returns the builder, so calls can be chained before starting.
         */
        public IntentBuilder_ mActivityId(String mActivityId) {
            return super.extra(NoteInfoActivity_.M_ACTIVITY_ID_EXTRA, mActivityId);
        }

        public IntentBuilder_ mLogContent(String mLogContent) {
            return super.extra(NoteInfoActivity_.M_LOG_CONTENT_EXTRA, mLogContent);
        }

        public IntentBuilder_ mTitleName(String mTitleName) {
            return super.extra(NoteInfoActivity_.M_TITLE_NAME_EXTRA, mTitleName);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, this.lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
