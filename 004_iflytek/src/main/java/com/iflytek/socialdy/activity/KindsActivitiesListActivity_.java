package com.iflytek.socialdy.activity;

import android.content.Context;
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

import org.androidannotations.api.a_2;
import org.androidannotations.api.b.a;
import org.androidannotations.api.b.b;
import org.androidannotations.api.b.c;

/**
 * Subclass that wires the layout views and tab clicks into the parent's fields, then runs
 * initView.
 */
public final class KindsActivitiesListActivity_ extends KindsActivitiesListActivity implements a, b {

	private final c onViewChangedNotifier_ = new c();

	private void init_(Bundle savedInstanceState) {
		c.a((b) this);
	}

	public static KindsActivitiesListActivity_$IntentBuilder_ intent(Context context) {
		return new KindsActivitiesListActivity_$IntentBuilder_(context);
	}

	public static KindsActivitiesListActivity_$IntentBuilder_ intent(Fragment supportFragment) {
		return new KindsActivitiesListActivity_$IntentBuilder_(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This activity's notifier is swapped in around init_ and super.onCreate, and the notifier
		// returned here is put back afterwards.
		c previousNotifier = c.a(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		c.a(previousNotifier);
		// Setting the layout here goes through the overrides below, which end in onViewChanged and
		// so in initView and the first request.
		setContentView(R.layout.kinds_activity_to_join_layout);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Every setContentView variant notifies, so each call binds the fields again, runs
		// initView again and sends another request.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a first, non-repeated back press calls onBackPressed here, and the event is still
		// passed on to super.
		if (a_2.a() < 5 && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(a hasViews) {
		mSortLayout = (AutoLinearLayout) hasViews.findViewById(R.id.liner_sort);
		mPrjLv = (PullToRefreshListView) hasViews.findViewById(R.id.prj_lv);
		mDoingTxt = (TextView) hasViews.findViewById(R.id.tv_doing);
		mBackLine2 = hasViews.findViewById(R.id.back_line2);
		mApplyedTxt = (TextView) hasViews.findViewById(R.id.tv_applyed);
		mPrjStateV = (MultiStateView) hasViews.findViewById(R.id.multi_sate);
		mContentV = (AutoLinearLayout) hasViews.findViewById(R.id.liner_content);
		mBackLine1 = hasViews.findViewById(R.id.back_line1);
		mApplyingTxt = (TextView) hasViews.findViewById(R.id.tv_applying);
		mApplyingLay = (AutoRelativeLayout) hasViews.findViewById(R.id.lay_applying);
		mBackLine3 = hasViews.findViewById(R.id.back_line3);
		mDoingLay = (AutoRelativeLayout) hasViews.findViewById(R.id.lay_doing);
		mApplyedLay = (AutoRelativeLayout) hasViews.findViewById(R.id.lay_applyed);
		{
			View view = hasViews.findViewById(R.id.lay_doing);
			// A layout without this tab view leaves it with no handler instead of throwing.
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
			View view = hasViews.findViewById(R.id.lay_applying);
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
			View view = hasViews.findViewById(R.id.lay_applyed);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						doClick(view);
					}
				});
			}
		}
		// Kept last because initView uses every field bound above.
		initView();
	}

}
