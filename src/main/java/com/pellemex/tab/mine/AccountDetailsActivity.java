/*
 * Builds a two-tab swipeable screen in which both pages are the same fragment class, one given the
 * argument "type" = "inCome" and the other "type" = "spending". onCreate inflates the layout and
 * sets the title, then calls initViews. initViews creates the two fragments, hands them and the
 * tab titles to the pager adapter, and binds the tab strip to the pager. Selecting a page asks
 * that page's fragment to reload its data through requestJsonData.
 */
package com.pellemex.tab.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pellemex.R;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收入明细／支出明细
 */
public class AccountDetailsActivity extends BaseAllTabAtivity {

    private PagerSlidingTabStrips tab;
    private ViewPager mViewPager;
    /**
     * Title order must match the order fragments are added to list: index 0 is income and index 1
     * is spending, which onPageSelected also relies on.
     */
    private String[] titles = {"收入", "支出"};
    private List<Fragment> list;
    private AccountDetailFragment inCome;
    private AccountDetailFragment spending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_account_details);

        setTitle("账户流水");

        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        tab = (PagerSlidingTabStrips) findViewById(R.id.tabs_account_detail);

        mViewPager = (ViewPager) findViewById(R.id.vp_account_detail);

        list = new ArrayList<Fragment>();
        Bundle inComeBundle = new Bundle();
        Bundle spendingBundle = new Bundle();
        inComeBundle.putString("type", "inCome");
        spendingBundle.putString("type", "spending");
        // An existing fragment instance is kept; only a missing one is created, and its arguments
        // are set again on every call.
        if (inCome == null) {
            inCome = new AccountDetailFragment();
        }
        inCome.setArguments(inComeBundle);
        list.add(inCome);

        if (spending == null) {
            spending = new AccountDetailFragment();
        }
        spending.setArguments(spendingBundle);
        list.add(spending);

        initTabInfo();
    }

    private void initTabInfo() {
        OrderGoodsBaseAdapter adapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        adapter.setTitle(Arrays.asList(titles));
        tab.setViewPager(mViewPager);
        // The page listener is registered on the tab strip rather than directly on the pager.
        tab.setOnPageChangeListener(new MyPageChangeListeners());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    class MyPageChangeListeners implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions follow list order; any other position is ignored. ViewPager does not call
            // onPageSelected for the first page shown, so this reload runs only after the user
            // switches tabs.
            switch (position) {
                case 0: {
                    //收入
                    inCome.requestJsonData();
                    break;
                }
                case 1: {
                    // 支出
                    spending.requestJsonData();
                    break;
                }
            }
        }
    }

}
