/*
 * Binds the list screen's views and tab click handlers, and provides an intent builder for
 * launching it. onCreate installs this class's own view-change notifier around super.onCreate, so
 * the listener registered in init_ is tied to that notifier, then restores the previous one and
 * sets the layout. Each setContentView override fires the notifier after the content is set, which
 * calls onViewChanged. There the fields are looked up, the three tab layouts are wired to doClick,
 * and initView runs, so the first list request starts only once the views exist.
 */
package com.iflytek.socialdy.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialdy.R;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import android.support.v4.app.ActivityCompat;
import android.app.Activity;


public final class KindsActivitiesListActivity_ extends KindsActivitiesListActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previous notifier must be put back after super.onCreate, so that only registrations
		// made during init_ go to onViewChangedNotifier_.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call reaches the parent's setContentView, which sets up the action bar and the
		// framed content, and then the notification that triggers view binding and initView.
		setContentView(R.layout.kinds_activity_to_join_layout);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On API levels below 5 the platform does not send the back key to onBackPressed, so it is
		// called here for the first, non-repeated press.
		if (Build.VERSION.SDK_INT < 5 && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every field initView touches is assigned before initView is called at the end of this
		// method.
		mSortLayout = (AutoLinearLayout) hasViews.internalFindViewById(R.id.liner_sort);
		mPrjLv = (PullToRefreshListView) hasViews.internalFindViewById(R.id.prj_lv);
		mDoingTxt = (TextView) hasViews.internalFindViewById(R.id.tv_doing);
		mBackLine2 = hasViews.internalFindViewById(R.id.back_line2);
		mApplyedTxt = (TextView) hasViews.internalFindViewById(R.id.tv_applyed);
		mPrjStateV = (MultiStateView) hasViews.internalFindViewById(R.id.multi_sate);
		mContentV = (AutoLinearLayout) hasViews.internalFindViewById(R.id.liner_content);
		mBackLine1 = hasViews.internalFindViewById(R.id.back_line1);
		mApplyingTxt = (TextView) hasViews.internalFindViewById(R.id.tv_applying);
		mApplyingLay = (AutoRelativeLayout) hasViews.internalFindViewById(R.id.lay_applying);
		mBackLine3 = hasViews.internalFindViewById(R.id.back_line3);
		mDoingLay = (AutoRelativeLayout) hasViews.internalFindViewById(R.id.lay_doing);
		mApplyedLay = (AutoRelativeLayout) hasViews.internalFindViewById(R.id.lay_applyed);
		{
			// Each tab layout gets a listener only if the current layout contains it; doClick then
			// tells the tabs apart by view id.
			View view = hasViews.internalFindViewById(R.id.lay_doing);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						doClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.internalFindViewById(R.id.lay_applying);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						doClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.internalFindViewById(R.id.lay_applyed);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						doClick(view);
					}
				});
			}
		}
		initView();
	}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type must match the real view class or a
        // ClassCastException occurs at the assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    	private Fragment fragmentSupport_;

    	public IntentBuilder_(Context context) {
    		super(context, KindsActivitiesListActivity_.class);
    	}

    	public IntentBuilder_(Fragment fragmentSupport) {
    		// The fragment must be attached, because its activity is used as the intent's context.
    		super(fragmentSupport.getActivity(), KindsActivitiesListActivity_.class);
    		fragmentSupport_ = fragmentSupport;
    	}

    	@Override
    	public PostActivityStarter startForResult(int requestCode) {
    		if (fragmentSupport_ != null) {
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
