/*
 * Shows a full-screen, focusable guide overlay with two steps, held as two layouts in one inflated
 * view. Tapping the first step's button fades its layout from opaque to clear over 240 ms. When
 * that fade ends, a listener starts a second 240 ms fade that brings the other layout from clear
 * to opaque. Tapping the second step's button dismisses the popup. initPop must run before
 * initAnim, because the animators take the layouts as targets when they are built.
 */
package com.iflytek.socialdy.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.socialdy.R;

public class GuideDybdPop extends PopupWindow implements View.OnClickListener{
	private static final int ANIM_DURATION = 240;
	private View mBdBtn;
	private View mGyBtn;
	private View mBdLayout;
	private View mGyLayout;
	ObjectAnimator mZoomOutAnimation;
	private ObjectAnimator mZoomInAnimation;

	public GuideDybdPop(Context context) {
		super(context);
		initPop(context);
		initAnim();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initAnim() {
		mZoomInAnimation = new ObjectAnimator();  
		PropertyValuesHolder a=PropertyValuesHolder.ofFloat("alpha", 1f, 0f);  
		mZoomInAnimation.setValues(a);
		mZoomInAnimation.setDuration(ANIM_DURATION);
		mZoomInAnimation.setTarget(mBdLayout);
		
		// fade in the second layout once the first one has faded out
		mZoomInAnimation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationCancel(Animator animator) {
				
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				mZoomOutAnimation.start();
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
				
			}

			@Override
			public void onAnimationStart(Animator animator) {
				
			}
			
		});
		
		mZoomOutAnimation = new ObjectAnimator();
		PropertyValuesHolder b=PropertyValuesHolder.ofFloat("alpha", 0f, 1f);  
		mZoomOutAnimation.setValues(b);
		mZoomOutAnimation.setDuration(ANIM_DURATION);
		mZoomOutAnimation.setTarget(mGyLayout);
	}

	private void initPop(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.pop_guide_dybd, null);
		mBdLayout = view.findViewById(R.id.pop_guide_dybd_bd_layout);
		mGyLayout = view.findViewById(R.id.pop_guide_dybd_gy_layout);
		mBdBtn = view.findViewById(R.id.pop_guide_dybd_bd_tv);
		mGyBtn = view.findViewById(R.id.pop_guide_dybd_gy_tv);
		mBdBtn.setOnClickListener(this);
		mGyBtn.setOnClickListener(this);
		setContentView(view);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Color 0 is fully transparent, so the window adds no background colour behind the
		// inflated layout.
		setBackgroundDrawable(new ColorDrawable(0));
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pop_guide_dybd_bd_tv:
			// Each tap restarts the fade from full opacity, even if it has already run.
			mZoomInAnimation.start();
			break;
		case R.id.pop_guide_dybd_gy_tv:
			dismiss();
			break;
		}
		
	}

}
