/*
 * Shows a flash-sale screen whose pager holds one to three FlashSaleFragment pages, each tied to a
 * tab showing a start time and a state label. Sale data arrives through flashscale, which keeps it
 * for sharing, loads the banner and runs dealOne, dealTwo and dealThree in turn to show tabs and
 * add or drop pages to match the purchase list. Page swipes, tab clicks and pull-to-refresh all
 * lead to refreshList, which highlights the chosen tab and makes its fragment reload. The fragment
 * drives the tab strip height through setUiTranlate and setTabHeight, and the share button opens a
 * popup whose clicks build one share link.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.FragmentPageAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.FlashScaleBean;
import com.pellemex.fragment.FlashSaleFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.interfaces.FlashInterListener;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.PurchasePw;
import com.pellemex.ui.viewpager.MyNoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleActivity extends BaseAllTabAtivity implements FlashInterListener {
    /**
     * Fields without a modifier are assigned by FlashSaleActivity_ViewBinding, which sits in the
     * same package, when ButterKnife.bind runs in onCreate; they stay null until then.
     */
    AppCompatImageView imgMax;

    CoordinatorLayout flashscaleRoot;


    LinearLayoutCompat llayout_tab;

    LinearLayoutCompat llayout_one;
    AppCompatTextView txt_one_time;
    AppCompatTextView txt_one_notice;
    View flashscale_Left;


    LinearLayoutCompat llayout_two;
    AppCompatTextView txt_two_time;
    AppCompatTextView txt_two_notice;
    View flashscale_Right;


    LinearLayoutCompat llayout_three;
    AppCompatTextView txt_three_time;
    AppCompatTextView txt_three_notice;
    MyNoScrollViewPager activityShopadviserVP;

    SmartRefreshLayout srf_layout;

    /**
     * Pager pages in tab order, page i belonging to tab i+1. It starts with one page, and only
     * addFragment and removeFragment change it afterwards, so it never holds more than three.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPageAdapter mAdapter;
    /**
     * Position last passed to refreshList; pull-to-refresh and flashscale reuse it to reach the
     * page on screen.
     */
    private int currentIndex;
    private PurchasePw mPurchasePw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_flashscale);
        // Binding must follow addContentView, because the binding looks views up in the window's
        // decor view.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        mTopView.setTitle("限时购");
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        srf_layout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setAccentColorId(R.color.color_eb5902).setPrimaryColorId(R.color.white));
        // Pull-to-refresh reloads only the page on screen; finishRefresh stops the animation.
        srf_layout.setOnRefreshListener(refreshLayout -> {
            refreshList(currentIndex);
        });
        // Page 0 always exists; flashscale only adds or removes pages at positions 1 and 2.
        fragmentList.add(FlashSaleFragment.newInstance(1));
        mAdapter = new FragmentPageAdapter(mContext, getSupportFragmentManager(), fragmentList);
        activityShopadviserVP.setAdapter(mAdapter);
        activityShopadviserVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Selecting a page, by swipe or through onClick, is the path into refreshList.
                refreshList(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With at most three pages, a limit of 3 keeps every page's fragment alive while
        // switching.
        activityShopadviserVP.setOffscreenPageLimit(3);
        activityShopadviserVP.setCurrentItem(0);
        // Tab one starts highlighted without a data request; data for a page is requested only
        // from refreshList.
        setTtitleColor(txt_one_time, txt_two_time, txt_three_time);
        setBottomColor(txt_one_notice, txt_two_notice, txt_three_notice);
    }


    /**
     * The first argument to setTtitleColor and setBottomColor is the highlighted tab, and the
     * other two are dimmed in either order. The page's fragment then gets its fraction from
     * getIndexFloat, reloads and resets the tab height. A position above 2 only updates
     * currentIndex.
     */
    private void refreshList(int position) {

        currentIndex = position;

        switch (currentIndex) {
            case 0:
                setTtitleColor(txt_one_time, txt_two_time, txt_three_time);
                setBottomColor(txt_one_notice, txt_two_notice, txt_three_notice);
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setGuiLineIndex(getIndexFloat(currentIndex));
                ((FlashSaleFragment) fragmentList.get(currentIndex)).ReqestDaTa();
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setTabHeight();
                break;
            case 1:
                setTtitleColor(txt_two_time, txt_one_time, txt_three_time);
                setBottomColor(txt_two_notice, txt_one_notice, txt_three_notice);
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setGuiLineIndex(getIndexFloat(currentIndex));
                ((FlashSaleFragment) fragmentList.get(currentIndex)).ReqestDaTa();
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setTabHeight();
                break;
            case 2:
                setTtitleColor(txt_three_time, txt_two_time, txt_one_time);
                setBottomColor(txt_three_notice, txt_one_notice, txt_two_notice);
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setGuiLineIndex(getIndexFloat(currentIndex));
                ((FlashSaleFragment) fragmentList.get(currentIndex)).ReqestDaTa();
                ((FlashSaleFragment) fragmentList.get(currentIndex)).setTabHeight();
                break;


        }
    }

    /**
     * Picks the fraction handed to the fragment's setGuiLineIndex from the page count and
     * position: one page gives 0.48, two pages give 0.21 or 0.74, three give 0.13, 0.48 or 0.83.
     * For example, three pages at position 2 give 0.83; any other count or position gives 0.
     */
    private float getIndexFloat(int currentIndex) {
        switch (fragmentList.size()) {
            case 1:
                return 0.48f;
            case 2:
                if (currentIndex == 0) return 0.21f;
                else return 0.74f;
            case 3:
                if (currentIndex == 0) return 0.13f;
                else if (currentIndex == 1) return 0.48f;
                else if (currentIndex == 2) return 0.83f;
                else return 0;
        }
        return 0;
    }

    /**
     * Shows the selected tab's time in white bold and sets the other two to the dimmed colour
     * without bold.
     */
    public void setTtitleColor(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        setTextBold(textView1, true);
        textView2.setTextColor(ContextCompat.getColor(mContext, R.color._99000000));
        setTextBold(textView2, false);
        textView3.setTextColor(ContextCompat.getColor(mContext, R.color._99000000));
        setTextBold(textView3, false);
    }

    private void setTextBold(TextView textView, boolean isCheck) {
        // Fake bold is drawn by the Paint, so it works for any typeface, with or without a bold
        // variant.
        textView.getPaint().setFakeBoldText(isCheck);
    }

    /**
     * Gives the selected tab's label the accent colour and the bg_voal_long_white_btn background,
     * and clears the background of the other two.
     */
    public void setBottomColor(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setTextColor(ContextCompat.getColor(mContext, R.color.color_eb5902));
        setTextBackGround(textView1, true);
        textView2.setTextColor(ContextCompat.getColor(mContext, R.color._99000000));
        setTextBackGround(textView2, false);
        textView3.setTextColor(ContextCompat.getColor(mContext, R.color._99000000));
        setTextBackGround(textView3, false);
    }

    private void setTextBackGround(TextView textView, boolean isCheck) {
        // A null background removes the drawable left by an earlier selection.
        textView.setBackground(isCheck ? getResources().getDrawable(R.drawable.bg_voal_long_white_btn) : null);

    }


    /**
     * Tab clicks, wired up by FlashSaleActivity_ViewBinding, only move the pager; the page change
     * listener then calls refreshList.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_one:
                activityShopadviserVP.setCurrentItem(0);
                break;
            case R.id.llayout_two:
                activityShopadviserVP.setCurrentItem(1);

                break;

            case R.id.llayout_three:
                activityShopadviserVP.setCurrentItem(2);

                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // If the application instance is missing or checkUserId returns true, the user goes to
        // WeiChatLoginActivity with request code 1 instead of the popup. Any exception while
        // building or showing the popup is printed and swallowed.
        try {
            if (JpApplication.instance == null || JpApplication.instance.checkUserId()) {
                Intent intent = new Intent(FlashSaleActivity.this, WeiChatLoginActivity.class);
                intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                startActivityForResult(intent, 1);
                return;
            }
            // A new popup is made on each click, and itemsOnClick dismisses whichever one is
            // stored here.
            mPurchasePw = new PurchasePw(FlashSaleActivity.this, R.layout.pw_purchase, itemsOnClick, 1);
            mPurchasePw.showAtLocation(flashscaleRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Latest data from flashscale; while it is null, share clicks only close the popup.
     */
    private FlashScaleBean flashScaleBean;

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissing comes first, so the popup closes even when there is nothing to share.
            mPurchasePw.dismiss();
            if (flashScaleBean == null || flashScaleBean.data == null) return;
            String t = flashScaleBean.data.title;
            String img = flashScaleBean.data.shareImg;
            String des = flashScaleBean.data.content;
            // A missing share image becomes an empty string; title and content are passed as they
            // are.
            String imgUrl = img == null ? "" : img;
            // All three buttons use this one link, for sharing and for copying.
            String url = JpApplication.ShopBuyLimit + "/home/FourHome_" + JpApplication.getInstance().getUser_2().ShareShopCode + ".html";
            ShareUtils shareUtils = new ShareUtils();
            switch (v.getId()) {

                case R.id.bt_weichatFriend://微信
                    shareUtils.onClickShared(FlashSaleActivity.this, t, imgUrl, des, url, SHARE_MEDIA.WEIXIN);
                    break;

                case R.id.bt_copy_product_link:
                    Tools.copy(url, mContext);
                    showShortToast("复制成功");

                    break;
                case R.id.btWeichat:
                    // WEIXIN_CIRCLE posts to WeChat Moments, while bt_weichatFriend above sends to
                    // a chat.
                    shareUtils.onClickShared(FlashSaleActivity.this, t, imgUrl, des, url, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;

            }
        }
    };

    @Override
    public void flashscale(FlashScaleBean bean) {
        this.flashScaleBean = bean;
        new GlideImageUtils(FlashSaleActivity.this).loadUrlImage(bean.data.banner, imgMax);
        if (bean.data.purchase == null) {
            llayout_tab.setVisibility(View.GONE);
            removeFragment(0);
            activityShopadviserVP.setCurrentItem(0);
            return;
        }
        List<FlashScaleBean.DataBean.PurchaseBean> purchaseBeans = bean.data.purchase;
        // Height is restored only when coming back from hidden, so a height the fragment set
        // through setUiTranlate is otherwise kept.
        if (llayout_tab.getVisibility() == View.GONE) {
            llayout_tab.setVisibility(View.VISIBLE);
            settabHeight(true);
        }
        dealOne(purchaseBeans);
        ((FlashSaleFragment) fragmentList.get(currentIndex)).setGuiLineIndex(getIndexFloat(currentIndex));
    }


    @Override
    public void setUiTranlate(int Rtl) {
        // Resizes the tab strip by Rtl pixels, positive shrinking it and negative growing it, kept
        // between 0 and maxTranslation. With height 120 and maxTranslation 165: Rtl 50 gives 70,
        // Rtl 200 gives 0, and Rtl -60 gives 180, which is capped to 165. Nothing happens while
        // the strip is hidden.
        if (llayout_tab.getVisibility() == View.GONE) return;
        if (Rtl > 0) {
            ViewGroup.LayoutParams lp = llayout_tab.getLayoutParams();
            lp.height = llayout_tab.getHeight() - Rtl < 0 ? 0 : llayout_tab.getHeight() - Rtl;
            llayout_tab.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = llayout_tab.getLayoutParams();
            lp.height = llayout_tab.getHeight() - Rtl <= maxTranslation ? llayout_tab.getHeight() - Rtl : maxTranslation;
            llayout_tab.setLayoutParams(lp);
        }
    }

    @Override
    public void setTabHeight(boolean b) {
        settabHeight(b);
    }

    /**
     * Snaps the strip to full height or to zero; skipped while views are not yet bound.
     */
    private void settabHeight(boolean b) {
        if (llayout_tab != null) {
            ViewGroup.LayoutParams lp = llayout_tab.getLayoutParams();
            lp.height = b ? maxTranslation : 0;
            llayout_tab.setLayoutParams(lp);
        }

    }

    /**
     * Full tab strip height in pixels from DensityUtil.dip2px(55f), computed when the activity
     * object is constructed.
     */
    private final int maxTranslation = DensityUtil.dip2px(55f);

    /**
     * dealOne, dealTwo and dealThree walk the first three purchases in a chain. Each stops at the
     * first missing entry, hides its tab and those after it, and drops pages past the last valid
     * one. With two purchases, tabs one and two and the left separator show, page 1 is added, and
     * dealThree removes page 2 and hides tab three.
     */
    private void dealOne(List<FlashScaleBean.DataBean.PurchaseBean> purchaseBeans) {
        // An empty list hides every tab and separator and leaves only page 0.
        if (getPurchaseBean(purchaseBeans, 0) == null) {
            removeFragment(0);
            llayout_one.setVisibility(View.GONE);
            llayout_two.setVisibility(View.GONE);
            llayout_three.setVisibility(View.GONE);
            flashscale_Right.setVisibility(View.GONE);
            flashscale_Left.setVisibility(View.GONE);
            return;
        }
        setText(txt_one_time, purchaseBeans.get(0).StartTime);
        // State 2 shows the not-yet-started label; any other state shows the in-progress label.
        setText(txt_one_notice, purchaseBeans.get(0).State == 2 ? "即将开抢" : "抢购中");
        llayout_one.setVisibility(View.VISIBLE);
        // Tab one needs no addFragment call because initViews already created page 0.
        dealTwo(purchaseBeans);
    }

    private void dealTwo(List<FlashScaleBean.DataBean.PurchaseBean> purchaseBeans) {
        if (getPurchaseBean(purchaseBeans, 1) == null) {
            removeFragment(0);
            llayout_two.setVisibility(View.GONE);
            llayout_three.setVisibility(View.GONE);
            flashscale_Right.setVisibility(View.GONE);
            flashscale_Left.setVisibility(View.GONE);
            return;
        }
        setText(txt_two_time, purchaseBeans.get(1).StartTime);
        setText(txt_two_notice, purchaseBeans.get(1).State == 2 ? "即将开抢" : "抢购中");
        llayout_two.setVisibility(View.VISIBLE);
        flashscale_Left.setVisibility(View.VISIBLE);
        // Page 1 must be added before dealThree adds page 2, because addFragment appends and a
        // page's list position has to equal its tab index.
        addFragment(1);
        dealThree(purchaseBeans);
    }

    private void dealThree(List<FlashScaleBean.DataBean.PurchaseBean> purchaseBeans) {
        if (getPurchaseBean(purchaseBeans, 2) == null) {
            removeFragment(1);
            llayout_three.setVisibility(View.GONE);
            flashscale_Right.setVisibility(View.GONE);
            return;
        }
        setText(txt_three_time, purchaseBeans.get(2).StartTime);
        setText(txt_three_notice, purchaseBeans.get(2).State == 2 ? "即将开抢" : "抢购中");
        llayout_three.setVisibility(View.VISIBLE);
        flashscale_Right.setVisibility(View.VISIBLE);
        addFragment(2);

    }

    private void setText(AppCompatTextView view, String time) {
        view.setText(time);
    }

    /**
     * Returns the entry at BeanLeve, or null when the list is null or too short, so the index
     * exception becomes a missing-tab signal.
     */
    private FlashScaleBean.DataBean.PurchaseBean getPurchaseBean(List<FlashScaleBean.DataBean.PurchaseBean> purchaseBeans, int BeanLeve) {
        try {
            return purchaseBeans.get(BeanLeve);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops every page above index, working down from position 2 so that a removal does not shift
     * positions still to be checked. With three pages, removeFragment(0) removes 2 and then 1;
     * with two pages, position 2 is skipped. The adapter is notified after each removal.
     */
    private void removeFragment(int index) {
        for (int i = 2; i > index; i--) {
            if (getFragment(i) != null) {
                fragmentList.remove(i);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a page only when the position is empty. The fragment gets index + 1, so page 1 gets
     * 2 and page 2 gets 3, following the 1 used for page 0.
     */
    private void addFragment(int index) {
        if (getFragment(index) == null) {
            fragmentList.add(FlashSaleFragment.newInstance(index + 1));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    private Fragment getFragment(int index) {
        try {
            return fragmentList.get(index);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Stops the pull-to-refresh animation that the listener in initViews starts; refreshList
     * itself never calls this.
     */
    public void finishRefresh() {
        srf_layout.finishRefresh();
    }
}
