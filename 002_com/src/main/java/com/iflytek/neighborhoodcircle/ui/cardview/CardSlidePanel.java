package com.iflytek.neighborhoodcircle.ui.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards, one circle each. The top card follows a sideways drag; let go far enough and
 * it flies off, and the next card comes up (after the last card the first comes again). Taps on a
 * card's join button, circle info, activity images and category name are told to the listener.
 */
public class CardSlidePanel extends FrameLayout {

	public static final int VANISH_TYPE_LEFT = 0;
	public static final int VANISH_TYPE_RIGHT = 1;
	private static final int VIEW_COUNT = 3;
	private static final int[] CLICK_IDS = { com.iflytek.neighborhoodcircle.R.id.join_btn,
			com.iflytek.neighborhoodcircle.R.id.circle_info_layout,
			com.iflytek.neighborhoodcircle.R.id.activity_image_layout,
			com.iflytek.neighborhoodcircle.R.id.category_name_tv };

	/** Cards from the top of the stack down. */
	private final List<CardItemView> mViewList = new ArrayList<CardItemView>();
	private List<CardDataItem> mDataList = new ArrayList<CardDataItem>();
	private int mShowing;
	private CardSwitchListener mListener;
	private final int mTouchSlop;
	private float mDownX;
	private boolean mDragging;

	public interface CardSwitchListener {
		void onShow(int index);

		void onCardVanish(int index, int type);

		void onCardClick(View clickView, View cardView, int index);
	}

	public CardSlidePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setCardSwitchListener(CardSwitchListener listener) {
		mListener = listener;
	}

	public void fillData(List<CardDataItem> dataList) {
		mDataList = dataList;
		mShowing = 0;
		if (mViewList.isEmpty()) {
			for (int i = 0; i < VIEW_COUNT; i++) {
				final CardItemView card = new CardItemView(getContext());
				card.setOrientation(CardItemView.VERTICAL);
				for (int id : CLICK_IDS) {
					card.findViewById(id).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mListener != null && card == mViewList.get(0)) {
								mListener.onCardClick(v, card, mShowing);
							}
						}
					});
				}
				mViewList.add(card);
				addView(card, 0);
			}
		}
		for (int i = 0; i < VIEW_COUNT; i++) {
			bind(mViewList.get(i), i);
		}
		layoutStack();
		if (mListener != null && !mDataList.isEmpty()) {
			mListener.onShow(mShowing);
		}
	}

	private void bind(CardItemView card, int depth) {
		int count = mDataList.size();
		card.setVisibility(depth < count ? VISIBLE : GONE);
		if (depth < count) {
			card.fillData(mDataList.get((mShowing + depth) % count));
		}
	}

	/** Cards lower in the stack sit a little lower and smaller. */
	private void layoutStack() {
		float step = getResources().getDisplayMetrics().density * 8;
		for (int i = 0; i < mViewList.size(); i++) {
			CardItemView card = mViewList.get(i);
			card.setTranslationX(0);
			card.setTranslationY(i * step);
			card.setScaleX(1 - i * 0.04f);
			card.setScaleY(1 - i * 0.04f);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mViewList.isEmpty() || mDataList.isEmpty()) {
			return false;
		}
		CardItemView top = mViewList.get(0);
		float dx = ev.getX() - mDownX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			top.setTranslationX(dx);
			top.setRotation(dx / 40);
			return true;
		case MotionEvent.ACTION_UP:
			if (Math.abs(dx) > getWidth() / 4f) {
				vanish(dx < 0 ? VANISH_TYPE_LEFT : VANISH_TYPE_RIGHT);
			} else {
				top.setTranslationX(0);
				top.setRotation(0);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			top.setTranslationX(0);
			top.setRotation(0);
			return true;
		}
		return true;
	}

	/** The top card leaves to the given side; it goes to the bottom of the stack with the next data. */
	private void vanish(int type) {
		int gone = mShowing;
		CardItemView top = mViewList.remove(0);
		mViewList.add(top);
		top.setRotation(0);
		removeView(top);
		addView(top, 0);
		mShowing = (mShowing + 1) % mDataList.size();
		for (int i = 0; i < VIEW_COUNT; i++) {
			bind(mViewList.get(i), i);
		}
		layoutStack();
		if (mListener != null) {
			mListener.onCardVanish(gone, type);
			mListener.onShow(mShowing);
		}
	}
}
