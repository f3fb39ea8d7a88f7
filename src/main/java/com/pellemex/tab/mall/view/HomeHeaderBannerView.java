/*
 * Builds a banner carousel header, with one full-width image per data item, dot indicators and
 * timed auto-advance. It inflates the banner layout and creates an ImageView for each bean,
 * doubling the list when there are exactly two items. It gives the views to a HeaderBannerAdapter
 * on the ViewPager, adds the dots and a page listener, and uses reflection to swap in a slower
 * scroller. Auto-advance is a chain of delayed Handler messages: enqueueBannerLoopMessage posts
 * one, and handleMessage moves forward a page and posts the next, until removeBannerLoopMessage
 * drops the pending message. A tap reads the bean stored in the view's tag and opens a screen
 * chosen by its LinkType.
 */
package com.pellemex.tab.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * description: 首页广告模块
 */

public class HomeHeaderBannerView implements View.OnClickListener {
    private LayoutInflater mInflate;
    private Activity mActivity;
    ViewPager vpBanner;
    /**
     * BANNER_TYPE is the message `what` code for the loop, and BANNER_TIME is the delay in
     * milliseconds between automatic page changes, so 5000 means 5 seconds.
     */
    private int BANNER_TYPE = 0;
    private int BANNER_TIME = 5000;

    private GlideImageUtils mImageManager;
    LinearLayout llIndexContainer;
    private int bannerCount;
    CardView rlBanner;
    private int bannerHeight;
    public HomeHeaderBannerView(Activity activity) {

        mImageManager = new GlideImageUtils(activity);
        int width = DensityUtil.getWindowWidth(activity);
        // Banner height keeps a 32:75 ratio to the window width, so a 750 px wide window gives 750
        // * 32 / 75 = 320 px.
        bannerHeight =width * 32 /75;

        mActivity=activity;
        mInflate = LayoutInflater.from(mActivity);
    }

