/*
 * Fills one friend row for CustomizationBaseAdaper, which receives the context, the item list and
 * the row layout, and calls mConvetView once for each item.
 */
package com.pellemex.adapter;

import android.content.Context;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.FriendBean;

import java.util.List;

public class FirendAdapter extends CustomizationBaseAdaper {


    public FirendAdapter(Context context, List listmember, int layoutId) {
        super(context, listmember, layoutId);
    }


    @Override
    protected void mConvetView(int position, BaseViewHolder holder, Object o) {

        // Items must be FriendBean.DataBean.ListBean, otherwise this cast throws
        // ClassCastException.
        FriendBean.DataBean.ListBean listbean= (FriendBean.DataBean.ListBean) o;
        holder.setImageByGlide(R.id.friends_head,listbean.getHead());
        holder.setTextView(R.id.iv_tiem,listbean.getRegTime());
        holder.setTextView(R.id.iv_heasd,listbean.getUserName());
    }



}
