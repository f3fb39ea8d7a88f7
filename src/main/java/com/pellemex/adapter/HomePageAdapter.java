/*
 * Serves ViewPager pages from a fragment list and tab titles from a parallel list of strings, both
 * read at the same position.
 */
package com.pellemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.content.Context;

import java.util.List;

/**
 * 首页各频道的页面适配器，标题按下标取自 titles
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public HomePageAdapter(Context context, FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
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
        // The title list must be at least as long as the fragment list; a missing entry throws
        // IndexOutOfBoundsException when the tab strip requests it.
        return mTitles.get(position);
    }
}
