/*
 * Tests the activity sign-up form and the list of registered persons. The form prefills the
 * member's phone, checks it, posts FXPARTY0805, and on success returns the remark to its caller
 * and finishes. The list loads FXPARTY0803 a page at a time as it is scrolled, stops at totalRows,
 * and opens a chat with a chosen person. DyjlActivityTest.partyMember sets up the logged-in member
 * these screens read.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignActivityTest extends ScreenTestBase {

    /**
     * Builds one page of count applicants numbered from `from`, each with userId p<i>, name 党员<i>
     * and a phone ending in i % 10. totalRows is always 12, so applicants(1, 10) followed by
     * applicants(11, 2) covers the total.
     */
    private static String applicants(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i > from ? "," : "").append("{\"userId\":\"p").append(i).append("\",\"userName\":\"党员")
                    .append(i).append("\",\"userPhone\":\"1380000000").append(i % 10).append("\",\"remark\":\"准时到\"}");
        }
        return "{\"totalRows\":12,\"rows\":[" + rows + "]}";
    }

    @Test
    public void aMemberSignsUpWithTheirPhoneAndARemark() {
        DyjlActivityTest.partyMember("u1");
        SignActivity sign = start(SignActivity_.class, new Intent().putExtra("id", "a1"));
        TextView phone = (TextView) sign.findViewById(R.id.sign_phone);
        // The phone field starts with the member's own number.
        assertEquals("13800000000", phone.getText().toString());
        assertTrue(texts(sign.getWindow().getDecorView()).contains("我要报名"));
        ((TextView) sign.findViewById(R.id.sign_content)).setText("带两位家人");
        server.put("FXPARTY0805", "true");
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("a1", sent("FXPARTY0805").fields.get("activityId"));
        assertEquals("13800000000", sent("FXPARTY0805").fields.get("userPhone"));
        assertEquals("带两位家人", sent("FXPARTY0805").fields.get("remark"));
        // The request carries the AREA community as communityId.
        assertEquals(AREA, sent("FXPARTY0805").fields.get("communityId"));
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // On success the remark goes back to the caller as the content extra.
        assertEquals("带两位家人", shadowOf(sign).getResultIntent().getStringExtra("content"));
        assertTrue(sign.isFinishing());
    }

    @Test
    public void aMissingOrWrongPhoneIsRefusedAndARefusedSignUpStays() {
        DyjlActivityTest.partyMember("u1");
        SignActivity sign = start(SignActivity_.class, new Intent().putExtra("id", "a1"));
        TextView phone = (TextView) sign.findViewById(R.id.sign_phone);
        phone.setText("");
        // An empty phone marks the button as not clickable, yet clicking it still shows the prompt
        // to enter a number.
        assertFalse(sign.findViewById(R.id.sure_btn).isClickable());
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        assertTrue(sign.findViewById(R.id.sure_btn).isClickable());
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the five-digit number sends a request.
        assertEquals(0, count("FXPARTY0805"));
        phone.setText("13912345678");
        // With a null reply stubbed, the request still carries the corrected phone, but the form
        // stays open.
        server.put("FXPARTY0805", null);
        click(sign.findViewById(R.id.sure_btn));
        assertEquals("13912345678", sent("FXPARTY0805").fields.get("userPhone"));
        assertFalse(sign.isFinishing());
    }

    @Test
    public void theRegisteredPersonsArePagedAndChattedWith() {
        DyjlActivityTest.partyMember("u1");
        server.put("FXPARTY0803", applicants(1, 10));
        RegPersonListActivity list = start(RegPersonListActivity_.class,
                new Intent().putExtra("activity_id", "a1").putExtra("person_number", "12"));
        // The header shows the person_number extra in parentheses.
        assertTrue(texts(list.getWindow().getDecorView()).contains("报名人员（12）"));
        assertEquals("a1", sent("FXPARTY0803").fields.get("activityId"));
        XRecyclerView people = (XRecyclerView) list.findViewById(R.id.xrecycler_view_applyer);
        assertTrue(texts(people).contains("党员1"));

        server.put("FXPARTY0803", applicants(11, 2));
        scrollToEnd(people);
        // Scrolling to the end asks for the second page.
        assertEquals("2", sent("FXPARTY0803").fields.get("currentPageNo"));
        // The adapter reports two more items than the 12 people shown.
        assertEquals(12, people.getAdapter().getItemCount() - 2);
        scrollToEnd(people);
        // Once 12 of the 12 are shown, another scroll sends no request.
        assertEquals(2, count("FXPARTY0803"));

        // The twelfth person is at adapter position 12, one past its index in the rows.
        View last = people.findViewHolderForAdapterPosition(12).itemView;
        assertTrue(texts(last).contains("党员12"));
        click(last.findViewById(R.id.tv_private_letter));
        Intent chat = next(list);
        assertEquals("com.iflytek.smartzone.activity.ChatActivity", chat.getComponent().getClassName());
        // The host's ChatActivity gets the person's userId as reciverId and the member as
        // senderId.
        assertEquals("p12", chat.getStringExtra("reciverId"));
        assertEquals("u1", chat.getStringExtra("senderId"));
    }

    @Test
    public void anActivityNobodySignedUpForSaysSo() {
        server.put("FXPARTY0803", "{\"totalRows\":0,\"rows\":[]}");
        RegPersonListActivity list = start(RegPersonListActivity_.class,
                new Intent().putExtra("activity_id", "a2").putExtra("person_number", "0"));
        // totalRows 0 shows the no-data layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rlayout_no_data).getVisibility());
        click(list.findViewById(R.id.back_btn));
        assertTrue(list.isFinishing());
    }
}
