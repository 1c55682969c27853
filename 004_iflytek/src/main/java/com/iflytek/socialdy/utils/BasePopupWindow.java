/*
 * A full-screen popup base: the constructor builds the window around the subclass's view and wires
 * the tap-to-close view, showPopupWindow shows it over the activity and plays the show animation,
 * and dismiss either closes it at once or plays the exit animation first and closes it when that
 * ends. The subclass hooks getPopupView and getClickToDismissView run from this constructor.
 */
package com.iflytek.socialdy.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * A full-screen popup: the subclass gives its view, the part that slides in and out (getAnimaView)
 * and the part that closes it when tapped (getClickToDismissView, e.g. the dimmed area).
 */
public abstract class BasePopupWindow {

    protected Activity mContext;
    /** The subclass's view, made in this constructor, before the subclass's own fields are set. */
    protected View mPopupView;
    private PopupWindow mPopupWindow;
    /**
     * True from the start of an exit animation until it ends. It keeps repeated dismiss calls,
     * such as quick taps, from restarting the animation.
     */
    private boolean mDismissing;

    public BasePopupWindow(Activity context) {
        mContext = context;
        mPopupView = getPopupView();
        // The last argument makes the popup focusable, and it is sized to fill the screen.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Colour 0 is fully transparent, so the window paints nothing behind the subclass's view.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // This runs in the constructor, so the view must come from mPopupView and not from
        // subclass fields. A null return means no view closes the popup on tap.
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View getPopupView();

    public abstract View getAnimaView();

    protected abstract View getClickToDismissView();

    protected abstract Animation getShowAnimation();

    /** The animation played before the popup closes; null closes it at once. */
    public Animation getExitAnimation() {
        return null;
    }

    /**
     * Moves only vertically, by pixel offsets from the view's own position. For example, fromY
     * equal to the view's height and toY 0 slides it up from below.
     */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMs) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(durationMs);
        return animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The show animation starts only after the window is on screen. It is skipped if either
        // hook returns null.
        Animation show = getShowAnimation();
        View animaView = getAnimaView();
        if (show != null && animaView != null) {
            animaView.startAnimation(show);
        }
    }

    public void dismiss() {
        Animation exit = getExitAnimation();
        View animaView = getAnimaView();
        // With no exit animation, or no view to play it on, the window closes immediately.
        if (exit == null || animaView == null) {
            mPopupWindow.dismiss();
            return;
        }
        // A call during a running exit animation stops here, so the listener and animation are not
        // replaced.
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before closing so the same instance can be shown and dismissed again.
                mDismissing = false;
                mPopupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animaView.startAnimation(exit);
    }
}
