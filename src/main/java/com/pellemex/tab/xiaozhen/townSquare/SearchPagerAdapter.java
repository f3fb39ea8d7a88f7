/*
 * Supplies tab pages to a ViewPager: the tab count and titles come from the title array, and the
 * pages come from the fragment list.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {
    private String[] TAB_TITLES;
    private List<Fragment> fragments;
    public SearchPagerAdapter(FragmentManager fm, String[] TAB_TITLES, List<Fragment> fragments) {
        super(fm);
        this.TAB_TITLES = TAB_TITLES;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        if (position == 0) {
            // Position 0 gets the first fragment and every other position gets the second, e.g.
            // position 2 also returns fragments.get(1), so the list needs two entries whenever
            // more than one title is given.
            return fragments.get(0);
        } else {
            return fragments.get(1);
        }
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }
}
