/*
 * Subclass that binds the parent's view fields by id once the layout is set, wires the back view
 * to back() and then calls initView, so the parent's setup always runs with bound views. onCreate
 * swaps in this instance's notifier while registering, and each setContentView override fires that
 * notifier after the content changes. IntentBuilder_ starts this screen from a context or a
 * fragment.
 */
package com.iflytek.socialdy.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.zhy.autolayout.AutoLinearLayout;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;


public final class NewTopicActivity_ extends NewTopicActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped only while init_ registers this listener and the parent onCreate
		// runs; afterwards the earlier notifier is restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout triggers onViewChanged through the override below, which binds the
		// views and runs initView.
		setContentView(R.layout.activity_new_topic);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after super keeps the order: the parent's action bar and dialog are built
		// before the views are bound.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mLocation = (EditText) hasViews.internalFindViewById(R.id.toptic_et_location);
		mTime = (EditText) hasViews.internalFindViewById(R.id.toptic_et_time);
		imageText = (TextView) hasViews.internalFindViewById(R.id.image_text);
		mActivity_layout = (AutoLinearLayout) hasViews
				.internalFindViewById(R.id.activity_layout);
		mToptic_layout = (AutoLinearLayout) hasViews
				.internalFindViewById(R.id.toptic_layout);
		mNumber = (EditText) hasViews.internalFindViewById(R.id.toptic_et_number);
		mCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.check_box);
		Rl_all = (AutoLinearLayout) hasViews.internalFindViewById(R.id.Ll_all);
		mDate = (ImageView) hasViews.internalFindViewById(R.id.ab_topic_date_btn);
		mTopticContent = (EditText) hasViews
				.internalFindViewById(R.id.toptic_et_content_ed);
		View view_back = hasViews.internalFindViewById(R.id.rl_action_back);
		// The back view may be absent from the layout, hence the null check.
		if (view_back != null) {
			view_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					back();
				}
			});
		}
		// Called last, after every field it reads has been assigned.
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to onBackPressed here only before Eclair; on later versions the
		// framework handles it.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static class IntentBuilder_
			extends
			ActivityIntentBuilder<IntentBuilder_> {

		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, NewTopicActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), NewTopicActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// A fragment start comes first; a context that is not an activity cannot get a result,
			// so it falls back to a plain start and the request code is not used.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context,
						intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent);
			}
		    return new PostActivityStarter(context);
		}
	}

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's assigned type decides T.
        return ((T) findViewById(id));
    }
}
