/*
 * Covers two list screens used for circles. FriendListActivity loads friends for circle c9 and
 * invites the checked ones; row maps a friend's sorted index to its tap target, skipping one
 * leading adapter row. MemberActivity lists the members of c1, and its type extra chooses between
 * the owner's per-member menu (follow, remove) and a transfer button. Tests check requests, toasts
 * and the closing of the screen. One test checks that a bus event from elsewhere leaves the member
 * list as it is.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendAndMemberTest extends ScreenTestBase {

    /**
     * The sort letters Z, L, # and A are given out of order; the screen is expected to show A, L,
     * Z and then #.
     */
    private static final String FRIENDS = "[{\"userId\":\"123\",\"name\":\"赵六\",\"isJoin\":\"0\",\"sortLetters\":\"Z\"},"
            + "{\"userId\":\"12\",\"name\":\"李四\",\"isJoin\":\"0\",\"sortLetters\":\"L\"},"
            + "{\"userId\":\"7\",\"name\":\"#号\",\"isJoin\":\"1\",\"sortLetters\":\"#\"},"
            + "{\"userId\":\"9\",\"name\":\"艾米\",\"isJoin\":\"2\",\"sortLetters\":\"A\"}]";

    private FriendListActivity openFriends(Intent intent) {
        login("u1", AREA);
        server.put("NAFC0727", FRIENDS);
        return start(FriendListActivity_.class, intent.putExtra("labelId", "c9").putExtra("labelName", "读书会")
                .putExtra("labelUserName", "张三"));
    }

    /**
     * Index 0 is the first friend after sorting, which sits at adapter position 1.
     */
    private static View row(FriendListActivity friends, int index) {
        return friends.mListView.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.friend_ll);
    }

    @Test
    public void friendsComeInLetterOrderAndTheCheckedOnesAreInvited() {
        FriendListActivity friends = openFriends(new Intent().putExtra("mode", "from_new"));
        assertEquals("c9", sent("NAFC0727").fields.get("labId"));
        String shown = texts(friends.mListView);
        // The sorted indexes are therefore 0 艾米, 1 李四, 2 赵六 (userId 123) and 3 #号.
        assertTrue(shown, shown.indexOf("艾米") < shown.indexOf("李四") && shown.indexOf("赵六") < shown.indexOf("#号"));
        TextView confirm = (TextView) friends.findViewById(R.id.right_confirm);
        assertEquals("跳过", confirm.getText().toString());

        // Row 2 is checked and row 1 is checked then unchecked, which leaves only 123 in userIds.
        // With friends checked, the button reads 确定 instead of 跳过.
        click(row(friends, 2));
        click(row(friends, 1));
        assertEquals("确定", confirm.getText().toString());
        click(row(friends, 1));
        server.put("NAFC0713", "true");
        click(confirm);
        assertEquals("123", sent("NAFC0713").fields.get("userIds"));
        assertEquals("读书会", sent("NAFC0713").fields.get("labelName"));
        assertEquals(CircleDetailActivity_.class.getName(), next(friends).getComponent().getClassName());
        assertTrue(friends.isFinishing());
    }

    @Test
    public void skippingAfterCreatingOpensTheNewCircle() {
        FriendListActivity friends = openFriends(new Intent().putExtra("mode", "from_new"));
        // With no friend checked the button skips: the detail opens for c9 and no invite is sent.
        click(friends.findViewById(R.id.right_confirm));
        Intent detail = next(friends);
        assertEquals("c9", detail.getStringExtra("circleId"));
        assertEquals(0, count("NAFC0713"));
    }

    @Test
    public void aFailedInviteSaysSoAndStays() {
        // NAFC0713 is not stubbed here, and the test expects the invite to fail with a toast while
        // the screen stays open.
        FriendListActivity friends = openFriends(new Intent().setAction("circle_detail"));
        click(row(friends, 1));
        click(friends.findViewById(R.id.right_confirm));
        assertEquals("邀请失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!friends.isFinishing());
    }

    private MemberActivity openMembers(String type) {
        login("u1", AREA);
        server.put("NAFC0724", "{\"totalRows\":1,\"rows\":[{\"id\":\"u5\",\"name\":\"王五\",\"isFollow\":\"0\",\"labCount\":\"2\","
                + "\"createdLabCount\":\"1\",\"blogCount\":\"4\"}]}");
        return start(MemberActivity_.class, new Intent().putExtra("type_circle_member", type).putExtra("lable_id", "c1")
                .putExtra("name", "张三"));
    }

    @Test
    public void theOwnerFollowsAndRemovesAMemberFromItsMenu() {
        MemberActivity members = openMembers("type_circle_member");
        assertEquals("c1", sent("NAFC0724").fields.get("labelId"));
        View row = members.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row).contains("王五"));

        // The NAFC0501 reply is stubbed after the menu opens but before the tap that sends it; a
        // member follow goes out as type 2.
        click(row.findViewById(R.id.menu_member));
        server.put("NAFC0501", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_attention));
        assertEquals("2", sent("NAFC0501").fields.get("type"));
        assertEquals("u5", sent("NAFC0501").fields.get("targetId"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Reopening the menu should show the follow label flipped. Removing asks for a confirm,
        // and only the confirm sends NAFC0723.
        click(members.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menu_member));
        assertEquals("取消关注", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_attention)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove));
        server.put("NAFC0723", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("u5", sent("NAFC0723").fields.get("majorUserId"));
        assertEquals("已将王五移出圈子", ShadowToast.getTextOfLatestToast());
        // The single member is gone, so the adapter holds only its two extra rows.
        assertEquals(0, members.mRecyclerView.getAdapter().getItemCount() - 2);
    }

    @Test
    public void transferringHandsTheCircleToTheMemberAndCloses() {
        MemberActivity members = openMembers("type_transfer_circle");
        View row = members.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // In transfer mode each row shows a transfer button; its confirm sends NAFC0722 and closes
        // the screen.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_transfer).getVisibility());
        click(row.findViewById(R.id.btn_transfer));
        server.put("NAFC0722", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("u5", sent("NAFC0722").fields.get("majorUserId"));
        assertTrue(members.isFinishing());
    }

    @Test
    public void aFollowMadeOnAnotherScreenLeavesTheListAlone() {
        MemberActivity members = openMembers("type_circle_member");
        // The follow-success event from another screen must leave the list with its one member.
        com.iflytek.socialservices.lib.utils.MessageBus.getBusInstance().post("com.iflytek.fan.circle.success");
        settle();
        assertEquals(1, members.mRecyclerView.getAdapter().getItemCount() - 2);
    }
}
