/*
 * Checks the followed-categories screen. The request carries both the viewed user and the
 * logged-in user, and each row shows the category counts. A row's follow button flips when a
 * follow reply comes back. A second test opens the screen with no reply stubbed and expects the
 * empty page.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class AttentionClassifyActivityTest extends ScreenTestBase {

    @Test
    public void followedCategoriesListAndAFollowFlips() {
        login("u1", AREA);
        server.put("NAFC0907", "[{\"id\":\"k1\",\"name\":\"运动\",\"labCount\":\"3\",\"followCount\":\"10\",\"blogCount\":\"7\",\"isFollow\":\"1\"}]");
        AttentionClassifyActivity list = start(AttentionClassifyActivity_.class, new Intent().putExtra("id", "u2"));
        // The extra "id" u2 is sent as userId, and the login u1 is sent as checkUserId.
        assertEquals("u2", sent("NAFC0907").fields.get("userId"));
        assertEquals("u1", sent("NAFC0907").fields.get("checkUserId"));
        assertTrue(texts(list.mListView).contains("圈子 3 · 关注 10 · 话题 7"));

        server.put("NAFC0501", "true");
        // isFollow "1" makes the button start as 取消关注; after the click the row is looked up again
        // to see it switch to 关注.
        TextView follow = (TextView) list.mListView.getChildAt(0).findViewById(R.id.cb_attention_classify);
        assertEquals("取消关注", follow.getText().toString());
        click(follow);
        assertEquals("0", sent("NAFC0501").fields.get("followType"));
        follow = (TextView) list.mListView.getChildAt(0).findViewById(R.id.cb_attention_classify);
        assertEquals("关注", follow.getText().toString());
    }

    @Test
    public void noFollowedCategoriesShowTheEmptyPage() {
        AttentionClassifyActivity list = start(AttentionClassifyActivity_.class, new Intent().putExtra("id", "u3"));
        assertEquals(View.VISIBLE, list.mRLayoutNoData.getVisibility());
    }
}
