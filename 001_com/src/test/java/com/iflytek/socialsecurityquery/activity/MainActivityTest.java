/*
 * Checks the start screen: the user id field comes prefilled, an empty id disables the start
 * button, and a click trims the id into Constant.USER_ID and opens the account list with mode 1.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Constant;

import org.junit.Test;

public class MainActivityTest extends ServerTest {

    @Test
    public void aUserIdStartsTheAccountsAndTheButtonWaitsForOne() {
        MainActivity_ main = start(MainActivity_.class, new Intent());
        assertEquals("YOUR_USER_ID", main.mUserIdEdit.getText().toString());
        main.mUserIdEdit.setText("");
        assertFalse(main.mStartBtn.isEnabled());
        // Surrounding spaces still enable the button; the id stored below is trimmed to u9.
        main.mUserIdEdit.setText(" u9 ");
        assertTrue(main.mStartBtn.isEnabled());
        main.mStartBtn.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyAccountActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("mode", 0));
        assertEquals("u9", Constant.USER_ID);
    }
}
