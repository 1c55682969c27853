/*
 * Checks the star-rating screen against canned server answers: it asks for the carousel, the
 * branch ranking and the member ranking, and shows the two rankings as the two pages of a pager.
 * The first test follows each page's rows to the screens they open, then opens the score
 * explanation and leaves both screens with their back controls. The second test gives both
 * rankings empty answers and checks that the member page shows its empty view.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class StarCommentActivityTest extends ScreenTestBase {

    @Test
    public void starRatingShowsTheCarouselBothTabsAndTheScoreExplanation() {
        // The signed-in member is u1. The ranking request must carry this id, and it decides that
        // 张三's row (partyId u1) opens the member's own profile rather than another person's.
        member("u1", "1");
        server.put("0f9ea4edae41419c9a60b9b8516ec31d", "[{\"id\":\"i1\",\"name\":\"星级创评\",\"path\":\"\"}]");
        server.put("FXPARTY1801", "[{\"partyBranchId\":\"b1\",\"partyBranchName\":\"第一支部\",\"integral\":\"90\",\"star\":\"5\"}]");
        // Rows u3 and u4 have no branch name and no star, so the loop below also covers rows that
        // lack those fields.
        server.put("FXPARTY1802", "[{\"partyId\":\"u2\",\"partyName\":\"李四\",\"partyBranchName\":\"第二支部\",\"integral\":\"70\",\"star\":\"4\"},"
                + "{\"partyId\":\"u1\",\"partyName\":\"张三\",\"partyBranchName\":\"第一支部\",\"integral\":\"60\",\"star\":\"3\"},"
                + "{\"partyId\":\"u3\",\"partyName\":\"王五\",\"integral\":\"50\"},{\"partyId\":\"u4\",\"partyName\":\"赵六\",\"integral\":\"40\"}]");
        StarCommentActivity_ star = start(StarCommentActivity_.class, new Intent());

        // The carousel request is checked by the alias it sends, and the carousel area must then
        // be visible.
        assertEquals("DYXQC_DYLBT_XJCPLBT", sent("0f9ea4edae41419c9a60b9b8516ec31d").fields.get("alias"));
        assertEquals(View.VISIBLE, star.mLoopImageLayout.getVisibility());
        // AREA comes from ScreenTestBase; the branch ranking is asked for per party committee.
        assertEquals(AREA, sent("FXPARTY1801").fields.get("partyCommitteeId"));
        assertEquals("u1", sent("FXPARTY1802").fields.get("userId"));

        ViewPager pager = star.mViewPager;
        // Page 0 of the pager holds the branch ranking and page 1 the member ranking, each in its
        // own list_view.
        RecyclerView branches = (RecyclerView) pager.getChildAt(0).findViewById(R.id.list_view);
        RecyclerView members = (RecyclerView) pager.getChildAt(1).findViewById(R.id.list_view);
        // Both lists are laid out before their rows are searched by text.
        ShykActivityTest.laidOut(branches);
        ShykActivityTest.laidOut(members);
        String shown = texts(branches);
        assertTrue(shown, shown.contains("第一支部") && shown.contains("积分：90"));
        click(PartyBranchActivityTest.row(branches, "第一支部"));
        // next(star) gives the intent the screen started last; a branch row opens the branch
        // screen and passes partyBranchId as "id".
        Intent branch = next(star);
        assertEquals(PartyBranchActivity_.class.getName(), branch.getComponent().getClassName());
        assertEquals("b1", branch.getStringExtra("id"));

        pager.setCurrentItem(1);
        // settle() lets the page change finish before the member rows are checked.
        settle();
        for (String name : new String[] {"李四", "张三", "王五", "赵六"}) {
            View row = PartyBranchActivityTest.row(members, name);
            // Each of the four rows, including the two without branch or star, must show its title
            // and its score.
            assertSeen(row, row.findViewById(R.id.title_tv));
            assertSeen(row, row.findViewById(R.id.score_tv));
        }
        // A member who is not the signed-in user opens OtherPersonActivity with that member's
        // partyId (u2).
        click(PartyBranchActivityTest.row(members, "李四"));
        Intent other = next(star);
        assertEquals(OtherPersonActivity_.class.getName(), other.getComponent().getClassName());
        assertEquals("u2", other.getStringExtra("id"));
        // The signed-in user's own row opens PersonActivity instead.
        click(PartyBranchActivityTest.row(members, "张三"));
        assertEquals(PersonActivity_.class.getName(), next(star).getComponent().getClassName());

        click(star.findViewById(R.id.tv_image_choice_count_another));
        // The explanation screen is started from the intent that the star screen sent, so its back
        // control can be checked on its own.
        ScoreExplainActivity_ explain = start(ScoreExplainActivity_.class, next(star));
        click(explain.findViewById(R.id.back));
        assertTrue(explain.isFinishing());
        click(star.findViewById(R.id.back_btn));
        assertTrue(star.isFinishing());
    }

    @Test
    public void anEmptyMemberRankingShowsTheEmptyView() {
        server.put("FXPARTY1801", "[]");
        server.put("FXPARTY1802", "[]");
        StarCommentActivity_ star = start(StarCommentActivity_.class, new Intent());
        View members = star.mViewPager.getChildAt(1);
        // With no rows, the member page hides its list and shows view_empty in its place.
        assertEquals(View.GONE, members.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.VISIBLE, members.findViewById(R.id.view_empty).getVisibility());
    }
}
