// Stand-in for PhotoView (com.bm.library, not served): an ImageView that, once enabled, zooms by
// pinch or double tap and pans while zoomed.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean mEnabled;
    private float mScale = 1f;
    private final Matrix mMatrix = new Matrix();
    private final Matrix mFitted = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    zoomBy(1f / mScale, e.getX(), e.getY());
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        mEnabled = true;
    }

    /** Turns zooming off. */
    public void disable() {
        mEnabled = false;
    }

    /** The zoom against the fitted image (1 = not zoomed). */
    public float getScale() {
        return mScale;
    }

    /**
     * The new scale is applied at once, where PhotoView animates its double-tap zoom. This stub
     * also has no fling after a pan and no rotation.
     */
    private void zoomBy(float factor, float x, float y) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = scale / mScale;
        if (getScaleType() != ScaleType.MATRIX) {
            mFitted.set(getImageMatrix());
            mMatrix.set(mFitted);
            setScaleType(ScaleType.MATRIX);
        }
        if (scale == 1f) {
            mMatrix.set(mFitted);
        } else {
            mMatrix.postScale(factor, factor, x, y);
        }
        mScale = scale;
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
