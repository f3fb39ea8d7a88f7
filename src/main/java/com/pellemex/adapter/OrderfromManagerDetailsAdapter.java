/*
 * Binds order detail rows, one per goods entry: a badge and price that depend on whether the item
 * is a gift or has ProductType 2, an optional block with store and order name, an optional total
 * row, then name, quantity, spec, a struck-through price and the product image. Each optional view
 * is shown or hidden in both branches so a recycled row drops the state of the previous item.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.OrderfromManagerDetailsBean;
import com.pellemex.tools.utils.Tools;

import java.util.List;

public class OrderfromManagerDetailsAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public OrderfromManagerDetailsAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object o) {
        OrderfromManagerDetailsBean.DataBean.GoodsBean goodsBeans = (OrderfromManagerDetailsBean.DataBean.GoodsBean) mListData.get(position);
        // A null entry skips all binding, leaving the row's views as they were last set.
        if (goodsBeans == null) return;

        // Gift items show a fixed zero price and the gift badge; other items show the price passed
        // through Tools.save2Number, with a badge only when ProductType is 2.
        if (goodsBeans.IsLargess) {
            baseViewHolder.setTextView(R.id.orderfrommanager_commodity_price, "¥0.00");
            baseViewHolder.setImage(R.id.item_zhengping, R.drawable.zengping);
            baseViewHolder.isVisiable(R.id.item_zhengping, View.VISIBLE);
        } else {
            if (goodsBeans.ProductType == 2) {
                baseViewHolder.setImage(R.id.item_zhengping, R.drawable.duihuan);
                baseViewHolder.isVisiable(R.id.item_zhengping, View.VISIBLE);
            } else {
                baseViewHolder.isVisiable(R.id.item_zhengping, View.GONE);
            }

            baseViewHolder.setTextView(R.id.orderfrommanager_commodity_price, "¥" + Tools.save2Number(goodsBeans.getPrice()));
        }
        // The store block depends on StoreName; inside it the order name is shown only when
        // OrderName is non-empty, while the store name is written in both cases.
        if (TextUtils.isEmpty(goodsBeans.StoreName)) {
            baseViewHolder.isVisiable(R.id.llayout_order_name, View.GONE);
        } else {
            baseViewHolder.isVisiable(R.id.llayout_order_name, View.VISIBLE);
            if (TextUtils.isEmpty(goodsBeans.OrderName)) {
                baseViewHolder.isVisiable(R.id.txt_order_name, View.GONE);
                baseViewHolder.setTextView(R.id.txt_warehouse_name, goodsBeans.StoreName);
            } else {
                baseViewHolder.isVisiable(R.id.txt_order_name, View.VISIBLE);
                baseViewHolder.setTextView(R.id.txt_order_name, goodsBeans.OrderName);
                baseViewHolder.setTextView(R.id.txt_warehouse_name, goodsBeans.StoreName);
            }
        }
        if (TextUtils.isEmpty(goodsBeans.TotalPrice)) {
            baseViewHolder.isVisiable(R.id.rlayout_order_total, View.GONE);
        } else {
            baseViewHolder.isVisiable(R.id.rlayout_order_total, View.VISIBLE);
            baseViewHolder.setTextView(R.id.txt_order_total, "¥" + goodsBeans.TotalPrice);
        }
        baseViewHolder.setTextView(R.id.orderfrommanager_commodity_name, goodsBeans.getProductName());
        baseViewHolder.setTextView(R.id.orderfrommanager_commodity_nmuber, "X" + goodsBeans.getProductQty());
        baseViewHolder.setTextView(R.id.orderfrommanager_guige, goodsBeans.color);
        // This second price uses the raw getPrice value, not the Tools.save2Number form above, and
        // is drawn struck through just below.
        baseViewHolder.setTextView(R.id.tv_order_from_manager_commodity_outTime_price, "¥" + goodsBeans.getPrice());
        baseViewHolder.setImageByGlide(R.id.orderfrommanagerdetails_commodity_iv, goodsBeans.getImg());
        TextView viewById = (TextView) baseViewHolder.getViewById(R.id.tv_order_from_manager_commodity_outTime_price);
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // is turned back on in the next line.
        viewById.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        viewById.getPaint().setAntiAlias(true);

    }
}
