/*
 * Checks the report-result screen for the three party states the host passes as mResultRegister:
 * "0" under review, "1" accepted and "2" rejected with a reason. Each case starts the screen from
 * a fromHost intent, then reads the result text and where the finish button leads.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class RegisterResultActivityTest extends ScreenTestBase {

    /** As the host's 我的 page sends it for the party state it got. */
    private static Intent fromHost(String state, String reason, String firstLanding) {
        Intent intent = new Intent().putExtra("user_info", account("u1", AREA)).putExtra("community_code", AREA)
                .putExtra("mResultRegister", state).putExtra("mFaileReason", reason);
        // firstLanding is put only when non-null, so the review and rejected cases start without
        // that extra.
        return firstLanding == null ? intent : intent.putExtra("firstLanding", firstLanding);
    }

    @Test
    public void eachStateShowsItsResultAndItsButtonLeadsOn() {
        RegisterResultActivity_ review = start(RegisterResultActivity_.class, fromHost("0", "", null));
        assertEquals("您的党员报到正在审核中", review.mResultTxt.getText().toString());
        // The name shown comes from the account built for "u1" in the user_info extra.
        assertEquals("张三", review.mNameTxt.getText().toString());
        click(review.mFinishBtn);
        // Under review, the button only closes the screen and starts nothing.
        assertNull(next(review));
        assertTrue(review.isFinishing());

        RegisterResultActivity_ accepted = start(RegisterResultActivity_.class, fromHost("1", "", "1"));
        assertEquals("恭喜您，党员报到成功", accepted.mResultTxt.getText().toString());
        // Accepted with firstLanding "1", the button leads on to RegisterAddressActivity_ to fill
        // in the address.
        assertEquals("填写报到地址", accepted.mFinishBtn.getText().toString());
        click(accepted.mFinishBtn);
        assertEquals(RegisterAddressActivity_.class.getName(), next(accepted).getComponent().getClassName());

        RegisterResultActivity_ rejected = start(RegisterResultActivity_.class, fromHost("2", "材料不清晰", null));
        // Only the rejected state shows the reason text.
        assertEquals(View.VISIBLE, rejected.mFaileReasonTxt.getVisibility());
        assertEquals("材料不清晰", rejected.mFaileReasonTxt.getText().toString());
        assertEquals("重新报到", rejected.mFinishBtn.getText().toString());
        click(rejected.mFinishBtn);
        Intent again = next(rejected);
        assertEquals(PartyMemberReportActivity_.class.getName(), again.getComponent().getClassName());
        // Rejected, the button reopens the report form with isReRegister set to true.
        assertTrue(again.getBooleanExtra("isReRegister", false));
    }
}
