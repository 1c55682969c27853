/*
 * Tests circle search. The text is sent to NAFC0906 trimmed, together with the host's user id.
 * Results come back as categories (type "1") and circles (type "2"), shown in sections with
 * headers. An opened circle is kept in the record list that appears when the text is cleared. A
 * first page that already holds totalRows stops paging.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class SearchCircleActivityTest extends ScreenTestBase {

    /**
     * Two rows, category k1 and circle c1, with totalRows 2, so the first page is already
     * complete.
     */
    private static final String FOUND = "{\"totalRows\":2,\"rows\":["
            + "{\"id\":\"k1\",\"type\":\"1\",\"name\":\"运动\",\"remark\":\"动起来\",\"imgUrlSquare\":\"/img/one.png\"},"
            + "{\"id\":\"c1\",\"type\":\"2\",\"name\":\"羽毛球\",\"userName\":\"张三\",\"userCount\":\"12\"}]}";

    private SearchCircleActivity openFor(String hostId) {
        return start(SearchCircleActivity_.class, new Intent().putExtra("mode", 1).putExtra("userid", hostId));
    }

    @Test
    public void searchingShowsCategoriesAndCirclesAndRemembersTheOneOpened() {
        server.put("NAFC0906", FOUND);
        SearchCircleActivity search = openFor("u1");
        // Surrounding spaces are trimmed before sending, so " 羽毛 " goes out as "羽毛".
        search.mSearchEditText.setText(" 羽毛 ");
        settle();
        assertEquals("u1", sent("NAFC0906").fields.get("userId"));
        assertEquals("羽毛", sent("NAFC0906").fields.get("name"));
        String shown = texts(search.mSearchListView);
        assertTrue(shown, shown.contains("分类") && shown.contains("运动") && shown.contains("圈子") && shown.contains("羽毛球"));

        // Section headers share the adapter with the rows, so the c1 row sits at position 4 and
        // not at its row index 1.
        click(search.mSearchListView.findViewHolderForAdapterPosition(4).itemView);
        Intent detail = next(search);
        assertEquals(CircleDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("circleId"));

        // Clearing the text shows the record list holding the opened circle, and the clear control
        // empties it.
        search.mSearchEditText.setText("");
        settle();
        assertEquals(View.VISIBLE, search.mRecordListView.getVisibility());
        assertTrue(texts(search.mRecordListView).contains("羽毛球"));
        click(search.mClearRecordView);
        assertFalse(texts(search.mRecordListView).contains("羽毛球"));
    }

    @Test
    public void aFullFirstPageEndsPagingWithoutCountingTheHeaders() {
        server.put("NAFC0906", FOUND);
        SearchCircleActivity search = openFor("u1");
        search.mSearchEditText.setText("羽毛");
        settle();
        // Two rows against totalRows 2 end paging even though the headers make the list longer, so
        // scrolling to the end sends no second request.
        scrollToEnd(search.mSearchListView);
        assertEquals(1, count("NAFC0906"));
    }

    @Test
    public void nothingFoundShowsTheNoDataText() {
        server.put("NAFC0906", "{\"totalRows\":0,\"rows\":[]}");
        // An empty host id is passed. No rows in the reply shows the empty view with the no-data
        // text.
        SearchCircleActivity search = openFor("");
        search.mSearchEditText.setText("无此圈");
        settle();
        assertEquals(View.VISIBLE, search.mEmptyView.getVisibility());
        assertEquals("暂无数据", search.mLoadingTv.getText().toString());
    }
}
