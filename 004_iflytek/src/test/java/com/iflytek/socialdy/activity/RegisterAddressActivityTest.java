/*
 * Checks the report-address page. On start it asks FXPARTY1001 for the member's party state,
 * stores it, and labels the register button from it. A click then forwards to the report form, is
 * refused with a toast, or is sent to login. The outcome depends on that state and on the global
 * account in NeighborhoodCircleApp.sAccount, which the tests change in place between clicks.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialdy.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterAddressActivityTest extends ScreenTestBase {

    @Test
    public void theReportPageAsksTheStateAndSendsAMemberWhoHasNotReportedToTheForm() {
        member("u1", "");
        server.put("FXPARTY1001", "{\"state\":\"5\",\"firstLanding\":\"\"}");
        RegisterAddressActivity_ page = start(RegisterAddressActivity_.class, new Intent());
        // The state request carries the member's id.
        assertEquals("u1", sent("FXPARTY1001").fields.get("userId"));
        // The reply's state is copied into the LoginUtils singleton, so it outlives the page.
        assertEquals("5", LoginUtils.getsInstance().mDyState);
        assertEquals("我要报到", page.mRegisterBtn.getText().toString());
        click(page.mRegisterBtn);
        // A member who has not reported is forwarded to the report form, and this page closes.
        assertEquals(PartyMemberReportActivity_.class.getName(), next(page).getComponent().getClassName());
        assertTrue(page.isFinishing());

        // a member who has landed already
        server.put("FXPARTY1001", "{\"state\":\"1\",\"firstLanding\":\"1\"}");
        // Setting the member up again after the new stub lets the second start pick up
        // firstLanding 1, so the button reads 已报到 and is disabled.
        member("u1", "0");
        page = start(RegisterAddressActivity_.class, new Intent());
        assertEquals("已报到", page.mRegisterBtn.getText().toString());
        assertFalse(page.mRegisterBtn.isEnabled());
        click(page.findViewById(R.id.back_btn));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aUserWhoIsNotCertifiedOrLivesElsewhereIsNotSentOn() {
        member("u1", "5");
        // An isAuthority of "0" draws the real-name toast, starts nothing and keeps the page open.
        NeighborhoodCircleApp.sAccount.isAuthority = "0";
        RegisterAddressActivity_ page = start(RegisterAddressActivity_.class, new Intent());
        click(page.mRegisterBtn);
        assertEquals("请先去实名认证!", ShadowToast.getTextOfLatestToast());
        assertNull(next(page));
        assertFalse(page.isFinishing());

        NeighborhoodCircleApp.sAccount.isAuthority = "2";
        // With isAuthority "2", this community code draws the toast that reporting is only
        // possible in the address's community.
        NeighborhoodCircleApp.sAccount.communityCode = "340111029999";
        click(page.mRegisterBtn);
        assertEquals("只能在地址所在社区进行报到", ShadowToast.getTextOfLatestToast());
        assertNull(next(page));

        // With no account at all, the button starts the host's LoginActivity instead.
        NeighborhoodCircleApp.sAccount = null;
        click(page.mRegisterBtn);
        Intent login = next(page);
        assertEquals("com.iflytek.smartzone.activity.LoginActivity", login.getComponent().getClassName());
    }
}
