/*
 * Serves ViewPager pages from a fragment list and tab titles from a parallel array, both read at
 * the same position.
 */
package com.pellemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标签标题的 Fragment 页面适配器，标题按下标取自 titles
 */
public class FragmentViewPagerBaseTableAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final String[] mTitles;

    public FragmentViewPagerBaseTableAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as there are fragments; a shorter array throws
        // ArrayIndexOutOfBoundsException when a tab strip asks for a missing title.
        return mTitles[position];
    }
}
