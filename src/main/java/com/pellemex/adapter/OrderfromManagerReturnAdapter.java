/*
 * Binds the lines of a return request, letting the user pick each line with a checkbox and change
 * its quantity with minus and plus buttons. Every edit is written straight into the bound item
 * objects, so the list passed in holds the chosen isCheck and ProductQty values afterwards.
 * ProductQtyTemp serves as the upper bound for the quantity.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.OrderManagerReturnBean;
import com.pellemex.tools.utils.ToastUtils;

import java.util.List;

public class OrderfromManagerReturnAdapter extends CustomizationBaseAdaper{
    public Context mContext;
    public OrderfromManagerReturnAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }
    @Override
    protected void mConvetView(int position, final BaseViewHolder baseViewHolder, Object o) {
        final OrderManagerReturnBean.DataBean.OrderDetailBean dataBean = (OrderManagerReturnBean.DataBean.OrderDetailBean) mListData.get(position);
        if (dataBean == null) return;
        baseViewHolder.setTextView(R.id.orderfromreturn_name, dataBean.getProductName());
        baseViewHolder.setTextView(R.id.orderfromreturn_time_price, "¥" + dataBean.getPrice());
        baseViewHolder.setTextView(R.id.popup_datacounts, dataBean.ProductQty+"");
        ImageView cuts = (ImageView) baseViewHolder.getViewById(R.id.orderfromreturn_image_cuts);
        ImageView plus = (ImageView) baseViewHolder.getViewById(R.id.orderfromreturn_image_plus);
        // Decrements but never goes below zero: at quantity 0, i is -1 and the value is set back
        // to 0.
        cuts.setOnClickListener(v -> {
            int i = dataBean.ProductQty - 1;
            if (i < 0) {
                dataBean.ProductQty = 0;
            } else {
                dataBean.ProductQty--;
            }
            baseViewHolder.setTextView(R.id.popup_datacounts, dataBean.ProductQty + "");
        });
        plus.setOnClickListener(v -> {
            // An increase is allowed only while the new value stays at or below ProductQtyTemp;
            // with a limit of 3 and a quantity of 3, 3 < 4, so a toast is shown and nothing
            // changes.
            if (dataBean.ProductQtyTemp < dataBean.ProductQty + 1) {
                ToastUtils.showToast(mContext, "已经到选择商品最大上限!");
                return;
            }
            dataBean.ProductQty++;
            baseViewHolder.setTextView(R.id.popup_datacounts, dataBean.ProductQty + "");
        });
        CheckBox checkBox1 = (CheckBox) baseViewHolder.getViewById(R.id.order_return_checkbox1);
        // The old listener is removed first so that setting the checked state of a recycled
        // checkbox does not write into the item the row showed before.
        checkBox1.setOnCheckedChangeListener(null);
        checkBox1.setChecked(dataBean.isCheck);
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> dataBean.isCheck = isChecked);
        baseViewHolder.setImageByGlide(R.id.orderfromreturn_img, dataBean.getImg());
        View llayout_item = baseViewHolder.getViewById(R.id.llayout_item);
        // Tapping anywhere on the row flips the item's flag and mirrors it on the checkbox; the
        // checkbox listener then writes the same value back to the item.
        llayout_item.setOnClickListener(view -> {
            dataBean.isCheck = !dataBean.isCheck;
           checkBox1.setChecked( dataBean.isCheck);
        });

    }

}
