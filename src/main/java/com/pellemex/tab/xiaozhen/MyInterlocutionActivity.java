/*
 * Shows a user's questions and answers in two tabs: a MyQuestionFragment and a MyReplyFragment,
 * both given the "NeedSeeUserId" extra as userId. A non-null "NickName" extra replaces the default
 * title. The tab labels switch to the third-person pair when checkUserId() returns true or when
 * the logged-in id differs from the viewed id. onCreate must run initViews before InitTabInfo,
 * because fragmentList is created there.
 */
package com.pellemex.tab.xiaozhen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.pellemex.R;
import com.pellemex.base.JpApplication;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tab.mine.OrderGoodsBaseAdapter;
import com.pellemex.ui.hoscrollview.PagerSlidingTabStrips;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyInterlocutionActivity extends BaseAllTabAtivity {
    private PagerSlidingTabStrips tab;
    private ViewPager mViewpager;
    private OrderGoodsBaseAdapter mAdapter;
    private Intent mIntetn;
    private String NickName;
    private MyQuestionFragment NormalFragment;
    private MyReplyFragment AlreadyUsedFragment;
    private List<Fragment> fragmentList;
    /**
     * Each instance has its own array; onCreate may overwrite both labels before they are passed
     * to the adapter.
     */
    private String[] titles = {"我提问的", "我回答的"};
    private String mUserId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_shop_coupons);
        setTitle("我的问答");
        mIntetn = getIntent();
        mUserId = mIntetn.getStringExtra("NeedSeeUserId");
        NickName = mIntetn.getStringExtra("NickName");
        if (NickName != null) {
            setTitle(NickName);
        }
        // With either condition true, for example when viewing another user's id, the labels
        // become the third-person pair.
        if (JpApplication.getInstance().checkUserId() || !TextUtils.equals(JpApplication.getInstance().getUserId_2(), mUserId)) {
            titles[0] = "TA提问的";
            titles[1] = "TA回答的";
        }
        initViews();
        InitTabInfo();
        initEvents();
    }

    private void InitTabInfo() {
        tab = (PagerSlidingTabStrips) findViewById(R.id.activity_coupon_tab);
        mViewpager = (ViewPager) findViewById(R.id.activity_coupon_viewPagers);
        mAdapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), fragmentList);
        mViewpager.setAdapter(mAdapter);
        // The titles are set on the adapter before tab.setViewPager, so the strip has them when it
        // builds its tabs.
        mAdapter.setTitle(Arrays.asList(titles));
        tab.setViewPager(mViewpager);
    }


    @Override
    protected void initViews() {
        super.initViews();
        fragmentList = new ArrayList<Fragment>();
        NormalFragment = new MyQuestionFragment();
        AlreadyUsedFragment = new MyReplyFragment();
        Bundle mBundle_wei = new Bundle();
        Bundle mBundle_had = new Bundle();
        // Only the question fragment receives a "url" argument; the reply fragment gets userId
        // alone.
        mBundle_wei.putString("userId", mUserId);
        mBundle_wei.putString("url", "/Question/MyQuestionlist");
        mBundle_had.putString("userId", mUserId);
        NormalFragment.setArguments(mBundle_wei);
        AlreadyUsedFragment.setArguments(mBundle_had);
        fragmentList.add(NormalFragment);
        fragmentList.add(AlreadyUsedFragment);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
    /**
     * The first back press closes with the slide animation; key repeats and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
