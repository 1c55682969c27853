/*
 * Exercises the swipeable circle cards. The stubbed list fills a slide panel whose last child is
 * the card on top, and a counter shows the top card's place as n/total. Tests join from the top
 * card, swipe to the next card and follow its links. They also check that a guest is sent to log
 * in and that an empty list shows text.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class CircleCardActivityTest extends ScreenTestBase {

    /**
     * Feeds a leftward drag across the panel's vertical middle: down 10 px from the right edge, a
     * move to the centre, a move to 10 px from the left edge, then up, with each event 10 ms after
     * the last.
     */
    private static void swipeLeft(View panel) {
        long t = SystemClock.uptimeMillis();
        float y = panel.getHeight() / 2f;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, panel.getWidth() - 10, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, panel.getWidth() / 2f, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void cardsSwipeOnAndTheTopCardJoinsOrOpens() {
        login("u1", AREA);
        server.put("NAFC0728", "[{\"id\":\"c1\",\"name\":\"羽毛球\",\"categoryName\":\"运动\",\"catId\":\"k1\",\"userCount\":\"12\",\"isJoin\":\"0\"},"
                + "{\"id\":\"c2\",\"name\":\"摄影\",\"categoryName\":\"爱好\",\"catId\":\"k2\",\"userCount\":\"4\",\"isJoin\":\"1\"}]");
        CircleCardActivity square = start(CircleCardActivity_.class, new Intent());
        assertEquals("1/2", square.mCurrentCardTv.getText().toString());

        server.put("NAFC0711", "true");
        View top = square.mSlidePanel.getChildAt(square.mSlidePanel.getChildCount() - 1);
        // Joining c1 sends its id as labelId; the same card should then show a disabled button and
        // a member count raised from 12 to 13.
        click(top.findViewById(R.id.join_btn));
        assertEquals("c1", sent("NAFC0711").fields.get("labelId"));
        Button join = (Button) top.findViewById(R.id.join_btn);
        assertEquals("已加入", join.getText().toString());
        assertFalse(join.isEnabled());
        assertEquals("13人", ((TextView) top.findViewById(R.id.member_number_tv)).getText().toString());

        // After the swipe the top card is c2; its catId k2 goes out as classify_id and its id as
        // circleId.
        swipeLeft(square.mSlidePanel);
        settle();
        assertEquals("2/2", square.mCurrentCardTv.getText().toString());
        top = square.mSlidePanel.getChildAt(square.mSlidePanel.getChildCount() - 1);
        click(top.findViewById(R.id.category_name_tv));
        Intent category = next(square);
        assertEquals(CircleClassActivity_.class.getName(), category.getComponent().getClassName());
        assertEquals("k2", category.getStringExtra("classify_id"));
        click(top.findViewById(R.id.circle_info_layout));
        assertEquals("c2", next(square).getStringExtra("circleId"));
    }

    @Test
    public void aGuestWhoTapsJoinIsSentToLogIn() {
        // Nobody is logged in, so the join tap should reach the login screen before any NAFC0711
        // request is made.
        server.put("NAFC0728", "[{\"id\":\"c1\",\"name\":\"羽毛球\",\"userCount\":\"12\"}]");
        CircleCardActivity square = start(CircleCardActivity_.class, new Intent());
        View top = square.mSlidePanel.getChildAt(square.mSlidePanel.getChildCount() - 1);
        click(top.findViewById(R.id.join_btn));
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(square).getComponent().getClassName());
        assertEquals(0, count("NAFC0711"));
    }

    @Test
    public void noCardsShowTheEmptyText() {
        // With no NAFC0728 reply stubbed, the empty view and its text should replace the cards.
        CircleCardActivity square = start(CircleCardActivity_.class, new Intent());
        assertEquals(View.VISIBLE, square.mEmptyView.getVisibility());
        assertEquals("暂无圈子", square.mEmptyTextView.getText().toString());
    }
}
