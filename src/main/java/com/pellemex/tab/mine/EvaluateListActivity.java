/*
 * Hosts the review tabs. The first page is built from an optional orderCode extra. Only when no
 * orderCode is given is a second page of finished reviews added, with a visible tab strip. The
 * type extra chooses the starting tab, and setPageTitle rewrites the first tab's label with a
 * count.
 */
package com.pellemex.tab.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseAllTabAtivity {


    SlidingTabLayout mTabLayout;
    View v_line;
    ViewPager mContentViewPager;
    /**
     * Labels for the two tabs; setPageTitle rewrites the first entry in place.
     */
    private String[] title = {"待评价", "已评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_eva_already);
        ButterKnife.bind(this);
        initViews();
        initTabLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("评价");
        v_line.setVisibility(View.GONE);
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        String orderCode = getIntent().getStringExtra("orderCode");
        fragments.add(EvaluateToBeFragment.newInstance(orderCode));
        // A null or empty orderCode gives two pages, and the tab strip is linked to the pager.
        if(TextUtils.isEmpty(orderCode)) {
            fragments.add(EvaluateAlreadyFragment.newInstance());
            FragmentViewPagerBaseTableAdapter mFragmentViewPagerAdapter = new FragmentViewPagerBaseTableAdapter(
                    getSupportFragmentManager(), fragments, title);
            mContentViewPager.setAdapter(mFragmentViewPagerAdapter);
            mTabLayout.setViewPager(mContentViewPager);
            mTabLayout.setVisibility(View.VISIBLE);
            setCurrent(getIntent());
        } else {
            FragmentViewPagerBaseTableAdapter mFragmentViewPagerAdapter = new FragmentViewPagerBaseTableAdapter(
                    getSupportFragmentManager(), fragments, title);
            mContentViewPager.setAdapter(mFragmentViewPagerAdapter);
            mTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the opening tab: "TownCollageFragment" gives 0 and "MyPurchaseFragment" gives 1. A
     * missing or other type keeps the pager's default page.
     */
    private void setCurrent(Intent intent) {
        if (intent != null && mContentViewPager != null) {
            String type = intent.getStringExtra("type");
            if (type == null) {
                return;
            }

            switch (type) {
                case "TownCollageFragment":
                    mContentViewPager.setCurrentItem(0);
                    break;
                case "MyPurchaseFragment":
                    mContentViewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    /**
     * For payCount 3 the first label gets "(3)" appended. notifyDataSetChanged asks the tab strip
     * to redraw its labels.
     */
    public void setPageTitle(int payCount) {
        title[0] = "待评价" + "(" + (payCount) + ")";
        mTabLayout.notifyDataSetChanged();
    }
}
