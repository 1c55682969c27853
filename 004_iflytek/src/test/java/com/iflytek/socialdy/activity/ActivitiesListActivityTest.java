/*
 * Drives the activity list screen against a stub server and checks both the requests it sends and
 * what it shows. The activities helper builds a paged reply, and popupGrid and rows reach the
 * filter popup's cells and the list's rows. Each test starts the screen, acts on it, and reads
 * back the request of each code that the last step made. The first test runs one sequence in
 * order: load, page, reach the end, refresh, filter, open a row, open the search. The second
 * covers filters passed in by the caller and a type choice that is dismissed without being
 * confirmed.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ActivitiesListActivityTest extends ScreenTestBase {

    /** A page of n activities, the first signing up (4), then going on (5). */
    static String activities(int n, String title) {
        // Builds rows a1 to an, each titled with the title plus its index. With n = 2 and 植树 the
        // rows are 植树1 with status 4 and 植树2 with status 5, each with 3 of 10 signed up. total and
        // totalRows both carry n.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":\"a").append(i).append("\",\"title\":\"").append(title).append(i)
                    .append("\",\"status\":").append(i == 1 ? 4 : 5).append(",\"applyNo\":3,\"demandNo\":10,\"location\":\"社区广场\"}");
        }
        return "{\"total\":" + n + ",\"totalRows\":" + n + ",\"rows\":[" + rows + "]}";
    }

    private static ViewGroup popupGrid() {
        return (ViewGroup) latestPopup().getContentView().findViewById(R.id.gridView);
    }

    private static ListView rows(ActivitiesListActivity list) {
        return list.mPrjLv.getRefreshableView();
    }

    @Test
    public void theListFiltersSortsPagesRefreshesAndOpensAnActivityOrTheSearch() {
        server.put("FXPARTY1101", "[{\"value\":\"讲座\"},{\"value\":\"义诊\"}]");
        server.put("FXPARTY1301", activities(10, "社区义诊"));
        ActivitiesListActivity_ list = start(ActivitiesListActivity_.class, new Intent());
        // By default the first load asks for status 0 and order type 1, and a row shows its status
        // word and its signed-up count as 3/10.
        assertEquals("4", sent("FXPARTY1101").fields.get("type"));
        assertEquals("0", sent("FXPARTY1301").fields.get("status"));
        assertEquals("1", sent("FXPARTY1301").fields.get("orderType"));
        String shown = texts(list.mPrjLv);
        assertTrue(shown, shown.contains("社区义诊1") && shown.contains("报名中") && shown.contains("3/10 已报名"));

        server.put("FXPARTY1301", activities(2, "植树"));
        pull(list.mPrjLv, false);
        assertEquals("2", sent("FXPARTY1301").fields.get("currentPageNo"));
        // Pulling up asks for page 2 and appends its two rows to the ten already shown. The
        // adapter counts two views besides the rows, so 12 is checked after subtracting 2.
        assertEquals(12, list.mPrjLv.getRefreshableView().getAdapter().getCount() - 2);
        // An empty page ends paging: the screen toasts that everything is loaded and allows
        // pulling only from the start.
        server.put("FXPARTY1301", "{\"total\":0,\"rows\":[]}");
        pull(list.mPrjLv, false);
        assertEquals("已全部加载", ShadowToast.getTextOfLatestToast());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.mPrjLv.getMode());

        // Pulling down reloads page 1 and turns pulling up back on.
        server.put("FXPARTY1301", activities(1, "义诊"));
        pull(list.mPrjLv, true);
        assertEquals("1", sent("FXPARTY1301").fields.get("currentPageNo"));
        assertEquals(PullToRefreshBase.Mode.BOTH, list.mPrjLv.getMode());

        // Sort cell 1 maps to order type 2, and state cell 0 maps to status 4. The type choice
        // applies only once sure is pressed; that request keeps the chosen order and restarts at
        // page 1.
        click(list.mSortLayout);
        click(popupGrid().getChildAt(1));
        assertEquals("2", sent("FXPARTY1301").fields.get("orderType"));
        click(list.mStateLayout);
        click(popupGrid().getChildAt(0));
        assertEquals("4", sent("FXPARTY1301").fields.get("status"));
        click(list.mTypeLayout);
        click(popupGrid().getChildAt(1));
        click(latestPopup().getContentView().findViewById(R.id.sure));
        assertEquals("义诊", sent("FXPARTY1301").fields.get("domainType"));
        assertEquals("2", sent("FXPARTY1301").fields.get("orderType"));
        assertEquals("1", sent("FXPARTY1301").fields.get("currentPageNo"));

        // Adapter position 1 is the first row after the list's header, and subtracting the first
        // visible position turns it into a child index. The list holds the single row 义诊1 from the
        // last reply.
        click(rows(list).getChildAt(1 - rows(list).getFirstVisiblePosition()));
        Intent event = next(list);
        assertEquals(EventInfoActivity_.class.getName(), event.getComponent().getClassName());
        assertEquals("a1", event.getStringExtra("mActivityId"));
        assertEquals("义诊1", event.getStringExtra("mTitleName"));

        click(list.findViewById(R.id.rightbtn));
        assertEquals(GyhdSearchActivity_.class.getName(), next(list).getComponent().getClassName());
    }

    @Test
    public void theStateFromTheCallerIsAskedForAndUnconfirmedTypesAreForgotten() {
        server.put("FXPARTY1101", "[{\"value\":\"讲座\"}]");
        server.put("FXPARTY1301", activities(1, "义诊"));
        // The caller's positions map onto the same codes as the popups. State position 1 gives
        // status 5, and sort position 2 gives order type 3, which is the position plus one.
        ActivitiesListActivity_ list = start(ActivitiesListActivity_.class, new Intent().putExtra("mStatePosition", 1).putExtra("mSortPosition", 2));
        assertEquals("5", sent("FXPARTY1301").fields.get("status"));
        assertEquals("3", sent("FXPARTY1301").fields.get("orderType"));

        // A type cell is picked but the popup is dismissed without sure. The next request, made by
        // the sort change, therefore sends an empty domain type.
        click(list.mTypeLayout);
        click(popupGrid().getChildAt(0));
        latestPopup().dismiss();
        settle();
        click(list.mSortLayout);
        click(popupGrid().getChildAt(0));
        assertEquals("", sent("FXPARTY1301").fields.get("domainType"));
    }
}
