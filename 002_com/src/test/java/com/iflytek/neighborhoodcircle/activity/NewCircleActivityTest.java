/*
 * Tests circle creation and the two screens it leads to. open() logs in as u1, stubs three
 * categories for NAFC0715 and starts NewCircleActivity. The name is checked through NAFC0717 when
 * its field loses focus, and the category is picked in a dialog. The image comes back from
 * CircleHeadImgActivity as an activity result, and confirming posts NAFC0720 and moves on to
 * FriendListActivity. The NAFC0717 stub drives the branches: a reply of "2" lets creation through,
 * while "1" marks the name as taken.
 */
package com.iflytek.neighborhoodcircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.iflytek.neighborhoodcircle.R;
import com.iflytek.neighborhoodcircle.ScreenTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewCircleActivityTest extends ScreenTestBase {

    /**
     * Three categories, k1 to k3, are stubbed. The category request is sent the logged-in area as
     * "community".
     */
    private NewCircleActivity open() {
        login("u1", AREA);
        server.put("NAFC0715", "[{\"id\":\"k1\",\"name\":\"运动\"},{\"id\":\"k2\",\"name\":\"读书\"},{\"id\":\"k3\",\"name\":\"亲子\"}]");
        return start(NewCircleActivity_.class, new Intent());
    }

    /** Types a name; leaving the field checks it with the server. */
    private static void typeName(NewCircleActivity create, String name) {
        create.mCircleTitle.requestFocus();
        create.mCircleTitle.setText(name);
        create.mCircleTitle.clearFocus();
        settle();
    }

    /**
     * Sends a raw touch-down and touch-up pair at one time and point, then settles before looking
     * up the latest dialog. Confirming without moving the picker selects k2, the second of the
     * three stubbed categories, as the tests assert.
     */
    private static void pickMiddleCategory(NewCircleActivity create) {
        long t = SystemClock.uptimeMillis();
        create.mTypeTv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        create.mTypeTv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        settle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.select_confirm));
    }

    @Test
    public void aCircleWithNameCategoryAndImageIsCreatedAndFriendsAreAskedNext() {
        NewCircleActivity create = open();
        assertEquals(AREA, sent("NAFC0715").fields.get("community"));
        server.put("NAFC0717", "\"2\"");
        typeName(create, "读书会");
        assertEquals("读书会", sent("NAFC0717").fields.get("name"));
        pickMiddleCategory(create);
        assertEquals("读书", create.mTypeTv.getText().toString());

        // The image picker is started for a result, with the chosen category id as "id". Its reply
        // carries the image path and position. The field shows only the last path segment, so
        // "/resources/circleImages/7.png" appears as "7.png".
        click(create.mCircleImgName);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals("k2", pick.getStringExtra("id"));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("key_selected_item", "/resources/circleImages/7.png").putExtra("key_selected_position", 1));
        assertEquals("7.png", create.mCircleImgName.getText().toString());

        // The create request carries catId k2 and the full image path. The reply's labelId c9 is
        // passed to the friend list with mode "from_new", and the creation screen finishes.
        server.put("NAFC0720", "{\"labelId\":\"c9\",\"labelName\":\"读书会\",\"labelUserName\":\"张三\"}");
        click(create.findViewById(R.id.right_confirm));
        assertEquals("k2", sent("NAFC0720").fields.get("catId"));
        assertEquals("/resources/circleImages/7.png", sent("NAFC0720").fields.get("imgUrl"));
        Intent friends = next(create);
        assertEquals(FriendListActivity_.class.getName(), friends.getComponent().getClassName());
        assertEquals("c9", friends.getStringExtra("labelId"));
        assertEquals("from_new", friends.getStringExtra("mode"));
        assertTrue(create.isFinishing());
    }

    /**
     * A "1" reply shows the rename bar with the name followed by the taken suffix. Confirming is
     * then refused with a toast and NAFC0720 is never sent. The check link opens
     * RenameCircleActivity with the taken name.
     */
    @Test
    public void aTakenNameIsShownWithItsNamesakesAndBlocksCreating() {
        NewCircleActivity create = open();
        server.put("NAFC0717", "\"1\"");
        typeName(create, "羽毛球");
        assertEquals(View.VISIBLE, create.mRlRenameCircle.getVisibility());
        assertEquals("羽毛球已被使用", create.mRenameTv.getText().toString());
        pickMiddleCategory(create);
        click(create.findViewById(R.id.right_confirm));
        assertEquals("圈子名称已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("NAFC0720"));

        click(create.mCheckTv);
        Intent namesakes = next(create);
        assertEquals(RenameCircleActivity_.class.getName(), namesakes.getComponent().getClassName());
        assertEquals("羽毛球", namesakes.getStringExtra("name"));
    }

    /**
     * The checks run in a fixed order: missing name, then missing category, then missing image.
     * Tapping the image field before a category is chosen also gives the image toast, and no
     * create request goes out at any point.
     */
    @Test
    public void theChecksAskForANameThenACategoryThenAnImage() {
        NewCircleActivity create = open();
        click(create.findViewById(R.id.right_confirm));
        assertEquals("请输入圈子名称", ShadowToast.getTextOfLatestToast());
        server.put("NAFC0717", "\"2\"");
        typeName(create, "读书会");
        click(create.findViewById(R.id.right_confirm));
        assertEquals("请选择圈子分类", ShadowToast.getTextOfLatestToast());
        click(create.mCircleImgName);
        assertEquals("请选择圈子头像", ShadowToast.getTextOfLatestToast());
        pickMiddleCategory(create);
        click(create.findViewById(R.id.right_confirm));
        assertEquals("请选择圈子头像", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("NAFC0720"));
    }

    @Test
    public void leavingAsksFirstAndClosesOnConfirm() {
        NewCircleActivity create = open();
        // Back asks through a dialog, and that dialog's mDoBtn finishes the screen.
        click(create.findViewById(R.id.back_btn));
        Button leave = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn);
        click(leave);
        assertTrue(create.isFinishing());
    }

    @Test
    public void theHeadImageScreenReturnsTheChosenImage() {
        // The two images share one square url but have different "url" fields. Choosing grid child
        // 1 and confirming returns that child's "url", "/img/2.png", with RESULT_OK.
        server.put("NAFC0716", "[{\"id\":\"1\",\"name\":\"系统图像1\",\"url\":\"/img/1.png\",\"imgUrlSquare\":\"/img/one.png\"},"
                + "{\"id\":\"2\",\"name\":\"系统图像2\",\"url\":\"/img/2.png\",\"imgUrlSquare\":\"/img/one.png\"}]");
        CircleHeadImgActivity images = start(CircleHeadImgActivity_.class, new Intent().putExtra("id", "k2").putExtra("position", 0));
        assertEquals("k2", sent("NAFC0716").fields.get("catId"));
        GridView grid = images.mCircleHeadImgGv;
        click(grid.getChildAt(1).findViewById(R.id.iv_select));
        click(images.findViewById(R.id.right_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        assertEquals("/img/2.png", shadowOf(images).getResultIntent().getStringExtra("key_selected_item"));
    }

    /**
     * RenameCircleActivity lists same-name circles from NAFC0718, and userCount "9" renders as the
     * joined-count text. Joining c5 through the confirm dialog posts NAFC0711 with labelId c5, and
     * NAFC0718 is then sent a second time to reload the list.
     */
    @Test
    public void joiningANamesakeReloadsTheList() {
        login("u1", AREA);
        server.put("NAFC0718", "{\"totalRows\":1,\"rows\":[{\"id\":\"c5\",\"name\":\"羽毛球\",\"userCount\":\"9\",\"isJoin\":\"0\"}]}");
        RenameCircleActivity namesakes = start(RenameCircleActivity_.class, new Intent().putExtra("name", "羽毛球"));
        assertEquals("羽毛球", sent("NAFC0718").fields.get("name"));
        assertTrue(texts(namesakes.mRecyclerView).contains("9人已加入"));
        click(namesakes.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mJoinBtn));
        server.put("NAFC0711", "true");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mDoBtn));
        assertEquals("c5", sent("NAFC0711").fields.get("labelId"));
        assertEquals(2, count("NAFC0718"));
    }
}
