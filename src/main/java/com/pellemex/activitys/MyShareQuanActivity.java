/*
 * Shows the user's share coupons in three tabs, one MyShareQuanFragment per status code "1", "2"
 * and "3", paged by a ViewPager whose tab labels come from the title table. onCreate sets the
 * layout, binds views, then creates the lists before initTabLayout fills them, so that order is
 * required. Fragments report back through couponsCount, which rewrites the tab labels in place and
 * refreshes the adapter.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerAdapter;
import com.pellemex.fragment.MyShareQuanFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分享券
 */

public class MyShareQuanActivity extends BaseAllTabAtivity implements MyShareQuanFragment.returnCouponsCount {
    TabLayout mTabLayout;

    ViewPager mContentViewPager;

    List<BaseTabFragment> mFragmentList;

    private List<String> strTitle;

    FragmentViewPagerAdapter mAdapter;

    /**
     * Each row is {label, status code}; column 1 is passed to a fragment, column 0 is overwritten
     * by couponsCount.
     */
    private String[][] title = {{"可分享", "1"}, {"已分享", "2"}, {"已过期", "3"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_coupons);
        // Binding must follow addContentView so the tab layout and pager can be found in the
        // window.
        ButterKnife.bind(this);
        setTitle("分享券");
        initViews();
        initTabLayout();
    }

    @Override
    protected void initViews() {
        super.initViews();
        strTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
    }

    private void initTabLayout() {
        for (int i = 0; i < title.length; i++) {
            mFragmentList.add(MyShareQuanFragment.getNewsInstance(title[i][1]));
        }
        // The adapter is handed this same array object that couponsCount later edits in place.
        mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),mFragmentList,title);
        mContentViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mContentViewPager);
    }

    @Override
    public void couponsCount(List<String> list) {
        strTitle.clear();
        strTitle.addAll(list);
        // A list of two labels changes only the first two tabs; a fourth entry would index past
        // the three rows and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < strTitle.size(); i++){
            title[i][0] = strTitle.get(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (title != null) {
            title = null;
        }
    }
}
