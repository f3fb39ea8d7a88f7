/*
 * Fills a ranked product list, writing each row's rank, product name and quantity from the item at
 * its position in the base adapter's data.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.OneLevelDetailsBean;

import java.util.List;

public class OneManagerDetialsAdapter extends CustomizationBaseAdaper {
    public Context mContext;
    public OneManagerDetialsAdapter(Context context, List<OneLevelDetailsBean.DataBean.ProductTopBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object o) {
        OneLevelDetailsBean.DataBean.ProductTopBean productTopBean = (OneLevelDetailsBean.DataBean.ProductTopBean) mListData.get(position);
        // Positions 0 to 2, shown as ranks 1 to 3, get the highlight color and all others the
        // default one; both branches set a color because a recycled row would otherwise keep the
        // color of its previous item.
        if (position < 3) {
            baseViewHolder.setTextColor(R.id.layout_levle,mContext.getResources().getColor(R.color.color_eb5902));
        }else{
            baseViewHolder.setTextColor(R.id.layout_levle,mContext.getResources().getColor(R.color.color_303030));

        }
        baseViewHolder.setTextView(R.id.layout_levle,String.valueOf(position + 1));
        baseViewHolder.setTextView(R.id.layout_titile,productTopBean.ProductName);
        baseViewHolder.setTextView(R.id.layout_Number,String.valueOf(productTopBean.ProductQty));
    }
}
