/*
 * Tests the lesson grid, fed by FXPARTY1507 with sourceType "3". Pulling up appends the next page
 * until totalRows are loaded, and pulling down reloads page 1. A tap opens the lesson's detail.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.iflytek.socialdy.ScreenTestBase;
import com.kennyc.view.MultiStateView;

import org.junit.Test;

public class LzwdkListActivityTest extends ScreenTestBase {

    /** A page of n lessons out of total. */
    static String lessons(int total, int n, String title) {
        // Rows get ids v1 to vn and titles built from the title plus the index. So lessons(12, 10,
        // ...) is a first page of 10 with 2 more to come.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"v").append(i).append("\",\"title\":\"")
                    .append(title).append(i).append("\",\"praiseCount\":").append(i).append('}');
        }
        return "{\"totalRows\":" + total + ",\"rows\":[" + rows + "]}";
    }

    private static GridView grid(LzwdkListActivity list) {
        return list.mGridView.getRefreshableView();
    }

    @Test
    public void theGridPagesOnPullUpRefreshesOnPullDownAndOpensALesson() {
        server.put("FXPARTY1507", lessons(12, 10, "党课"));
        LzwdkListActivity_ list = start(LzwdkListActivity_.class, new Intent());
        assertEquals("1", sent("FXPARTY1507").fields.get("currentPageNo"));
        assertEquals("3", sent("FXPARTY1507").fields.get("sourceType"));
        assertEquals(10, grid(list).getCount());

        // Page 2 brings the last 2 rows, 10 + 2 = 12 = totalRows. The next pull must send nothing,
        // which leaves 2 requests.
        server.put("FXPARTY1507", lessons(12, 2, "微课"));
        pull(list.mGridView, false);
        assertEquals("2", sent("FXPARTY1507").fields.get("currentPageNo"));
        assertEquals(12, grid(list).getCount());
        assertFalse(list.mGridView.isRefreshing());
        pull(list.mGridView, false);
        assertEquals(2, count("FXPARTY1507"));

        server.put("FXPARTY1507", lessons(1, 1, "新课"));
        // Pull-down starts over at page 1 and replaces the 12 rows with the single new one.
        pull(list.mGridView, true);
        assertEquals("1", sent("FXPARTY1507").fields.get("currentPageNo"));
        assertEquals(1, grid(list).getCount());
        assertTrue(texts(list.mGridView).contains("新课1"));

        grid(list).performItemClick(grid(list).getChildAt(0), 0, 0);
        Intent detail = next(list);
        assertEquals(DycdDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("v1", detail.getStringExtra("dycd_source_id"));
        // The detail screen gets the lesson id and type "5".
        assertEquals("5", detail.getStringExtra("type"));
    }

    @Test
    public void aFullLastPageAsksForNoMoreAndAnEmptyListStopsTheSpinner() {
        // 10 of 10 fills the first page, so pulling up asks for nothing and the spinner stops at
        // once.
        server.put("FXPARTY1507", lessons(10, 10, "党课"));
        LzwdkListActivity_ list = start(LzwdkListActivity_.class, new Intent());
        pull(list.mGridView, false);
        assertEquals(1, count("FXPARTY1507"));
        assertFalse(list.mGridView.isRefreshing());

        server.put("FXPARTY1507", "{\"totalRows\":0,\"rows\":[]}");
        pull(list.mGridView, true);
        assertEquals(MultiStateView.ViewState.EMPTY, list.mMultiStateView.getViewState());
        assertFalse(list.mGridView.isRefreshing());
    }
}
