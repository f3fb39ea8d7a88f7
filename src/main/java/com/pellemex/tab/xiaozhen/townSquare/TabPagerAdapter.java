/*
 * Pages a fixed list of fragments under given titles. The title array sets the page count and
 * labels. Position 0 maps to the first fragment and every other position to the second. So three
 * titles would show the second fragment on pages 1 and 2.
 */
package com.pellemex.tab.xiaozhen.townSquare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private String[] TAB_TITLES;
    private List<Fragment> fragments;


    public TabPagerAdapter(FragmentManager fm, String[] titles,
                           List<Fragment> fragments) {
        super(fm);
        this.TAB_TITLES = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Any nonzero position returns fragments.get(1), so the list needs two entries whenever
        // there is more than one title.
        if (position == 0) {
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
