/*
 * A two-page screen whose pages are PeixunMenoryFragment instances that differ only in their
 * "type" argument. Two check boxes act as tabs: each one checks itself, clears the other and
 * selects page 0 or 1. Views are bound by ButterKnife in onCreate before initViews uses them. The
 * public setMessage and startTtle methods fill the header texts from their callers.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.PagerSlidingTabStripAdapter;
import com.pellemex.adapter.PeixunMenoryAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.PeixinMenoryBean;
import com.pellemex.fragment.PeixunMenoryFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.ui.viewpager.MyNoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class PeixunMenoryActivity extends BaseAllTabAtivity {

    // Views are bound by PeixunMenoryActivity_ViewBinding
    TextView tiitleMenaroy;
    TextView tiitleFme;
    TextView onelevelrTitle;
    MyNoScrollViewPager viewPager;
    CheckBox rbGo;
    CheckBox rdEnd;
    private PeixunMenoryAdapter adapter;
    /**
     * The list order is the page index: the "zeno" fragment is page 0 and the "one" fragment is
     * page 1, and onViewClicked relies on this.
     */
    List fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.layout_peixunmenory);
        // bind must come before initViews, which calls viewPager.setAdapter.
        ButterKnife.bind(this);
        setTitle("培训奖金");
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        super.initViews();
        addFragment();
        // addFragment must run just before this line, because the adapter is handed fragmentList.
        PagerSlidingTabStripAdapter pagerSlidingTabStripAdapter = new PagerSlidingTabStripAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerSlidingTabStripAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void addFragment() {
        fragmentList = new ArrayList();
        PeixunMenoryFragment newFragment = new PeixunMenoryFragment();
        PeixunMenoryFragment goFragment = new PeixunMenoryFragment();
        Bundle newbundle = new Bundle();
        Bundle gobundle = new Bundle();
        newbundle.putString("type", "zeno");
        gobundle.putString("type", "one");
        // Both fragments get the same ShopId, read once when they are created.
        newbundle.putString("ShopId", JpApplication.getInstance().getShopId());
        gobundle.putString("ShopId", JpApplication.getInstance().getShopId());
        newFragment.setArguments(newbundle);
        goFragment.setArguments(gobundle);
        fragmentList.add(newFragment);
        fragmentList.add(goFragment);
    }

    /**
     * Null or empty text hides the line instead of showing a blank row.
     */
    public void setMessage(String info) {
        if (TextUtils.isEmpty(info)) {
            onelevelrTitle.setVisibility(View.GONE);
        } else {
            onelevelrTitle.setText(info);
            onelevelrTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Keeps the two boxes exclusive by hand: rb_go selects page 0 and rd_end selects page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_go:
                rbGo.setChecked(true);
                rdEnd.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.rd_end:
                rbGo.setChecked(false);
                rdEnd.setChecked(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * A null item leaves the titles unchanged. For example, ManageMoney 12.5 and CompleteMoney 3
     * show "12.5元" and "已转入3元".
     */
    public void startTtle(PeixinMenoryBean.DataBean item) {
        if (item != null) {
            tiitleMenaroy.setText(item.ManageMoney + "元");
            tiitleFme.setText("已转入"+item.CompleteMoney+"元");
        }

    }


}
