/*
 * Shows two TrumpTaskFragment pages, created with "0" and "1", in a ViewPager under a sliding tab
 * strip. Selecting a page makes that page's fragment refresh its data.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.fragment.TrumpTaskFragment;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

public class TrumpTaskActivity extends BaseAllTabAtivity {

    SlidingTabLayout mTabLayout;
    ViewPager mContentViewPager;

    /**
     * Page order: index 0 pairs with the first tab title and index 1 with the second, because the
     * adapter receives this list.
     */
    List<Fragment> mFragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_grouppurchase);
        ButterKnife.bind(this);
        initViews();
        initTabLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("任务列表");
    }

    private void initTabLayout() {
        mFragmentList = new ArrayList<>();

        mFragmentList.add(TrumpTaskFragment.newInstance("0"));
        mFragmentList.add(TrumpTaskFragment.newInstance("1"));

        // Titles are matched to mFragmentList by index, so both lists must keep the same length
        // and order.
        FragmentViewPagerBaseTableAdapter mAdapter =
                new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList,
                        new String[]{"预计奖励","实际奖励"});

        mContentViewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter is set, so it can read the page titles.
        mTabLayout.setViewPager(mContentViewPager);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 切换到某页时刷新该页数据
                TrumpTaskFragment fragment = (TrumpTaskFragment) mFragmentList.get(position);
                // The cast assumes every entry is a TrumpTaskFragment. The refresh runs only when
                // a page becomes selected, not on the first page shown at start.
                fragment.onRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
