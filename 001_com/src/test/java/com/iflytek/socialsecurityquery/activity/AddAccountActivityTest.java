/*
 * Drives the add-member screen against the test server (StubServer): it loads the relation types,
 * refuses to save until a relation, a name and a valid ID number are given, and sends the member
 * once the server answers. A second test checks the static ID number check on its own.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class AddAccountActivityTest extends ServerTest {

    private void save(AddAccountActivity_ screen, String toast) {
        screen.findViewById(R.id.save_addaccount).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberIsSavedWithTheChosenRelationAfterTheChecks() throws Exception {
        Constant.USER_ID = "u1";
        server.put("X4017", "[{\"datakey\":\"1\",\"datavalue\":\"父母\"},{\"datakey\":\"2\",\"datavalue\":\"子女\"}]");
        AddAccountActivity_ screen = start(AddAccountActivity_.class, new Intent());
        // Waits for the X4017 reply to fill the relation list with its two entries.
        await(() -> screen.listDate.size() == 2);
        assertEquals("RELATION_TYPE", sent("X4017").fields.get("typeCode"));
        assertEquals("payment", sent("X4017").fields.get("appCode"));

        save(screen, "请选择与本人的关系");
        screen.relative.performClick();
        PopupWindow picker = screen.menuWindow;
        assertTrue(picker.isShowing());
        ListView relations = (ListView) picker.getContentView().findViewById(R.id.listview);
        // Position 1 picks the second relation, whose datakey "2" is what the save request later
        // carries.
        relations.performItemClick(null, 1, 1);
        assertEquals("子女", screen.relative.getText().toString());
        assertFalse(picker.isShowing());

        save(screen, "请填写姓名");
        screen.acccount_name.setText("李四");
        save(screen, "请填写身份证号码");
        screen.idcard.setText("11010519491231002");
        save(screen, "身份证号码不合法");
        // A lowercase x check character passes; the request below shows it sent in uppercase.
        screen.idcard.setText("11010519491231002x");
        screen.findViewById(R.id.save_addaccount).performClick();
        // X4011 has no data yet, so the save fails with the server's error toast and the screen
        // stays open.
        await(() -> "no data for X4011".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        server.put("X4011", "{}");
        screen.findViewById(R.id.save_addaccount).performClick();
        await(screen::isFinishing);
        StubServer.Request add = sent("X4011");
        assertEquals("u1", add.fields.get("uid"));
        assertEquals("李四", add.fields.get("name"));
        assertEquals("11010519491231002X", add.fields.get("idCard"));
        assertEquals("2", add.fields.get("relation"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Result code 1 is the same code MyAccountActivityTest hands back to the account list to
        // make it reload.
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    @Test
    public void anIdCardHas15Or18DigitsARealBirthDateAndTheRightCheckDigit() {
        assertTrue(AddAccountActivity.checkIdcard("110105491231002"));
        // The failing cases change only the birth-date digits (month 13, 30 February), the check
        // character (1 or Y instead of X) or the length (16 digits).
        assertFalse(AddAccountActivity.checkIdcard("110105491331002"));
        assertFalse(AddAccountActivity.checkIdcard("110105490230002"));
        assertTrue(AddAccountActivity.checkIdcard("11010519491231002X"));
        assertTrue(AddAccountActivity.checkIdcard("11010519491231002x"));
        assertFalse(AddAccountActivity.checkIdcard("110105194912310021"));
        assertFalse(AddAccountActivity.checkIdcard("110105194902300028"));
        assertFalse(AddAccountActivity.checkIdcard("1101051949123100"));
        assertFalse(AddAccountActivity.checkIdcard("11010519491231002Y"));
    }
}
