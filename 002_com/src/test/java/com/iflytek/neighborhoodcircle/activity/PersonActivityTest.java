/*
 * Tests the person page. openPerson stubs a profile (NAFC0904), one circle (NAFC0901) and one
 * topic (NAFC0903), then starts PersonActivity as account u1. With an "id" extra the page shows
 * that person and sends their id in each checked request. Without the extra it uses the logged-in
 * account and skips the profile request. Follow, chat and the sub-page buttons are checked through
 * the intents they start.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;

public class PersonActivityTest extends ScreenTestBase {

    private PersonActivity openPerson(String id) {
        server.put("NAFC0904", "{\"id\":\"u2\",\"name\":\"李四\",\"isFollow\":\"0\"}");
        server.put("NAFC0901", "[{\"id\":\"c1\",\"name\":\"羽毛球\",\"userName\":\"张三\",\"userCount\":\"12\"}]");
        server.put("NAFC0903", "{\"totalRows\":1,\"rows\":[{\"id\":\"t1\",\"type\":\"1\",\"content\":\"周末打球\",\"createUserId\":\"u2\"}]}");
        Intent intent = new Intent().putExtra("user_info", account("u1", AREA));
        // A null id leaves the "id" extra out rather than storing null.
        if (id != null) {
            intent.putExtra("id", id);
        }
        return start(PersonActivity_.class, intent);
    }

    @Test
    public void anotherPersonsPageShowsProfileCirclesAndTopicsAndCanBeFollowed() {
        PersonActivity person = openPerson("u2");
        assertEquals("u2", sent("NAFC0904").fields.get("majorUserId"));
        assertEquals("u2", sent("NAFC0901").fields.get("userId"));
        assertEquals("u2", sent("NAFC0903").fields.get("majorUserId"));
        String shown = texts(person.mPersonListView);
        assertTrue(shown, shown.contains("李四") && shown.contains("羽毛球"));
        assertTrue(lastRows(person.mPersonListView).contains("周末打球"));

        // Following sends type "2" with the target id. Starting from "isFollow" "0", the button
        // text turns to the unfollow label once the stub answers true.
        server.put("NAFC0501", "true");
        click(person.mAttentionBtn);
        assertEquals("2", sent("NAFC0501").fields.get("type"));
        assertEquals("u2", sent("NAFC0501").fields.get("targetId"));
        assertEquals("取消关注", person.mAttentionBtn.getText().toString());

        // Chat opens a host app class named by string. The person's id goes under "reciverId",
        // spelled as the screen sends it, and their name goes under "title".
        click(person.mSendMsgBtn);
        Intent chat = next(person);
        assertEquals("com.iflytek.smartzone.activity.ChatActivity", chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("reciverId"));
        assertEquals("李四", chat.getStringExtra("title"));
    }

    @Test
    public void theSubPagesAndTheMorePopupOpenWithThePersonsId() {
        PersonActivity person = openPerson("u2");
        // Scrolling to the top and settling puts the header buttons in place before they are
        // clicked.
        person.mPersonListView.scrollToPosition(0);
        settle();
        click(person.mAttBtn);
        assertEquals(AttentionClassifyActivity_.class.getName(), next(person).getComponent().getClassName());
        click(person.mSignedActBtn);
        assertEquals("u2", next(person).getStringExtra("id"));
        click(person.mCircleBtn);
        assertEquals("u2", next(person).getStringExtra("mId"));
        click(person.mTopicBtn);
        assertEquals(MyPublishActivity_.class.getName(), next(person).getComponent().getClassName());
        // The first circle row opens with circleId c1. The more popup opens the host's home page
        // for u2 under "other_user_id".
        click(person.mPersonCirListView.getChildAt(0));
        assertEquals("c1", next(person).getStringExtra("circleId"));

        click(person.findViewById(R.id.rightbtn));
        click(latestPopup().getContentView().findViewById(R.id.back_to_homepage));
        Intent home = next(person);
        assertEquals("com.iflytek.smartzone.activity.OtherHomeActivity", home.getComponent().getClassName());
        assertEquals("u2", home.getStringExtra("other_user_id"));
    }

    @Test
    public void myOwnPageFromTheHostHasNoProfileAndNoFollow() {
        // Without an id the profile is never requested, and circles are asked for u1. The info
        // layout is gone and the circle title reads "我的圈子".
        PersonActivity person = openPerson(null);
        assertEquals(0, count("NAFC0904"));
        assertEquals("u1", sent("NAFC0901").fields.get("userId"));
        assertEquals(View.GONE, person.mPersonInfoLayout.getVisibility());
        assertEquals("我的圈子", person.mCircleTitleTv.getText().toString());
    }
}
