/*
 * Checks how the party-member report state steers two screens: the web page opened from a banner,
 * and the comment button on the meeting detail. member sets the signed-in user and a state before
 * each start, and a stub reply for FXPARTY1001 can replace that state. Depending on the state, the
 * button leads either to the report form or to the rejection result.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.utils.LoginUtils;

import org.junit.Test;

public class CommonWebActivityTest extends ScreenTestBase {

    @Test
    public void aBannerLinkShowsItsPageAndARejectedMemberIsShownTheResult() {
        member("u1", "0");
        server.put("FXPARTY1001", "{\"state\":\"2\",\"reason\":\"材料不清晰\"}");
        // as the carousel sends a banner with a link
        CommonWebActivity_ web = start(CommonWebActivity_.class,
                new Intent().putExtra("name", "党员报到").putExtra("url", server.url() + "/dybd.html"));
        // The page's WebView is taken as the first child of its container layout rather than found
        // by id.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.llayout_my_activity_web)).getChildAt(0);
        assertEquals(server.url() + "/dybd.html", shadowOf(page).getLastLoadedUrl());
        // The state request's reply overwrites the local state, so state 2 and its reason are in
        // LoginUtils before the button is checked.
        assertEquals("2", LoginUtils.getsInstance().mDyState);
        assertEquals("材料不清晰", LoginUtils.getsInstance().mRegisterFail);
        assertSeen(web.getWindow().getDecorView(), web.mRegisterBtn);
        click(web.mRegisterBtn);
        assertEquals(RegisterResultActivity_.class.getName(), next(web).getComponent().getClassName());
        // Opening the result screen also finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void aMemberWhoHasNotReportedTapsToReport() {
        member("u1", "5");
        CommonWebActivity_ web = start(CommonWebActivity_.class,
                new Intent().putExtra("name", "报到须知").putExtra("url", server.url() + "/dybd.html"));
        // With state 5 the button reads as the report action and leads to the report form.
        assertEquals("我要报到", web.mRegisterBtn.getText().toString());
        assertSeen(web.getWindow().getDecorView(), web.mRegisterBtn);
        click(web.mRegisterBtn);
        assertEquals(PartyMemberReportActivity_.class.getName(), next(web).getComponent().getClassName());
    }

    @Test
    public void aMemberToBeMustReportOrSeeTheRejectionBeforeCommenting() {
        member("u1", "5");
        ShykMeetingDetailActivity_ meeting = start(ShykMeetingDetailActivity_.class, new Intent().putExtra("source_id", "m1"));
        click(meeting.mSendCommentLayout);
        // The prompt is drawn in the meeting's own window, so its confirm button is found through
        // the decor view.
        View dialog = meeting.getWindow().getDecorView();
        assertEquals("去报到", ((android.widget.TextView) dialog.findViewById(R.id.certify_btn_confirm)).getText().toString());
        click(dialog.findViewById(R.id.certify_btn_confirm));
        assertEquals(PartyMemberReportActivity_.class.getName(), next(meeting).getComponent().getClassName());

        // Changing only the stored state to 2 switches the same prompt to the view-reason button,
        // and that button opens the result screen.
        LoginUtils.getsInstance().setDyState("2");
        click(meeting.mSendCommentLayout);
        assertEquals("查看原因", ((android.widget.TextView) dialog.findViewById(R.id.certify_btn_confirm)).getText().toString());
        click(dialog.findViewById(R.id.certify_btn_confirm));
        assertEquals(RegisterResultActivity_.class.getName(), next(meeting).getComponent().getClassName());
    }
}
