/*
 * Sets up a five-page ViewPager in this fragment's child fragment manager: the insured-person
 * page, the contribution-detail page, then one consumption-record page per year counting back from
 * the current one. The pager adapter keeps a reference to the detail fragment however that
 * fragment came to exist. The page-change listener uses the reference to tell the detail fragment
 * when its page is selected.
 */
package com.iflytek.socialsecurityquery.fragment.socialsecurity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.socialsecurityquery.R;

import java.util.Calendar;

/**
 * The query's pages, one beside the other: the insured person's information, the monthly
 * contributions (loaded when the page is first shown) and the consumption records of this year
 * and the years before it.
 */
public class SocialSecurityQueryFragment extends Fragment {

    private static final int PAGE_INFO = 0;
    private static final int PAGE_DETAIL = 1;
    private static final int RECORD_YEARS = 3;

    /**
     * Set by getItem when the page is first created, and by instantiateItem when the manager hands
     * back an existing fragment, as after recreation, where getItem is not called.
     */
    private SocialSecurityQueryDetailFragment mDetailFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_socialsecurityquery, container, false);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == PAGE_INFO) {
                    return new SocialSecurityQueryInfoFragment_();
                }
                if (position == PAGE_DETAIL) {
                    mDetailFragment = new SocialSecurityQueryDetailFragment_();
                    return mDetailFragment;
                }
                SocialSecurityQueryRecordListFragment record = SocialSecurityQueryRecordListFragment.newInstance();
                // Record pages are numbered from 0: position 2 gives 0, the current year, and
                // position 4 gives 2, two years back.
                record.setPosition(position - PAGE_DETAIL - 1);
                return record;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (position == PAGE_DETAIL) {
                    mDetailFragment = (SocialSecurityQueryDetailFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                // Info, detail and three record pages: 1 + 1 + 3 = 5.
                return PAGE_DETAIL + 1 + RECORD_YEARS;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == PAGE_INFO) {
                    return "参保信息";
                }
                if (position == PAGE_DETAIL) {
                    return "缴费明细";
                }
                // Same offset as in getItem: with current year Y, position 3 is titled with Y - 1.
                int year = Calendar.getInstance().get(Calendar.YEAR) - (position - PAGE_DETAIL - 1);
                return getString(R.string.social_security_year_hint, String.valueOf(year));
            }
        });
        // every page keeps its views: a reply may come after the user has moved on
        pager.setOffscreenPageLimit(PAGE_DETAIL + RECORD_YEARS);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every selection of the detail page, not only the first; the null check
                // covers a selection before the detail fragment exists.
                if (position == PAGE_DETAIL && mDetailFragment != null) {
                    mDetailFragment.selected();
                }
            }
        });
        return pager;
    }
}
