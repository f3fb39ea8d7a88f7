/*
 * Shows coupons in three tabs, one MyCouponsFragment per row of title, each created with that
 * row's status code. onCreate must run initViews before initTabLayout, because the fragment list
 * is created in initViews. Fragments report counts back through couponsCount, which relabels the
 * tabs and stores the help image used by the right-side help button.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.FragmentViewPagerAdapter;
import com.pellemex.fragment.MyCouponsFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.frame.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券页面
 */
public class MyCouponsActivity extends BaseAllTabAtivity implements MyCouponsFragment.returnCouponsCount{
    TabLayout mTabLayout;
    ViewPager mContentViewPager;



    /**
     * Each row holds a tab label and the status code passed to that tab's fragment; row order is
     * tab order.
     */
    private String [][] title = {{"未使用","1"},{"已使用","4"},{"已过期","5"}};
    FragmentViewPagerAdapter mAdapter ;
    List<BaseTabFragment> mFragmentList;
    private List<String> strTitle;

    private String helpImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_coupons);
        ButterKnife.bind(this);
        mTopView.setRightText("帮助");
        setTitle("优惠券");
        initViews();
        initTabLayout();
    }

    private void initTabLayout() {

        for (int i = 0; i < title.length; i++) {
            MyCouponsFragment   fragment = MyCouponsFragment.getNewsInstance(title[i][1]);
            mFragmentList.add(fragment);
        }
        // The adapter receives title itself, so couponsCount relabels tabs by writing into this
        // same array.
        mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragmentList, title);
        mContentViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mContentViewPager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        strTitle = new ArrayList<>();
        mFragmentList = new ArrayList<>();
    }
    @Override
    public void couponsCount(List<String> strCount,String helpImg) {
        this.helpImg = helpImg;
        strTitle.clear();
        strTitle.addAll(strCount);
        for (int i = 0; i < strTitle.size(); i++) {
            title[i][0] = strTitle.get(i);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(title != null){
            title = null;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Nothing opens until a fragment has supplied a non-empty help image through couponsCount.
        if(!TextUtils.isEmpty(helpImg)){
            Intent intent = new Intent(this, ShaJiGuoHelpActivity.class);
            intent.putExtra("helpUrl", helpImg);
            startActivity(intent);
        }
    }
}
