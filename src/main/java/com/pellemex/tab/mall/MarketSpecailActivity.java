/*
 * Screen listing the sale goods of one week category as tabbed pages, with a share button.
 * onCreate binds views and calls initViews, which titles the screen from the intent and has a
 * first MarketSpecailFragment load the category. When that data arrives, the fragment calls
 * initTabLayout, which replaces the page list with one fragment per sub-category. The share fields
 * are shared state: initTabLayout fills them from the category response, and setShareUrl
 * overwrites them only for the selected page. The share button opens either login or a share popup
 * whose clicks use these fields.
 */
package com.pellemex.tab.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.activitys.HotSellersActivity;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.PurchasePw;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

///市场特卖商品列表
public class MarketSpecailActivity extends BaseAllTabAtivity {

    //    分享链接
    private String ShareContent, ShareImg, ShareUrl, ShareTitle;

    @BindView(R.id.llayout_root)
    LinearLayoutCompat llayout_root;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.content_viewPager)
    ViewPager mContentViewPager;

    /**
     * Index of the selected page; it starts at 0, matching the first tab, and only onPageSelected
     * changes it.
     */
    private int currentPosition;


    /**
     * Until initTabLayout runs, this holds just the loader fragment; afterwards it holds one
     * fragment per category in tab order, each built with its index as fragmentid.
     */
    private List<Fragment> mFragmentList;
    private PurchasePw mPurchasePw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hot_sellers);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getIntent().getStringExtra("WeekCategoryName"));
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        mFragmentList = new ArrayList<>();
        requestData(getIntent().getLongExtra("WeekCategoryId", 0L));
    }

    //    加载数据
    private void requestData(long WeekCategoryId) {
        // Created with isFirst true and index 0, this fragment loads through the activity context
        // passed here and, on success, hands the response back to initTabLayout.
        MarketSpecailFragment mMarketSpecailFragment = MarketSpecailFragment.newInstance(true, WeekCategoryId, 0);
        mFragmentList.add(mMarketSpecailFragment);
        mMarketSpecailFragment.requestData(this);
    }


    //    加载tab  和数据
    public void initTabLayout(WeekNewBean.DataBean response) {
        // Nothing changes without a response, so the tab bar stays hidden or as it was.
        if (response == null) {
            return;
        }
        ShareContent = response.content;
        ShareImg = response.shareImg;
        ShareTitle = response.title;
        ShareUrl = response.shareLink;
        // Without categories the share fields are still set, but no tabs or pages are built.
        if (response.categories != null && response.categories.size() > 0) {
            String[] title = new String[response.categories.size()];
            // Clearing drops the loader fragment, so list index i is tab i, as onPageSelected and
            // onActivityResult expect.
            mFragmentList.clear();
            for (int i = 0; i < response.categories.size(); i++) {
                title[i] = response.categories.get(i).WeekCategoryName;


                mFragmentList.add(MarketSpecailFragment.newInstance(false, response.categories.get(i).WeekCategoryId, i));
            }
            FragmentViewPagerBaseTableAdapter adapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList, title);
            mContentViewPager.setAdapter(adapter);
            // The width is derived from the category count and the length of the first category's
            // name, which counts as 0 when that name is empty.
            mTabLayout.setTabWidth(HotSellersActivity.getWitdh(response.categories.size(), TextUtils.isEmpty(response.categories.get(0).WeekCategoryName) ? 0 : response.categories.get(0).WeekCategoryName.length()));
            mTabLayout.setViewPager(mContentViewPager);
            mTabLayout.setVisibility(View.VISIBLE);
            mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Asking the newly selected fragment to report its share data makes the share
                    // fields follow the visible tab; a fragment that has not loaded yet leaves
                    // them unchanged.
                    currentPosition = position;
                    ((MarketSpecailFragment) mFragmentList.get(currentPosition)).setShareUrl();

                }

                @Override
                public void onPageScrollStateChanged(int state) {


                }

            });

        }
    }


    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        try {
            // A missing application instance or a true checkUserId sends the user to login with
            // request code 1, which onActivityResult handles. Otherwise the share popup opens at
            // the bottom of the root layout.
            if (JpApplication.instance == null || JpApplication.instance.checkUserId()) {
                Intent intent = new Intent(MarketSpecailActivity.this, WeiChatLoginActivity.class);
                intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                startActivityForResult(intent, 1);
            } else {
                mPurchasePw = new PurchasePw(MarketSpecailActivity.this, R.layout.pw_purchase, itemsOnClick, 1);
                mPurchasePw.showAtLocation(llayout_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } catch (Exception e) {
            // Failures while opening login or the popup are only printed, so the tap shows
            // nothing.
            e.printStackTrace();
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup closes on every click, even when there is no link and the share is
            // skipped.
            mPurchasePw.dismiss();
            if (TextUtils.isEmpty(ShareUrl))
                return;
            ShareUtils mShareUtils = new ShareUtils();
            switch (v.getId()) {

                //微信好友
                case R.id.bt_weichatFriend:
                    mShareUtils.onClickShared(MarketSpecailActivity.this, ShareTitle, ShareImg, ShareContent, ShareUrl, SHARE_MEDIA.WEIXIN);
                    break;

                //微信朋友圈
                case R.id.btWeichat:
                    mShareUtils.onClickShared(MarketSpecailActivity.this, ShareTitle, ShareImg, ShareContent, ShareUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

                //复制链接
                case R.id.bt_copy_product_link:
                    Tools.copy(ShareUrl, mContext);
                    showShortToast("复制成功");
                    break;

            }

        }
    };


    //    分享地址
    public void setShareUrl(WeekNewBean.DataBean response, int fragmentPosition) {
        // Reports from pages other than the selected one are ignored. For example, with
        // currentPosition 2, a late response from fragment 0 leaves tab 2's share fields in place.
        if (response == null || currentPosition != fragmentPosition)
            return;
        ShareContent = response.content;
        ShareImg = response.shareImg;
        ShareTitle = response.title;
        ShareUrl = response.shareLink;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // After login returns result 1, only the current page reloads its goods.
                if (resultCode == 1) {
                    ((MarketSpecailFragment) mFragmentList.get(currentPosition)).requestData();
                }
                break;
        }

    }
}
