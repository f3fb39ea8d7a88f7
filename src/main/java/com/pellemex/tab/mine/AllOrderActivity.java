/*
 * Shows orders as OrderGoodsFragment pages in a ViewPager. The "isFrom" extra picks the layout.
 * "ManagerDetails" gives one untabbed page for the "UserId" and "status" extras, with a channel
 * filter. Any other value gives five tabbed pages, one per status, and "status" picks the starting
 * tab. currentPosition follows the selected page; search reads that page's channel, and the filter
 * popup sets the channel on every page but refreshes only the current one.
 */
package com.pellemex.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellemex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * des: 所有订单
 */

public class AllOrderActivity extends SupportActivity {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_search)
    TextView txt_search;

    @BindView(R.id.tabs)
    TabLayout tab;


    @BindView(R.id.viewPagers)
    ViewPager mViewpager;


    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_allordergoods);
        // Views must be bound before initViews, which reads txt_search, tab and mViewpager.
        ButterKnife.bind(this);

        initViews();
    }

    protected void initViews() {
        String status = getIntent().getStringExtra("status");
        String userID = getIntent().getStringExtra("UserId");
        String isFrom = getIntent().getStringExtra("isFrom");
        initFragment(status, userID, isFrom);
        setCurrent(status);

    }

    private void initFragment(String status, String userID, String isFrom) {
        fragmentList = new ArrayList<>();

        // Manager mode shows only the search text and one page, so no page listener is added and
        // currentPosition stays 0, which is that page.
        if ("ManagerDetails".equals(isFrom)) {
            txt_search.setVisibility(View.VISIBLE);
            txt_title.setText("全部订单");
            fragmentList.add(OrderGoodsFragment.newInstance("Order", status, 0, userID));
            OrderGoodsBaseAdapter baseAdapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), fragmentList);
            mViewpager.setAdapter(baseAdapter);
            tab.setVisibility(View.GONE);
        } else {
            txt_search.setVisibility(View.GONE);
            txt_title.setText("我的订单");
            // Titles are in the same order as the five fragments below, and setCurrent's page
            // indexes depend on that order.
            String[] pageTitle = {"全部", "待付款", "待发货", "待收货", "待评价"};
            fragmentList.add(OrderGoodsFragment.newInstance("Order", "", 1));       // 全部
            fragmentList.add(OrderGoodsFragment.newInstance("Order", "0", 1));      // 待付款
            fragmentList.add(OrderGoodsFragment.newInstance("Order", "2", 1));      // 待发货
            fragmentList.add(OrderGoodsFragment.newInstance("Order", "4", 1));      // 待收货
            fragmentList.add(OrderGoodsFragment.newInstance("Order", "5", 1));      // 待评价
            OrderGoodsBaseAdapter baseAdapter = new OrderGoodsBaseAdapter(getSupportFragmentManager(), fragmentList);
            mViewpager.setAdapter(baseAdapter);
            // A limit of 5 keeps all five pages alive, so setChannel in setSelect reaches every
            // fragment.
            mViewpager.setOffscreenPageLimit(5);
            baseAdapter.setTitle(Arrays.asList(pageTitle));
            tab.setVisibility(View.VISIBLE);
            tab.setupWithViewPager(mViewpager);
            mViewpager.addOnPageChangeListener(new MyPageChangeListeners());
        }
    }

    private void setCurrent(String status) {
        if (mViewpager == null) {
            return;
        }

        // Status "0" selects page 1, "2" page 2, "4" page 3 and "5" page 4; any other value,
        // including "", stays on page 0 ("全部").
        switch (status) {
            case "0":
                mViewpager.setCurrentItem(1);
                break;
            case "2":
                mViewpager.setCurrentItem(2);
                break;
            case "4":
                mViewpager.setCurrentItem(3);
                break;
            case "5":
                mViewpager.setCurrentItem(4);
                break;
        }
    }

    @OnClick({R.id.txt_search, R.id.img_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                //搜索
                Intent searchIntent = new Intent(AllOrderActivity.this, OrderSerarchActivity.class);
                searchIntent.putExtra("SearchPage", "Order");
                // Search uses the channel of the page currently shown, tracked by currentPosition.
                OrderGoodsFragment goodsFragment = (OrderGoodsFragment) fragmentList.get(currentPosition);
                searchIntent.putExtra("channel", goodsFragment.getChannel());
                startActivity(searchIntent);
                break;
            case R.id.txt_search:
                showPop();
                break;
        }
    }

    /**
     * The dropdown opens under txt_search, shifted 100 px left, and maps its three entries to
     * channel 1, channel 2 and channel 0 (all).
     */
    public void showPop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup popupLayout = (ViewGroup) inflater.inflate(R.layout.popuo_order, null, true);
        PopupWindow pop = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets the popup layout draw its own look.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setOutsideTouchable(false);
        pop.setAnimationStyle(0);

        AppCompatTextView txt_eat = (AppCompatTextView) popupLayout.findViewById(R.id.txt_order_mine);
        AppCompatTextView txt_go_out = (AppCompatTextView) popupLayout.findViewById(R.id.txt_order_sell);
        AppCompatTextView txt_give_out = (AppCompatTextView) popupLayout.findViewById(R.id.txt_order_all);

        txt_eat.setOnClickListener((View view) -> {
            setSelect(pop, txt_eat, 1);
        });
        txt_go_out.setOnClickListener((View atView) -> {
            setSelect(pop, txt_go_out, 2);
        });
        txt_give_out.setOnClickListener((View sellView) -> {
            setSelect(pop, txt_give_out, 0);
        });
        pop.showAsDropDown(txt_search, -100, 0);
        popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.popup_center_enter));
    }


    /**
     * Every fragment gets the new channel, but only the visible one reloads now; the others reload
     * when onPageSelected calls onRefresh. The title takes the chosen entry's text.
     */
    private void setSelect(PopupWindow popupWindow, AppCompatTextView textView, int type) {
        for (int i = 0; i < fragmentList.size(); i++) {
            OrderGoodsFragment goodsFragment = (OrderGoodsFragment) fragmentList.get(i);
            goodsFragment.setChannel(type);
        }
        popupWindow.dismiss();
        OrderGoodsFragment goodsFragment = (OrderGoodsFragment) fragmentList.get(currentPosition);
        goodsFragment.onRefresh();
        txt_title.setText(textView.getText().toString());
        setTitle(textView.getText().toString());
    }

    class MyPageChangeListeners implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The bound of 5 matches the five tabbed pages.
            if (position >= 0 && position < 5) {
                OrderGoodsFragment goodsFragment = (OrderGoodsFragment) fragmentList.get(position);
                goodsFragment.onRefresh();
                currentPosition = position;
            }
        }
    }

    /**
     * Starts at 0, matching the page shown first when no tab change has happened.
     */
    private int currentPosition;

    /**
     * The left top-bar action simply closes the screen.
     */
    public void onLeftClicked(View v) {
        finish();
    }

}
