/*
 * Builds a mall page as a single vlayout grid section in which row 0 carries a header (background
 * image, head-image banner, horizontal category strip) above the first product, and every later
 * row shows one product. dealData stores one response page: it replaces the head images and
 * categories and appends products, clearing them first only on page 1. addAdapter then rebuilds
 * the DelegateAdapter around a new MarketBaseAdapter whose overrides read these shared lists on
 * every bind. The anonymous adapter also keeps the category strip's scroll position between detach
 * and reattach.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.pellemex.R;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.tools.utils.Tools;
import com.sunfusheng.StickyHeaderListView.util.DensityUtil;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

class MarketHelper {

    private Context mContext;
    /**
     * Products for all loaded pages; MarketHolder.setData receives this same list and reads it
     * again when a row is tapped.
     */
    public List<WeekNewBean.DataBean.WeekList> mData;
    private WeekNewBean bean;
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private List<WeekNewBean.DataBean.HeadImgs> mHeadData;
    private List<WeekNewBean.DataBean.Categories> mHorData;
    /**
     * Set from outside; read only when a header row is attached, to decide whether the category
     * strip may take focus.
     */
    public boolean isScrolling;
    private GlideImageUtils mGlideImageUtils;

    /**
     * The margins are fixed here: 11 dp on each side and 10 dp on top, converted to pixels.
     */
    public MarketHelper(Context context) {
        this.mContext = context;
        leftPadding = DensityUtil.dip2px(context, 11f);
        rightPadding = DensityUtil.dip2px(context, 11f);
        topPadding = DensityUtil.dip2px(context, 10f);
        mHeadData = new ArrayList<>();
        mHorData = new ArrayList<>();
        mData = new ArrayList<>();
        mGlideImageUtils = new GlideImageUtils(context);
    }

    /**
     * bean and bean.data must be non-null; a null or empty sub-list just leaves that part empty.
     * For example, page 1 with 10 items gives 10 products and page 2 with 10 more gives 20, while
     * head images and categories always hold only the latest page's values.
     */
    public void dealData(int pageIndex, WeekNewBean bean) {
        this.bean = bean;
        mHeadData.clear();
        mHorData.clear();
        if (pageIndex == 1) mData.clear();
        if (bean.data.headImgs != null && bean.data.headImgs.size() > 0) {
            mHeadData.addAll(bean.data.headImgs);
        }
        if (bean.data.categories != null && bean.data.categories.size() > 0) {
            mHorData.addAll(bean.data.categories);
        }
        if (bean.data.list != null && bean.data.list.size() > 0) {
            mData.addAll(bean.data.list);
        }
    }

    /**
     * Must be called after dealData, because the item count is fixed when the adapter is built and
     * is not updated by later dealData calls.
     */
    public void addAdapter(DelegateAdapter myVlayoutAdapter) {
        myVlayoutAdapter.clear();
        myVlayoutAdapter.addAdapter(getMarketAdapter());
        myVlayoutAdapter.notifyDataSetChanged();
    }

    private MarketBaseAdapter getMarketAdapter() {
        // The count never drops below 1, so the header row still shows with no products: 0
        // products gives 1 row, 3 products give 3 rows.
        return new MarketBaseAdapter(new GridLayoutHelper(1), (mData.size() == 0 ? 1 : mData.size()), R.layout.item_market_banner, mContext, 1) {
            // Shared by every holder of this adapter; they start at 0 and hold the category
            // strip's first visible item and its pixel offset, saved on detach.
            int position;
            int xOffset;

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
                super.onBindViewHolder(holder, pos);
                MarketHolder marketHolder = (MarketHolder) holder;
                // Row 0 holds the header; because holders are recycled, each branch resets every
                // header view it touches.
                if (pos == 0) {
                    // With products the bean's banner image loads, otherwise its empty-state
                    // image; nothing loads before dealData has run.
                    if (bean != null)
                        mGlideImageUtils.loadNoCacheUrlImage((mData.size() > 0 ? bean.data.banner : bean.data.EmptyImg), marketHolder.image_top_bg, R.drawable.bg_long_placeholder);
                    Tools.setViewVISIBLE(marketHolder.image_top_bg);
                    // The header begins at the holder's top value, the height it computes from
                    // screen width.
                    marketHolder.guideline_head.setGuidelineBegin((int) marketHolder.top);
                    if (mHeadData.size() > 0) {
                        // Two or more head images get a centred circle indicator; a single image
                        // gets style 0 instead.
                        if (mHeadData.size() > 1) {
                            marketHolder.banner_top.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                            marketHolder.banner_top.setIndicatorGravity(BannerConfig.CENTER);
                        } else {
                            marketHolder.banner_top.setBannerStyle(0);
                        }
                        marketHolder.banner_top.setImages(mHeadData);
                        // This position is the banner page index passed by the listener, not the
                        // adapter field of the same name.
                        marketHolder.banner_top.setOnBannerListener(position -> {
                            Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                            intent.putExtra("id", mHeadData.get(position).ProductCode);
                            mContext.startActivity(intent);
                        });
                        marketHolder.banner_top.start();
                        Tools.setViewVISIBLE(marketHolder.rl_banner);
                    } else Tools.setViewGONE(marketHolder.rl_banner);

                    if (mHorData.size() > 0) {
                        // The holder keeps its own list behind its category adapter, so it is
                        // refilled before notifying.
                        marketHolder.mHorData.clear();
                        marketHolder.mHorData.addAll(mHorData);
                        marketHolder.marketHorizationAdapter.notifyDataSetChanged();
                        Tools.setViewVISIBLE(marketHolder.rlv_horizontal);
                        marketHolder.mHIndicator.bindRecyclerView(marketHolder.rlv_horizontal);
                        // The indicator shows only with more than 5 categories: 6 shows it, 5
                        // hides it.
                        Tools.setViewVISIBLEorGONE(mHorData.size() > 5, marketHolder.mHIndicator);
                    } else {
                        Tools.setViewGONE(marketHolder.rlv_horizontal);
                        Tools.setViewGONE(marketHolder.mHIndicator);
                    }
                    // With no products row 0 hides the product card and shows only the header.
                    Tools.setViewVISIBLEorGONE(mData.size() > 0, marketHolder.layout_hotbuys_root);
                } else {
                    // 不显示背景图
                    Tools.setViewGONE(marketHolder.image_top_bg);
                    // A recycled header holder may land here, so every header part is hidden and
                    // the guideline reset to 0.
                    Tools.setViewGONE(marketHolder.rl_banner);
                    Tools.setViewGONE(marketHolder.rlv_horizontal);
                    Tools.setViewGONE(marketHolder.mHIndicator);
                    marketHolder.guideline_head.setGuidelineBegin(0);
                    Tools.setViewVISIBLE(marketHolder.layout_hotbuys_root);
                }

                ViewGroup.MarginLayoutParams relParam = (ViewGroup.MarginLayoutParams) marketHolder.layout_hotbuys_root.getLayoutParams();
                // Only row 0 with a banner, no categories and at least one product gets the 10 dp
                // top gap; every other case gets 0.
                if (pos == 0 && mHeadData.size() > 0 && mHorData.size() == 0 && mData.size() > 0)
                    relParam.topMargin = topPadding;
                else relParam.topMargin = 0;
                relParam.leftMargin = leftPadding;
                relParam.rightMargin = rightPadding;
                marketHolder.layout_hotbuys_root.setLayoutParams(relParam);
                // Runs last, so when the holder's type is 1 its own top and bottom margins replace
                // the ones set just above.
                marketHolder.setData(pos, mData);
            }

            @Override
            public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                MarketHolder marketHolder = (MarketHolder) holder;
                // Scrolls the category strip back to where it was on the last detach; before any
                // detach that is item 0 at offset 0.
                if (mHorData.size() > 0 && marketHolder.rlv_horizontal != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) marketHolder.rlv_horizontal.getLayoutManager();
                    if (layoutManager != null)
                        layoutManager.scrollToPositionWithOffset(position, xOffset);
                    // While the page is scrolling the strip cannot take focus; otherwise it can,
                    // also in touch mode.
                    if (isScrolling) {
                        marketHolder.rlv_horizontal.setFocusable(false);
                        marketHolder.rlv_horizontal.setFocusableInTouchMode(false);
                    } else {
                        marketHolder.rlv_horizontal.setFocusable(true);
                        marketHolder.rlv_horizontal.setFocusableInTouchMode(true);
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
                MarketHolder marketHolder = (MarketHolder) holder;
                if (mHorData.size() > 0 && marketHolder.rlv_horizontal != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) marketHolder.rlv_horizontal.getLayoutManager();
                    if (layoutManager != null) {
                        // Saved before super runs, while the layout manager still holds the
                        // children.
                        position = layoutManager.findFirstVisibleItemPosition();
                        View firstVisibleChildView = layoutManager.findViewByPosition(position);
                        if (firstVisibleChildView != null) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstVisibleChildView.getLayoutParams();
                            // The offset excludes the item's left margin: a first visible item at
                            // left -40 with a 10 px margin saves -50, restored on the next attach.
                            xOffset = firstVisibleChildView.getLeft() - params.leftMargin;
                        }
                    }
                }
                super.onViewDetachedFromWindow(holder);
            }
        };
    }

}
