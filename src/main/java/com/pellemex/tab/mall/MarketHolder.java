/*
 * Holds the views of one market row and fills them from a product list. Its view fields are set by
 * MarketHolder_ViewBinding through ButterKnife.bind. Only a holder created with type 2 sets up the
 * header: a banner with a depth-page animation and Glide loading, and a horizontal category list
 * with its own view pool and adapter backed by mHorData, which MarketHelper refills before
 * notifying. setData then fills the product part for one position and wires its tap and cart
 * actions.
 */
package com.pellemex.tab.mall;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pellemex.R;
import com.pellemex.adapter.HotSellersAdapter;
import com.pellemex.bean.WeekNewBean;
import com.pellemex.helper.GlideImageLoader;
import com.pellemex.tools.utils.DensityUtil;
import com.pellemex.tools.utils.Tools;
import com.pellemex.ui.webview.CustHorRecycleView;
import com.pellemex.widgets.HIndicator;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class MarketHolder extends RecyclerView.ViewHolder {
    //--head
    AppCompatImageView image_top_bg;
    Guideline guideline_head;
    CardView rl_banner;
    Banner banner_top;
    CustHorRecycleView rlv_horizontal;
    HIndicator mHIndicator;
    //--body
    public ConstraintLayout layout_hotbuys_root;
    public AppCompatTextView txt_title;
    public AppCompatImageView img_goods;
    public AppCompatTextView txt_count;
    public AppCompatTextView txt_name;
    public AppCompatTextView txt_description;
    public AppCompatTextView txt_price;
    public AppCompatTextView txt_price1;
    public AppCompatTextView txt_price_notify;
    public AppCompatTextView img_vip_price;
    public AppCompatTextView txt_vprice;
    public AppCompatTextView txt_sprice;
    public AppCompatImageView img_buy;
    public AppCompatTextView txt_cover;

    private Context mContext;
    public int type;
    private GlideImageUtils mGlideImageUtils;
    /**
     * Header height in pixels, set only for type 2: screen width times 16/35, so a 1080 px screen
     * gives about 493.7.
     */
    public float top;

    //top
    public MarketHorizationAdapter marketHorizationAdapter;
    public List<WeekNewBean.DataBean.Categories> mHorData;
    /**
     * Ten dp converted to pixels, used for the first and last row margins.
     */
    private int Twenty_px;

    public MarketHolder(View itemView, Context context, int type) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.type = type;
        mGlideImageUtils = new GlideImageUtils(mContext);
        Twenty_px = DensityUtil.dip2px(10f);
        mHorData = new ArrayList<>();
        if (type == 2) {
            top = (DensityUtil.getWidthPixels(context) * 16f / 35f);
            banner_top.setBannerAnimation(Transformer.DepthPage);
            banner_top.setImageLoader(new GlideImageLoader());

            // Keeps up to 10 recycled views of view type 0 for this list alone.
            RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
            pool.setMaxRecycledViews(0, 10);
            rlv_horizontal.setRecycledViewPool(pool);
            VirtualLayoutManager verticalLayoutManager = new VirtualLayoutManager(context);
            verticalLayoutManager.setOrientation(VirtualLayoutManager.HORIZONTAL);
            verticalLayoutManager.setCanScrollHorizontally(true);
            rlv_horizontal.setLayoutManager(verticalLayoutManager);
            // Nested scrolling is turned off so the horizontal list does not pass its scroll to
            // the outer list.
            rlv_horizontal.setNestedScrollingEnabled(false);
            rlv_horizontal.setHasFixedSize(false);

            // The adapter shares mHorData, so clearing and refilling that list and calling
            // notifyDataSetChanged refreshes the strip.
            marketHorizationAdapter = new MarketHorizationAdapter(context, mHorData);
            rlv_horizontal.setAdapter(marketHorizationAdapter);
        }
    }

    /**
     * Does nothing when data is null or empty; pos must be a valid index into data.
     */
    public void setData(int pos, List<WeekNewBean.DataBean.WeekList> data) {
        if (data != null && data.size() > 0) {
            if (type == 1) {
                ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) layout_hotbuys_root.getLayoutParams();
                // For type 1 the first row gets a 10 dp top margin and the last row a 10 dp bottom
                // margin; with one product that row gets both.
                param.topMargin = (pos == 0 ? Twenty_px : 0);
                param.bottomMargin = (pos == data.size() - 1 ? Twenty_px : 0);
                layout_hotbuys_root.setLayoutParams(param);
            }

            if (data.get(pos).IsShowLittleStock == 1) {
                txt_count.setVisibility(View.VISIBLE);
                txt_count.setText(data.get(pos).LittleStockStr);
            } else
                txt_count.setVisibility(View.GONE);

            // State 1 shows the cover only when Stock is 0 and state 2 hides it; any other state
            // leaves the cover as an earlier bind set it.
            if (data.get(pos).state == 1) {
                if (data.get(pos).Stock == 0)
                    txt_cover.setVisibility(View.VISIBLE);
                else
                    txt_cover.setVisibility(View.GONE);
            } else if (data.get(pos).state == 2)
                txt_cover.setVisibility(View.GONE);

            layout_hotbuys_root.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_mine_14px));
            mGlideImageUtils.loadUriImage(data.get(pos).ImgUrl, img_goods);
            txt_name.setText(data.get(pos).ProductName);
            txt_description.setText(data.get(pos).remarks);

            SpannableStringBuilder spannableString_oldprice = new SpannableStringBuilder("¥" + data.get(pos).ActivityPrice);
            // If the price text contains 起, that one character is drawn at half size.
            int indexS = spannableString_oldprice.toString().indexOf("起");
            if (indexS > -1)
                spannableString_oldprice.setSpan(new RelativeSizeSpan(0.5f), indexS, indexS + 1, 18);
            // WeekVersion 1 shows the price in txt_price1 with WeekSpan beside it; any other value
            // uses txt_price and shows WeekSpan in img_vip_price.
            if (data.get(pos).WeekVersion == 1) {
                txt_price.setText("");
                txt_price1.setText(spannableString_oldprice);
                txt_price_notify.setText(data.get(pos).WeekSpan);
                img_vip_price.setVisibility(View.GONE);
                txt_price1.setVisibility(View.VISIBLE);
                txt_price_notify.setVisibility(View.VISIBLE);
            } else {
                txt_price.setText(spannableString_oldprice);
                img_vip_price.setText(data.get(pos).WeekSpan);
                img_vip_price.setVisibility(View.VISIBLE);
                txt_price1.setVisibility(View.GONE);
                txt_price_notify.setVisibility(View.GONE);
            }

            String s = "¥" + data.get(pos).SPrice + "  小镇价";
            try {
                SpannableString ss = new SpannableString(s);
                // Sizes the text from the index after Tools.getLastNumindex to the end at 12sp; if
                // building the span throws, the catch shows the plain text.
                ss.setSpan(new AbsoluteSizeSpan((int) mContext.getResources().getDimension(R.dimen._12sp)), Tools.getLastNumindex(ss.toString()) + 1, ss.length(), 33);
                txt_sprice.setText(ss);
            } catch (Exception e) {
                txt_sprice.setText(s);
            }

            // The click reads data.get(pos) when tapped, so a change to the shared list after
            // binding changes which product opens.
            layout_hotbuys_root.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", data.get(pos).ProductCode);
                mContext.startActivity(intent);
            });

            img_buy.setImageDrawable(data.get(pos).Stock > 0 ? mContext.getResources().getDrawable(R.drawable.icon_shopcar_flash) : mContext.getResources().getDrawable(R.drawable.icon_shopcar_gone));
            // The third argument is true when IsOnlyVip is 1; the fourth is true when stock is 0
            // or less or StyleCount is above 1.
            img_buy.setOnClickListener(v -> HotSellersAdapter.postAddShopCar(mContext, data.get(pos).ProductCode, data.get(pos).IsOnlyVip == 1, data.get(pos).Stock <= 0 || data.get(pos).StyleCount > 1));

        }
    }
}
