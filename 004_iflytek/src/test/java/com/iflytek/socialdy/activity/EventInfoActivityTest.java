/*
 * Checks the activity detail screen, fed by FXPARTY1302, and the member-list and log screens it
 * opens. The status, the sign-up count and the isJoin flag in event decide the button. Status "4"
 * with room left allows signing up, while a full count or status "6" disables it. Signing up and
 * cancelling are each followed by a fresh detail, so the first test queues the next detail before
 * each click. The intents the screen starts are passed to start to open the follow-on screens.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.utils.LoginUtils;
import com.iflytek.socialservices.lib.base.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EventInfoActivityTest extends ScreenTestBase {

    static String event(int isJoin, int applyNo, String status) {
        // applyNo is counted against a fixed demand of 10, so applyNo 10 makes the activity full.
        return "{\"id\":\"a1\",\"title\":\"社区义诊\",\"status\":\"" + status + "\",\"startTime\":\"2016-05-01 09:00\",\"endTime\":\"11:00\","
                + "\"location\":\"社区广场\",\"partyCommittee\":\"第一党委\",\"uacName\":\"李四\",\"uacPhone\":\"13900000000\","
                + "\"applyNo\":" + applyNo + ",\"demandNo\":10,\"isJoin\":" + isJoin + ",\"ssTypes\":[\"义诊\"],\"remark\":\"<p>欢迎</p>\"}";
    }

    private static Intent forActivity() {
        // Both extras are read downstream. The id goes into every request, and the title reaches
        // the log screen's intent.
        return new Intent().putExtra("mActivityId", "a1").putExtra("mTitleName", "社区义诊");
    }

    private static void partyMember(String userId) {
        // Unlike the feed test's helper, this sets the account straight on the application from
        // JSON, without a login, and then marks it as a party member.
        NeighborhoodCircleApp.sAccount = new Gson().fromJson(account(userId, AREA), Account.class);
        LoginUtils.getsInstance().setDyState("1");
    }

    @Test
    public void aMemberSeesTheActivitySignsUpCancelsAndOpensItsMembersAndLog() {
        partyMember("u1");
        // An answer of {} to sign-up or to cancel counts as success.
        server.put("FXPARTY1302", event(0, 3, "4"));
        server.put("FXPARTY1304", "{}");
        server.put("FXPARTY1305", "{}");
        EventInfoActivity_ info = start(EventInfoActivity_.class, forActivity());
        assertEquals("a1", sent("FXPARTY1302").fields.get("ssActivityId"));
        assertEquals("u1", sent("FXPARTY1302").fields.get("userId"));
        String shown = texts(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("社区义诊") && shown.contains("报名中") && shown.contains("社区广场")
                && shown.contains("李四 13900000000") && shown.contains("3/10 已报名") && shown.contains("义诊"));
        assertEquals("我要报名", info.mDoBtn.getText().toString());

        // The detail fetched after signing up says joined with 4 of 10, and both the button and
        // the count must reflect it.
        server.put("FXPARTY1302", event(1, 4, "4"));
        click(info.mDoBtn);
        assertEquals("a1", sent("FXPARTY1304").fields.get("ssActivityId"));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消报名", info.mDoBtn.getText().toString());
        assertTrue(texts(info.mEventCountsTxt).contains("4/10"));

        // Cancelling sends the user id. With the re-fetched detail back at not joined, the button
        // returns to signing up.
        server.put("FXPARTY1302", event(0, 3, "4"));
        click(info.mDoBtn);
        assertEquals("u1", sent("FXPARTY1305").fields.get("userId"));
        assertEquals("我要报名", info.mDoBtn.getText().toString());

        click(info.mEventPersonsLay);
        Intent persons = next(info);
        assertEquals(EventPersonsActivity_.class.getName(), persons.getComponent().getClassName());
        assertEquals("a1", persons.getStringExtra("mActivityId"));
        click(info.mEventNoteLay);
        Intent log = next(info);
        assertEquals(NoteInfoActivity_.class.getName(), log.getComponent().getClassName());
        assertEquals("社区义诊", log.getStringExtra("mTitleName"));

        server.put("FXPARTY1306", "{\"totalRows\":2,\"rows\":[{\"userId\":\"u1\",\"partyName\":\"张三\"},{\"userId\":\"u2\",\"partyName\":\"王五\"}]}");
        EventPersonsActivity_ members = start(EventPersonsActivity_.class, persons);
        assertEquals("a1", sent("FXPARTY1306").fields.get("ssActivityId"));
        // The member list pages 30 at a time. Adapter position 0 is not a row, so position 2 is
        // the second member, u2.
        assertEquals("30", sent("FXPARTY1306").fields.get("pageSize"));
        assertTrue(texts(members.mEventPersonsRcy).contains("王五"));
        click(members.mEventPersonsRcy.findViewHolderForAdapterPosition(2).itemView);
        Intent other = next(members);
        assertEquals(OtherPersonActivity_.class.getName(), other.getComponent().getClassName());
        assertEquals("u2", other.getStringExtra("id"));

        server.put("FXPARTY1303", "{\"title\":\"义诊日志\",\"location\":\"社区广场\",\"diaryReleaseTime\":\"2016-05-02\",\"activityDiary\":\"<p>顺利</p>\"}");
        // The log screen takes the intent the detail screen built, so the title given at the start
        // reaches its heading.
        NoteInfoActivity_ note = start(NoteInfoActivity_.class, log);
        assertEquals("a1", sent("FXPARTY1303").fields.get("ssActivityId"));
        String logShown = texts(note.getWindow().getDecorView());
        assertTrue(logShown, logShown.contains("义诊日志") && logShown.contains("2016-05-02") && logShown.contains("社区义诊活动日志"));
    }

    @Test
    public void signingUpAsksAGuestToLogInAndAFullActivityTakesNoMore() {
        // A guest sees an activity whose applyNo equals the demand of 10. The button is disabled
        // and the count reads as full.
        server.put("FXPARTY1302", event(0, 10, "4"));
        EventInfoActivity_ info = start(EventInfoActivity_.class, forActivity());
        assertEquals("", sent("FXPARTY1302").fields.get("userId"));
        assertFalse(info.mDoBtn.isEnabled());
        assertTrue(texts(info.mEventCountsTxt).contains("已报满 10/10"));

        // Status "6" disables the button even with room left. With status "4", a guest's click
        // goes to login and no sign-up is sent.
        server.put("FXPARTY1302", event(0, 3, "6"));
        info = start(EventInfoActivity_.class, forActivity());
        assertFalse(info.mDoBtn.isEnabled());
        server.put("FXPARTY1302", event(0, 3, "4"));
        info = start(EventInfoActivity_.class, forActivity());
        click(info.mDoBtn);
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", next(info).getComponent().getClassName());
        assertEquals(0, count("FXPARTY1304"));
    }

    @Test
    public void aRefusedDetailOrSignUpIsToldAndChangesNothing() {
        // A null detail answer is reported with a toast.
        server.put("FXPARTY1302", null);
        start(EventInfoActivity_.class, forActivity());
        assertEquals("活动详情获取失败", ShadowToast.getTextOfLatestToast());

        partyMember("u1");
        server.put("FXPARTY1302", event(0, 3, "4"));
        // A refused sign-up shows the failure toast and keeps the button as it was. It also
        // fetches no new detail, so only the two starts asked for one.
        server.put("FXPARTY1304", null);
        EventInfoActivity_ info = start(EventInfoActivity_.class, forActivity());
        click(info.mDoBtn);
        assertEquals("no data for FXPARTY1304", ShadowToast.getTextOfLatestToast());
        assertEquals("我要报名", info.mDoBtn.getText().toString());
        assertEquals(2, count("FXPARTY1302"));
    }
}
