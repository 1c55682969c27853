/*
 * Checks the SocialSecurityByMonth picker dialog. Stepping past December enters January of the
 * next year, and only confirm updates the widget and calls the listener. Cancel drops the steps
 * taken, and stepping the year down from 1970 leaves it at 1970.
 */
package com.iflytek.socialsecurityquery.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.activity.MainActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SocialSecurityByMonthTest extends ServerTest {

    /**
     * Clicks the month label to open the dialog, then reaches its root view through its confirm
     * button so the other buttons can be found.
     */
    private static View open(SocialSecurityByMonth months) {
        months.findViewById(R.id.month).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm).getRootView();
    }

    private static void click(View picker, int... buttons) {
        for (int button : buttons) {
            picker.findViewById(button).performClick();
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthStepsAcrossYearsAndOnlyAConfirmedMonthStays() {
        // MainActivity serves only as the context the widget is built in.
        SocialSecurityByMonth months = new SocialSecurityByMonth(start(MainActivity_.class, new Intent()), null);
        final List<String> changes = new ArrayList<String>();
        months.setMonthChangeListener((year, month) -> changes.add(year + "-" + month));
        months.initCurrentTime(false, "2020", "12");

        View picker = open(months);
        // From 2020-12, one month forward shows year 2021 and month "01" in the dialog.
        click(picker, R.id.add_mounth);
        assertEquals("2021", text(picker, R.id.year));
        assertEquals("01", text(picker, R.id.month));
        click(picker, R.id.delete_confirm);
        // The listener gets the month unpadded, as 1.
        assertEquals("[2021-1]", changes.toString());
        assertEquals("2021年", text(months, R.id.year));
        assertEquals("01月", text(months, R.id.month));

        // Two steps back then cancel; after idling, the widget still holds 2021-1, and reopening
        // shows "01", so the cancelled steps are not kept.
        click(open(months), R.id.de_mounth, R.id.de_mounth, R.id.delete_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2021, months.getYear());
        assertEquals(1, months.getMonth());
        picker = open(months);
        assertEquals("01", text(picker, R.id.month));
        // One month back from 2021-01 gives 2020-12, and one year forward gives 2021-12.
        click(picker, R.id.de_mounth, R.id.add_year, R.id.delete_confirm);
        assertEquals("[2021-1, 2021-12]", changes.toString());

        months.initCurrentTime(false, "1970", "01");
        click(open(months), R.id.de_year, R.id.delete_confirm);
        assertEquals(1970, months.getYear());
    }
}
