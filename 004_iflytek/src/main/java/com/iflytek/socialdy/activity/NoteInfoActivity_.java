package com.iflytek.socialdy.activity;

import android.content.Context;
import android.content.Intent;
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

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class NoteInfoActivity_ extends NoteInfoActivity implements a, b {

    public static final String M_LOG_CONTENT_EXTRA = "mLogContent";

    public static final String M_ACTIVITY_ID_EXTRA = "mActivityId";

    public static final String M_TITLE_NAME_EXTRA = "mTitleName";

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(2130968629);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
        injectExtras_();
    }

    private void injectExtras_() {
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

    public static NoteInfoActivity_$IntentBuilder_ intent(Context context) {
        return new NoteInfoActivity_$IntentBuilder_(context);
    }

    public static NoteInfoActivity_$IntentBuilder_ intent(Fragment supportFragment) {
        return new NoteInfoActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(a hasViews) {
        mNoteNameTxt = (TextView) hasViews.findViewById(R.id.note_title);
        mNoteImagell = (AutoLinearLayout) hasViews.findViewById(R.id.note_imagells);
        mNoteTxtWeb = (WebView) hasViews.findViewById(R.id.note_info_content);
        mNoteAddressTxt = (AlwaysMarqueeTextView) hasViews.findViewById(R.id.note_address);
        mNoteImageSrv = (HorizontalScrollView) hasViews.findViewById(R.id.note_scroll_view);
        mNoteScrollView = (PullToRefreshScrollView) hasViews.findViewById(R.id.note_info_scrollview);
        mNoteDateTxt = (TextView) hasViews.findViewById(R.id.note_date);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((a) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (a_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
