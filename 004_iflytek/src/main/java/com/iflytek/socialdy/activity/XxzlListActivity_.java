package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c.a.m;
import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

public final class XxzlListActivity_
    extends XxzlListActivity
    implements a, b
{

    private final c onViewChangedNotifier_ = new c();

    public XxzlListActivity_() {
        super();
    }

    private void init_(Bundle savedInstanceState) {
        c.a((b) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate, and only then is the layout set.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Setting the layout calls onViewChanged, which binds the views and runs initView.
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
                // a_2.a() is below 5. The key event is still passed to super.
                if ((a_2.a() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(a hasViews) {
        // Each field is assigned before initView runs, because initView and the popups use them.
        mContentV = ((AutoLinearLayout) hasViews.findViewById(R.id.main_contentV));
        mRecyclerView = ((XRecyclerView) hasViews.findViewById(R.id.recyclerview));
        mSortTv = ((TextView) hasViews.findViewById(R.id.main_btn_sortTV));
        mSortLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.main_btn_sortLayout));
        mTypeLayout = ((AutoLinearLayout) hasViews.findViewById(R.id.main_btn_typeLayout));
        mMultiStateView = ((MultiStateView) hasViews.findViewById(R.id.multiStateView));
        mTypeTv = ((TextView) hasViews.findViewById(R.id.main_btn_typeTV));
        initView();
    }

    @Override
    @m
    public void refreshAfterLogin(String event) {
        super.refreshAfterLogin(event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notifies after super sets the layout, so the findViewById calls in onViewChanged
        // find the inflated views.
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

    public static class IntentBuilder_
        extends org.androidannotations.api.a.a<XxzlListActivity_ .IntentBuilder_>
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
        public void startForResult(int requestCode) {
            // When built from a Fragment, the result goes back to that fragment.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.a.a(((Activity) context),intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is only started and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
        }

    }

}
