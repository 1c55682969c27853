/*
 * Drives the family account list against the test server: how the current user is found on entry,
 * how the members of the X4013 reply are shown and opened, how they are selected and deleted
 * through X4012, how adding is limited and reloads the list, and how server errors are shown.
 * Since the server and Constant are static, each entry waits for a list request newer than the
 * ones already logged.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.base.BaseRequstUtils;
import com.iflytek.socialservices.lib.utils.MessageBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MyAccountActivityTest extends ServerTest {
    /**
     * The host user's ID number; a member with this idCard is shown as the user's own row.
     */
    static final String ME = "340104199003071234";

    /**
     * JSON for one family member with no pay accounts; checkResult is the review state the rows
     * show.
     */
    static String member(String id, String name, String idCard, String checkResult) {
        return "{\"familyPerson\":{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"idCard\":\"" + idCard
                + "\",\"checkResult\":\"" + checkResult + "\"},\"userPayaccouts\":[]}";
    }

    /**
     * Four members: p1 is the user, p2 has passed review, p3 is under review ("0") and p4 failed
     * review ("2").
     */
    static final String FAMILY = "[" + member("p1", "张三", ME, "1") + "," + member("p2", "李四", "1", "1") + ","
            + member("p3", "王五", "2", "0") + "," + member("p4", "赵六", "3", "2") + "]";

    /** The host's entry: its intent, with the account it hands over. */
    private MyAccountActivity_ enterFromHost() throws InterruptedException {
        // The host's entry intent: an explicit component plus community and user_info extras, the
        // latter carrying user id u1 and ID number ME.
        Intent intent = new Intent().setComponent(new ComponentName("com.iflytek.socialsecurityquery",
                "com.iflytek.socialsecurityquery.activity.MyAccountActivity_"));
        intent.putExtra("community_code", "c1");
        intent.putExtra("community_name", "社区");
        intent.putExtra("user_info", "{\"userId\":\"u1\",\"name\":\"张三\",\"sfzh\":\"" + ME + "\",\"mobilePhone\":\"139\"}");
        int before = count("X4013");
        final MyAccountActivity_ screen = start(MyAccountActivity_.class, intent);
        // Waits for a new X4013 request, not one from an earlier test, and for the list adapter to
        // be set.
        await(() -> count("X4013") > before && screen.adapter != null);
        return screen;
    }

    private static View row(MyAccountActivity_ screen, int position) {
        ListView list = screen.listview;
        // Builds a fresh row from the adapter each time, so it reflects the adapter's current data
        // rather than a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    private static CheckBox check(MyAccountActivity_ screen, int position) {
        return (CheckBox) row(screen, position).findViewById(R.id.checkbox);
    }

    @Test
    public void theHostsUserSeesTheFamilyAndOpensAMembersCards() throws Exception {
        server.put("X4013", FAMILY);
        MyAccountActivity_ screen = enterFromHost();
        assertEquals("u1", sent("X4013").fields.get("uid"));
        // USER_CARDID comes from user_info's sfzh.
        assertEquals(ME, Constant.USER_CARDID);
        assertEquals("我", check(screen, 0).getText().toString());
        assertEquals("李四", check(screen, 1).getText().toString());
        assertEquals("审核中", ((TextView) row(screen, 2).findViewById(R.id.account_type)).getText().toString());
        assertEquals("审核失败", ((TextView) row(screen, 3).findViewById(R.id.account_type)).getText().toString());
        assertEquals(View.VISIBLE, screen.publish.getVisibility());

        // Clicking the failed member only shows a toast; the approved member opens its cards with
        // id, name and idCard extras.
        screen.listview.performItemClick(null, 3, 3);
        assertEquals("账户审核失败", ShadowToast.getTextOfLatestToast());
        screen.listview.performItemClick(null, 1, 1);
        Intent cards = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalAccountDetailActivity_.class.getName(), cards.getComponent().getClassName());
        assertEquals("p2", cards.getStringExtra("id"));
        assertEquals("李四", cards.getStringExtra("name"));
        assertEquals("1", cards.getStringExtra("idCard"));
    }

    private void enterWith(Intent intent, String userId, String cardId) throws InterruptedException {
        final MyAccountActivity_ screen = start(MyAccountActivity_.class, intent);
        // Checked before any reply arrives, so the ids are set while the screen starts.
        assertEquals(userId, Constant.USER_ID);
        assertEquals(cardId, Constant.USER_CARDID);
        await(() -> screen.adapter != null);
        assertEquals(userId, sent("X4013").fields.get("uid"));
    }

    @Test
    public void withoutTheHostsAccountTheUserComesFromAPushMessageTheIdsOrTheStartScreen() throws Exception {
        server.put("X4013", FAMILY);
        String push = "{\"title\":\"社保\",\"actionParam\":{\"userId\":\"u7\",\"cardId\":\"c7\"}}";
        enterWith(new Intent().putExtra("PushMessage", push), "u7", "c7");
        enterWith(new Intent().putExtra("userId", "u8").putExtra("cardId", "c8"), "u8", "c8");
        Constant.USER_ID = "u9";
        // With mode 1 and no ids the screen keeps Constant as it is: USER_ID set just above and
        // USER_CARDID left from the previous entry.
        enterWith(new Intent().putExtra("mode", 1), "u9", "c8");
    }

    @Test
    public void editSelectAndDeleteTheCheckedMembers() throws Exception {
        server.put("X4013", FAMILY);
        server.put("X4012", "");
        MyAccountActivity_ screen = enterFromHost();
        screen.publish.performClick();
        assertEquals("取消", screen.publish.getText().toString());
        assertEquals(View.VISIBLE, screen.showDelete.getVisibility());
        screen.allCheck.performClick();
        // Select-all leaves the user's own row and the row under review unchecked.
        assertEquals("[false, true, false, true]", screen.checkitem.toString());
        screen.publish.performClick();
        assertEquals("编辑", screen.publish.getText().toString());
        // Leaving edit mode clears every check and brings back the add button.
        assertEquals("[false, false, false, false]", screen.checkitem.toString());
        assertEquals(View.VISIBLE, screen.addCount.getVisibility());

        screen.publish.performClick();
        screen.findViewById(R.id.view_delete).performClick();
        assertEquals("请选择要删除的账户", ShadowToast.getTextOfLatestToast());
        check(screen, 1).performClick();
        // One of the two selectable members does not count as all; checking the second one does.
        assertFalse(screen.allCheck.isChecked());
        check(screen, 3).performClick();
        assertTrue(screen.allCheck.isChecked());
        screen.findViewById(R.id.view_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_confirm).performClick();
        await(() -> screen.listDate.size() == 2);
        // The checked member ids are sent comma-joined.
        assertEquals("p2,p4", sent("X4012").fields.get("familyPersonIds"));
        assertEquals("u1", sent("X4012").fields.get("uid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", screen.publish.getText().toString());
        assertEquals(View.GONE, screen.showDelete.getVisibility());
    }

    @Test
    public void aMemberIsAddedUntilThereAreSevenAndTheListReloadsWhenOneIsAdded() throws Exception {
        StringBuilder six = new StringBuilder("[" + member("p1", "张三", ME, "1"));
        for (int i = 2; i <= 6; i++) {
            six.append(",").append(member("p" + i, "成员" + i, "id" + i, "1"));
        }
        server.put("X4013", six + "]");
        MyAccountActivity_ screen = enterFromHost();
        screen.addCount.performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddAccountActivity_.class.getName(), add.getComponent().getClassName());
        // The add button is disabled once the add screen is started.
        assertFalse(screen.addCount.isEnabled());

        server.put("X4013", six + "," + member("p7", "成员7", "id7", "0") + "]");
        // Result code 1 from the add screen reloads the list, now seven long, and checkitem grows
        // with it.
        shadowOf(screen).receiveResult(add, 1, null);
        await(() -> screen.listDate.size() == 7);
        assertEquals(7, screen.checkitem.size());
        // Re-enabled by hand to reach the limit check: with seven members no add screen starts.
        screen.addCount.setEnabled(true);
        screen.addCount.performClick();
        assertEquals("最多只能添加7个账户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        server.put("X4013", six + "]");
        // The add-success bus message also reloads the list.
        MessageBus.getBusInstance().post("com.iflytek.add.social.security.success");
        await(() -> screen.listDate.size() == 6);
    }

    @Test
    public void aFailedListOrDeleteShowsTheServersError() throws Exception {
        server.put("X4013", FAMILY);
        MyAccountActivity_ screen = enterFromHost();
        // A second server with nothing put answers each code with a no-data error.
        StubServer empty = StubServer.start(0);
        try {
            // The base URL is static, so the screen's requests go to the empty server until the
            // finally block restores the shared one.
            BaseRequstUtils.setBaseURL(empty.url() + "/mserver/rest/ms/");
            screen.updateList("com.iflytek.add.social.security.success");
            await(() -> "no data for X4013".equals(ShadowToast.getTextOfLatestToast()));
            screen.publish.performClick();
            screen.allCheck.performClick();
            screen.findViewById(R.id.view_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm).performClick();
            await(() -> "no data for X4012".equals(ShadowToast.getTextOfLatestToast()));
            // The failed delete leaves all four members in the list.
            assertEquals(4, screen.listDate.size());

            // With the server stopped the request cannot connect, and the screen shows its generic
            // server-error toast.
            empty.stop();
            screen.updateList("com.iflytek.add.social.security.success");
            await(() -> "服务器异常！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            empty.stop();
            BaseRequstUtils.setBaseURL(server.url() + "/mserver/rest/ms/");
        }
    }
}
