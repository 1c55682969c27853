/*
 * Supplies a popup's view and the view to animate.
 */
package com.iflytek.neighborhoodcircle.utils;

import android.view.View;

public interface ViewCreate {
	
	/** 弹出的View */
	View getPopupView();
	/** 需要播放动画的View */
	View getAnimaView();
}
