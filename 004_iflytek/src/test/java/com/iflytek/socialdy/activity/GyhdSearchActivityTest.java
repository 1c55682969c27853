/*
 * Exercises the activity search screen. Typing sends FXPARTY1301 with the keyword, results page by
 * 6, and opening a result records it. Clearing the text shows the records list. Answers reuse the
 * activities list test's page builder.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class GyhdSearchActivityTest extends ScreenTestBase {

    @Test
    public void searchingShowsTheActivitiesFoundPagesAndRemembersTheOneOpened() {
        // The total is raised to 8 while 6 rows come back, so a full page of 6 still leaves more
        // and scrolling to the end asks for page 2.
        server.put("FXPARTY1301", ActivitiesListActivityTest.activities(6, "义诊").replace("\"total\":6", "\"total\":8"));
        GyhdSearchActivity_ search = start(GyhdSearchActivity_.class, new Intent());
        search.mSearchEditText.setText("义诊");
        settle();
        assertEquals("义诊", sent("FXPARTY1301").fields.get("keyword"));
        assertEquals("6", sent("FXPARTY1301").fields.get("pageSize"));
        assertEquals(View.VISIBLE, search.mSearchListView.getVisibility());
        assertTrue(texts(search.mSearchListView).contains("义诊1"));

        scrollToEnd(search.mSearchListView);
        assertEquals("2", sent("FXPARTY1301").fields.get("currentPageNo"));

        search.mSearchListView.scrollToPosition(0);
        settle();
        // Adapter position 1 is the first result, a1.
        click(search.mSearchListView.findViewHolderForAdapterPosition(1).itemView);
        Intent event = next(search);
        assertEquals(EventInfoActivity_.class.getName(), event.getComponent().getClassName());
        assertEquals("a1", event.getStringExtra("mActivityId"));

        // Empty text swaps the results for the record of opened activities, which the clear button
        // then empties.
        search.mSearchEditText.setText("");
        settle();
        assertEquals(View.VISIBLE, search.mRecordListView.getVisibility());
        assertTrue(texts(search.mRecordListView).contains("义诊1"));
        click(search.mClearRecordView);
        assertFalse(texts(search.mRecordListView).contains("义诊1"));
    }

    @Test
    public void nothingFoundSaysSo() {
        server.put("FXPARTY1301", "{\"total\":0,\"rows\":[]}");
        GyhdSearchActivity_ search = start(GyhdSearchActivity_.class, new Intent());
        search.mSearchEditText.setText("无此活动");
        settle();
        assertEquals(View.VISIBLE, search.mEmptyView.getVisibility());
        assertEquals("没有找到相关内容", search.mLoadingTv.getText().toString());
    }

    @Test
    public void typingOnWhileASearchIsOutAsksOnceMoreForTheLastWordOnly() {
        server.put("FXPARTY1301", ActivitiesListActivityTest.activities(1, "义诊"));
        GyhdSearchActivity_ search = start(GyhdSearchActivity_.class, new Intent());
        // The three edits land before settle lets the first search finish. The screen sends one
        // search and then one more for the last text only: 2 requests, not 3.
        search.mSearchEditText.setText("义");
        search.mSearchEditText.setText("义诊");
        search.mSearchEditText.setText("义诊会");
        settle();
        assertEquals(2, count("FXPARTY1301"));
        assertEquals("义诊会", sent("FXPARTY1301").fields.get("keyword"));
        assertTrue(texts(search.mSearchListView).contains("义诊1"));
    }
}
