/*
 * Binds recommended product cards, choosing among several price layouts from the item's fields,
 * and opens the product detail screen when a card is tapped. Items with a positive WkActivityId
 * use the activity layout, split further by WeekVersion; other items use the regular layout, split
 * by IsPurchase. In the regular layout VPrice is an optional struck-through price, hidden when it
 * equals "0". The constructor measures the display once, and one GlideImageUtils instance serves
 * all rows.
 */
package com.pellemex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.TuijianProductBean;
import com.pellemex.tab.mall.ProductdetailsActivity;
import com.sunfusheng.StickyHeaderListView.util.GlideImageUtils;

import java.util.List;

public class PayResultTuijianAdapter extends CustomizationBaseAdaper {
    int imgWidth;
    GlideImageUtils mGlideImageUtils;

    public PayResultTuijianAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        imgWidth = dm.widthPixels / 2;
        mGlideImageUtils = new GlideImageUtils(context);
    }

    @Override
    protected void mConvetView(int i, BaseViewHolder baseViewHolder, Object o) {

        // The item comes from the o argument rather than from a lookup by position.
        TuijianProductBean.TuijianBean bean = (TuijianProductBean.TuijianBean) o;
        mGlideImageUtils.loadUriImage(bean.Img, (ImageView) baseViewHolder.getViewById(R.id.img_goods));
        baseViewHolder.setTextView(R.id.txt_title, bean.ProductName);
        AppCompatTextView viewById = (AppCompatTextView) baseViewHolder.getViewById(R.id.txt_price);
        // Clears any strike-through a recycled row carries from a previous item while keeping the
        // other paint flags.
        viewById.setPaintFlags(viewById.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (bean.WkActivityId > 0) {
            baseViewHolder.isVisiable(R.id.txt_vprice, View.GONE);
            baseViewHolder.isVisiable(R.id.img_sprice, View.VISIBLE);
            // WeekVersion 1 shows the regular price and WeekSpan in their own text views and hides
            // the badge; any other version puts WeekSpan in the badge tinted with _ED1A15.
            if (bean.WeekVersion == 1) {
                baseViewHolder.setTextView(R.id.txt_sprice, "");
                baseViewHolder.setTextView(R.id.txt_sprice1, "¥" + bean.Price);
                baseViewHolder.setTextView(R.id.txt_sprice1_notice, bean.WeekSpan);
                baseViewHolder.setTextView(R.id.txt_price, "¥" + bean.SPrice + " 小镇价");
                baseViewHolder.isVisiable(R.id.img_sprice, View.GONE);
                baseViewHolder.isVisiable(R.id.txt_sprice1, View.VISIBLE);
                baseViewHolder.isVisiable(R.id.txt_sprice1_notice, View.VISIBLE);
            } else {
                baseViewHolder.setTextView(R.id.txt_sprice, "¥" + bean.Price);
                baseViewHolder.setTextView(R.id.txt_price, "¥" + bean.SPrice + " 小镇价");
                baseViewHolder.setTextView(R.id.img_sprice, bean.WeekSpan);
                // The badge background must be a GradientDrawable for this cast; its fill color is
                // set on each bind so the same view can show either badge color.
                GradientDrawable gradientDrawable = (GradientDrawable) baseViewHolder.getViewById(R.id.img_sprice).getBackground();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color._ED1A15));
                baseViewHolder.isVisiable(R.id.img_sprice, View.VISIBLE);
                baseViewHolder.isVisiable(R.id.txt_sprice1, View.GONE);
                baseViewHolder.isVisiable(R.id.txt_sprice1_notice, View.GONE);
            }
        } else {
            baseViewHolder.isVisiable(R.id.txt_sprice1, View.GONE);
            baseViewHolder.isVisiable(R.id.txt_sprice1_notice, View.GONE);
            baseViewHolder.setTextView(R.id.txt_sprice, "¥" + bean.Price);
            // IsPurchase 1 shows PurchaseSpan in a badge tinted color_eb5902 and puts VPrice,
            // unless it is "0", into txt_price struck through; otherwise VPrice goes into
            // txt_vprice and txt_price is cleared.
            if (bean.IsPurchase == 1) {

                baseViewHolder.setTextView(R.id.img_sprice, bean.PurchaseSpan);
                GradientDrawable gradientDrawable = (GradientDrawable) baseViewHolder.getViewById(R.id.img_sprice).getBackground();
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_eb5902));
                baseViewHolder.isVisiable(R.id.img_sprice, View.VISIBLE);
                baseViewHolder.isVisiable(R.id.txt_vprice, View.GONE);
                if ("0".equals(bean.VPrice)) {
                    baseViewHolder.setTextView(R.id.txt_price, "");
                } else {
                    baseViewHolder.setTextView(R.id.txt_price, "¥" + bean.VPrice);
                    AppCompatTextView viewById1 = (AppCompatTextView) baseViewHolder.getViewById(R.id.txt_price);
                    // setFlags replaces all paint flags with strike-through alone rather than
                    // adding it to the current ones.
                    viewById1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
            } else {

                baseViewHolder.isVisiable(R.id.img_sprice, View.GONE);
                if ("0".equals(bean.VPrice)) {
                    baseViewHolder.isVisiable(R.id.txt_vprice, View.GONE);
                } else {
                    baseViewHolder.isVisiable(R.id.txt_vprice, View.VISIBLE);
                    baseViewHolder.setTextView(R.id.txt_vprice, "¥" + bean.VPrice);
                    AppCompatTextView viewById1 = (AppCompatTextView) baseViewHolder.getViewById(R.id.txt_vprice);
                    viewById1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
                baseViewHolder.setTextView(R.id.txt_price, "");

            }
        }// 设置监听
        // The product code is passed to the click callback as code, and the detail screen receives
        // it as the id extra.
        baseViewHolder.setOnClick(R.id.clayout_root, new BaseViewHolder.onClick() {
            @Override
            public void click(String code, int position) {
                Intent intent = new Intent(mContext, ProductdetailsActivity.class);
                intent.putExtra("id", code);
                mContext.startActivity(intent);
            }
        }, bean.ProductCode, i);
    }
}
