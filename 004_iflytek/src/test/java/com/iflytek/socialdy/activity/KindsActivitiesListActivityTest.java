/*
 * Checks the list of one user's public-service activities, asked for with FXPARTY1401 by user id
 * and status. The heading shows whether the list belongs to the signed-in user or to someone else.
 * The state tabs reset paging to page 1.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.base.NeighborhoodCircleApp;
import com.iflytek.socialservices.lib.base.Account;
import com.kennyc.view.MultiStateView;

import org.junit.Test;

public class KindsActivitiesListActivityTest extends ScreenTestBase {

    @Test
    public void anotherUsersActivitiesByStateWithPagingAndOpeningOne() {
        server.put("FXPARTY1401", ActivitiesListActivityTest.activities(10, "义诊"));
        KindsActivitiesListActivity_ list = start(KindsActivitiesListActivity_.class, new Intent().putExtra("id", "u2"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Ta的公益活动"));
        assertEquals("u2", sent("FXPARTY1401").fields.get("userId"));
        // With no tab chosen the list asks for status "5". The tabs switch it to "4" and "6".
        assertEquals("5", sent("FXPARTY1401").fields.get("status"));
        assertTrue(texts(list.mPrjLv).contains("义诊1"));

        // Pulling up fetches the next page, page 2.
        pull(list.mPrjLv, false);
        assertEquals("2", sent("FXPARTY1401").fields.get("currentPageNo"));

        click(list.mApplyingLay);
        assertEquals("4", sent("FXPARTY1401").fields.get("status"));
        assertEquals("1", sent("FXPARTY1401").fields.get("currentPageNo"));
        click(list.mApplyedLay);
        assertEquals("6", sent("FXPARTY1401").fields.get("status"));

        ListView rows = list.mPrjLv.getRefreshableView();
        // getChildAt counts from the first visible row, so list position 1 is converted to a child
        // index before the click. It opens a1.
        click(rows.getChildAt(1 - rows.getFirstVisiblePosition()));
        Intent event = next(list);
        assertEquals(EventInfoActivity_.class.getName(), event.getComponent().getClassName());
        assertEquals("a1", event.getStringExtra("mActivityId"));
    }

    @Test
    public void theUsersOwnListSaysMineAndShowsWhenItIsEmpty() {
        // For the user's own list, the account id matches the id extra. An empty answer sets the
        // state view to EMPTY.
        NeighborhoodCircleApp.sAccount = new Gson().fromJson(account("u1", AREA), Account.class);
        server.put("FXPARTY1401", "{\"total\":0,\"rows\":[]}");
        KindsActivitiesListActivity_ list = start(KindsActivitiesListActivity_.class, new Intent().putExtra("id", "u1"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("我的公益活动"));
        assertEquals(MultiStateView.ViewState.EMPTY, list.mPrjStateV.getViewState());
    }
}
