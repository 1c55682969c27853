/*
 * Covers one category's page. open stubs the category details and its one circle, then starts the
 * screen for k1 with a follow state chosen by the caller. Tests check the circle request, the
 * shown texts, and the follow and unfollow requests with their toasts. A further test checks that
 * a guest is sent to log in with no request made.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CircleClassActivityTest extends ScreenTestBase {

    /**
     * isFollow "0" shows the button as + 关注 and "1" shows it as 取消关注, which decides whether a
     * click sends followType 1 or 0.
     */
    private CircleClassActivity open(String isFollow) {
        server.put("NAFC0706", "{\"id\":\"k1\",\"name\":\"运动\",\"remark\":\"一起动起来\",\"imgUrlSquare\":\"/img/one.png\",\"isFollow\":\"" + isFollow + "\"}");
        server.put("NAFC0707", "{\"totalRows\":1,\"rows\":[{\"id\":\"c1\",\"name\":\"羽毛球\",\"state\":\"1\",\"userCount\":\"12\",\"isJoin\":\"0\"}]}");
        return start(CircleClassActivity_.class, new Intent().putExtra("classify_id", "k1").putExtra("classify_name", "运动"));
    }

    @Test
    public void aCategoryShowsItsCirclesAndCanBeFollowed() {
        login("u1", AREA);
        CircleClassActivity category = open("0");
        assertEquals("k1", sent("NAFC0707").fields.get("catId"));
        String shown = texts(category.mRecyclerView);
        assertTrue(shown, shown.contains("一起动起来") && shown.contains("羽毛球") && shown.contains("+ 关注"));

        server.put("NAFC0501", "true");
        click(category.mFollowCb);
        // A category follow is sent as type 1, with the category id as targetId.
        assertEquals("1", sent("NAFC0501").fields.get("type"));
        assertEquals("1", sent("NAFC0501").fields.get("followType"));
        assertEquals("k1", sent("NAFC0501").fields.get("targetId"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unfollowingAFollowedCategorySendsFollowTypeZero() {
        login("u1", AREA);
        CircleClassActivity category = open("1");
        Button follow = category.mFollowCb;
        assertEquals("取消关注", follow.getText().toString());
        server.put("NAFC0501", "true");
        click(follow);
        assertEquals("0", sent("NAFC0501").fields.get("followType"));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestFollowingIsSentToLogIn() {
        // Without a login the tap opens the login screen, and no NAFC0501 request is counted.
        CircleClassActivity category = open("0");
        click(category.mFollowCb);
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(category).getComponent().getClassName());
        assertEquals(0, count("NAFC0501"));
    }
}
