/*
 * Tests the study search screen. Typing searches the list chosen by the mTag extra, results open
 * the detail, and the words of opened results are kept as a history that shows when the box is
 * empty. open starts the screen for one tag. Each test types, settles so the search runs, and then
 * reads the requests and the lists.
 */
package com.iflytek.socialdy.activity;

import static com.iflytek.socialdy.Gestures.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.iflytek.socialdy.ScreenTestBase;

import org.junit.Test;

public class DycdSearchActivityTest extends ScreenTestBase {

    private DycdSearchActivity_ open(int tag) {
        return start(DycdSearchActivity_.class, new Intent().putExtra("mTag", tag));
    }

    @Test
    public void searchingStudyMaterialsShowsThemRemembersTheWordOfTheOneOpenedAndSearchesItAgain() {
        server.put("FXPARTY1508", XxzlListActivityTest.materials(1, 1, "党章"));
        DycdSearchActivity_ search = open(DycdSearchActivity.TAG_XXZL);
        search.mSearchEditText.setText(" 党章 ");
        settle();
        // The keyword is sent trimmed, and a material row shows its category in brackets before
        // the title.
        assertEquals("党章", sent("FXPARTY1508").fields.get("keyword"));
        assertEquals(View.VISIBLE, search.mSearchListView.getVisibility());
        assertTrue(texts(search.mSearchListView).contains("[文件] 党章1"));

        // The single result sits at adapter position 1, and it opens the detail with its id.
        click(search.mSearchListView.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = next(search);
        assertEquals(DycdDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("x1", detail.getStringExtra("dycd_source_id"));

        // Emptying the box shows the history, which keeps the word as typed, spaces included.
        // Tapping that entry refills the box and searches again, so the request count reaches 2.
        search.mSearchEditText.setText("");
        settle();
        assertEquals(View.VISIBLE, search.mRecordListView.getVisibility());
        assertTrue(texts(search.mRecordListView).contains(" 党章 "));
        click(search.mRecordListView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(" 党章 ", search.mSearchEditText.getText().toString());
        assertEquals(2, count("FXPARTY1508"));

        search.mSearchEditText.setText("");
        settle();
        // Clearing the history removes the word.
        click(search.mClearRecordView);
        assertFalse(texts(search.mRecordListView).contains("党章"));
    }

    @Test
    public void eachTagSearchesItsOwnListAndNothingFoundSaysSo() {
        // totalRows 20 exceeds the page size of 15, so reaching the end asks for page 2.
        server.put("FXPARTY1506", "{\"totalRows\":20,\"rows\":[{\"id\":\"d1\",\"title\":\"新视野\"}]}");
        DycdSearchActivity_ djxsy = open(DycdSearchActivity.TAG_DJXSY);
        djxsy.mSearchEditText.setText("视野");
        settle();
        assertEquals("2", sent("FXPARTY1506").fields.get("sourceType"));
        assertEquals("15", sent("FXPARTY1506").fields.get("pageSize"));
        assertTrue(texts(djxsy.mSearchListView).contains("新视野"));
        scrollToEnd(djxsy.mSearchListView);
        assertEquals("2", sent("FXPARTY1506").fields.get("currentPageNo"));

        server.put("FXPARTY1507", "{\"totalRows\":0,\"rows\":[]}");
        // The lesson tag searches only FXPARTY1507. Its empty reply shows the empty view with the
        // no-data text, and no materials request is made.
        DycdSearchActivity_ lessons = open(DycdSearchActivity.TAG_LZWDK);
        lessons.mSearchEditText.setText("无此课");
        settle();
        assertEquals("无此课", sent("FXPARTY1507").fields.get("keyword"));
        assertEquals(View.VISIBLE, lessons.mEmptyView.getVisibility());
        assertEquals("暂无数据", lessons.mLoadingTv.getText().toString());
        assertEquals(0, count("FXPARTY1508"));
    }

    @Test
    public void theHistoryKeepsTheFiveLatestWordsOnceEachNewestFirst() {
        server.put("FXPARTY1506", "{\"totalRows\":1,\"rows\":[{\"id\":\"d1\",\"title\":\"新视野\"}]}");
        DycdSearchActivity_ search = open(DycdSearchActivity.TAG_DJXSY);
        // Each word is searched and its result opened, which records the word. After w1 to w6 the
        // history holds w6 w5 w4 w3 w2, with w1 dropped as the sixth. Searching w3 again moves it
        // to the front instead of adding a copy, giving w3 w6 w5 w4 w2 above the clear entry.
        for (String word : new String[] {"w1", "w2", "w3", "w4", "w5", "w6", "w3"}) {
            search.mSearchEditText.setText(word);
            settle();
            click(search.mSearchListView.findViewHolderForAdapterPosition(1).itemView);
        }
        search.mSearchEditText.setText("");
        settle();
        String history = texts(search.mRecordListView);
        assertTrue(history, history.contains("w3\nw6\nw5\nw4\nw2\n清除搜索记录"));
    }
}
