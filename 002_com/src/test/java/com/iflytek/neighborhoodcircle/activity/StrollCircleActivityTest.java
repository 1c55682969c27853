/*
 * Robolectric test of the stroll screen. After login, a NAFC0705 answer of one category with two
 * circles fills the list. The test then checks the texts shown and that the category head opens
 * CircleClassActivity with the category's id and name. Last, it checks that joining a circle sends
 * its id and reloads the list.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class StrollCircleActivityTest extends ScreenTestBase {

    /**
     * Category k1 holds c1, not joined (isJoin 0), and c2, joined (isJoin 1), so both states
     * appear in the list.
     */
    private static final String CATEGORIES = "[{\"categoryId\":\"k1\",\"categoryName\":\"运动\",\"labelList\":["
            + "{\"id\":\"c1\",\"name\":\"羽毛球\",\"state\":\"1\",\"userCount\":\"12\",\"isJoin\":\"0\"},"
            + "{\"id\":\"c2\",\"name\":\"跑步\",\"state\":\"1\",\"userCount\":\"3\",\"isJoin\":\"1\"}]}]";

    @Test
    public void strollListsCategoriesWithCirclesToJoinOrOpen() {
        login("u1", AREA);
        server.put("NAFC0705", CATEGORIES);
        StrollCircleActivity stroll = start(StrollCircleActivity_.class, new Intent());
        String shown = texts(stroll.mRecyclerView);
        assertTrue(shown, shown.contains("运动") && shown.contains("羽毛球") && shown.contains("已加入"));

        // Adapter position 2 holds circle c1, which is why the join below sends labelId c1.
        View first = stroll.mRecyclerView.findViewHolderForAdapterPosition(2).itemView;
        click(first.findViewById(R.id.mHeadLayout));
        Intent category = next(stroll);
        assertEquals(CircleClassActivity_.class.getName(), category.getComponent().getClassName());
        assertEquals("k1", category.getStringExtra("classify_id"));
        assertEquals("运动", category.getStringExtra("classify_name"));

        server.put("NAFC0711", "true");
        click(first.findViewById(R.id.mJoinBtn));
        assertEquals("c1", sent("NAFC0711").fields.get("labelId"));
        // A successful join reloads the categories, so NAFC0705 has now gone out twice.
        assertEquals(2, count("NAFC0705"));
    }
}
