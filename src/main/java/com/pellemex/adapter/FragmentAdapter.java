/*
 * Serves ViewPager pages straight from a caller's fragment list: the list size is the page count
 * and each position returns the fragment at that index.
 */
package com.pellemex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面为给定 Fragment 列表的 ViewPager 适配器
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is held by reference, so the caller's later changes show up only after
        // notifyDataSetChanged on this adapter.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
