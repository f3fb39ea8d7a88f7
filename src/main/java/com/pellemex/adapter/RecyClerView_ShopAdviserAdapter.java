/*
 * Fills each grid cell from an AdviserGridViewBean, putting content in item_content and title in
 * item_name through the base adapter's per-row hook.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.AdviserGridViewBean;

import java.util.List;

public class RecyClerView_ShopAdviserAdapter extends CustomizationBaseAdaper{
    public Context mContext;

    public RecyClerView_ShopAdviserAdapter(Context context, List mListData, int mLayoutId) {
        super(context, mListData, mLayoutId);
        mContext=context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object object) {
        // The cast expects every list element to be an AdviserGridViewBean; any other type throws
        // ClassCastException.
        AdviserGridViewBean bean= (AdviserGridViewBean) object;
        holder.setTextView(R.id.item_content,bean.content);
        holder.setTextView(R.id.item_name,bean.title);
    }
}
