/*
 * Drives the all-topics list through a stubbed server: each test stubs replies by request code,
 * starts the screen, then checks the requests it sent and the rows it shows. Rows come from
 * HomeActivityTest.topics, so ids run t1, t2, and so on. The adapter holds two rows beyond the
 * topics, one of them ahead of the topics, so counts subtract 2 and topic t1 sits at adapter
 * position 1.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class AllTopicListActivityTest extends ScreenTestBase {

    @Test
    public void allTopicsPageOnAndOpenTheOneTapped() {
        // topics(20, 1) is a full page, t1 to t20 with totalRows 21, so reaching the end must
        // request page 2.
        server.put("NAFC0703", HomeActivityTest.topics(20, 1));
        AllTopicListActivity list = start(AllTopicListActivity_.class, new Intent());
        assertEquals("4", sent("NAFC0703").fields.get("type"));
        assertTrue(texts(list.mTopicListView).contains("话题1"));
        // Page 2 carries only t21, which gives the 21 rows checked below.
        server.put("NAFC0703", HomeActivityTest.topics(1, 21));
        scrollToEnd(list.mTopicListView);
        assertEquals("2", sent("NAFC0703").fields.get("pageIndex"));
        assertEquals(21, list.mTopicListView.getAdapter().getItemCount() - 2);

        list.mTopicListView.scrollToPosition(1);
        settle();
        list.mTopicListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(list);
        assertEquals(SportActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("t1", detail.getStringExtra("id"));
    }

    @Test
    public void aRowIsPraisedInPlace() {
        login("u1", AREA);
        server.put("NAFC0703", HomeActivityTest.topics(2, 1));
        AllTopicListActivity list = start(AllTopicListActivity_.class, new Intent());
        android.view.View row = list.mTopicListView.findViewHolderForAdapterPosition(1).itemView;
        server.put("NAFC0401", "true");
        click(row.findViewById(com.iflytek.neighborhoodcircle.R.id.praise_layout));
        assertEquals("t1", sent("NAFC0401").fields.get("targetId"));
        // The row is fetched again because the click may rebind it; t1's praise count should go
        // from 1 to 2.
        row = list.mTopicListView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((android.widget.TextView) row.findViewById(com.iflytek.neighborhoodcircle.R.id.praise_number_tv)).getText().toString());
    }

    @Test
    public void aDetailThatFailsDropsTheRowOnlyFromTheListThatOpenedIt() {
        server.put("NAFC0703", HomeActivityTest.topics(3, 1));
        AllTopicListActivity opener = start(AllTopicListActivity_.class, new Intent());
        AllTopicListActivity other = start(AllTopicListActivity_.class, new Intent());
        opener.mTopicListView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The opener tapped t2 at position 2, so only the opener should lose that row.
        com.iflytek.socialservices.lib.utils.MessageBus.getBusInstance().post("bus_event_detail_error");
        settle();
        assertEquals(2, opener.mTopicListView.getAdapter().getItemCount() - 2);
        assertEquals(3, other.mTopicListView.getAdapter().getItemCount() - 2);
        assertTrue(!texts(opener.mTopicListView).contains("话题2"));

        // Both lists now tap a row, with the opener tapping last; the next error should drop t1
        // from the opener only, leaving it one row.
        other.mTopicListView.findViewHolderForAdapterPosition(3).itemView.performClick();
        opener.mTopicListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        com.iflytek.socialservices.lib.utils.MessageBus.getBusInstance().post("bus_event_detail_error");
        settle();
        assertEquals(3, other.mTopicListView.getAdapter().getItemCount() - 2);
        assertEquals(1, opener.mTopicListView.getAdapter().getItemCount() - 2);
    }

    @Test
    public void noTopicsShowsTheEmptyPage() {
        // With no NAFC0703 reply stubbed, the empty page should replace the list.
        AllTopicListActivity list = start(AllTopicListActivity_.class, new Intent());
        assertEquals(View.VISIBLE, list.mRLayoutNoData.getVisibility());
        assertEquals(View.GONE, list.mTopicListView.getVisibility());
    }
}
