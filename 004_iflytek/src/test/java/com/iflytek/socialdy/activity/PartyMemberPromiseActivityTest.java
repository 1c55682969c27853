package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.ui.PromiseSuccessDialog;
import com.iflytek.socialdy.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PartyMemberPromiseActivityTest extends ScreenTestBase {

    private static String names(int from, int to, int total) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"id\":\"").append(i).append("\",\"partyName\":\"党员").append(i).append("\"}");
        }
        return "{\"totalRows\":" + total + ",\"rows\":[" + rows + "]}";
    }

    private static String wall(PartyMemberPromiseActivity_ promise) {
        return texts(((ViewGroup) promise.mSignWallLayout).getChildAt(0));
    }

    @Test
    public void theWallShowsTwentyNamesAPageTurnsToTheNextAndBackAndTakesANewPromise() {
        member("u1", "1");
        LoginUtils.getsInstance().mPartyId = "p1";
        server.put("FXPARTY1505", names(1, 20, 25));
        server.put("FXPARTY1503", "{\"isPromise\":\"0\"}");
        PartyMemberPromiseActivity_ promise = start(PartyMemberPromiseActivity_.class, new Intent());

        assertEquals("p1", sent("FXPARTY1503").fields.get("id"));
        assertEquals("已经有25位党员作出承诺", promise.mPromiseNumberTv.getText().toString());
        String shown = wall(promise);
        assertEquals(shown, 20, shown.split("\n").length);
        assertTrue(shown, shown.contains("党员1\n") && shown.contains("党员20"));

        server.put("FXPARTY1505", names(21, 25, 25));
        click(promise.mChangeBtn);
        assertEquals("2", sent("FXPARTY1505").fields.get("currentPageNo"));
        shown = wall(promise);
        assertEquals(shown, "党员21\n党员22\n党员23\n党员24\n党员25\n", sortedLines(shown));
        // after the last page the wall turns back to the first without asking again
        click(promise.mChangeBtn);
        assertEquals(2, count("FXPARTY1505"));
        assertTrue(wall(promise).contains("党员20"));

        assertEquals(View.VISIBLE, promise.mToPromiseBtn.getVisibility());
        click(promise.mToPromiseBtn);
        Intent sign = next(promise);
        assertEquals(PartyMemberDoPromiseActivity_.class.getName(), sign.getComponent().getClassName());
        server.put("FXPARTY1505", names(1, 20, 26));
        shadowOf(promise).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("time", "2016-07-01"));
        settle();
        assertEquals("承诺时间：2016-07-01", promise.mPromiseTimeTv.getText().toString());
        assertEquals(View.GONE, promise.mToPromiseBtn.getVisibility());
        assertEquals("1", sent("FXPARTY1505").fields.get("currentPageNo"));
        assertEquals("已经有26位党员作出承诺", promise.mPromiseNumberTv.getText().toString());
    }

    private static String sortedLines(String text) {
        String[] lines = text.split("\n");
        java.util.Arrays.sort(lines);
        return String.join("\n", lines) + "\n";
    }

    @Test
    public void signingCountsDownPromisesAndReturnsTheTime() {
        member("u1", "1");
        LoginUtils.getsInstance().mPartyId = "p1";
        server.put("FXPARTY1504", "{\"promiseTime\":\"2016-07-01 10:00\"}");
        PartyMemberDoPromiseActivity_ sign = start(PartyMemberDoPromiseActivity_.class, new Intent());

        assertEquals("张三", sign.mPromiseNameTv.getText().toString());
        assertTrue(sign.mCountDownTv.getText().toString(), sign.mCountDownTv.getText().toString().contains("10秒"));
        assertFalse(sign.mDoPromiseTv.isEnabled());
        click(sign.mDoPromiseLayout);
        assertEquals(0, count("FXPARTY1504"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(sign.mDoPromiseTv.isEnabled());
        assertEquals(View.GONE, sign.mCountDownTv.getVisibility());
        click(sign.mDoPromiseLayout);
        assertEquals("p1", sent("FXPARTY1504").fields.get("id"));
        PromiseSuccessDialog done = (PromiseSuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        click(done.findViewById(R.id.close_img));
        assertTrue(sign.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals("2016-07-01 10:00", shadowOf(sign).getResultIntent().getStringExtra("time"));
    }

    @Test
    public void theCountdownGoesOnAfterTheScreenComesBack() {
        member("u1", "1");
        ActivityController<PartyMemberDoPromiseActivity_> controller =
                Robolectric.buildActivity(PartyMemberDoPromiseActivity_.class).setup();
        PartyMemberDoPromiseActivity_ sign = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(sign.mDoPromiseTv.isEnabled());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(sign.mDoPromiseTv.isEnabled());
        controller.pause().stop().destroy();
    }
}
