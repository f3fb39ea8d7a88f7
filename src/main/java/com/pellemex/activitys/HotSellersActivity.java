/*
 * Shows a hot-sellers ranking with tabs that appear once navigation data is known. initViews puts
 * one HotSellersFragment in the list for the intent's HotProductId and asks it to request data
 * with this activity. initTabLayout takes a HotSellBean.Data, stores its share fields, and
 * replaces the list with one fragment per nav entry. The static width helpers size the tabs from
 * the tab count and the first tab name's length. The share popup builds a shop-specific URL from
 * the stored fields.
 */
package com.pellemex.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pellemex.R;
import com.pellemex.WeiChatLoginActivity;
import com.pellemex.adapter.FragmentViewPagerBaseTableAdapter;
import com.pellemex.base.JpApplication;
import com.pellemex.bean.HotSellBean;
import com.pellemex.fragment.HotSellersFragment;
import com.pellemex.frame.BaseAllTabAtivity;
import com.pellemex.tools.shared.ShareUtils;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.pwindow.PurchasePw;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class HotSellersActivity extends BaseAllTabAtivity {


    SlidingTabLayout mTabLayout;

    ViewPager mContentViewPager;

    LinearLayoutCompat llayout_root;
    private List<Fragment> mFragmentList;
    /**
     * Index of the nav entry flagged IsSelected == 1. When several entries are flagged the last
     * one wins, and when none is flagged the old value (initially 0) is kept.
     */
    private int currentPosition;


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
        setTitle("热销排行榜");
        mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.share, 0);
        mFragmentList=new ArrayList<>();
        // A missing HotProductId extra becomes 0.
        requestData(getIntent().getLongExtra("HotProductId",0));

    }

    private void requestData(long hotProductId) {
        HotSellersFragment fragment= HotSellersFragment.newInstance(true,hotProductId);
        mFragmentList.add(fragment);
       fragment.requestData(this);

    }

    private String ShareContent;
    private String ShareImg;
    private String ShareTitle;
    private String ShareUrl;

    /**
     * A null data argument is ignored. With a non-empty HotProductNav, the list is cleared first,
     * so the initial fragment is dropped and tab i pairs with HotProductNav[i].
     */
    public void initTabLayout(HotSellBean.Data data) {
        if (data == null) return;
       ShareContent=data.ShareContent;
       ShareImg=data.ShareImg;
       ShareTitle=data.ShareTitle;
       ShareUrl=data.ShareUrl;
        if (data.HotProductNav != null && data.HotProductNav.size() > 0) {
            String[] title = new String[data.HotProductNav.size()];
            mFragmentList.clear();
            for (int i = 0; i < data.HotProductNav.size(); i++) {
                title[i] = data.HotProductNav.get(i).HotName;
                if (data.HotProductNav.get(i).IsSelected == 1) {
                    currentPosition = i;
                }
                mFragmentList.add(HotSellersFragment.newInstance(false, data.HotProductNav.get(i).HotProductId));
            }
            FragmentViewPagerBaseTableAdapter mFragmentAdapter = new FragmentViewPagerBaseTableAdapter(getSupportFragmentManager(), mFragmentList, title);
            mContentViewPager.setAdapter(mFragmentAdapter);
            // Width depends on the tab count and the first tab's name length: for example, 4 tabs
            // named "ABCD" give getWitdh(4, 4) = 88.75.
            mTabLayout.setTabWidth(getWitdh(data.HotProductNav.size(), TextUtils.isEmpty(data.HotProductNav.get(0).HotName) ? 0 : data.HotProductNav.get(0).HotName.length()));
            mTabLayout.setViewPager(mContentViewPager);
            mTabLayout.setVisibility(View.VISIBLE);
            mContentViewPager.setCurrentItem(currentPosition);
        }
    }
    /**
     * Only counts from 2 to 5 are calculated; for example, size 3 and name 3 give 70 - 30 - 2*5 =
     * 30. Any other count returns 15.
     */
    public static float getPadding(int size,int name){
        if(size>1&&size<6)
            return 70-size*10-getSize(size,name)*5;
        else return 15;
    }

    /**
     * When checkUserId() is true, the WeChat login screen opens for request code 1; otherwise the
     * share popup opens anchored to llayout_root. Any exception is printed and swallowed.
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        try {
            if (JpApplication.getInstance().checkUserId()) {
                Intent intent = new Intent(this, WeiChatLoginActivity.class);
                intent.putExtra("isBackGoStartPage", "isBackGoStartPage");
                startActivityForResult(intent, 1);
            } else {
                mPurchasePw = new PurchasePw(this, R.layout.pw_purchase, itemsOnClick, 1);
                mPurchasePw.showAtLocation(llayout_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is dismissed before the check, so with no ShareUrl a tap just closes it.
            mPurchasePw.dismiss();
            if(TextUtils.isEmpty(ShareUrl))
                return;
            // The link is ShareUrl, then the shop code (or the user's ShareShopCode when the shop
            // code is empty), then ".html": "u/" with code "abc" gives "u/abc.html".
            String shareImgUrl=ShareUrl+ (TextUtils.isEmpty(JpApplication.getInstance().getShopCode())?JpApplication.getInstance().getPersionUser().ShareShopCode
                    :JpApplication.getInstance().getShopCode())+".html";
            ShareUtils utils=new ShareUtils();
            switch (v.getId()) {
                case R.id.btWeichat:
                    utils.onClickShared(HotSellersActivity.this, ShareTitle, ShareImg,ShareContent,shareImgUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.bt_weichatFriend:
                    utils.onClickShared(HotSellersActivity.this, ShareTitle, ShareImg,ShareContent,shareImgUrl, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.bt_copy_product_link:
                    Tools.copy(shareImgUrl, mContext);
                    showShortToast("复制成功");
                    break;
            }
        }
    };

    /**
     * Name length 3 gives 2 for 3 or 4 tabs and 1 for 5 tabs. Length 4 or more gives 1 for 3 or 4
     * tabs. Everything else gives 0.
     */
    private static float getSize(int size,int name){
        if(name==3){
            if(size==3||size==4)
                return 2;
            else if(size==5)
                return 1;
        }
         if(name>=4){
            if(size==3||size==4)
                return 1;
        }
        return 0;
    }
    /**
     * Tab count up to 2 gives 150 and exactly 3 gives 113. With names of 3 or fewer characters,
     * the result is 355 divided by min(size, 5), so 5 tabs give 71; the exception is 6 tabs with
     * 2-character names, which give 59.166668. Longer names with 4 or more tabs give 88.75.
     */
    public static float getWitdh(int size, int name) {
        if (size <= 2)
            return 150;
        if (size == 3)
            return 113;
        if (name <= 3) {
            if (size == 6 && name == 2)
                return 59.166668f;
            else
                return 355F / (size > 5 ? 5 : size);
        }
        return 88.75f;
    }
}
