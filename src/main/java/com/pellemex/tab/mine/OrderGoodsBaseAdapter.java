/*
 * FragmentPagerAdapter over a fixed fragment list whose page titles come from a separate list that
 * setTitle can replace later.
 */
package com.pellemex.tab.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import java.util.ArrayList;

import java.util.List;

/**
 * Fragment 页面适配器，标题由 setTitle 给出
 */
public class OrderGoodsBaseAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    private List<String> mTitles = new ArrayList<>();

    public OrderGoodsBaseAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setTitle(List<String> titles) {
        mTitles = titles;
        // notifyDataSetChanged tells the pager's observers, such as a tab bar, to read the titles
        // again.
        notifyDataSetChanged();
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
        // Fewer titles than fragments is allowed: with 3 fragments and 2 titles, page 2 gets an
        // empty title.
        return position < mTitles.size() ? mTitles.get(position) : "";
    }
}
