/*
 * Walks the social security query screen's pager against the StubServer. Page 0 shows the X4018
 * info. Page 1 shows the X4019 monthly payments and their total, and its month picker requests the
 * previous month. Page 2 lists the current year's X4020 records and opens the record and detail
 * screens. A second test checks that the year page before the current one shows an empty message
 * when it has no records.
 */
package com.iflytek.socialsecurityquery.fragment.socialsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.socialsecurityquery.R;
import com.iflytek.socialsecurityquery.ServerTest;
import com.iflytek.socialsecurityquery.activity.ConsumeDetailActivity_;
import com.iflytek.socialsecurityquery.activity.ConsumeRecordActivity_;
import com.iflytek.socialsecurityquery.activity.SocialSecurityQueryActivity_;
import com.iflytek.socialsecurityquery.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class SocialSecurityQueryFragmentTest extends ServerTest {

    /**
     * The pager pages are children of the "socialSecurity" fragment, so they are searched in its
     * child manager by class; if none matches, an AssertionError is thrown.
     */
    private static <T extends Fragment> T page(SocialSecurityQueryActivity_ screen, Class<T> type) {
        Fragment pages = screen.getSupportFragmentManager().findFragmentByTag("socialSecurity");
        for (Fragment fragment : pages.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theQueryShowsInfoMonthlyPaymentsAndTheYearsRecords() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the month the app sends and shows.
        int month = now.get(Calendar.MONTH) + 1;
        server.put("X4018", "{\"XM\":\"李四\",\"XB\":\"男\",\"SBKH\":\"123456789\",\"CBDW\":\"某公司\",\"workStatus\":\"在职\"}");
        server.put("X4019", "[{\"CBXZMC\":\"养老保险\",\"GRJFE\":\"200\",\"DWJFE\":\"400.5\",\"ZHZE\":\"1000\"},"
                + "{\"CBXZMC\":\"医疗保险\",\"DWJFE\":\"100\"}]");
        server.put("X4020", "[{\"yd\":\"" + month + "\",\"ybjls\":[{\"ID\":\"r1\",\"FSSJ\":\"" + year
                + "-01-02\",\"ZWFWJG\":\"药房\",\"BCFSE\":\"12.5\",\"GRZHLJYE\":\"300\"}]}]");
        Intent intent = new Intent().putExtra("name", "李四").putExtra("sbkh", "123456789").putExtra("idcard", "110105194912310021");
        // These counts are taken before start so the waits below need requests made by this
        // screen.
        int infos = count("X4018");
        int months = count("X4019");
        SocialSecurityQueryActivity_ screen = start(SocialSecurityQueryActivity_.class, intent);
        await(() -> count("X4018") > infos);
        SocialSecurityQueryInfoFragment info = page(screen, SocialSecurityQueryInfoFragment_.class);
        await(() -> "李四".equals(info.name.getText().toString()));
        assertEquals("某公司", info.szdw.getText().toString());
        assertEquals("123456789", sent("X4018").fields.get("sbkh"));
        assertEquals("110105194912310021", sent("X4018").fields.get("idCard"));

        ViewPager pager = (ViewPager) screen.findViewById(R.id.social_security_pager);
        pager.setCurrentItem(1);
        SocialSecurityQueryDetailFragment detail = page(screen, SocialSecurityQueryDetailFragment_.class);
        await(() -> detail.mSecurityListView.getAdapter().getItemCount() == 2);
        // ny is the current year and the formatted current month, the month requested when the
        // page first loads.
        assertEquals(year + "-" + Utils.formatMonth(month), sent("X4019").fields.get("ny"));
        assertEquals("700.50", text(detail.mMonthView, R.id.month_account_tv));
        assertEquals(year + "年" + Utils.formatMonth(month) + "月社保已到账", detail.mDetailTv.getText().toString());

        // Opens the month picker, steps one month back and confirms; that should add exactly one
        // request to the one made on first load, two in all.
        detail.mMonthView.findViewById(R.id.month).performClick();
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.delete_confirm).getRootView();
        picker.findViewById(R.id.de_mounth).performClick();
        picker.findViewById(R.id.delete_confirm).performClick();
        await(() -> count("X4019") == months + 2);
        // Calendar.add rolls years, so in January the expected month is December of the year
        // before.
        now.add(Calendar.MONTH, -1);
        String before = now.get(Calendar.YEAR) + "-" + Utils.formatMonth(now.get(Calendar.MONTH) + 1);
        assertEquals(before, sent("X4019").fields.get("ny"));

        pager.setCurrentItem(2);
        SocialSecurityQueryRecordListFragment records = page(screen, SocialSecurityQueryRecordListFragment_.class);
        ListView list = records.mRecordListView;
        // Two rows: the month header and its one record.
        await(() -> list.getAdapter().getCount() == 2);
        // The test matches on any request for this year rather than the last X4020, so requests
        // for other years do not matter.
        assertTrue(server.requests().stream().anyMatch(r -> "X4020".equals(r.code) && String.valueOf(year).equals(r.fields.get("year"))));
        View header = list.getAdapter().getView(0, null, list);
        View record = list.getAdapter().getView(1, null, list);
        assertEquals("本月", text(header, R.id.record_time_tv));
        // The amount 12.5 is shown negated with two decimals, as "-12.50".
        assertEquals("-12.50", text(record, R.id.record_account_tv));
        // The header's find link opens the month's record list, passing the month label, the year
        // with its 年 suffix and the card number.
        header.findViewById(R.id.record_find_tv).performClick();
        Intent month1 = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsumeRecordActivity_.class.getName(), month1.getComponent().getClassName());
        assertEquals("本月", month1.getStringExtra("month"));
        assertEquals(year + "年", month1.getStringExtra("year"));
        assertEquals("123456789", month1.getStringExtra("sbkh"));
        // A record row opens its detail screen, keyed by the record's ID.
        record.performClick();
        Intent detailOfRecord = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsumeDetailActivity_.class.getName(), detailOfRecord.getComponent().getClassName());
        assertEquals("r1", detailOfRecord.getStringExtra("id"));
    }

    @Test
    public void aYearWithoutRecordsSaysSo() throws Exception {
        // An empty info object is enough here, since this test looks only at the records page.
        server.put("X4018", "{}");
        server.put("X4020", "[{\"yd\":\"1\",\"ybjls\":[]}]");
        SocialSecurityQueryActivity_ screen = start(SocialSecurityQueryActivity_.class,
                new Intent().putExtra("name", "李四").putExtra("sbkh", "123456789").putExtra("idcard", "1"));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.social_security_pager);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // Page 3 is titled with the year before the current one.
        assertEquals(lastYear + "年", pager.getAdapter().getPageTitle(3));
        pager.setCurrentItem(3);
        Fragment pages = screen.getSupportFragmentManager().findFragmentByTag("socialSecurity");
        // Takes child fragment 3 by position, the same index as the pager page.
        TextView empty = ((SocialSecurityQueryRecordListFragment) pages.getChildFragmentManager().getFragments().get(3)).mEmptyView;
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(lastYear + "年暂无消费记录", empty.getText().toString());
    }
}
