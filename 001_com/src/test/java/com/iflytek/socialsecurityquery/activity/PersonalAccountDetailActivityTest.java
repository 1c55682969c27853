/*
 * Drives the personal account detail screen against the StubServer. It loads a member's two cards
 * from X4016 and opens the query screen from a row. It then swipes a row open, confirms the delete
 * and checks the X4015 request and the bus event. Finally it opens the add screen and waits for a
 * reload after "add_success" is posted. The server, start, await, sent and count members come from
 * ServerTest.
 */
package com.iflytek.socialsecurityquery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.util.Constant;
import com.iflytek.socialservices.lib.utils.MessageBus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class PersonalAccountDetailActivityTest extends ServerTest {

    /**
     * Records every String posted on the MessageBus while it is registered, so the test can check
     * exactly what the delete posted.
     */
    public static class Events {
        final List<String> got = new ArrayList<String>();

        @Subscribe
        public void on(String event) {
            got.add(event);
        }
    }

    @Test
    public void aMembersCardsAreListedDeletedQueriedAndAdded() throws Exception {
        // Static state read by the screen; the value is expected back as the uid field of X4015.
        Constant.USER_ID = "u1";
        // Two cards go in, so one should remain after the delete.
        server.put("X4016", "[{\"id\":\"a1\",\"accountNum\":\"123456789\"},{\"id\":\"a2\",\"accountNum\":\"987654321\"}]");
        server.put("X4015", "[]");
        Intent intent = new Intent().putExtra("name", "李四").putExtra("id", "p2").putExtra("idCard", "110105194912310021")
                .putExtra("TAG", "MyAccountActivity");
        PersonalAccountDetailActivity_ screen = start(PersonalAccountDetailActivity_.class, intent);
        final ListView list = screen.mListview;
        // The list fills only after the reply arrives, so the test waits instead of asserting at
        // once.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("p2", sent("X4016").fields.get("relationId"));
        assertEquals(View.VISIBLE, screen.mTextDelete.getVisibility());

        // A null convertView makes the adapter inflate a fresh row that is not attached to the
        // list, which is why the test measures and lays it out itself below.
        View row = list.getAdapter().getView(0, null, list);
        View number = row.findViewById(R.id.tv_card_number);
        ((View) number.getParent()).performClick();
        Intent query = shadowOf(screen).getNextStartedActivity();
        assertEquals(SocialSecurityQueryActivity_.class.getName(), query.getComponent().getClassName());
        assertEquals("123456789", query.getStringExtra("sbkh"));
        assertEquals("李四", query.getStringExtra("name"));
        assertEquals("110105194912310021", query.getStringExtra("idcard"));

        // The detached row has zero size until it is measured at screen width and laid out;
        // without this the delete button width would be 0 and the scroll check would prove
        // nothing.
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, width, row.getMeasuredHeight());
        // A partial 60 px scroll followed by ACTION_UP; after a second of idling, the row must
        // have settled fully open, at exactly the delete button's width.
        row.scrollTo(60, 0);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(row.findViewById(R.id.delete_btn).getWidth(), row.getScrollX());

        Events events = new Events();
        MessageBus.getBusInstance().register(events);
        // Unregistering in finally keeps a failed assertion from leaving this subscriber on the
        // shared bus.
        try {
            row.findViewById(R.id.delete_btn).performClick();
            // The delete only goes ahead after the confirm button in the dialog is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm).performClick();
            await(() -> list.getAdapter().getCount() == 1);
            assertEquals("a1", sent("X4015").fields.get("userPayaccountId"));
            assertEquals("u1", sent("X4015").fields.get("uid"));
            // Exactly one event is expected from the delete.
            assertEquals("[com.iflytek.add.social.security.success]", events.got.toString());
        } finally {
            MessageBus.getBusInstance().unregister(events);
        }

        screen.mAddAcount.performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSocialSecurityActivity_.class.getName(), add.getComponent().getClassName());
        assertEquals("p2", add.getStringExtra("id"));
        // The add button is expected to be disabled once the add screen has been started.
        assertFalse(screen.mAddAcount.isEnabled());

        // Takes a snapshot of the X4016 count so the wait below needs a new load, not the first
        // one.
        int loads = count("X4016");
        MessageBus.getBusInstance().post("add_success");
        await(() -> count("X4016") > loads && list.getAdapter().getCount() == 2);
    }
}
