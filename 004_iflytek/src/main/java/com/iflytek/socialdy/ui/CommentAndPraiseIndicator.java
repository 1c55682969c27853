/*
 * Draws a horizontal row of text tabs with an underline beneath the selected one. setTitles
 * rebuilds one centered TextView per title and records the selected index in tempIndex; a tab tap
 * updates tempIndex and notifies the listener. isChangeTitle marks the underline span as stale.
 * onDraw calls updateTextState, which recolors the tabs and, when flagged, recomputes start and
 * mTabWidth from child widths. dispatchDraw then paints the line over the children. Only indexes 0
 * and 1 move the underline.
 */
package com.iflytek.socialdy.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommentAndPraiseIndicator extends LinearLayout {

    private static final int COLOR_BLUE = 0xFFFF3057;
    private static final int COLOR_TEXT_SELECTED = 0xFF333333;
    private static final int COLOR_TEXT_NORMAL = 0xFF8E8E8E;
    private String[] mTitles = null;
    private int mIndicatorColor = COLOR_BLUE;
    private Paint mPaint = new Paint();
    int tempIndex = 0;
    boolean isChangeTitle = false;
    private boolean isFirst =  true;
    public CommentAndPraiseIndicator(Context context) {
        this(context, null);
    }

    public CommentAndPraiseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(mIndicatorColor);
        // The underline drawn in dispatchDraw uses a 9-pixel stroke.
        mPaint.setStrokeWidth(9);
    }

    private void generateTitleView() {
        if (getChildCount() > 0)
            this.removeAllViews();
        final int count = mTitles.length;
        setWeightSum(count);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(15, 0,15, 15);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(mTitles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected does nothing. tempIndex only
                    // advances when a listener is registered, so without one the text colors stay
                    // on the old tab.
                    if(tempIndex!=index) {
                        isChangeTitle = true;
                        invalidate();
                        if (onClickTabListener != null) {
                            onClickTabListener.onClickTab(index);
                            tempIndex = index;
                        }
                    }

                }
            });
            addView(tv);
        }
    }



    public interface OnClickTabListener {
        /**
         * Receives the tapped tab position as a boxed Integer.
         */
        void onClickTab(Object index);
    }

    private int start;
    /**
     * mTabWidth is used as the underline's end x coordinate, not as a width.
     */
    private int mTabWidth;

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        canvas.save();
        // Moves the origin 2 pixels above the bottom edge so the line sits under the tab text;
        // save and restore keep the translation from affecting later drawing.
        canvas.translate(
                0, getHeight() - 2);
        //底部蓝色线
        canvas.drawLine(start, 0, mTabWidth, 0, mPaint);
        canvas.restore();
    }

    OnClickTabListener onClickTabListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        this.onClickTabListener = onClickTabListener;
    }

    /**
     * The first call forces isChangeTitle so the underline is measured on the next draw; later
     * calls set it only when titleIndex differs from the current tab.
     */
    public void setTitles(String[] data, int titleIndex) {
        mTitles = data;
        generateTitleView();
        if (isFirst) {
            isChangeTitle = true;
            isFirst = false;
        }
        if (tempIndex != titleIndex) {
            isChangeTitle = true;
            tempIndex = titleIndex;
        }

    }

    public void updateTextState(int index) {
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            TextView view = (TextView) getChildAt(i);
            if (i == index) {
                view.setTextColor(COLOR_TEXT_SELECTED);
            } else {
                view.setTextColor(COLOR_TEXT_NORMAL);
            }
        }
        // Child widths are only known after layout, so this runs from onDraw. Example: tab widths
        // 200 and 180 give a line from 10 to 200 for index 0, and from 200 to 380 for index 1.
        if (isChangeTitle) {
            if (index == 0) {
                start = 10;
                mTabWidth = getChildAt(0).getWidth();
            }
            if (index == 1) {
                start = getChildAt(0).getWidth();
                mTabWidth = start + getChildAt(1).getWidth();
            }
            isChangeTitle = false;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTextState(tempIndex);
    }


}
