/*
 * Fixed-list FragmentPagerAdapter: the page count is the list size and each position returns the
 * fragment held at that index.
 */
package com.pellemex.tab.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 商品详情下半部分（详情、参数、评论）的页面适配器
 */
public class PagerBaseAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public PagerBaseAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied; changes show only after notifyDataSetChanged.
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
