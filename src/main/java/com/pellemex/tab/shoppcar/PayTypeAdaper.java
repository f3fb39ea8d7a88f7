/*
 * Fills a payment-method row from a PayWayBean.Pay: its icon, name, a balance suffix shown only
 * for payment type id "6", and a checked or unchecked image chosen from isCheck.
 */
package com.pellemex.tab.shoppcar;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.PayWayBean;

import java.util.List;

public class PayTypeAdaper extends CustomizationBaseAdaper {

    public PayTypeAdaper(Context context, List listmbean, int itemLayoutId) {
        super(context, listmbean, itemLayoutId);
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object bean) {
        // Every list item must be a PayWayBean.Pay, or this cast throws ClassCastException.
        PayWayBean.Pay mpay=(PayWayBean.Pay)bean;
        holder.setImageViewLocation(R.id.adapter_item_paytyep_icon,mpay.payImg);
        holder.setTextView(R.id.adapter_item_paytyep_name,mpay.paymenttype);
        // For example, id "6" with AmountPrice 12.5 shows " (余额12.5)". Any other id, including
        // null, sets an empty string, so a reused row loses its old suffix.
        holder.setTextView(R.id.adapter_item_paytyep_menory, TextUtils.equals("6", mpay.paymenttypeid) ?" (余额"+mpay.AmountPrice+")":"");
        ImageView mimagecheck = (ImageView) holder.getViewById(R.id.adapter_item_paytyep_check_box);

        // Both branches set an image, so a recycled row never shows the previous item's check
        // state.
        if(mpay.isCheck){
            mimagecheck.setImageResource(R.drawable.checked_onsuccess);
        }else{
            mimagecheck.setImageResource(R.drawable.check_nomarl);
        }
    }


}
