/*
 * Tests the member's own party life screen and another member's page. The own screen requests the
 * profile (1203) by userId and community, shows branch, score and rank, and links to the member's
 * posts and activity lists. A null reply gives an error toast. The other member's page sends the
 * page owner as userId and the viewer as objId. It also loads the owner's topics (0903) and
 * activities (1401) into one scrolling list, and toggles following through 0501. A message opens a
 * chat screen in another package.
 */
package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonActivityTest extends ScreenTestBase {

    @Test
    public void theHostOpensMyPartyLifeWithScoreRankAndMyLists() {
        server.put("FXPARTY1203", "{\"partyBranchName\":\"第一党支部\",\"integral\":\"120\",\"rank\":\"5\"}");
        // account() builds the user JSON that the host passes as user_info, with the community
        // code also sent separately.
        PersonActivity person = start(PersonActivity_.class, new Intent()
                .putExtra("user_info", account("u1", AREA)).putExtra("community_code", AREA));
        assertEquals("u1", sent("FXPARTY1203").fields.get("userId"));
        assertEquals(AREA, sent("FXPARTY1203").fields.get("communityId"));
        // The whole decor view is read so that labels outside any single view are checked
        // together.
        String shown = texts(person.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我的党员生活") && shown.contains("第一党支部")
                && shown.contains("总积分：120") && shown.contains("总排名：5"));

        click(person.findViewById(R.id.rl_communication));
        Intent mine = next(person);
        assertEquals(MyPublishActivity_.class.getName(), mine.getComponent().getClassName());
        assertEquals("u1", mine.getStringExtra("id"));
        click(person.findViewById(R.id.rl_good));
        Intent activities = next(person);
        assertEquals(KindsActivitiesListActivity_.class.getName(), activities.getComponent().getClassName());
        assertEquals("u1", activities.getStringExtra("id"));
        click(person.findViewById(R.id.back_btn));
        assertTrue(person.isFinishing());
    }

    @Test
    public void aRefusedProfileSaysSo() {
        server.put("FXPARTY1203", null);
        // Here only user_info is passed; the null reply alone must produce the error toast.
        start(PersonActivity_.class, new Intent().putExtra("user_info", account("u1", AREA)));
        assertEquals("请求错误！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * follows becomes isFollow in the profile reply, and it decides the follow button's starting
     * text. The member and the topic feed come from the DyjlActivityTest helpers.
     */
    private OtherPersonActivity openOther(String follows) {
        DyjlActivityTest.partyMember("u1");
        server.put("FXPARTY1203", "{\"name\":\"李四\",\"partyBranchName\":\"第二党支部\",\"integral\":\"80\",\"rank\":\"3\","
                + "\"star\":\"4\",\"isFollow\":\"" + follows + "\"}");
        server.put("FXPARTY0903", DyjlActivityTest.feed(2, "0"));
        server.put("FXPARTY1401", "{\"totalRows\":1,\"rows\":[{\"id\":\"e1\",\"title\":\"社区义诊\",\"status\":5,\"applyNo\":3,\"demandNo\":10}]}");
        return start(OtherPersonActivity_.class, new Intent().putExtra("id", "u2"));
    }

    @Test
    public void theirPageShowsProfileTopicsAndActivitiesAndIsFollowed() {
        OtherPersonActivity other = openOther("0");
        assertEquals("u2", sent("FXPARTY1203").fields.get("userId"));
        // The page owner u2 goes as userId and the viewer u1 as objId.
        assertEquals("u1", sent("FXPARTY1203").fields.get("objId"));
        assertEquals("0", sent("FXPARTY0903").fields.get("type"));
        assertEquals("2", sent("FXPARTY0903").fields.get("pageSize"));
        assertEquals("u2", sent("FXPARTY1401").fields.get("userId"));
        XRecyclerView page = (XRecyclerView) other.findViewById(R.id.lv_list);
        String shown = texts(page);
        assertTrue(shown, shown.contains("李四") && shown.contains("第二党支部") && shown.contains("积分：80")
                && shown.contains("排名：3") && shown.contains("周末一起学习"));
        // The profile header is the parent of the info layout. It must span the list's full width,
        // and its rank text must be seen on screen.
        View header = (View) page.findViewById(R.id.id_layout_person_info).getParent();
        assertEquals(page.getWidth(), header.getWidth());
        assertSeen(header, header.findViewById(R.id.id_text_rank));
        // The list only binds rows near the screen, so it scrolls to the last item and settles
        // before looking for the activity row.
        page.scrollToPosition(page.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(texts(page).contains("社区义诊"));
        page.scrollToPosition(0);
        settle();
        // Scrolling back to the top brings the page title back into view.
        assertTrue(texts(other.getWindow().getDecorView()).contains("TA的主页"));

        Button follow = (Button) page.findViewById(R.id.id_btn_attention);
        assertEquals("关注", follow.getText().toString());
        // A "true" reply accepts each follow change. The first click sends followType 1 and shows
        // 取消关注; the second sends 0 and restores 关注.
        server.put("FXPARTY0501", "true");
        click(follow);
        assertEquals("1", sent("FXPARTY0501").fields.get("followType"));
        assertEquals("u2", sent("FXPARTY0501").fields.get("targetId"));
        assertEquals("取消关注", follow.getText().toString());
        click(follow);
        assertEquals("0", sent("FXPARTY0501").fields.get("followType"));
        assertEquals("关注", follow.getText().toString());

        // Both the topic area and the activity area open screens for the page owner u2.
        click(page.findViewById(R.id.layout_topic));
        assertEquals("u2", next(other).getStringExtra("id"));
        click(page.findViewById(R.id.fl_activity_list));
        Intent activities = next(other);
        assertEquals(KindsActivitiesListActivity_.class.getName(), activities.getComponent().getClassName());
        assertEquals("u2", activities.getStringExtra("id"));
    }

    @Test
    public void aMessageGoesToTheHostsChatAndTheMenuToTheirHomePage() {
        OtherPersonActivity other = openOther("1");
        XRecyclerView page = (XRecyclerView) other.findViewById(R.id.lv_list);
        assertEquals("取消关注", ((Button) page.findViewById(R.id.id_btn_attention)).getText().toString());
        click(page.findViewById(R.id.id_btn_send_msg));
        Intent chat = next(other);
        // The chat screen is named by its full class name in another package and gets the owner's
        // name as title and id as reciverId.
        assertEquals("com.iflytek.smartzone.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("李四", chat.getStringExtra("title"));
        assertEquals("u2", chat.getStringExtra("reciverId"));

        // In this test, the first label in the home menu ends in the install toast rather than a
        // started screen.
        click(other.findViewById(R.id.iv_backHome));
        click(latestPopup().getContentView().findViewById(R.id.id_text_label_1));
        assertEquals("请先去安装智慧社区", ShadowToast.getTextOfLatestToast());
    }
}
