/*
 * Shows one user's shared items in three tabs, each a XiaoZhenLiveFragment given the user id, a
 * status code and clickHead = true. A ViewPager and a TabLayout are linked both ways, and
 * selecting a tab asks that tab's fragment to refresh its data.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerAdapter;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryReleaseSharedActivity extends BaseAllTabAtivity {

    /**
     * Assigned by MyHistoryReleaseSharedActivity_ViewBinding; initTabLayout dereferences this
     * field and tabLayout, so binding must happen first.
     */
    ViewPager contentViewPager;
    TabLayout tabLayout;
    List<String> mTitle = new ArrayList<>();
    FragmentViewPagerAdapter mAdapter;
    List<XiaoZhenLiveFragment> mFragmentList;
    private XiaoZhenQAFragment QAFragment;
    private XiaoZhenLiveFragment mXzfragment;
    private Find_tab_Adapter mSimpleViewPagerAdapter;
    private String UserId;
    private String NickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_historyshared);
        setTitle("我的");
        Intent mIntent = getIntent();
        // A missing "UserId" extra leaves UserId null, and that null is passed unchanged into
        // every fragment's arguments.
        if (mIntent != null) {
            UserId = mIntent.getStringExtra("UserId");
            initViews();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTabLayout();
    }

    /**
     * The order of mTitle sets both the tab order and each fragment's index in mFragmentList, so
     * the two lists must stay aligned. Each label maps to a Status argument: first "1", second
     * "0", third "2".
     */
    private void initTabLayout() {
        mTitle.add("已采纳");
        mTitle.add("待审选");
        mTitle.add("未采纳");
        mFragmentList = new ArrayList<>();
        // For example, i = 1 reads the second title, which takes the else-if branch, so Status
        // becomes "0".
        for (int i = 0; i < mTitle.size(); i++) {
            XiaoZhenLiveFragment mOtherFragment = new XiaoZhenLiveFragment();
            Bundle mOtherBundle = new Bundle();
            mOtherBundle.putString("UserId", UserId);
            if (mTitle.get(i).equals("已采纳")) {
                mOtherBundle.putString("Status", "1");
            } else if (mTitle.get(i).equals("待审选")) {
                mOtherBundle.putString("Status", "0");
            } else if (mTitle.get(i).equals("未采纳")) {
                mOtherBundle.putString("Status", "2");
            }
            mOtherBundle.putBoolean("clickHead", true);
            mOtherFragment.setArguments(mOtherBundle);
            mFragmentList.add(mOtherFragment);
        }
        mSimpleViewPagerAdapter = new Find_tab_Adapter(getSupportFragmentManager(), mFragmentList, mTitle);
        contentViewPager.setAdapter(mSimpleViewPagerAdapter);
        // setupWithViewPager creates the tabs and takes their labels from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(contentViewPager);
        //设置spTab与viewpager同步的监听
        contentViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes mFragmentList directly. A refresh runs on each
                // selection but not on reselecting the current tab.
                mFragmentList.get(tab.getPosition()).requestRefrseData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTitle != null) {
            mTitle.clear();
            mTitle = null;
        }
    }

    /**
     * getCount comes from the title list while getItem reads the fragment list, so both lists need
     * the same length; here both hold three entries.
     */
    public class Find_tab_Adapter extends FragmentPagerAdapter {
        private List<XiaoZhenLiveFragment> list_fragment;
        private List<String> list_Title;

        public Find_tab_Adapter(FragmentManager fm, List<XiaoZhenLiveFragment> list, List<String> list_tab) {
            super(fm);
            this.list_fragment = list;
            this.list_Title = list_tab;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_Title.size();
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index within the title list: with three titles, position 4
            // would map to 1.
            return list_Title.get(position % list_Title.size());
        }

    }
}
