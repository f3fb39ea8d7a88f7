/*
 * Fills each row of a list of ProductCodeBean.DataBean.ListBean items with the entry's LoginName
 * and PersonName, each in its own text view.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ProductCodeBean;

import java.util.List;

public class ShopCodeAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public ShopCodeAdapter(Context context, List listData, int layoutId) {
        super(context, listData, layoutId);
        mContext = context;
    }

    @Override
    protected void mConvetView(int positon, BaseViewHolder holder, Object models) {
        // The item is read from mListData by position and then cast, so the list passed in must
        // hold only ListBean objects, or this throws ClassCastException.
        ProductCodeBean.DataBean.ListBean bean = (ProductCodeBean.DataBean.ListBean) mListData.get(positon);
        holder.setTextView(R.id.adapter_item_orderselect_name, bean.LoginName);
        holder.setTextView(R.id.adapter_item_orderselect_persion, bean.PersonName);
    }
}
