/*
 * Shows the voucher list as three tabs. Each tab is a ShopCouponsFragment whose "type" argument is
 * "normalfragment", "alreadyused" or "alreadyexpired", matched by position to the titles 正常, 已使用
 * and 已过期. initViews builds the fragment list, and InitTabInfo then hands it to an
 * OrderGoodsBaseAdapter on the ViewPager and attaches the PagerSlidingTabStrips to that pager.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pellemex.R;
import com.pellemex.fragment.ShopCouponsFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.OrderGoodsBaseAdapter;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopCouponsActivity extends BaseAllTabAtivity {
    private ShopCouponsFragment NormalFragment;
    private ShopCouponsFragment AlreadyUsedFragment;
    private ShopCouponsFragment AlreadyExpiredFragment;
    private PagerSlidingTabStrips tab;
    private ViewPager mViewpager;
    /**
     * Order must match the fragments added in initViews, one title per fragment.
     */
    private String[] titles = {"正常", "已使用", "已过期"};
    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shop_coupons);
        setTitle("代金券列表");
        initViews();
        // Must follow initViews, because fragmentList is still null until initViews creates it.
        InitTabInfo();
        initEvents();
    }

    private void InitTabInfo() {
        tab = findViewById(R.id.activity_coupon_tab);
        mViewpager = findViewById(R.id.activity_coupon_viewPagers);
        OrderGoodsBaseAdapter mAdapter;
        mAdapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mAdapter);
        // Titles go to the adapter in the same order as fragmentList, before the tab strip is
        // attached to the pager on the next line.
        mAdapter.setTitle(Arrays.asList(titles));
        tab.setViewPager(mViewpager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getIntent();
        fragmentList = new ArrayList<>();
        NormalFragment = new ShopCouponsFragment();
        AlreadyUsedFragment = new ShopCouponsFragment();
        AlreadyExpiredFragment = new ShopCouponsFragment();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3= new Bundle();
        // The three fragments share one class; only this "type" value selects which coupons each
        // shows, and each gets its own Bundle.
        bundle1.putString("type", "normalfragment");
        bundle2.putString("type", "alreadyused");
        bundle3.putString("type", "alreadyexpired");
        NormalFragment.setArguments(bundle1);
        AlreadyUsedFragment.setArguments(bundle2);
        AlreadyExpiredFragment.setArguments(bundle3);
        fragmentList.add(NormalFragment);
        fragmentList.add(AlreadyUsedFragment);
        fragmentList.add(AlreadyExpiredFragment);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
