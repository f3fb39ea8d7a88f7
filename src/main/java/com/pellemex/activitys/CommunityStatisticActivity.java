/*
 * Shows two tabs in a ViewPager, each holding a CommunityStatisticFragment created with its own
 * code from the title table. The fragments report back through the returnCommunityCount callbacks.
 * communityCount rewrites the tab labels, and totalCount puts the overall count into the screen
 * title unless the user's rating id is "3". initTabLayout needs the lists that initViews creates,
 * so onCreate calls the two in that order.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerAdapter;
import com.pellemex.fragment.CommunityStatisticFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityStatisticActivity extends BaseAllTabAtivity implements CommunityStatisticFragment.returnCommunityCount {
    TabLayout mTabLayout;
    ViewPager mContentViewPager;
    private List<String> strTitle;
    /**
     * Each row is {tab label, code}. The code selects each fragment's data set, and communityCount
     * overwrites the label.
     */
    private String title[][] = {{"直推金卡", "1"}, {"家族金卡", "2"}};
    List<BaseTabFragment> mFragmentList;
    FragmentViewPagerAdapter mAdapter;
    String UserRatingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_community_statistic);
        ButterKnife.bind(this);
        setTitle("社群统计");
        UserRatingId = getIntent().getStringExtra("UserRatingId");
        mTabLayout.setVisibility(View.VISIBLE);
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
        // Builds one fragment per row of title, from that row's code, so the fragment list and the
        // tab labels stay in the same order.
        for (int i = 0; i < title.length; i++) {
            mFragmentList.add(CommunityStatisticFragment.getNewsInstance(title[i][1]));
        }
        mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentList, title);
        mContentViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mContentViewPager);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void intviewCard() {
        mFragmentList.add(CommunityStatisticFragment.getNewsInstance("2"));
        mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentList, title);
        mContentViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mContentViewPager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void communityCount(List<String> strTitles) {
        // strTitles is copied into strTitle, and its entries overwrite the labels in order. For
        // example, two entries rename both tabs. The adapter was built on this same title array
        // before it is told the data changed.
        strTitle.clear();
        strTitle.addAll(strTitles);
        for (int i = 0; i < strTitle.size(); i++) {
            title[i][0] = strTitle.get(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void totalCount(int count) {
        // A UserRatingId of "3" keeps the plain title. Any other value, including a missing extra,
        // appends the count, so a count of 12 adds "(12)".
        if (TextUtils.equals("3", UserRatingId)) {
            setTitle("社群统计");
        } else {
            setTitle("社群统计(" + count + ")");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (title != null) {
            title = null;
        }
    }
}
