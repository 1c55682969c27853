/*
 * Robolectric screen tests for MyCircleActivity. Each test stubs the NAFC0905 reply with circles
 * the user set up ("establish") and circles they joined ("joinIn"), then starts the screen with a
 * user id in the "mId" extra. It then checks the request that was sent, the rows that are shown,
 * the empty view and the intents that row and toolbar clicks start.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class MyCircleActivityTest extends ScreenTestBase {

    /**
     * Builds one circle's JSON with fixed counts; only id and name vary. The counts are written as
     * strings, as in the other stubbed replies.
     */
    private static String circle(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"userCount\":\"5\",\"activityCount\":\"1\",\"blogCount\":\"2\"}";
    }

    /**
     * Adapter position 2 resolves to circle c2, the first joined circle, as the asserted circleId
     * shows.
     */
    @Test
    public void myCirclesShowWhatIMadeAndJoinedAndOpenOne() {
        server.put("NAFC0905", "{\"rows\":[{\"establish\":[" + circle("c1", "我的读书会") + "],\"joinIn\":["
                + circle("c2", "羽毛球") + "," + circle("c3", "摄影") + "]}]}");
        MyCircleActivity my = start(MyCircleActivity_.class,
                new Intent().putExtra("mId", "u1").putExtra("user_info", account("u1", AREA)));
        assertEquals("u1", sent("NAFC0905").fields.get("userId"));
        String shown = texts(my.mRecyclerView);
        assertTrue(shown, shown.contains("我的读书会") && shown.contains("摄影") && shown.contains("我加入的圈子"));

        View joined = my.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mRoot);
        joined.performClick();
        Intent detail = next(my);
        assertEquals(CircleDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("circleId"));

        // The search screen gets the same id that came in under "mId", but under the other extra
        // key "userid".
        click(my.findViewById(R.id.rightbtn));
        Intent search = next(my);
        assertEquals(SearchCircleActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals("u1", search.getStringExtra("userid"));
    }

    /**
     * Both lists are empty, so the empty view turns visible; this test passes no "user_info"
     * extra.
     */
    @Test
    public void noCirclesShowTheEmptyView() {
        server.put("NAFC0905", "{\"rows\":[{\"establish\":[],\"joinIn\":[]}]}");
        MyCircleActivity my = start(MyCircleActivity_.class, new Intent().putExtra("mId", "u7"));
        assertEquals(View.VISIBLE, my.mEmptyView.getVisibility());
    }

    @Test
    public void circlesIMadeShowWhenIJoinedNone() {
        // The "joinIn" key is left out entirely. The screen still lists the created circle and
        // keeps the empty view gone.
        server.put("NAFC0905", "{\"rows\":[{\"establish\":[" + circle("c1", "我的读书会") + "]}]}");
        MyCircleActivity my = start(MyCircleActivity_.class, new Intent().putExtra("mId", "u1"));
        assertTrue(texts(my.mRecyclerView).contains("我的读书会"));
        assertEquals(View.GONE, my.mEmptyView.getVisibility());
    }
}
