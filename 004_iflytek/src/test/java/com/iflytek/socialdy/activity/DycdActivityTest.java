/*
 * Tests the study hub, which loads a carousel and three lists from the stub server and routes taps
 * to the detail, search and list screens. The one test stubs each list and checks the requests and
 * the rows shown. It then taps a row of each list and each more link, reading the intent each tap
 * starts.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class DycdActivityTest extends ScreenTestBase {

    @Test
    public void theHubShowsItsThreeListsAndTheirRowsAndMoreLinksOpenTheirScreens() {
        server.put("0f9ea4edae41419c9a60b9b8516ec31d", "[{\"id\":\"b1\",\"name\":\"学习\",\"path\":\"\"}]");
        server.put("FXPARTY1506", "{\"totalRows\":1,\"rows\":[{\"id\":\"d1\",\"title\":\"新时代党建\",\"publishTime\":\"2016-01-05 16:33\"}]}");
        server.put("FXPARTY1202", "{\"totalRows\":2,\"rows\":[{\"id\":\"v1\",\"title\":\"学习党章\",\"praiseCount\":5},{\"id\":\"v2\",\"title\":\"重温誓词\"}]}");
        server.put("FXPARTY1508", "{\"totalRows\":1,\"rows\":[{\"id\":\"x1\",\"title\":\"党课讲义\",\"sourceCategoryName\":\"文件\"}]}");
        DycdActivity_ hub = start(DycdActivity_.class, new Intent());

        // The hub's carousel uses its own alias. The first list is requested with source type 2,
        // and the materials are requested by community.
        assertEquals("DYXQC_DYLBT_DYCDLBT", sent("0f9ea4edae41419c9a60b9b8516ec31d").fields.get("alias"));
        assertEquals("2", sent("FXPARTY1506").fields.get("sourceType"));
        assertEquals(AREA, sent("FXPARTY1508").fields.get("communityId"));
        assertEquals(View.VISIBLE, hub.mLoopImageLayout.getVisibility());
        assertTrue(texts(hub.mDjxsyLayout).contains("新时代党建"));
        String lessons = texts(hub.mZxwdkLayout);
        assertTrue(lessons, lessons.contains("学习党章") && lessons.contains("重温誓词"));
        assertTrue(texts(hub.mXxzlLayout).contains("党课讲义"));

        // Every list opens the same detail screen and tells the item apart by a type string: 4 for
        // the first list, 3 for materials and 5 for lessons.
        click(hub.mDjxsyLayout.getChildAt(0));
        Intent detail = next(hub);
        assertEquals(DycdDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("dycd_source_id"));
        assertEquals("4", detail.getStringExtra("type"));
        click(hub.mXxzlLayout.getChildAt(0));
        detail = next(hub);
        assertEquals("x1", detail.getStringExtra("dycd_source_id"));
        assertEquals("3", detail.getStringExtra("type"));
        // mWdk2Layout opens lesson v1 with type 5.
        click(hub.mWdk2Layout);
        detail = next(hub);
        assertEquals("v1", detail.getStringExtra("dycd_source_id"));
        assertEquals("5", detail.getStringExtra("type"));

        // The first list's more link opens the search screen tagged TAG_DJXSY, while the other two
        // more links open their own list screens.
        click(hub.mDjxsyMoreTv);
        Intent search = next(hub);
        assertEquals(DycdSearchActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals(DycdSearchActivity.TAG_DJXSY, search.getIntExtra("mTag", 0));
        click(hub.mZxwdkMoreTv);
        assertEquals(LzwdkListActivity_.class.getName(), next(hub).getComponent().getClassName());
        click(hub.mXxzlMoreTv);
        assertEquals(XxzlListActivity_.class.getName(), next(hub).getComponent().getClassName());
    }
}
