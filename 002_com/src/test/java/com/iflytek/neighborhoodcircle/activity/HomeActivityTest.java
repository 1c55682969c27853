/*
 * Tests the neighbourhood home screen. openHome stubs three replies and starts the screen with an
 * account and a community. The list shows the entries of the first stub, the user's circles and
 * the topics. topics builds a page reply that AllTopicListActivityTest also uses. Tests check
 * navigation, the publish menu and paging, including that a refresh restarts paging after a short
 * page has ended it.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.neighborhoodcircle.ScreenTestBase;
import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.utils.Constant;
import com.iflytek.socialservices.lib.utils.MessageBus;

import org.junit.Test;

public class HomeActivityTest extends ScreenTestBase {

    /**
     * Builds a page of count topics with ids t(from) to t(from+count-1), content 话题 plus the
     * number, praiseCount 1 and isPrise 0; totalRows is from + count. For example, topics(3, 21)
     * gives t21 to t23 with totalRows 24.
     */
    static String topics(int count, int from) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i > from ? "," : "").append("{\"id\":\"t").append(i).append("\",\"type\":\"1\",\"content\":\"话题")
                    .append(i).append("\",\"createUserId\":\"u9\",\"createUserName\":\"李四\",\"praiseCount\":\"1\",\"isPrise\":\"0\"}");
        }
        return "{\"totalRows\":" + (from + count) + ",\"rows\":[" + rows + "]}";
    }

    /**
     * The default first page has two topics, fewer than the 20 that lead to a second request.
     */
    private HomeActivity openHome() {
        return openHome(topics(2, 1));
    }

    private HomeActivity openHome(String firstPage) {
        server.put("0f9ea4edae41419c9a60b9b8516ec31d",
                "[{\"id\":\"b1\",\"name\":\"邻里节\",\"path\":\"\",\"linkUrl\":\"http://127.0.0.1/a.html\"},{\"id\":\"b2\",\"name\":\"市集\",\"path\":\"\"}]");
        server.put("NAFC0701", "[{\"id\":\"c1\",\"name\":\"羽毛球爱好者\",\"userCount\":\"12\"},{\"id\":\"c2\",\"name\":\"摄影\",\"userCount\":\"3\"}]");
        server.put("NAFC0703", firstPage);
        Intent intent = new Intent().putExtra("user_info", account("u1", AREA))
                .putExtra("community_code", AREA).putExtra("community_name", "幸福社区");
        return start(HomeActivity_.class, intent);
    }

    @Test
    public void homeShowsBannersMyCirclesAndHotTopicsAndLinksOn() {
        HomeActivity home = openHome();
        assertEquals(View.VISIBLE, home.mLoopImageLayout.getVisibility());
        String shown = texts(home.mHomeListView);
        // The circle name is shown broken onto a new line after its fourth character.
        assertTrue(shown, shown.contains("邻里节") && shown.contains("羽毛球爱\n好者"));
        assertTrue(lastRows(home.mHomeListView).contains("话题2"));
        assertEquals("1", sent("NAFC0703").fields.get("pageIndex"));
        assertEquals(AREA, sent("NAFC0701").fields.get("community"));

        RecyclerView circles = home.mWatchCircleDataLayout;
        // Two circles are stubbed, but the strip has three items; the item at position 2 opens the
        // card screen.
        assertEquals(3, circles.getAdapter().getItemCount());
        // The list is scrolled to the top so the circle strip is laid out before its holders are
        // looked up.
        home.mHomeListView.scrollToPosition(0);
        settle();
        circles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(home);
        assertEquals(CircleDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("circleId"));
        circles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(CircleCardActivity_.class.getName(), next(home).getComponent().getClassName());

        click(home.mHotTv);
        assertEquals(AllTopicListActivity_.class.getName(), next(home).getComponent().getClassName());
        click(home.mMyCircleTv);
        assertEquals("u1", next(home).getStringExtra("mId"));
    }

    @Test
    public void publishMenuOpensANewTopicOrActivityForTheCircle() {
        HomeActivity home = openHome();
        click(home.mPublishBtn);
        PopupWindow menu = latestPopup();
        assertTrue(menu.isShowing());
        ListView items = (ListView) menu.getContentView().findViewById(R.id.publish_menu_list);
        assertEquals(2, items.getCount());
        // Position 1 of the two-item menu opens a new topic with mode 1.
        items.performItemClick(null, 1, 1);
        Intent publish = next(home);
        assertEquals(NewTopicActivity_.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("mode", -1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortPage() {
        HomeActivity home = openHome(topics(20, 1));
        // After a first page of 20, the next scroll asks for page 2, which brings 3 rows, t21 to
        // t23. Because that page is short, another scroll sends no third request.
        server.put("NAFC0703", topics(3, 21));
        scrollToEnd(home.mHomeListView);
        assertEquals("2", sent("NAFC0703").fields.get("pageIndex"));
        assertTrue(lastRows(home.mHomeListView).contains("话题23"));
        scrollToEnd(home.mHomeListView);
        assertEquals(2, count("NAFC0703"));
    }

    @Test
    public void aRefreshAfterTheLastPageLetsLaterPagesLoadAgain() {
        HomeActivity home = openHome();
        server.put("NAFC0703", topics(20, 1));
        // The refresh reloads a full first page of 20, so the next scroll must again request page
        // 2.
        MessageBus.getBusInstance().post(Constant.BUS_EVENT_COMMENT_AFTER_REFRESH);
        settle();
        server.put("NAFC0703", topics(3, 21));
        scrollToEnd(home.mHomeListView);
        assertEquals("2", sent("NAFC0703").fields.get("pageIndex"));
        assertTrue(lastRows(home.mHomeListView).contains("话题23"));
    }
}
