/*
 * Tests the party home screen in three cases: no host user, a reported member, and a report still
 * in review. It also covers a banner link, a lesson refresh and the star widget. openHome stubs
 * every request the home makes, takes the member state and the banner and lesson replies as
 * parameters, and starts the screen with the given intent. fromHost builds the intent a host app
 * passes. The member state decides whether the carousel or the member panel and meetings show, and
 * whether the member menus open or are refused.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.ui.GuideDybdPop;
import com.iflytek.socialdy.ui.StarView;
import com.iflytek.socialdy.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class DYHomeActivityTest extends ScreenTestBase {

    /**
     * Request code under which the stub serves the carousel banners; the home sends it with an
     * alias naming its own carousel.
     */
    static final String LOOP_IMAGES = "0f9ea4edae41419c9a60b9b8516ec31d";

    static final String LESSONS = "{\"totalRows\":3,\"rows\":[{\"id\":\"v1\",\"title\":\"学习党章\",\"praiseCount\":5},"
            + "{\"id\":\"v2\",\"title\":\"重温誓词\"},{\"id\":\"v3\",\"title\":\"两学一做\"}]}";

    /**
     * The default banners have empty image paths and no link, and the lessons are the three in
     * LESSONS.
     */
    private DYHomeActivity_ openHome(Intent intent, String partyState) {
        return openHome(intent, partyState, "[{\"id\":\"b1\",\"name\":\"党员报到墙\",\"path\":\"\"},{\"id\":\"b2\",\"name\":\"党员承诺\",\"path\":\"\"}]", LESSONS);
    }

    private DYHomeActivity_ openHome(Intent intent, String partyState, String banners, String lessons) {
        server.put(LOOP_IMAGES, banners);
        server.put("FXPARTY1202", lessons);
        server.put("FXPARTY1201", "[{\"id\":\"a1\",\"title\":\"社区义诊\",\"status\":4,\"applyNo\":3,\"demandNo\":10}]");
        // partyState becomes the state in the report-state reply. Its community id equals AREA, so
        // a reported member is tied to the same community the home shows.
        server.put("FXPARTY1001", "{\"state\":\"" + partyState + "\",\"communityId\":\"" + AREA + "\",\"partyId\":\"p1\"}");
        server.put("FXPARTY1203", "{\"name\":\"张三\",\"partyBranchName\":\"第一支部\",\"star\":\"4\",\"integral\":\"120\",\"rank\":\"3\"}");
        server.put("FXPARTY1704", "{\"totalRows\":1,\"rows\":[{\"title\":\"支部大会\",\"partyBranchName\":\"第一支部\",\"meetingSourceId\":\"m1\"}]}");
        return start(DYHomeActivity_.class, intent);
    }

    private static Intent fromHost(String userId) {
        // Carries the user's account JSON plus the community code and name, under the keys the
        // home reads.
        return new Intent().putExtra(DYHomeActivity_.USER_INFO_EXTRA, account(userId, AREA))
                .putExtra("community_code", AREA).putExtra("community_name", "方兴社区");
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void withoutAUserTheHomeShowsCarouselLessonsAndActivitiesAndItsMenusOpenTheirScreens() {
        // A stale account and state are set first, so the test can show that opening without a
        // user clears both and skips the state request.
        NeighborhoodCircleApp.sAccount = new com.google.gson.Gson().fromJson(account("old", AREA),
                com.iflytek.socialservices.lib.base.Account.class);
        LoginUtils.getsInstance().setDyState("1");
        DYHomeActivity_ home = openHome(new Intent(), "1");

        assertNull(NeighborhoodCircleApp.sAccount);
        assertEquals("", LoginUtils.getsInstance().mDyState);
        assertEquals(0, count("FXPARTY1001"));
        assertEquals("DYXQC_DYLBT_SYLBT", sent(LOOP_IMAGES).fields.get("alias"));
        assertEquals(AREA, sent("FXPARTY1201").fields.get("communityId"));
        assertEquals(View.VISIBLE, home.mLoopImageLayout.getVisibility());
        assertEquals(View.GONE, home.mUserInfoLayout.getVisibility());
        assertEquals(View.GONE, home.mShykAllLayout.getVisibility());
        String lessons = texts(home.mZxwdkLayout);
        assertTrue(lessons, lessons.contains("学习党章") && lessons.contains("两学一做"));
        assertTrue(texts(home.mZxhdLayout).contains("社区义诊"));

        // the guide shows on the first run only
        assertTrue(latestPopup() instanceof GuideDybdPop && latestPopup().isShowing());
        assertFalse(home.getSharedPreferences("guide_config", Context.MODE_PRIVATE).getBoolean("isHomeFirstRun", true));

        click(home.mMenuQyhdj);
        Intent building = next(home);
        assertEquals(PartyBuildingActivity_.class.getName(), target(building));
        // The building menu passes the community code as id.
        assertEquals(AREA, building.getStringExtra("id"));
        click(home.mMenuDycd);
        assertEquals(DycdActivity_.class.getName(), target(next(home)));
        click(home.mMenuGyhd);
        assertEquals(ActivitiesListActivity_.class.getName(), target(next(home)));
        click(home.mZxwdkMoreTv);
        assertEquals(LzwdkListActivity_.class.getName(), target(next(home)));
        click(home.mZxhdMoreTv);
        assertEquals(ActivitiesListActivity_.class.getName(), target(next(home)));
        click(home.mZxhdLayout.getChildAt(0));
        Intent event = next(home);
        assertEquals(EventInfoActivity_.class.getName(), target(event));
        assertEquals("a1", event.getStringExtra("mActivityId"));

        // the members' menus ask the host for a login first
        click(home.mMenuShyk);
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", target(login.intent));
        assertEquals(NeighborhoodCircleApp.REQUEST_LOGIN, login.requestCode);
    }

    @Test
    public void aReportedMemberSeesTheirPanelAndMeetingsInsteadOfTheCarousel() {
        DYHomeActivity_ home = openHome(fromHost("u1"), "1");

        // With a user from the host, the state request carries the user id. State 1 then marks the
        // user as a member and stores the community id from the reply.
        assertEquals("u1", sent("FXPARTY1001").fields.get("userId"));
        assertTrue(LoginUtils.getsInstance().isDY);
        assertEquals(AREA, LoginUtils.getsInstance().mDyCommunityId);
        // Meetings are asked for three at a time, and the panel joins integral and rank into one
        // line.
        assertEquals("3", sent("FXPARTY1704").fields.get("pageSize"));
        assertEquals(View.GONE, home.mLoopImageLayout.getVisibility());
        assertEquals(View.VISIBLE, home.mUserInfoLayout.getVisibility());
        String panel = texts(home.mUserInfoLayout);
        assertTrue(panel, panel.contains("张三") && panel.contains("第一支部") && panel.contains("积分 120 排名 3"));
        assertEquals(View.VISIBLE, home.mShykAllLayout.getVisibility());
        assertTrue(texts(home.mShykLayout).contains("支部大会"));

        click(home.mMenuShyk);
        assertEquals(ShykActivity_.class.getName(), target(next(home)));
        click(home.mMenuDyjl);
        assertEquals(DyjlActivity_.class.getName(), target(next(home)));
        click(home.mMenuXjcp);
        assertEquals(StarCommentActivity_.class.getName(), target(next(home)));
        click(home.mShykLayout.getChildAt(0));
        // A meeting row passes its meetingSourceId as source_id, and the avatar opens the person
        // screen with the user's id.
        assertEquals("m1", next(home).getStringExtra("source_id"));
        click(home.mUserImageView);
        Intent person = next(home);
        assertEquals(PersonActivity_.class.getName(), target(person));
        assertEquals("u1", person.getStringExtra("id"));
    }

    @Test
    public void aReportInReviewKeepsTheCarouselAndTheMembersMenusClosed() {
        // State 0 keeps the carousel and asks for no member panel. It refuses the meetings menu
        // with a toast and starts no screen.
        DYHomeActivity_ home = openHome(fromHost("u2"), "0");

        assertEquals("0", LoginUtils.getsInstance().mDyState);
        assertEquals(View.VISIBLE, home.mLoopImageLayout.getVisibility());
        assertEquals(View.GONE, home.mShykAllLayout.getVisibility());
        assertEquals(0, count("FXPARTY1203"));
        click(home.mMenuShyk);
        assertNull(next(home));
        assertEquals("报到成为党员后才能访问!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkedBannerOpensItsPageAndTheLessonsFillAgainAfterAnEmptyReply() {
        // The single banner carries a linkUrl, and the lesson reply is empty.
        DYHomeActivity_ home = openHome(new Intent(), "",
                "[{\"id\":\"b3\",\"name\":\"报到指南\",\"path\":\"\",\"linkUrl\":\"http://127.0.0.1/guide.html\"}]",
                "{\"totalRows\":0,\"rows\":[]}");
        ViewPager pager = (ViewPager) home.mLoopImageLayout.findViewById(R.id.loop_image_list_viewpager);
        // The pager's first child is that banner; tapping it opens the web screen with the link as
        // url and the banner name as name.
        click(pager.getChildAt(0));
        Intent page = next(home);
        assertEquals(CommonWebActivity_.class.getName(), target(page));
        assertEquals("http://127.0.0.1/guide.html", page.getStringExtra("url"));
        assertEquals("报到指南", page.getStringExtra("name"));

        // The empty lesson reply shows the no-data text. Calling refreshAfterLogin with the praise
        // success action reloads the lessons, which then replace that text.
        assertTrue(texts(home.mZxwdkLayout).contains("暂无数据"));
        server.put("FXPARTY1202", LESSONS);
        home.refreshAfterLogin("com.iflytek.praise.success");
        settle();
        String lessons = texts(home.mZxwdkLayout);
        assertTrue(lessons, lessons.contains("学习党章") && !lessons.contains("暂无数据"));
    }

    @Test
    public void aScoreGivenInTheLayoutLightsAsManyStarsAsTheSameRatingSetLater() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // One star view takes score 3 from its attributes, while the other gets setRating(3) in
        // code.
        StarView fromLayout = new StarView(context, org.robolectric.Robolectric.buildAttributeSet().addAttribute(R.attr.score, "3").build());
        StarView rated = new StarView(context, org.robolectric.Robolectric.buildAttributeSet().build());
        rated.setRating(3);
        // Each of the five stars must draw from the same resource in both views, so a score given
        // in the layout lights exactly the stars the same rating would.
        for (int i = 0; i < 5; i++) {
            assertEquals(shadowOf(rated.getChildAt(i).getBackground()).getCreatedFromResId(),
                    shadowOf(fromLayout.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
