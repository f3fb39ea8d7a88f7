/*
 * List adapter that fills each row from a FindEntiyBean.ListBean: title, description, a price
 * label and an image loaded from its URL.
 */
package com.pellemex.tab.find;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;

import java.util.List;

public class FindAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public FindAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(int positon, BaseViewHolder holder, Object item) {
        // Each item must be a ListBean or the cast throws; a null item leaves the row's views as
        // they were.
        FindEntiyBean.ListBean listBean = (FindEntiyBean.ListBean) item;
        if (listBean != null) {
            holder.setTextView(R.id.adapter_item_name, listBean.Title);
            holder.setTextView(R.id.adapter_item_content, listBean.Describe);
            // The label appends a fixed suffix to the number, so a MinPrice of 99 shows "99"
            // followed by that suffix.
            holder.setTextView(R.id.adapter_item_price, listBean.MinPrice + "元起");
            holder.setImageByImageLoader(R.id.adapter_item_find, listBean.ImgUrl);
        }
    }
}
