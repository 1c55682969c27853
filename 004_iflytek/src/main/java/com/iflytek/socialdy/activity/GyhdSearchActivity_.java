/*
 * Subclass of GyhdSearchActivity that binds its views after the layout is set and offers a builder
 * for starting it. onCreate installs its own OnViewChangedNotifier and registers itself. It then
 * runs the parent's onCreate, restores the previous notifier and sets the layout. Each
 * setContentView overload then calls onViewChanged, which looks up six views from the layout and
 * calls initView. Unlike EventPersonsActivity_, it reads no intent extras, so its builder has no
 * extra setters.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class GyhdSearchActivity_ extends GyhdSearchActivity
        implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets init_ attach this activity to it; the previous
        // notifier comes back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through this class's override into the parent's int overload, which sets up the
        // action bar and content, and then triggers view binding.
        setContentView(R.layout.activity_gyhdsearch);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level ECLAIR is the back key mapped to onBackPressed here.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six fields are set before initView, which needs them through initList, rencentRecod
        // and the adapters; the title bar views are bound separately in initTitleView.
        mRecentSearch = (TextView) hasViews.internalFindViewById(R.id.recent_search);
        mRecordListView = (XRecyclerView) hasViews.internalFindViewById(R.id.record_recycler_view);
        mLoadImage = (ImageView) hasViews.internalFindViewById(R.id.load_image);
        mSearchListView = (XRecyclerView) hasViews.internalFindViewById(R.id.search_recycler_view);
        mLoadingTv = (TextView) hasViews.internalFindViewById(R.id.loading_text);
        mEmptyView = hasViews.internalFindViewById(R.id.empty_view);
        initView();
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends View> T internalFindViewById(int id) {
                // Unchecked cast: if the caller asks for the wrong view type, the
                // ClassCastException surfaces at the caller's assignment.
                return ((T) findViewById(id));
        }

        public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
        {

            private Fragment fragmentSupport_;

            public IntentBuilder_(Context context) {
                super(context, GyhdSearchActivity_.class);
            }

            public IntentBuilder_(Fragment fragment) {
                // The fragment's activity supplies the context, so the fragment must be attached
                // when the builder is created.
                super(fragment.getActivity(), GyhdSearchActivity_.class);
                fragmentSupport_ = fragment;
            }

            @Override
            public PostActivityStarter startForResult(int requestCode) {
                // A given fragment receives the result; otherwise an Activity context starts for
                // result with any stored options, and any other context does a plain start that
                // delivers no result.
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
