/*
 * Follows the monthly consumption list: it loads the current month, switches to the month before
 * through the month picker, refreshes by pulling the list down, and opens a record's details. The
 * server's request log, counted from before the screen starts, shows each load and the month it
 * asked for.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ConsumeRecordActivityTest extends ServerTest {

    /**
     * Sends a down, move and up touch at x 10, dragging vertically from from to to, which the
     * pull-to-refresh list takes as a pull when to is well below from.
     */
    private static void pull(PullToRefreshListView list, float from, float to) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void theCurrentMonthsConsumptionLoadsChangesMonthRefreshesAndOpensARecord() throws Exception {
        Calendar now = Calendar.getInstance();
        // Built the way the request's ny field is expected: year, dash, two-digit month, so month
        // 3 gives -03.
        String thisMonth = now.get(Calendar.YEAR) + "-" + Utils.formatMonth(now.get(Calendar.MONTH) + 1);
        // Calendar.add rolls the year back too, so in January the month before is December of the
        // previous year.
        now.add(Calendar.MONTH, -1);
        String monthBefore = now.get(Calendar.YEAR) + "-" + Utils.formatMonth(now.get(Calendar.MONTH) + 1);
        server.put("X4021", "{\"RZZJE\":\"150.5\",\"ZYE\":\"800\",\"DYYBJL\":[{\"ID\":\"r1\",\"FSSJ\":\"2025-01-02\","
                + "\"ZWFWJG\":\"药房\",\"BCFSE\":\"12.5\",\"GRZHLJYE\":\"300\"}]}");
        Intent intent = new Intent().putExtra("idCard", "1").putExtra("sbkh", "123456789").putExtra("month", "本月")
                .putExtra("year", Calendar.getInstance().get(Calendar.YEAR) + "年");
        // The server is shared by the whole class, so loads are counted from here rather than from
        // zero.
        int loads = count("X4021");
        ConsumeRecordActivity_ screen = start(ConsumeRecordActivity_.class, intent);
        ListView rows = screen.listview.getRefreshableView();
        // The pull-to-refresh list wraps its adapter with a header, so the records come from the
        // wrapped one.
        ListAdapter records = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        await(() -> records.getCount() == 1);
        assertEquals(thisMonth, sent("X4021").fields.get("ny"));
        assertEquals("123456789", sent("X4021").fields.get("sbkh"));
        View row = records.getView(0, null, rows);
        assertEquals("药房", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
        assertEquals("-12.50", ((TextView) row.findViewById(R.id.consume_money)).getText().toString());
        assertEquals("150.50", ((TextView) screen.mMonthView.findViewById(R.id.month_account_tv)).getText().toString());

        screen.mMonthView.findViewById(R.id.year).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm).getRootView();
        picker.findViewById(R.id.de_mounth).performClick();
        picker.findViewById(R.id.delete_confirm).performClick();
        // Two loads since the start: the first month and the one chosen in the picker.
        await(() -> count("X4021") == loads + 2);
        assertEquals(monthBefore, sent("X4021").fields.get("ny"));

        pull(screen.listview, 10, 600);
        await(() -> count("X4021") == loads + 3 && !screen.listview.isRefreshing());
        assertEquals(monthBefore, sent("X4021").fields.get("ny"));

        // Position 1, not 0, because the header row comes first.
        rows.performItemClick(null, 1, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsumeDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("id"));
    }
}
