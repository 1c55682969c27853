/*
 * Drives the study-material list through paging, refresh, sorting, category filtering, opening a
 * row and search, using canned FXPARTY1508 pages built by materials(). The list's adapter holds
 * two more items than there are materials, and adapter position 1 is the first material. The
 * second test checks that an empty page after a full last page ends loading more.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.pullDown;
import static com.iflytek.socialdy.Gestures.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class XxzlListActivityTest extends ScreenTestBase {

    /** A page of n study materials out of total. */
    static String materials(int total, int n, String title) {
        // materials(12, 2, "讲话") gives totalRows 12 and rows with ids x1 and x2, titles 讲话1 and
        // 讲话2, and praiseCount 1 and 2, all in category 文件.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"x").append(i).append("\",\"title\":\"")
                    .append(title).append(i).append("\",\"sourceCategoryName\":\"文件\",\"praiseCount\":").append(i).append('}');
        }
        return "{\"totalRows\":" + total + ",\"rows\":[" + rows + "]}";
    }

    private static ViewGroup popupGrid() {
        // The sort and type choices both appear in the latest popup, in its detail_poplist grid.
        return (ViewGroup) latestPopup().getContentView().findViewById(R.id.detail_poplist);
    }

    @Test
    public void theListPagesRefreshesSortsFiltersByCategoryOpensARowAndSearches() {
        server.put("FXPARTY1101", "[{\"value\":\"文件\"},{\"value\":\"讲话\"}]");
        server.put("FXPARTY1508", materials(12, 10, "党课讲义"));
        XxzlListActivity_ list = start(XxzlListActivity_.class, new Intent());
        // The category list is asked for with type 5, and the materials with sourceType 1.
        assertEquals("5", sent("FXPARTY1101").fields.get("type"));
        assertEquals("1", sent("FXPARTY1508").fields.get("sourceType"));
        assertTrue(texts(list.mRecyclerView).contains("[文件] 党课讲义1"));

        // Position 1 is the first material, x1. Opening it passes that id plus type "3" to the
        // detail screen.
        click(list.mRecyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = next(list);
        assertEquals(DycdDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("x1", detail.getStringExtra("dycd_source_id"));
        assertEquals("3", detail.getStringExtra("type"));

        server.put("FXPARTY1508", materials(12, 2, "讲话"));
        scrollToEnd(list.mRecyclerView);
        // Reaching the end asks for page 2 while 10 of 12 materials are loaded.
        assertEquals("2", sent("FXPARTY1508").fields.get("currentPageNo"));
        // 10 + 2 = 12 materials plus the two extra items, so subtracting 2 leaves 12.
        assertEquals(12, list.mRecyclerView.getAdapter().getItemCount() - 2);
        scrollToEnd(list.mRecyclerView);
        // With all 12 of 12 loaded, a second scroll to the end sends no further request.
        assertEquals(2, count("FXPARTY1508"));

        pullDown(list.mRecyclerView);
        // Pulling down reloads from page 1. The canned answer still has 2 rows, so the list drops
        // to 2.
        assertEquals("1", sent("FXPARTY1508").fields.get("currentPageNo"));
        assertEquals(2, list.mRecyclerView.getAdapter().getItemCount() - 2);

        click(list.mSortLayout);
        // Child 1 of the sort popup sets orderType 1 and the label 热门资料.
        click(popupGrid().getChildAt(1));
        assertEquals("1", sent("FXPARTY1508").fields.get("orderType"));
        assertEquals("热门资料", list.mSortTv.getText().toString());

        click(list.mTypeLayout);
        // With the categories 文件 and 讲话, child 2 of the type popup is 讲话. The sort chosen earlier
        // is still sent with it.
        click(popupGrid().getChildAt(2));
        assertEquals("讲话", sent("FXPARTY1508").fields.get("category"));
        assertEquals("1", sent("FXPARTY1508").fields.get("orderType"));
        assertEquals("讲话", list.mTypeTv.getText().toString());

        click(list.findViewById(R.id.title_right_btn1));
        Intent search = next(list);
        assertEquals(DycdSearchActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals(DycdSearchActivity.TAG_XXZL, search.getIntExtra("mTag", 0));
    }

    @Test
    public void anEmptyPageAfterAFullLastOneEndsLoadingMore() {
        // The first page is full: 10 of totalRows 10.
        server.put("FXPARTY1508", materials(10, 10, "讲义"));
        XxzlListActivity_ list = start(XxzlListActivity_.class, new Intent());
        server.put("FXPARTY1508", "{\"totalRows\":10,\"rows\":[]}");
        scrollToEnd(list.mRecyclerView);
        // Even with 10 of 10 loaded, a full page leads to a request for page 2. It comes back
        // empty, which removes the loading footer and stops further requests.
        assertEquals(2, count("FXPARTY1508"));
        assertFalse(texts(list.mRecyclerView).contains("正在加载"));
        scrollToEnd(list.mRecyclerView);
        assertEquals(2, count("FXPARTY1508"));
    }
}
