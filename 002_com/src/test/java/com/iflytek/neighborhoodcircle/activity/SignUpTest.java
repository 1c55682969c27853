/*
 * Robolectric tests of the sign-up screens. Each test logs in through the shared base class, opens
 * a screen with intent extras and drives its widgets. It then checks the fields sent under a
 * request code, the toasts, the activity result or the next started intent. Answers for request
 * codes are put on the test server before the action that sends them. The tests cover a sign-up
 * with a prefilled phone, a malformed phone, the applicants list with its private-letter button,
 * opening a signed activity, and the reply screen.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends ScreenTestBase {

    @Test
    public void signingUpSendsThePrefilledPhoneAndTheRemark() {
        login("u1", AREA);
        SignActivity sign = start(SignActivity_.class, new Intent().putExtra("id", "a1"));
        // The phone field already holds the logged-in user's number; the test never types it.
        assertEquals("13800000000", sign.mPhoneEdt.getText().toString());
        sign.mContentEdt.setText("带两个孩子");
        // The answer is registered before the tap because the tap is what sends NAFC0805.
        server.put("NAFC0805", "true");
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("a1", sent("NAFC0805").fields.get("activityId"));
        assertEquals("13800000000", sent("NAFC0805").fields.get("userPhone"));
        assertEquals("带两个孩子", sent("NAFC0805").fields.get("remark"));
        // A successful sign-up sets RESULT_OK and closes the screen, so the caller can react.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        login("u1", AREA);
        SignActivity sign = start(SignActivity_.class, new Intent().putExtra("id", "a1"));
        // Five digits make a malformed number, so the tap must only toast and send nothing: the
        // count of NAFC0805 stays 0.
        sign.mPhoneEdt.setText("12345");
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("NAFC0805"));
    }

    @Test
    public void theApplicantsListShowsEachOneWithAPrivateLetter() {
        login("u1", AREA);
        server.put("NAFC0803", "{\"rows\":[{\"userId\":\"u5\",\"userName\":\"王五\",\"userPhone\":\"13900000000\",\"remark\":\"两人\"}]}");
        RegPersonListActivity people = start(RegPersonListActivity_.class,
                new Intent().putExtra("activity_id", "a1").putExtra("person_number", "1"));
        assertEquals("a1", sent("NAFC0803").fields.get("activityId"));
        assertTrue(texts(people.getWindow().getDecorView()).contains("报名人员（1人）"));
        // The only applicant is found at adapter position 1, not 0.
        android.view.View row = people.mApplyerListView.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(row).contains("13900000000"));
        click(row.findViewById(R.id.tv_private_letter));
        Intent chat = next(people);
        // The private-letter button starts ChatActivity with the applicant's userId as reciverId.
        assertEquals("com.iflytek.smartzone.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("u5", chat.getStringExtra("reciverId"));
    }

    @Test
    public void theSignedActivitiesOpenTheRowTapped() {
        login("u1", AREA);
        server.put("NAFC0811", "{\"totalRows\":2,\"rows\":[{\"id\":\"a1\",\"type\":\"2\",\"content\":\"义卖\",\"createUserId\":\"u2\"},"
                + "{\"id\":\"a2\",\"type\":\"2\",\"content\":\"植树\",\"createUserId\":\"u3\"}]}");
        SignedActActivity signed = start(SignedActActivity_.class, new Intent().putExtra("id", "u1").putExtra("title", "我报名的活动"));
        assertEquals("u1", sent("NAFC0811").fields.get("majorUserId"));
        // Position 1 opens a1, the first row of the answer, so rows are looked up from position 1.
        signed.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("a1", next(signed).getStringExtra("id"));
    }

    @Test
    public void aReplyNamesWhoItAnswersAndReturnsTheText() {
        ReplyActivity reply = start(ReplyActivity_.class, new Intent().putExtra("name", "李四"));
        // The hint names the person being answered. The counter shows typed characters against
        // 140, so two characters give 2/140.
        assertEquals("回复 李四：", reply.mContentEdt.getHint().toString());
        reply.mContentEdt.setText("好的");
        assertEquals("2/140", reply.mIndicatorTv.getText().toString());
        click(reply.findViewById(R.id.sure_btn));
        assertEquals("好的", shadowOf(reply).getResultIntent().getStringExtra("tag_comment_info"));
    }
}
