/*
 * Fills one row of an account income/expense list from an AccountDetailBean.Data.DataList entry.
 * Rows with an order code show the code plus a status label, and rows without one show the bank
 * type in the order field and hide the status. Time, price and image are filled for every row.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.AccountDetailBean;

import java.util.List;

public class InconnmeExpenitureAdapter extends CustomizationBaseAdaper {

    public InconnmeExpenitureAdapter(Context context, List list, int layout) {
        super(context, list, layout);
        mContext = context;
    }

    public Context mContext;

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object item) {
        // Reads the entry from mListData by position rather than the item argument; the list must
        // hold only this bean type or the cast throws.
        AccountDetailBean.Data.DataList mAccountDetailsBean = (AccountDetailBean.Data.DataList) mListData.get(position);
        // Status is made visible first because recycled rows may carry a hidden status from an
        // earlier row.
        holder.isVisiable(R.id.adapter_incomeexpenditrue__status, View.VISIBLE);
        // An empty code or the text "0" counts as no order.
        if (TextUtils.isEmpty(mAccountDetailsBean.OrderCode) || TextUtils.equals("0", mAccountDetailsBean.OrderCode)) {
            holder.isVisiable(R.id.adapter_incomeexpenditrue__status, View.GONE);
            holder.setTextView(R.id.adapter_incomeexpenditrue__order, mAccountDetailsBean.BankTypeString + "");
        } else {
            holder.setTextView(R.id.adapter_incomeexpenditrue__order, "订单号：" + mAccountDetailsBean.OrderCode);
            holder.setTextView(R.id.adapter_incomeexpenditrue__status, "" + mAccountDetailsBean.BankTypeString);
        }
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        holder.setTextView(R.id.adapter_incomeexpenditrue__time, mAccountDetailsBean.CreateTime + "");
        holder.setTextView(R.id.adapter_incomeexpenditrue__price, mAccountDetailsBean.Price + "");
        holder.setImageByGlide(R.id.adapter_incomeexpenditrue_img, mAccountDetailsBean.ImgUrl);
        if (position > mListData.size() - 1) {
            holder.isVisiable(R.id.incommexpenditur_bottomline, View.GONE);
        } else {
            holder.isVisiable(R.id.incommexpenditur_bottomline, View.GONE);
        }


    }
}
