/*
 * Tests the user's own posts screen, the search it opens and the shared web page screen. openMine
 * logs in as u1, stubs a single topic t1 for NAFC0903 and starts MyPublishActivity. The first load
 * asks for type "0", and picking a kind from the title popup reloads the list with that kind.
 * Deleting through the confirm dialog posts NAFC0809 and leaves the empty view showing.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPublishActivityTest extends ScreenTestBase {

    /**
     * Logs in before start. The stub holds one row with totalRows 1, so a single delete empties
     * the list.
     */
    private MyPublishActivity openMine() {
        login("u1", AREA);
        server.put("NAFC0903", "{\"totalRows\":1,\"rows\":[{\"id\":\"t1\",\"type\":\"1\",\"content\":\"我的话题\",\"createUserId\":\"u1\"}]}");
        return start(MyPublishActivity_.class, new Intent().putExtra("id", "u1"));
    }

    @Test
    public void myPostsAreFilteredByKindAndDeleted() {
        MyPublishActivity mine = openMine();
        assertEquals("0", sent("NAFC0903").fields.get("type"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我发布的"));
        assertTrue(texts(mine.mMyPublishListView).contains("我的话题"));

        // The title's drop-down popup lists the kinds. Clicking item 1 resends NAFC0903 with type
        // "1", and the title text changes to match.
        click(mine.findViewById(R.id.center_down_layout));
        ListView kinds = (ListView) latestPopup().getContentView().findViewById(R.id.lv_my_publish_popmenu);
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        settle();
        assertEquals("1", sent("NAFC0903").fields.get("type"));
        assertTrue(texts(mine.getWindow().getDecorView()).contains("我话题"));

        // Position 1 holds the t1 row. The NAFC0809 reply is stubbed before the dialog's confirm,
        // which is the click whose request carries blogId t1.
        View row = mine.mMyPublishListView.findViewHolderForAdapterPosition(1).itemView;
        click(row.findViewById(R.id.delete_btn));
        server.put("NAFC0809", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("t1", sent("NAFC0809").fields.get("blogId"));
        // With the only post gone, the empty view shows and the loading text switches to the
        // no-posts message.
        assertEquals(View.VISIBLE, mine.mEmptyView.getVisibility());
        assertEquals("暂无发布", mine.mLoadingTv.getText().toString());
    }

    @Test
    public void searchingMyPostsSendsMyId() {
        MyPublishActivity mine = openMine();
        click(mine.findViewById(R.id.rightbtn));
        Intent search = next(mine);
        // Search opens with mode 2 and this user's id under "userid".
        assertEquals(2, search.getIntExtra("mode", 0));
        assertEquals("u1", search.getStringExtra("userid"));
    }

    @Test
    public void theCommonWebPageLoadsTheBannersLink() {
        // The WebView is the first child of web_view_layout. The test expects it to load the "url"
        // extra unchanged and to show the "name" extra somewhere in the window.
        CommonWebActivity web = start(CommonWebActivity_.class,
                new Intent().putExtra("url", server.url() + "/resources_fx/h5/nafc/circle.html").putExtra("name", "邻里节"));
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.web_view_layout)).getChildAt(0);
        assertEquals(server.url() + "/resources_fx/h5/nafc/circle.html", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(texts(web.getWindow().getDecorView()).contains("邻里节"));
    }
}
