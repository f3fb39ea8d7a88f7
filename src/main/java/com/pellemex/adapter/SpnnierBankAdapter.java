/*
 * Shows each bank name from an IndetiyCheckBean.BanklistBean in the item_tv text of a list row,
 * greying the text for entries whose isClick flag is set.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.IndetiyCheckBean;

import java.util.List;

public class SpnnierBankAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public SpnnierBankAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object item) {
        // The cast throws if the list holds anything other than BanklistBean; a null item leaves
        // the recycled row unchanged.
        IndetiyCheckBean.BanklistBean banklistBean = (IndetiyCheckBean.BanklistBean) item;
        if (banklistBean != null){
            // isClick true gives grey #999999 and false gives dark #303030; both branches set a
            // colour, so a recycled row never keeps the previous one.
            if (banklistBean.isClick){
                ((TextView)holder.getViewById(R.id.item_tv)).setTextColor(Color.parseColor("#999999"));
            }else {
                ((TextView)holder.getViewById(R.id.item_tv)).setTextColor(Color.parseColor("#303030"));
            }
            ((TextView)holder.getViewById(R.id.item_tv)).setText(banklistBean.BankName);
            holder.setTextView(R.id.item_tv,banklistBean.BankName);
        }
    }
}
