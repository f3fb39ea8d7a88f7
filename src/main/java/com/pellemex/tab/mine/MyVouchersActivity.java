/*
 * Shows three VouchersFragment pages in a ViewPager under a sliding tab strip whose titles carry
 * counts. Each fragment reports its three counts and a help address through onNumCallBack. That
 * callback rewrites the titles and redraws the strip, and Help opens the address once one has been
 * set.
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
import com.pellemex.activitys.ShaJiGuoHelpActivity;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:小镇币
 */

public class MyVouchersActivity extends BaseAllTabAtivity implements VouchersFragment.OnVouchersCallBack {

    SlidingTabLayout mTabLayout;
    ViewPager mContentViewPager;
    private List<Fragment> mFragmentList;
    /**
     * Starts with zero counts. Its order matches the order in which the pages are added in
     * initViews.
     */
    private String[] title = {"未使用(0)", "已用完(0)", "已过期(0)"};
    private String mHelpImg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_voucher);
        // Binding runs after the layout is added and before initViews, which uses mTabLayout and
        // mContentViewPager.
        ButterKnife.bind(this);
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("小镇币");
        mTopView.setRightText("帮助");
        mFragmentList = new ArrayList<>();
        // The three pages differ only in their first argument, 1 to 3.
        mFragmentList.add(VouchersFragment.getInstance(1, 1));
        mFragmentList.add(VouchersFragment.getInstance(2, 1));
        mFragmentList.add(VouchersFragment.getInstance(3, 1));
        InitTabInfo();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }


    private void InitTabInfo() {
        FragmentViewPagerBaseTableAdapter mDemoPargerAdapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList, title);
        mContentViewPager.setAdapter(mDemoPargerAdapter);
        mTabLayout.setViewPager(mContentViewPager);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        // Help does nothing until a fragment has reported a non-empty address.
        if (!TextUtils.isEmpty(mHelpImg)) {

            Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);
            intent.putExtra("helpUrl", mHelpImg);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (title != null)
            title = null;

    }

    @Override
    public void onNumCallBack(int type, int waitinNum, int usedNum, int disableNum, String helpImg) {
        mHelpImg = helpImg;
        // Entries are replaced inside the same array that was handed to the adapter, and the strip
        // is then redrawn.
        title[0] = "未使用(" + waitinNum + ")";
        title[1] = "已用完(" + usedNum + ")";
        title[2] = "已过期(" + disableNum + ")";
        try {
            if (mTabLayout != null) {
                mTabLayout.notifyDataSetChanged();
                // Marks the current page again after the redraw. Any exception from the refresh is
                // ignored.
                mTabLayout.onPageSelected(mContentViewPager.getCurrentItem());
            }

        } catch (Exception e) {

        }
    }


}
