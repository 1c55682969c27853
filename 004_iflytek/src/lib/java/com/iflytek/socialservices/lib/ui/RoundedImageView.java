/*
 * Each draw rebuilds a rounded-rectangle clip path from the current size, so the corners follow
 * any resize, and the image is drawn inside that clip.
 */
package com.iflytek.socialservices.lib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (a radius of a tenth of its smaller side).
 */
public class RoundedImageView extends ImageView {

    private final Path mClip = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 300×200 view gives a radius of 200 / 10 = 20.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        mClip.reset();
        mClip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Save and restore confine the clip to this image's drawing.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
