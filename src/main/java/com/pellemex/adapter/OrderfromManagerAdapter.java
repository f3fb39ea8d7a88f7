/*
 * Binds order summary rows with the order number, receiver, post time, status name, product image
 * and, depending on the item's flag, the shop owner's login name. The order status view is hidden
 * in every row.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.OrderfromManagerBean;

import java.util.List;

public class OrderfromManagerAdapter extends CustomizationBaseAdaper {


    public Context mContext;

    public OrderfromManagerAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;

    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object o) {

        OrderfromManagerBean.DataBean dataBean = (OrderfromManagerBean.DataBean) mListData.get(position);
        baseViewHolder.setTextView(R.id.adapter_item_orderformmanger__code, "订单号：" + dataBean.getOrdercode());
        // An empty or null receiver clears the field instead of showing the label with nothing
        // after it.
        if (TextUtils.isEmpty(dataBean.getReceiver())) {
            baseViewHolder.setTextView(R.id.adapter_item_orderformmanger__receviece, "");
        } else {
            baseViewHolder.setTextView(R.id.adapter_item_orderformmanger__receviece, "收货人：" + dataBean.getReceiver());
        }
        // Concatenating with an empty string turns the value into text, so a null value is shown
        // as the word null.
        baseViewHolder.setTextView(R.id.adapter_item_orderformmanger_time_edit, dataBean.getPostTime() + "");
        baseViewHolder.setTextView(R.id.orderfrommanager_item_cancel, dataBean.getStatusname() + "");
        baseViewHolder.setImageByGlide(R.id.orderfrommanager_item_imageview, dataBean.getImg());
        // A true isShowLogName hides the owner line; false shows it with the item's login name.
        if (dataBean.isShowLogName) {
            baseViewHolder.isVisiable(R.id.shop_persion, View.GONE);
        } else {
            baseViewHolder.isVisiable(R.id.shop_persion, View.VISIBLE);
            baseViewHolder.setTextView(R.id.shop_persion, "店铺主: " + dataBean.loginname);
        }

        baseViewHolder.isVisiable(R.id.adapter_item_orderformmanger_status, View.GONE);

    }
}
