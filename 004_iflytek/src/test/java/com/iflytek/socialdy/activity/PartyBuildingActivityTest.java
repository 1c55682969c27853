package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PartyBuildingActivityTest extends ScreenTestBase {

    @Test
    public void theCommunityShowsItsSynopsisAndBranchesAndOpensABranchAndBothPages() {
        server.put("FXPARTY1601", "{\"id\":\"c1\",\"name\":\"方兴党委\",\"remark\":\"社区党委简介\"}");
        server.put("FXPARTY1602", "{\"totalRows\":\"2\",\"rows\":[{\"id\":\"b1\",\"name\":\"第一支部\"},{\"id\":\"b2\",\"name\":\"第二支部\"}]}");
        PartyBuildingActivity_ building = start(PartyBuildingActivity_.class,
                new Intent().putExtra("id", AREA));

        assertEquals(AREA, sent("FXPARTY1601").fields.get("community"));
        assertEquals("c1", sent("FXPARTY1602").fields.get("committeeId"));
        assertEquals(3, ((android.view.ViewGroup) building.findViewById(com.iflytek.socialdy.R.id.party_apoupview_layout_dot)).getChildCount());
        assertEquals("社区党委简介", building.mIntroTv.getText().toString());
        assertEquals("共有2个党支部", building.mNumTv.getText().toString());
        String rows = texts(building.mListView);
        assertTrue(rows, rows.contains("第一支部") && rows.contains("第二支部"));

        ListView list = building.mListView;
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent branch = next(building);
        assertEquals(PartyBranchActivity_.class.getName(), branch.getComponent().getClassName());
        assertEquals("b2", branch.getStringExtra("id"));
        assertEquals("第二支部", branch.getStringExtra("name"));

        click(building.mZbgxTv);
        ZbgjActivity_ zbgj = start(ZbgjActivity_.class, next(building));
        click(building.mXmgjTv);
        XmgyActivity_ xmgy = start(XmgyActivity_.class, next(building));
        click(xmgy.mWmjygjTv);
        assertEquals(xmgy.getString(com.iflytek.socialdy.R.string.not_open), ShadowToast.getTextOfLatestToast());
        click(xmgy.findViewById(com.iflytek.socialdy.R.id.iv_customerlayout));
        assertTrue(xmgy.isFinishing());
        click(zbgj.findViewById(com.iflytek.socialdy.R.id.navi_left_btn));
        assertTrue(zbgj.isFinishing());
        click(building.findViewById(com.iflytek.socialdy.R.id.back_btn));
        assertTrue(building.isFinishing());
    }
}
