/*
 * Adds a card number for a family member: the screen loads the payment types, checks the typed
 * number and, on success, sends it to X4014 with the member id from the intent, posts two bus
 * messages and closes.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.utils.MessageBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

public class AddSocialSecurityActivityTest extends ServerTest {

    @Test
    public void aNineCharacterCardNumberIsSavedForTheMember() throws Exception {
        Constant.USER_ID = "u1";
        server.put("X4017", "[{\"datakey\":\"9\",\"datavalue\":\"水费\"},{\"datakey\":\"7\",\"datavalue\":\"社保\"}]");
        server.put("X4014", "[]");
        AddSocialSecurityActivity_ screen = start(AddSocialSecurityActivity_.class,
                new Intent().putExtra("id", "p2").putExtra("accountNum", "123456789"));
        // mPayItemId is private, so reflection reads it; it becomes non-null after the X4017 reply
        // is handled.
        await(() -> ReflectionHelpers.getField(screen, "mPayItemId") != null);
        assertEquals("PAYMENT_TYPE", sent("X4017").fields.get("typeCode"));

        // The accountNum extra does not fill the field: the first confirm still finds it empty.
        screen.mConfirm.performClick();
        assertEquals("请填写查询账号!", ShadowToast.getTextOfLatestToast());
        screen.mQuery.setText("12345");
        screen.mConfirm.performClick();
        assertEquals("社保卡号不符合规范，请输入9位字符(字母、数字组合)", ShadowToast.getTextOfLatestToast());
        screen.mQuery.setText("abc4567890");
        // The field keeps only nine characters, and the request below sends them uppercased.
        assertEquals("abc456789", screen.mQuery.getText().toString());

        PersonalAccountDetailActivityTest.Events events = new PersonalAccountDetailActivityTest.Events();
        // Registered on the shared bus only for this click and unregistered in finally, so it
        // cannot pick up other tests' posts.
        MessageBus.getBusInstance().register(events);
        try {
            screen.mConfirm.performClick();
            await(screen::isFinishing);
        } finally {
            MessageBus.getBusInstance().unregister(events);
        }
        StubServer.Request add = sent("X4014");
        assertEquals("ABC456789", add.fields.get("accountNum"));
        // The second payment type, datakey 7, is expected, not the first.
        assertEquals("7", add.fields.get("payItemId"));
        assertEquals("p2", add.fields.get("relationId"));
        assertEquals("u1", add.fields.get("uid"));
        assertEquals("[add_success, com.iflytek.add.social.security.success]", events.got.toString());
    }
}
