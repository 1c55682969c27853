package com.iflytek.socialdy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.socialdy.R;
import com.iflytek.socialdy.ScreenTestBase;
import com.iflytek.socialdy.ui.PickView;
import com.iflytek.socialdy.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class PartyMemberReportActivityTest extends ScreenTestBase {

    /** As the host's 我的 page sends it for a user who has not reported yet. */
    static Intent fromHost() {
        String user = "{\"userId\":\"u1\",\"name\":\"张三\",\"communityCode\":\"" + AREA + "\",\"isAuthority\":\"2\","
                + "\"sfzh\":\"340104198507150011\",\"sex\":\"1\"}";
        return new Intent().putExtra("user_info", user).putExtra("community_code", AREA);
    }

    private PartyMemberReportActivity_ open(String branches) {
        server.put("FXPARTY1101", "[{\"id\":\"1\",\"value\":\"本科\"},{\"id\":\"2\",\"value\":\"汉族\"},{\"id\":\"3\",\"value\":\"硕士\"}]");
        server.put("FXPARTY1104", "{\"id\":\"c1\",\"name\":\"方兴党委\"}");
        server.put("FXPARTY1102", "{\"rows\":[" + branches + "]}");
        server.put("FXPARTY1103", "[{\"id\":\"g1\",\"name\":\"第一小组\"}]");
        return start(PartyMemberReportActivity_.class, fromHost());
    }

    /** The user turns the latest picker by some rows (later ones for a positive count) and confirms. */
    static void pick(int picker, int rows, int confirm) {
        View popup = latestPopup().getContentView();
        if (rows != 0) {
            PickView view = (PickView) popup.findViewById(picker);
            float row = view.getHeight() > 0 ? view.getHeight() / 5f : 36 * view.getResources().getDisplayMetrics().density;
            long now = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1000, 0));
            view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 1000 - rows * row, 0));
            view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000 - rows * row, 0));
        }
        click(popup.findViewById(confirm));
    }

    private static void submit(PartyMemberReportActivity_ report) {
        click(report.findViewById(R.id.tv_right));
    }

    @Test
    public void fromTheHostAMemberFillsTheFormAndReports() {
        PartyMemberReportActivity_ report = open("{\"id\":\"b1\",\"name\":\"第一支部\"},{\"id\":\"b2\",\"name\":\"第二支部\"}");

        assertEquals("张三", report.mRealName.getText().toString());
        assertEquals("男", report.mSex.getText().toString());
        assertEquals("1985-07", report.mBirthDate.getText().toString());
        assertEquals(2, count("FXPARTY1101"));
        assertEquals(AREA, sent("FXPARTY1104").fields.get("community"));
        assertEquals("c1", sent("FXPARTY1102").fields.get("committeeId"));

        click(report.mLlLocationBranch);
        pick(R.id.strPicker, 0, R.id.btn_confirm);
        assertEquals("第二支部", report.mTvLocationBranch.getText().toString());
        assertEquals("b2", sent("FXPARTY1103").fields.get("branchId"));
        click(report.mLlLocationGroup);
        pick(R.id.strPicker, 0, R.id.btn_confirm);
        assertEquals("第一小组", report.mTvLocationGroup.getText().toString());
        click(report.mLlnationality);
        pick(R.id.strPicker, 0, R.id.btn_confirm);
        click(report.mLlEducation);
        pick(R.id.strPicker, -1, R.id.btn_confirm);
        assertEquals("汉族", report.mNationality.getText().toString());
        assertEquals("本科", report.mEducation.getText().toString());
        click(report.mLlJoinpartyTime);
        pick(R.id.picker_year, 40, R.id.ok);
        String joined = (Calendar.getInstance().get(Calendar.YEAR) - 10) + "-01";
        assertEquals(joined, report.mTvJoinParty.getText().toString());

        click(report.mLlPersonalSpecialty);
        Intent skills = next(report);
        assertEquals(PersonalSpecialtyActivity_.class.getName(), skills.getComponent().getClassName());
        shadowOf(report).receiveResult(skills, Activity.RESULT_OK, new Intent().putExtra("intent_skills", "唱歌,书法"));
        assertEquals(2, report.mGridLayout.getChildCount());
        click(report.mLlUploadidentity);
        Intent photo = next(report);
        assertEquals("未上传", photo.getStringExtra("uploaded"));
        shadowOf(report).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("url", "http://127.0.0.1/c.jpg"));
        assertEquals("已上传", report.uploadResultView.getText().toString());

        report.mAddress.setText("方兴社区1栋");
        server.put("FXPARTY1002", "{\"msg\":\"\"}");
        submit(report);
        {
            java.util.Map<String, String> sent = sent("FXPARTY1002").fields;
            assertEquals("u1", sent.get("userId"));
            assertEquals("b2", sent.get("partyBranch"));
            assertEquals("g1", sent.get("partyTeam"));
            assertEquals("0", sent.get("partyType"));
            assertEquals("c1", sent.get("partyCommittee"));
            assertEquals("汉族", sent.get("nation"));
            assertEquals(joined, sent.get("joinPartyTime"));
            assertEquals("唱歌,书法", sent.get("specialty"));
            assertEquals("http://127.0.0.1/c.jpg", sent.get("imgUrl"));
            assertEquals("方兴社区1栋", sent.get("address"));
        }
        assertEquals(RegisterResultActivity_.class.getName(), next(report).getComponent().getClassName());
        assertEquals("0", LoginUtils.getsInstance().mDyState);
        assertTrue(report.isFinishing());
    }

    @Test
    public void aNewBranchNeedsItsOrganisationAndAReportNeedsAnAddressAPhoneAndAPastYear() {
        PartyMemberReportActivity_ report = open("{\"id\":\"b1\",\"name\":\"第一支部\"}");
        submit(report);
        assertEquals("请输入居住地址", ShadowToast.getTextOfLatestToast());
        report.mAddress.setText("方兴社区1栋");

        click(report.mLlLocationBranch);
        pick(R.id.strPicker, 0, R.id.btn_confirm);
        assertEquals("新建党支部", report.mTvLocationBranch.getText().toString());
        assertEquals(View.VISIBLE, report.layoutBranchInfo.getVisibility());
        submit(report);
        assertEquals("请输入党组织名称", ShadowToast.getTextOfLatestToast());
        report.mBranch.setText("新支部");
        report.mBranchContact.setText("李四");
        submit(report);
        assertEquals("请输入党组织联系电话", ShadowToast.getTextOfLatestToast());
        report.mBranchContactNum.setText("12345");
        submit(report);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        report.mBranchContactNum.setText("0551-65331234");

        click(report.mLlJoinpartyTime);
        pick(R.id.picker_year, 99, R.id.ok);
        submit(report);
        assertEquals("入党年份不能晚于今年", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("FXPARTY1002"));

        click(report.mLlJoinpartyTime);
        pick(R.id.picker_year, -99, R.id.ok);
        server.put("FXPARTY1002", null);
        submit(report);
        assertEquals("1", sent("FXPARTY1002").fields.get("partyType"));
        assertEquals("新支部", sent("FXPARTY1002").fields.get("org"));
        assertEquals("0551-65331234", sent("FXPARTY1002").fields.get("orgPhoneNo"));
        assertEquals("发布失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
