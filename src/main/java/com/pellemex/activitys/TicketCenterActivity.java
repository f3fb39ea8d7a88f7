/*
 * Shows two tabs in a ViewPager: an apply fragment at index 0 and a record fragment at index 1.
 * The starting tab comes from the "type_position" intent extra. The extra is read when the
 * activity is created and again in onNewIntent. Whenever a tab becomes selected, or is picked
 * again by a new intent, that tab's fragment is told to refresh. The pager and tab strip are
 * filled in by ButterKnife.bind through the matching view binding class.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.fragment.TicketApplyFragment;
import com.pellemex.fragment.TicketRecordFragment;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票中心
 */
public class TicketCenterActivity extends BaseAllTabAtivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null before that call.
     */
    SlidingTabLayout mTabLayout;

    ViewPager mContentViewPager;

    private FragmentViewPagerBaseTableAdapter adapter;
    /**
     * The titles follow the order of mFragmentList: index 0 is the apply tab and index 1 the
     * record tab.
     */
    private String[] title = new String[]{"申请开票", "开票记录"};
    private List<Fragment> mFragmentList;
    /**
     * Holds the tab index last read from the intent. Values outside 0..1 are clamped by the
     * ViewPager, as shown in onNewIntent.
     */
    private int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_grouppurchase);
        // Must run before initTabLayout, which uses both bound fields.
        ButterKnife.bind(this);
        initViews();
        initTabLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("发票中心");
    }

    private void initTabLayout() {
        position = getIntent().getIntExtra("type_position", 0);    //默认显示第一个tab

        mFragmentList = new ArrayList<>();

        // The casts in onPageSelected and onNewIntent rely on this order: apply at index 0, record
        // at index 1.
        mFragmentList.add(TicketApplyFragment.newInstance());
        mFragmentList.add(TicketRecordFragment.newInstance());

        adapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList, title);
        mContentViewPager.setAdapter(adapter);
        // setViewPager reads the adapter's pages and titles, so it comes after setAdapter.
        mTabLayout.setViewPager(mContentViewPager);

        // This is set before the listener below is added, so the first selection does not reach
        // onPageSelected and causes no refresh.
        mContentViewPager.setCurrentItem(position);
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Refreshes the page that just became selected, so switching tabs reloads that
                // tab's data.
                if (i == 0) {
                    TicketApplyFragment fragment = (TicketApplyFragment) mFragmentList.get(0);
                    fragment.onRefresh();
                }

                if (i == 1) {
                    ((TicketRecordFragment) mFragmentList.get(1)).onRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so that later getIntent calls see the new extra and not the
        // one from launch.
        setIntent(intent);

        position = intent.getIntExtra("type_position", 0);    //默认显示第一个tab
        // Skips the update when views or fragments are not set up yet. In that case only position
        // is stored.
        if (mContentViewPager != null) {
            if (mFragmentList != null && mFragmentList.size() > 0) {
                // If this page is already showing, the pager reports no selection, so the explicit
                // refresh below is what reloads it. Example: type_position 5 is clamped to page 1,
                // but neither check below matches, so nothing is refreshed.
                mContentViewPager.setCurrentItem(position);

                if (position == 0) {
                    TicketApplyFragment fragment = (TicketApplyFragment) mFragmentList.get(0);
                    fragment.onRefresh();
                }

                if (position == 1) {
                    ((TicketRecordFragment) mFragmentList.get(1)).onRefresh();
                }
            }
        }
    }
}
