/*
 * Checks that the video detail screen's two indicator tabs and its pager stay in step in both
 * directions, that the second page lists the member ranking from the FXPARTY1802 answer, and that
 * the top-left control closes the screen.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class VideoDetailActivityTest extends ScreenTestBase {

    @Test
    public void theTabsTurnThePagesBelowThePlayer() {
        server.put("FXPARTY1801", "[{\"partyBranchId\":\"b1\",\"partyBranchName\":\"第一支部\",\"integral\":\"90\",\"star\":\"5\"}]");
        server.put("FXPARTY1802", "[{\"partyId\":\"u2\",\"partyName\":\"李四\",\"partyBranchName\":\"第二支部\",\"integral\":\"70\",\"star\":\"4\"}]");
        VideoDetailActivity_ video = start(VideoDetailActivity_.class, new Intent());

        // texts() joins each shown text with a newline, so this is exactly the two tab labels in
        // order.
        assertEquals("评论\n赞\n", texts(video.mIndicator));
        assertEquals(0, video.mViewPager.getCurrentItem());
        RecyclerView second = (RecyclerView) video.mViewPager.getChildAt(1).findViewById(R.id.list_view);
        assertTrue(texts(ShykActivityTest.laidOut(second)).contains("李四"));
        // Clicking tab 1 moves the pager to page 1, and clicking tab 0 moves it back.
        click(video.mIndicator.getChildAt(1));
        assertEquals(1, video.mViewPager.getCurrentItem());
        click(video.mIndicator.getChildAt(0));
        assertEquals(0, video.mViewPager.getCurrentItem());

        click(video.findViewById(R.id.iv_customerlayout));
        assertTrue(video.isFinishing());
    }
}
