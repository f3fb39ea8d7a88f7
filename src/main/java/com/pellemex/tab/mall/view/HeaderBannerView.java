/*
 * Builds an auto-advancing image banner for the top of a ListView from MallGridViewBean items,
 * with a row of indicator dots and tap navigation. The base class's fillView calls getView, which
 * inflates the header, fills it through dealWithTheView and adds it to the list; getBannerView
 * only inflates, so its result stays empty until dealWithTheView is called. Once
 * enqueueBannerLoopMessage is called, the Handler moves the pager one page every BANNER_TIME ms
 * and keeps re-posting until removeBannerLoopMessage clears the pending message. A tap routes by
 * the item's LinkType to one of four screens.
 */
package com.pellemex.tab.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.support.v7.widget.CardView;

import com.pellemex.R;
import com.pellemex.activitys.WebPageActivity;
import com.pellemex.bean.MallGridViewBean;
import com.pellemex.tab.find.FindLinkActivity;
import com.pellemex.tab.mall.NewPageActivity;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.pellemex.tools.utils.EditTxtUtils;
import com.sunfusheng.StickyHeaderListView.adapter.HeaderBannerAdapter;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 头部轮播图
 *
 */

public class HeaderBannerView extends HeaderViewInterface<List<MallGridViewBean>> implements View.OnClickListener {

    ViewPager vpBanner;
    LinearLayout llIndexContainer;
    CardView rlBanner;

    private GlideImageUtils mImageManager;
    private int bannerHeight;
    private List<ImageView> ivList;
    /**
     * Message code for the auto-advance loop; BANNER_TIME is the delay in milliseconds between
     * advances.
     */
    private int BANNER_TYPE = 0;
    private int BANNER_TIME = 5000;
    /**
     * Number of distinct items, which can differ from ivList.size(): two items are doubled to four
     * pages but still get two dots.
     */
    private int bannerCount;

    /**
     * Created without a Looper, so messages run on the thread that built this view; each
     * BANNER_TYPE message moves one page forward and posts the next one.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_TYPE) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                enqueueBannerLoopMessage();
            }
        }
    };
    List<MallGridViewBean> list = new ArrayList<>();

    public HeaderBannerView(Activity activity) {
        super(activity);
        ivList = new ArrayList<>();
        mImageManager = new GlideImageUtils(activity);
        // 16:9 banner: a 1080 px wide window gives 1080 * 9 / 16 = 607 px with integer division.
        bannerHeight = DensityUtil.getWindowWidth(activity) * 9 / 16;
    }

    @Override
    protected void getView(List<MallGridViewBean> entity, ListView view) {
        // Inflated against the ListView without attaching; dealWithTheView casts rlBanner's params
        // to AbsListView.LayoutParams, which holds when rlBanner is the root inflated this way.
        View headView = mInflate.inflate(R.layout.header_banner_layout, view, false);
        vpBanner = (ViewPager) headView.findViewById(R.id.vp_banner);
        llIndexContainer = (LinearLayout) headView.findViewById(R.id.ll_index_containersss);
        rlBanner = (CardView) headView.findViewById(R.id.rl_banner);
        dealWithTheView(entity);
        view.addHeaderView(headView);
    }

    /**
     * 创建轮播图头部View
     * @param entity
     * @param view
     */
    public View getBannerView(List<MallGridViewBean> entity,ListView view){
        View headView = mInflate.inflate(R.layout.header_banner_layout, view, false);
        vpBanner = (ViewPager) headView.findViewById(R.id.vp_banner);
        llIndexContainer = (LinearLayout) headView.findViewById(R.id.ll_index_containersss);
        rlBanner = (CardView) headView.findViewById(R.id.rl_banner);
        return headView;
    }

