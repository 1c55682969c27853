/*
 * Drives the party branch screens end to end. It stubs four replies (branch detail, activity list,
 * resource list and one resource), opens branch b1, and follows its two buttons into the tabbed
 * list screen. From there it opens a resource's detail and that screen's share popup, then backs
 * out of every screen from the innermost outward. Each step checks both the fields the outgoing
 * request carried and the text the screen shows, so a change to either side fails here.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class PartyBranchActivityTest extends ScreenTestBase {

    /**
     * A RecyclerView only creates its child rows during a layout pass. Measuring and laying it out
     * at 480x800 gives texts() and row() real children to read; without this the list has zero
     * children and every lookup fails.
     */
    private static RecyclerView list(PartyBranchListActivity tabs, int id) {
        RecyclerView list = (RecyclerView) tabs.findViewById(id);
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Returns the first direct child whose combined text contains the given text, so the match is
     * a substring over the whole row. Only rows already laid out are searched, so call list()
     * first. When nothing matches, the AssertionError lists the text of every row, which shows
     * what was actually on screen.
     */
    static android.view.View row(android.view.ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void aBranchShowsItsDetailItsActivitiesAndResourcesAndAResource() {
        // Replies are keyed by request code: 1606 is the branch detail, 1603 its activities, 1604
        // its resources and 1605 one resource's detail.
        server.put("FXPARTY1606", "{\"name\":\"第一支部\",\"remark\":\"支部简介\",\"star\":\"3\",\"integral\":\"88\"}");
        server.put("FXPARTY1603", "{\"totalRows\":1,\"rows\":[{\"id\":\"a1\",\"title\":\"义务植树\",\"status\":4,\"joinNo\":2,\"demandNo\":9}]}");
        server.put("FXPARTY1604", "{\"totalRows\":1,\"rows\":[{\"id\":\"s1\",\"title\":\"党课视频\",\"body\":\"<p>学习材料</p>\",\"publishTime\":\"2016-05-01\"}]}");
        server.put("FXPARTY1605", "{\"id\":\"s1\",\"title\":\"党课视频\",\"partyBranchName\":\"第一支部\",\"publishTime\":\"2016-05-01\",\"body\":\"<p>正文</p>\"}");
        PartyBranchActivity_ branch = start(PartyBranchActivity_.class,
                new Intent().putExtra("id", "b1").putExtra("name", "第一支部"));

        assertEquals("b1", sent("FXPARTY1606").fields.get("id"));
        assertEquals(AREA, sent("FXPARTY1606").fields.get("communityId"));
        assertEquals("支部简介", branch.mIntroView.getText().toString());
        // The integral of 88 from the 1606 reply is shown with a label prefix, giving 支部积分：88.
        assertEquals("支部积分：88", branch.mScoreTv.getText().toString());

        click(branch.mSourceBtn);
        Intent sources = next(branch);
        assertEquals(PartyBranchListActivity.SOURCE_MODE, sources.getIntExtra("mode", -1));
        click(branch.mActiveBtn);
        Intent activities = next(branch);
        assertEquals("b1", activities.getStringExtra("branchId"));
        assertEquals("第一支部", activities.getStringExtra("title"));

        // Starting with the intent from the resource button makes the screen load both tabs at
        // once: activities under partyBranch and resources under partyBranchId with sourceType
        // "5".
        PartyBranchListActivity tabs = start(PartyBranchListActivity.class, sources);
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.id_viewpager)).getCurrentItem());
        assertEquals("b1", sent("FXPARTY1603").fields.get("partyBranch"));
        assertEquals("5", sent("FXPARTY1604").fields.get("sourceType"));
        assertEquals("b1", sent("FXPARTY1604").fields.get("partyBranchId"));
        assertTrue(texts(list(tabs, R.id.rv_info_list)).contains("义务植树"));
        RecyclerView resources = list(tabs, R.id.list_view);
        // The resource body arrives as HTML, but the row shows its text without the tags, so the
        // check looks for the plain phrase.
        assertTrue(texts(resources).contains("学习材料"));

        click(row(resources, "学习材料"));
        Intent detail = next(tabs);
        assertEquals("s1", detail.getStringExtra("id"));
        ResourceDetailActivity_ resource = start(ResourceDetailActivity_.class, detail);
        assertEquals("s1", sent("FXPARTY1605").fields.get("id"));
        // The detail request already carries userId "1" before member() is called below.
        assertEquals("1", sent("FXPARTY1605").fields.get("userId"));
        assertEquals("党课视频", resource.mResourceTitleTv.getText().toString());
        assertEquals("第一支部", resource.mDZBNameTv.getText().toString());
        assertEquals("2016-05-01", resource.mTimeTv.getText().toString());
        // The body goes into the WebView through loadDataWithBaseURL, so the check reads the last
        // data passed to that call.
        assertTrue(shadowOf((WebView) resource.mWebView).getLastLoadDataWithBaseURL().data.contains("正文"));

        member("u1", "1");
        click(resource.findViewById(R.id.add));
        // The add button only opens a popup. The share entry inside it starts a share dialog
        // activity from another package, named here by its full class name.
        click(latestPopup().getContentView().findViewById(R.id.share));
        Intent share = next(resource);
        assertEquals("com.iflytek.smartzone.activity.DialogShareActivity", share.getComponent().getClassName());
        assertEquals("党课视频", share.getStringExtra("desc"));
        // The share link is built from the resource id, so it must end with the share page and
        // id=s1.
        assertTrue(share.getStringExtra("linkUrl").endsWith("information-share.html?id=s1"));

        click(resource.findViewById(R.id.back));
        assertTrue(resource.isFinishing());
        click(tabs.findViewById(R.id.back_btn));
        assertTrue(tabs.isFinishing());
        click(branch.findViewById(R.id.back_btn));
        assertTrue(branch.isFinishing());
    }
}