    /**
     * Each handled loop message moves one page forward and posts the next message, so one enqueue
     * call starts an endless chain. A second enqueue call without a remove adds a second,
     * interleaved chain.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == BANNER_TYPE) {
                // 显示下一个ImageView
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
                enqueueBannerLoopMessage();
            }
        }
    };

    /**
     * Does the same setup as getBannerView but does not return the inflated view, so only the
     * fields are kept.
     */
    protected void getView(List<MallGridViewBean> data) {

        View view = mInflate.inflate(R.layout.header_banner_layout, null);
        vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_containersss);
        rlBanner= (CardView) view.findViewById(R.id.rl_banner);
        dealWithTheView(data);
    }

    public View getBannerView(List<MallGridViewBean> data) {

        View view = mInflate.inflate(R.layout.header_banner_layout, null);
        vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        llIndexContainer = (LinearLayout) view.findViewById(R.id.ll_index_containersss);
        rlBanner= (CardView) view.findViewById(R.id.rl_banner);
        dealWithTheView(data);
        return view ;
    }

    /**
     * Rebuilds `list` and ivList from data. Exactly two beans are doubled, so [A, B] becomes [A,
     * B, A, B] and gives four image views. bannerCount stays at the real count, 2, for the dots
     * and the modulo. A null list throws at data.size(), and an empty list leaves the pager
     * without an adapter.
     */
    public void dealWithTheView(List<MallGridViewBean> data) {
        ivList.clear() ;
        bannerCount =data.size();
        if(bannerCount==2){
            list.clear() ;
            list.addAll(data) ;
            list.addAll(data) ;
        }else {
            list.clear() ;
            list.addAll(data) ;
        }

        for(int i=0;i<list.size();i++){
            ImageView ivBanner = createImageView(list.get(i));
            ivList.add(ivBanner) ;
        }
        if(rlBanner!=null&&ivList.size()>0){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            rlBanner.setLayoutParams(params);
            // 实例化BannerPageAdapter
            HeaderBannerAdapter adapter = new HeaderBannerAdapter(mActivity, ivList);
            vpBanner.setAdapter(adapter);
            // 添加指示器
            addIndicatorImageViews();
            // ViewPager滚动监听
            setViewPagerChangeListener();

            // Page transitions run for 500 ms through the replacement scroller.
            controlViewPagerSpeed(vpBanner,500) ;
        }
    }

    /**
     * Holds the beans actually shown, which is the doubled list when there are two banners.
     */
    List<MallGridViewBean> list =new ArrayList<>();
    // 动态设置ImageView控件
    private ImageView createImageView(MallGridViewBean bean) {
        ImageView ivBanner = new ImageView(mActivity);
        // 设置ImageView参数
        ivBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stores the bean on the view so onClick can find which link was tapped.
        ivBanner.setTag(R.id.tag_code,bean) ;
        ivBanner.setOnClickListener(this);
        // 加载图片
        mImageManager.loadUrlImage(bean.getImg(), ivBanner, R.drawable.bg_long_placeholder);

        return ivBanner;
    }
    /**
     * One ImageView for each entry of `list`, in the same order, and handed to the adapter.
     */
    private List<ImageView> ivList = new ArrayList<>();

    // 动态添加指示器ImageView
    private void addIndicatorImageViews() {
        llIndexContainer.removeAllViews();

        // A single banner, or none, gets no indicator dots.
        if (bannerCount < 2) {
            return;
        }

        // Loops over bannerCount rather than ivList, so a doubled two-item list still shows two
        // dots. Each dot is 6 dp square, and every dot after the first has a 6 dp left gap.
        for (int i = 0; i < bannerCount; i++) {
            ImageView indicatorIv = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(mActivity, 6), DensityUtil.dip2px(mActivity, 6));
            if (i != 0) {
                params.leftMargin = DensityUtil.dip2px(mActivity, 6);
            }
            indicatorIv.setLayoutParams(params);
            indicatorIv.setBackgroundResource(R.drawable.xml_round_orange_grey_sel);
            // The enabled flag marks the current dot, and only the first dot starts enabled.
            indicatorIv.setEnabled(false);
            if (i == 0) {
                indicatorIv.setEnabled(true);
            }
            llIndexContainer.addView(indicatorIv);
        }
    }

    // viewPager滚动监听
    private void setViewPagerChangeListener() {
        // addOnPageChangeListener adds a listener rather than replacing one, so each call to
        // dealWithTheView adds another listener to the pager.
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(ivList!=null&&ivList.size()>0){
                    // With two banners shown as four pages, position 3 gives 3 % 2 = 1, so the
                    // second dot is enabled and all the others are disabled.
                    int currentPos = position % bannerCount;
                    for (int i = 0; i < bannerCount; i++) {
                        llIndexContainer.getChildAt(i).setEnabled(false);
                        if (i == currentPos) {
                            llIndexContainer.getChildAt(i).setEnabled(true);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 发送轮播消息
    public void enqueueBannerLoopMessage() {
        // Only loops when there is more than one page. Two banners count as four views here.
        if(ivList!=null&&ivList.size()>1){
            mHandler.sendEmptyMessageDelayed(BANNER_TYPE, BANNER_TIME);
        }
    }

    // 停止轮播消息
    public void removeBannerLoopMessage() {
        // Removing the pending message stops the loop, because handleMessage is what posts the
        // next one.
        if (mHandler.hasMessages(BANNER_TYPE)) {
            mHandler.removeMessages(BANNER_TYPE);
        }
    }

    /**
     * 控制viewpager切换时间
     */

    private void controlViewPagerSpeed(ViewPager mViewPager, int time) {
        // Replaces the pager's private mScroller so that page changes use a fixed duration. Any
        // reflection failure is swallowed, and the pager keeps its default scroll speed.
        Field field = null;
        try {
            //通过反射替换ViewPager自身声明的mScroller字段
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);

            FixedSpeedScroller scroller =
                    new FixedSpeedScroller(mActivity,
                            new AccelerateDecelerateInterpolator());
            scroller.setmDuration(time) ;
            field.set(mViewPager, scroller);
        } catch (Exception e) {
        }
    }
    @Override
    public void onClick(View v) {
        // LinkType "1" opens product details with Code as the id, "3" opens the link detail only
        // when Code is non-empty, and "4" and "5" pass Link as the url to two different pages. Any
        // other value, or a view without a bean, does nothing.
        MallGridViewBean bean=  (MallGridViewBean) v.getTag(R.id.tag_code);
         if(bean!=null&&bean.LinkType!=null){
             switch (bean.LinkType){
                 case "1":
                     //产品详情
                     Intent intent =new Intent(mActivity, ProductdetailsActivity.class) ;
                     // Concatenating with "" turns Code into a String whatever its declared type.
                     intent.putExtra("id",bean.Code+"") ;
                     mActivity.startActivity(intent);
                     break;

                 case "3": //跳转惠链详情
                     Intent  intent2= new Intent(mActivity, FindLinkActivity.class) ;
                     if(!EditTxtUtils.isNull(bean.Code)){
                         intent2.putExtra("id",bean.Code) ;
                         mActivity.startActivity(intent2);

                     }
                     break;

                 case "4":
                     Intent  qIntent =new Intent(mActivity, NewPageActivity.class) ;
                     qIntent.putExtra("url",bean.Link) ;
                     mActivity.startActivity(qIntent);
                     break;
                 case "5":
                     Intent intent1 =new Intent(mActivity,WebPageActivity.class) ;
                     intent1.putExtra("url",bean.Link) ;
                     mActivity.startActivity(intent1);
                     break ;
             }
         }

    }
}
