/*
 * Tests the circle detail screen, which loads an H5 page in a bridge web view next to a native
 * menu. open stubs the circle with a chosen owner and passes the account only when a user id is
 * given. page and fromPage let tests push bridge calls as if they came from the page. Tests cover
 * the loaded URL, bridge navigation, the member menu (share, quit), the owner menu (members,
 * dissolve) and guest redirects to log in.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CircleDetailActivityTest extends ScreenTestBase {

    /**
     * labelUserId is the owner, so open("u1", "u1") gives the owner's menu and open("u1", "u2") a
     * member's; a null userId leaves out user_info, which makes the user a guest.
     */
    private CircleDetailActivity open(String userId, String owner) {
        server.put("NAFC0708", "{\"id\":\"c1\",\"name\":\"羽毛球\",\"isJoin\":\"1\",\"labelUserId\":\"" + owner
                + "\",\"labelUserName\":\"张三\",\"state\":\"1\",\"userCount\":12,\"isFirstTime\":\"false\",\"imgUrl\":\"\"}");
        Intent intent = new Intent().putExtra("circleId", "c1").putExtra("circleName", "羽毛球");
        if (userId != null) {
            intent.putExtra("user_info", account(userId, AREA));
        }
        return start(CircleDetailActivity_.class, intent);
    }

    /**
     * The web view is taken as the first child of the root layout.
     */
    private static BridgeWebView page(CircleDetailActivity detail) {
        return (BridgeWebView) detail.mRootLayout.getChildAt(0);
    }

    /**
     * Builds the bridge's message JSON. JSONObject.quote turns the data into an escaped JSON
     * string, so the data field holds text rather than an object. settle is called so the
     * handler's effects are in place before the caller asserts.
     */
    private static void fromPage(BridgeWebView page, String handler, String data) {
        page.handleMessageFromPage("{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data) + "}");
        settle();
    }

    @Test
    public void theCirclePageLoadsAndItsBridgeOpensPeopleAndTopics() {
        CircleDetailActivity detail = open("u1", "u2");
        assertEquals("c1", sent("NAFC0708").fields.get("id"));
        String url = shadowOf(page(detail)).getLastLoadedUrl();
        // For member u1 of a circle owned by u2, the URL carries userId, circleId and
        // permissions=1.
        assertTrue(url, url.startsWith(server.url() + "/resources_fx/h5/nafc/circle.html?userId=u1&circleId=c1&permissions=1"));

        fromPage(page(detail), "onPersonIconClick", "{\"userId\":\"u2\"}");
        Intent person = next(detail);
        assertEquals(PersonActivity_.class.getName(), person.getComponent().getClassName());
        assertEquals("u2", person.getStringExtra("id"));
        fromPage(page(detail), "onSportItem", "{\"id\":\"a1\",\"type\":\"2\"}");
        Intent sport = next(detail);
        assertEquals(SportActivity_.class.getName(), sport.getComponent().getClassName());
        assertEquals("2", sport.getStringExtra("type"));
    }

    @Test
    public void aMemberQuitsThroughTheMoreMenu() {
        CircleDetailActivity detail = open("u1", "u2");
        click(detail.findViewById(R.id.rightbtn));
        View menu = latestPopup().getContentView();
        click(menu.findViewById(R.id.share_friend));
        Intent share = next(detail);
        assertEquals("com.iflytek.smartzone.activity.DialogShareActivity", share.getComponent().getClassName());
        assertEquals("快来加入圈子“羽毛球”吧", share.getStringExtra("desc"));

        click(detail.findViewById(R.id.rightbtn));
        click(latestPopup().getContentView().findViewById(R.id.del_item));
        // The NAFC0714 reply is stubbed just before the confirm, because only that click sends the
        // quit request.
        server.put("NAFC0714", "true");
        click((Button) ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("c1", sent("NAFC0714").fields.get("labelId"));
        assertEquals("已退出圈子“羽毛球”", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOwnerManagesMembersAndDissolvesTheCircle() {
        CircleDetailActivity detail = open("u1", "u1");
        click(detail.findViewById(R.id.rightbtn));
        click(latestPopup().getContentView().findViewById(R.id.member_management));
        Intent members = next(detail);
        assertEquals(MemberActivity_.class.getName(), members.getComponent().getClassName());
        assertEquals("type_circle_member", members.getStringExtra("type_circle_member"));

        click(detail.findViewById(R.id.rightbtn));
        click(latestPopup().getContentView().findViewById(R.id.dissolve_circle));
        server.put("NAFC0719", "true");
        // Dissolving goes through a second popup; its confirm sends NAFC0719 with the circle id
        // and should finish the screen.
        click(latestPopup().getContentView().findViewById(R.id.affirm_dissolve));
        assertEquals("c1", sent("NAFC0719").fields.get("id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogInFromTheMenuAndFromJoin() {
        CircleDetailActivity detail = open(null, "u2");
        // For a guest the URL's query starts with circleId and has no userId.
        assertTrue(shadowOf(page(detail)).getLastLoadedUrl().contains("circle.html?circleId=c1"));
        click(detail.findViewById(R.id.rightbtn));
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(detail).getComponent().getClassName());
        // A join call from the page with isLogin "0" should also lead to the login screen.
        fromPage(page(detail), "onJoin", "{\"isLogin\":\"0\"}");
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(detail).getComponent().getClassName());
    }
}
