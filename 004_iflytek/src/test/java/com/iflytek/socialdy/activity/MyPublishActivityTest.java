/*
 * Covers the screen listing a member's posts, fed by FXPARTY0903 with the host's id as
 * majorUserId. A popup menu filters by kind, and each choice changes the request type and the
 * heading. The third choice uses FXPARTY0811 instead. The heading differs between the signed-in
 * user's own posts and another member's. Praise changes made on a detail come back as TopicBean
 * posts on MessageBus and are matched to rows by id.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.bean.TopicBean;
import com.iflytek.socialservices.lib.utils.MessageBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPublishActivityTest extends ScreenTestBase {

    private MyPublishActivity open(String hostId) {
        DyjlActivityTest.partyMember("u1");
        // Reuses the feed page with u2 changed to u1, so both rows belong to the signed-in member.
        server.put("FXPARTY0903", DyjlActivityTest.feed(2, "0").replace("\"u2\"", "\"u1\""));
        return start(MyPublishActivity_.class, new Intent().putExtra("id", hostId));
    }

    private static String title(MyPublishActivity mine) {
        return ((TextView) mine.findViewById(R.id.myPublishTv)).getText().toString();
    }

    /**
     * Opens the kind popup from the heading and picks the given item. Item 0 sends type "1", item
     * 1 sends "2", and item 2 switches to FXPARTY0811.
     */
    private static void filter(MyPublishActivity mine, int item) {
        click(mine.findViewById(R.id.centerRoot));
        ListView kinds = (ListView) latestPopup().getContentView().findViewById(R.id.lv_my_publish_popmenu);
        kinds.performItemClick(kinds.getChildAt(item), item, item);
        settle();
    }

    @Test
    public void myPostsAreFilteredDeletedAndFollowTheDetailsPraise() {
        MyPublishActivity mine = open("u1");
        assertEquals("我的党员交流", title(mine));
        // Unfiltered, the type is sent empty.
        assertEquals("", sent("FXPARTY0903").fields.get("type"));
        assertEquals("u1", sent("FXPARTY0903").fields.get("majorUserId"));
        assertTrue(texts(mine.mMyPublishListView).contains("周末一起学习"));
        View first = mine.mMyPublishListView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(mine.mMyPublishListView.getWidth(), first.getWidth());
        assertSeen(first, first.findViewById(R.id.group_topic_title));

        filter(mine, 0);
        assertEquals("1", sent("FXPARTY0903").fields.get("type"));
        assertEquals("我发起的话题", title(mine));

        click(mine.mMyPublishListView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("t1", next(mine).getStringExtra("id"));
        // A praise event for a1 must leave the t1 row's icon at icon_praise. Only the event naming
        // t1 updates its count to 3.
        TopicBean other = new TopicBean();
        other.id = "a1";
        other.isPrise = "1";
        MessageBus.getBusInstance().post(other);
        settle();
        android.widget.ImageView icon = (android.widget.ImageView) mine.mMyPublishListView
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.prise_status);
        assertEquals(R.mipmap.icon_praise, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        TopicBean praised = new TopicBean();
        praised.id = "t1";
        praised.isPrise = "1";
        praised.praiseCount = "3";
        MessageBus.getBusInstance().post(praised);
        settle();
        View row = mine.mMyPublishListView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("3", ((TextView) row.findViewById(R.id.prise_number)).getText().toString());

        // Deleting a topic sends blogId and removes the row in place. No reload is queued, and the
        // activity row stays.
        server.put("FXPARTY0809", "true");
        click(row.findViewById(R.id.topic_item_btn_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes));
        assertEquals("t1", sent("FXPARTY0809").fields.get("blogId"));
        assertFalse(texts(mine.mMyPublishListView).contains("周末一起学习"));
        assertTrue(texts(mine.mMyPublishListView).contains("植树活动"));
    }

    @Test
    public void anotherMembersSignedActivitiesAreAskedForApart() {
        MyPublishActivity theirs = open("u2");
        assertEquals("Ta的党员交流", title(theirs));
        server.put("FXPARTY0811", "{\"totalRows\":0,\"rows\":[]}");
        filter(theirs, 2);
        assertEquals("u2", sent("FXPARTY0811").fields.get("majorUserId"));
        assertEquals("Ta报名的活动", title(theirs));
        assertEquals(View.VISIBLE, theirs.mEmptyView.getVisibility());
        assertEquals("暂无报名，赶紧去报名活动吧！", theirs.mLoadingTv.getText().toString());

        // A null answer leaves the error text in the loading view.
        server.put("FXPARTY0903", null);
        filter(theirs, 1);
        assertEquals("2", sent("FXPARTY0903").fields.get("type"));
        assertEquals("加载错误 !", theirs.mLoadingTv.getText().toString());
        click(theirs.findViewById(R.id.back_btn));
        assertTrue(theirs.isFinishing());
    }
}
