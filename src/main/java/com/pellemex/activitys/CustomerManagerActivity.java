/*
 * Shows a customer list in three swipeable pages, one per sort key, under a header of three tabs
 * with a sliding underline. initViews sizes the underline to a third of the screen width, builds
 * three copies of the same fragment that differ only in a "type" argument, and listens to the
 * pager. Scroll events move the underline, and a page selection recolours the tabs and records
 * currentIndex. Tab clicks reach the pager through onClick, and the fragments push a status line
 * back through onActivityCallback.
 */
package com.pellemex.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.adapter.FragmentAdapter;
import com.pellemex.fragment.CustomerManagerFragment;
import com.pellemex.frame.BaseAllTabAtivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理
 */
public class CustomerManagerActivity extends BaseAllTabAtivity implements CustomerManagerFragment.activityCallback{

    /**
     * The view binding class fills these fields from the layout, so they stay null until
     * ButterKnife.bind runs in onCreate.
     */
    ImageView mIvTabLineIv;
    ViewPager mVpContent;
    TextView mTvOrderNum;
    ImageView mIvOrderNum;
    TextView mTvCostMoney;
    ImageView mIvCostMoney;
    TextView mTvRecentCost;
    ImageView mIvRecentCost;
    TextView mTvTips;


    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Written only in onPageSelected; onPageScrolled reads it to tell which way a drag is moving
     * the underline.
     */
    private int currentIndex;//选中页
    /**
     * Window width in pixels, set in initTabLineWidth; one third of it is both the underline width
     * and the step between tabs.
     */
    private int screenWidth;// 屏幕宽度
    private CustomerManagerFragment orderNumFragment;
    private CustomerManagerFragment costMoneyFragment;
    private CustomerManagerFragment recentCostFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_customer_manager);
        // Binding must follow addContentView so that the tab and pager views exist to be found.
        ButterKnife.bind(this);

        setTitle("客户管理");

        // initViews uses the bound views and sets screenWidth, so it has to run after bind.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Runs first so screenWidth is set before any scroll callback reads it.
        initTabLineWidth();

        orderNumFragment = new CustomerManagerFragment();
        costMoneyFragment = new CustomerManagerFragment();
        recentCostFragment = new CustomerManagerFragment();

        Bundle orderNumBundle = new Bundle();
        Bundle costMoneyBundle = new Bundle();
        Bundle recentCostBundle = new Bundle();

        // The "type" argument is the only thing that differs among the three fragments.
        orderNumBundle.putString("type","orderNum");
        costMoneyBundle.putString("type","costMoney");
        recentCostBundle.putString("type","recentCost");

        orderNumFragment.setArguments(orderNumBundle);
        costMoneyFragment.setArguments(costMoneyBundle);
        recentCostFragment.setArguments(recentCostBundle);

        // List order fixes the page index (0 orderNum, 1 costMoney, 2 recentCost), which must
        // match the cases in onPageSelected and onClick.
        mFragmentList.add(orderNumFragment);
        mFragmentList.add(costMoneyFragment);
        mFragmentList.add(recentCostFragment);
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        mVpContent.setAdapter(mFragmentAdapter);
        // currentIndex already defaults to 0, and the listener is added afterwards, so no
        // selection callback runs for this start page.
        mVpContent.setCurrentItem(0);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvTabLineIv
                        .getLayoutParams();
                // Only four currentIndex/position pairs move the line, and any other pair leaves
                // leftMargin unchanged. The base is currentIndex thirds (integer division) plus
                // the dragged fraction of a third. With screenWidth 1080, dragging from page 0 at
                // offset 0.5 gives 0.5*360 + 0 = 180 px.
                if (currentIndex == 0 && position == 0)// 0->1
                {
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));

                } else if (currentIndex == 1 && position == 0) // 1->0
                {
                    // When dragging back toward page 0, position is 0 and the offset falls from 1
                    // to 0, so -(1-offset) shifts the line left of page 1's slot. At offset 0.25
                    // this gives -0.75*360 + 360 = 90 px.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));

                } else if (currentIndex == 1 && position == 1) // 1->2
                {
                    // Same formula as 0->1 with a base of one third. At offset 0.5 on a 1080 px
                    // screen this gives 180 + 360 = 540 px.
                    lp.leftMargin = (int) (positionOffset
                            * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                } else if (currentIndex == 2 && position == 1) // 2->1
                {
                    // Mirror of 1->0 starting from page 2. At offset 0.25 this gives -270 + 720 =
                    // 450 px.
                    lp.leftMargin = (int) (-(1 - positionOffset)
                            * (screenWidth * 1.0 / 3) + currentIndex
                            * (screenWidth / 3));
                }
                // Reassigning the params requests a new layout, so the changed margin takes
                // effect.
                mIvTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // Clearing all three tabs first leaves only the selected one highlighted.
                resetDefaultStatu();
                switch (position) {
                    case 0:
                        mTvOrderNum.setTextColor(getResources().getColor(R.color.color_eb5902));
                        mIvOrderNum.setImageResource(R.drawable.customer_manager_sort_down_select);

                        break;
                    case 1:
                        mTvCostMoney.setTextColor(getResources().getColor(R.color.color_eb5902));
                        mIvCostMoney.setImageResource(R.drawable.customer_manager_sort_down_select);
                        break;
                    case 2:
                        mTvRecentCost.setTextColor(getResources().getColor(R.color.color_eb5902));
                        mIvRecentCost.setImageResource(R.drawable.customer_manager_sort_down_select);
                        break;
                }

                // Updated after the colours change, so later scroll events measure from the newly
                // selected page.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 重置tab按钮颜色
     */
    private void resetDefaultStatu() {
        // Restores the unselected colour and arrow on every tab.
        mTvOrderNum.setTextColor(getResources().getColor(R.color.color_303030));
        mIvOrderNum.setImageResource(R.drawable.customer_manager_sort_down_normal);
        mTvCostMoney.setTextColor(getResources().getColor(R.color.color_303030));
        mIvCostMoney.setImageResource(R.drawable.customer_manager_sort_down_normal);
        mTvRecentCost.setTextColor(getResources().getColor(R.color.color_303030));
        mIvRecentCost.setImageResource(R.drawable.customer_manager_sort_down_normal);
    }


    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * @Title: initTabLineWidth
     * @Description: 初始化tabline的宽度
     * @return: void
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        // For example, 1080 px gives an underline and tab step of 1080/3 = 360 px.
        screenWidth = dpMetrics.widthPixels; // 获取分辨率宽度
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIvTabLineIv
                .getLayoutParams();
        // 设置Tab标签的宽度
        lp.width = screenWidth / 3;
        mIvTabLineIv.setLayoutParams(lp);
    }

    /**
     * The binding class wires this to the three tab containers. Changing the pager item fires
     * onPageSelected, which moves the highlight. Any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cost_money:
                mVpContent.setCurrentItem(1);
                break;
            case R.id.ll_recent_cost:
                mVpContent.setCurrentItem(2);
                break;
            case R.id.ll_order_num:
                mVpContent.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onActivityCallback(String conten) {
        // Fragments call this through activityCallback to show their text in the tips view.
        mTvTips.setText(conten);
    }
}