    /**
     * Rebuilds the page images from entity, which must not be null. With exactly two items the
     * list is doubled, so pages 0 to 3 show A, B, A, B. The adapter, dots, page listener and
     * scroll speed are set up only when rlBanner exists and there is at least one image.
     */
    public void dealWithTheView(List<MallGridViewBean> entity) {
        ivList.clear();
        bannerCount = entity.size();
        if (bannerCount == 2){
            list.clear();
            list.addAll(entity);
            list.addAll(entity);
        }
        else {
            list.clear();
            list.addAll(entity);
        }
        for (int i=0;i<list.size();i++){
            ivList.add(createImageView(list.get(i)));
        }
        if (rlBanner != null && ivList.size() > 0){
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)rlBanner.getLayoutParams();
            layoutParams.height = bannerHeight;
            rlBanner.setLayoutParams(layoutParams);
            HeaderBannerAdapter adapter = new HeaderBannerAdapter(mActivity,ivList);
            vpBanner.setAdapter(adapter);
            addIndicatorImageViews();
            setViewPagerChangeListener();
            controlViewPagerSpeed(vpBanner,500);
        }
    }

    /**
     * Each image keeps its bean under R.id.tag_code so onClick can find the link target, and this
     * view is the click listener for every page.
     */
    private ImageView createImageView(MallGridViewBean policy) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(R.id.tag_code, policy);
        imageView.setOnClickListener(this);
        mImageManager.loadUrlImage(policy.getImg(), imageView);
        return imageView;
    }

    private void addIndicatorImageViews() {
        llIndexContainer.removeAllViews();
        // No dots for fewer than two items; only the first dot starts enabled, and each later dot
        // gets a 10 dp gap before it.
        if (bannerCount<2){
            return;
        }
        for (int i = 0; i < bannerCount; i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mActivity, 6), DensityUtil.dip2px(mActivity, 6));
            if (i != 0) {
                layoutParams.leftMargin = DensityUtil.dip2px(mActivity, 10);
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.xml_round_orange_grey_sel);
            imageView.setEnabled(false);
            if (i == 0) {
                imageView.setEnabled(true);
            }
            llIndexContainer.addView(imageView);
        }
    }

    private void setViewPagerChangeListener() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                if (ivList != null && ivList.size() > 0) {
                    // Maps a page to its dot: with two items shown as four pages, page 3 gives 3 %
                    // 2 = 1, the second dot, which is the only one left enabled.
                    int newPosition = i % bannerCount;
                    for (int j = 0; j < bannerCount; j++) {
                        llIndexContainer.getChildAt(j).setEnabled(false);
                        if (j == newPosition) {
                            llIndexContainer.getChildAt(j).setEnabled(true);
                        }
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void enqueueBannerLoopMessage() {
        // Nothing is posted for zero or one image, so a single banner never auto-advances.
        if (ivList != null && ivList.size() > 1) {
            mHandler.sendEmptyMessageDelayed(BANNER_TYPE, BANNER_TIME);
        }
    }

    public void removeBannerLoopMessage() {
        if (mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.removeMessages(BANNER_TYPE);
        }
    }

    /**
     * Replaces the pager's private mScroller field by reflection with a FixedSpeedScroller so a
     * page change animates over time ms (500 here); if the field cannot be found or set, the
     * exception is dropped and the default scroller stays.
     */
    private void controlViewPagerSpeed(ViewPager viewPager, int time) {
        try {
            Field scroller;
            scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            FixedSpeedScroller scroller1 = new FixedSpeedScroller(mActivity, new AccelerateDecelerateInterpolator());
            scroller1.setmDuration(time);
            scroller.set(viewPager, scroller1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        MallGridViewBean policy = (MallGridViewBean) v.getTag(R.id.tag_code);
        if (policy!=null && policy.LinkType!=null){
            // LinkType 5 opens Link in WebPageActivity, 4 opens Link in NewPageActivity, 1 passes
            // Code as a string id to ProductdetailsActivity, and 3 passes Code to FindLinkActivity
            // unless EditTxtUtils.isNull(policy.Code) is true; any other value does nothing.
            switch (policy.LinkType){
                case "5":
                    Intent intent3 = new Intent(mActivity, WebPageActivity.class);
                    intent3.putExtra("url", policy.Link);
                    mActivity.startActivity(intent3);
                    break;
                case "4":
                    Intent intent2 = new Intent(mActivity, NewPageActivity.class);
                    intent2.putExtra("url", policy.Link);
                    mActivity.startActivity(intent2);
                    break;
                case "1":
                    Intent intent = new Intent(mActivity, ProductdetailsActivity.class);
                    intent.putExtra("id", "" + policy.Code);
                    mActivity.startActivity(intent);
                    break;
                case "3":
                    Intent intents = new Intent(mActivity, FindLinkActivity.class);
                    if (EditTxtUtils.isNull(policy.Code)) {return;}
                    intents.putExtra("id", policy.Code);
                    mActivity.startActivity(intents);
                    break;
                default:
                    break;
            }
        }
    }

}
