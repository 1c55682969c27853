/*
 * Drives the party-exchange feed screen through its two tabs: the newest list and the hot list,
 * both filled by FXPARTY0710 requests. Each test sets the login state with partyMember, queues
 * server answers, then acts on rows and checks the requests sent and what each list shows. An
 * answer must be queued before the action that triggers its request. MessageBus posts carry the
 * events other screens raise: a new post, a login or a failed detail.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DyjlActivityTest extends ScreenTestBase {

    /** A page of the feed: a topic of u2 and an activity of u1, out of the total. */
    static String feed(int total, String praised) {
        // The praise count follows the praised flag: 3 when it is "1" and 2 otherwise. Only the
        // activity row a1 is created by u1, so a signed-in u1 finds a delete button on row 1 and
        // none on row 0.
        return "{\"totalRows\":" + total + ",\"rows\":["
                + "{\"id\":\"t1\",\"type\":\"1\",\"content\":\"周末一起学习\",\"createUserId\":\"u2\",\"createUserName\":\"李四\","
                + "\"isPrise\":\"" + praised + "\",\"praiseCount\":\"" + ("1".equals(praised) ? 3 : 2) + "\"},"
                + "{\"id\":\"a1\",\"type\":\"2\",\"content\":\"植树活动\",\"signCount\":\"5\",\"createUserId\":\"u1\","
                + "\"createUserName\":\"张三\",\"img\":\"" + server.url() + "/a.png\"}]}";
    }

    /** A party member of this community, as the home screen leaves the state. */
    static void partyMember(String userId) {
        login(userId, AREA);
        LoginUtils.getsInstance().setDyState("1");
        // The community id is set to the same AREA the login used, so feed requests carry it as
        // labelId.
        LoginUtils.getsInstance().mDyCommunityId = AREA;
    }

    private DyjlActivity open() {
        // Queued before start because the screen asks for the feed while it is created. A total of
        // 12 leaves more pages to fetch after the first two rows.
        server.put("FXPARTY0710", feed(12, "0"));
        return start(DyjlActivity_.class, new Intent());
    }

    private static XRecyclerView newList(DyjlActivity dyjl) {
        return (XRecyclerView) dyjl.findViewById(R.id.topic_recyclerView);
    }

    private static View row(XRecyclerView list, int index) {
        // Position 0 of the XRecyclerView adapter is not a feed row, so row index 0 sits at
        // adapter position 1.
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @Test
    public void bothTabsListTheFeedPageByPageAndReloadAfterAPost() {
        partyMember("u1");
        DyjlActivity dyjl = open();
        // Both tabs load at creation, so the one queued answer serves two requests: type "3"
        // first, then type "2".
        assertEquals(2, count("FXPARTY0710"));
        assertEquals("3", requests().get(0).fields.get("type"));
        assertEquals("2", requests().get(1).fields.get("type"));
        assertEquals("u1", sent("FXPARTY0710").fields.get("userId"));
        assertEquals(AREA, sent("FXPARTY0710").fields.get("labelId"));
        String shown = texts(newList(dyjl));
        assertTrue(shown, shown.contains("李四") && shown.contains("周末一起学习") && shown.contains("5人已报名"));
        View first = row(newList(dyjl), 0);
        // The first row must span the full list width and show both its author and its title.
        assertEquals(newList(dyjl).getWidth(), first.getWidth());
        assertSeen(first, first.findViewById(R.id.group_topic_author));
        assertSeen(first, first.findViewById(R.id.group_topic_title));
        assertTrue(texts(dyjl.findViewById(R.id.lv_hot_topic)).contains("植树活动"));
        assertTrue(texts(dyjl.getWindow().getDecorView()).contains("最新"));

        // With 12 rows in total and only 2 shown, reaching the end asks for page 2. The same page
        // is served again, so 2 + 2 = 4 rows follow. That is the adapter count less the 2
        // positions that are not rows.
        scrollToEnd(newList(dyjl));
        assertEquals("2", sent("FXPARTY0710").fields.get("pageIndex"));
        assertEquals(4, newList(dyjl).getAdapter().getItemCount() - 2);

        // A post made elsewhere resets paging: the screen asks for page 1 again and the list drops
        // back to its first 2 rows.
        MessageBus.getBusInstance().post("POST_SUCCESS");
        settle();
        assertEquals("1", sent("FXPARTY0710").fields.get("pageIndex"));
        assertEquals(2, newList(dyjl).getAdapter().getItemCount() - 2);
    }

    @Test
    public void aRowIsPraisedDeletedOrOpened() {
        partyMember("u1");
        DyjlActivity dyjl = open();
        // The praise is accepted and the next feed answer marks t1 as praised with a count of 3,
        // which is what the row must show afterwards.
        server.put("FXPARTY0401", "true");
        server.put("FXPARTY0710", feed(12, "1"));
        click(row(newList(dyjl), 0).findViewById(R.id.prise_layout));
        // praiseType "1" is sent because t1 was not yet praised (isPrise "0").
        assertEquals("t1", sent("FXPARTY0401").fields.get("targetId"));
        assertEquals("1", sent("FXPARTY0401").fields.get("praiseType"));
        assertEquals("3", ((android.widget.TextView) row(newList(dyjl), 0).findViewById(R.id.prise_number)).getText().toString());

        // Only rows created by the signed-in user u1 offer a delete button, and row 0 is by u2.
        assertEquals(View.GONE, row(newList(dyjl), 0).findViewById(R.id.topic_item_btn_del).getVisibility());
        click(row(newList(dyjl), 1).findViewById(R.id.topic_item_btn_del));
        // Queued after the confirm dialog opens but before it is confirmed. Deleting then reloads
        // into an empty page, so the activity disappears.
        server.put("FXPARTY0804", "true");
        server.put("FXPARTY0710", "{\"totalRows\":0,\"rows\":[]}");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("a1", sent("FXPARTY0804").fields.get("activityId"));
        assertFalse(texts(newList(dyjl)).contains("植树活动"));

        // A login event reloads the list, here with the two rows again, before row 0 is opened.
        server.put("FXPARTY0710", feed(2, "0"));
        MessageBus.getBusInstance().post("login_after_refresh");
        settle();
        click(row(newList(dyjl), 0));
        Intent detail = next(dyjl);
        // Opening the topic row passes its id and type "1" to the detail screen.
        assertEquals(SportActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void aRefusedPraiseKeepsTheRowAndAGoneDetailDropsOnlyTheOpenedRow() {
        partyMember("u1");
        DyjlActivity dyjl = open();
        // Reloading first shows t1 as already praised. Clicking again then takes the praise back,
        // which is sent as praiseType "0".
        server.put("FXPARTY0710", feed(12, "1"));
        MessageBus.getBusInstance().post("login_after_refresh");
        settle();
        // A null answer makes the praise request fail. The count must stay at 3 and the failure
        // text must appear as a toast.
        server.put("FXPARTY0401", null);
        click(row(newList(dyjl), 0).findViewById(R.id.prise_layout));
        assertEquals("0", sent("FXPARTY0401").fields.get("praiseType"));
        assertEquals("3", ((android.widget.TextView) row(newList(dyjl), 0).findViewById(R.id.prise_number)).getText().toString());
        assertEquals("no data for FXPARTY0401", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Opening the activity row and then reporting a failed detail removes that row from the
        // newest list only; the hot list keeps both rows.
        click(row(newList(dyjl), 1));
        MessageBus.getBusInstance().post("bus_event_detail_error");
        settle();
        assertFalse(texts(newList(dyjl)).contains("植树活动"));
        assertTrue(texts(dyjl.findViewById(R.id.lv_hot_topic)).contains("周末一起学习"));
        assertTrue(texts(dyjl.findViewById(R.id.lv_hot_topic)).contains("植树活动"));

        // Open the activity from the hot tab, then the topic from the newest tab. The next failed
        // detail must drop only the topic, the row opened last, and leave the hot list alone.
        dyjl.mViewPager.setCurrentItem(1);
        settle();
        click(row((XRecyclerView) dyjl.findViewById(R.id.lv_hot_topic), 1));
        dyjl.mViewPager.setCurrentItem(0);
        settle();
        click(row(newList(dyjl), 0));
        MessageBus.getBusInstance().post("bus_event_detail_error");
        settle();
        assertTrue(texts(dyjl.findViewById(R.id.lv_hot_topic)).contains("植树活动"));
        assertFalse(texts(newList(dyjl)).contains("周末一起学习"));
    }

    @Test
    public void thePublishMenuOpensANewTopicOrActivityForAPartyMember() {
        partyMember("u1");
        DyjlActivity dyjl = open();
        // The title send button opens a popup menu. Item 1 starts a new activity (mode 1) for the
        // member's community.
        click(dyjl.findViewById(R.id.bt_title_send));
        ListView menu = (ListView) latestPopup().getContentView().findViewById(R.id.publish_menu_list);
        assertTrue(texts(menu), texts(menu).contains("发布话题") && texts(menu).contains("发布活动"));
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        settle();
        Intent publish = next(dyjl);
        assertEquals(NewTopicActivity_.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("mode", 0));
        assertEquals(AREA, publish.getStringExtra("circle_id"));
    }

    @Test
    public void aVisitorIsSentToLogInBeforePublishing() {
        // Without partyMember nobody is logged in. The feed request then carries no user id, and
        // publishing routes to the login screen instead.
        DyjlActivity dyjl = open();
        assertEquals("", sent("FXPARTY0710").fields.get("userId"));
        click(dyjl.findViewById(R.id.bt_title_send));
        ListView menu = (ListView) latestPopup().getContentView().findViewById(R.id.publish_menu_list);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        settle();
        Intent login = next(dyjl);
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", login.getComponent().getClassName());
    }
}
