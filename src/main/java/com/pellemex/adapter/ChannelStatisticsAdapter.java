/*
 * Fills one row of a channel statistics list from a ChanneltatiscsBean.ListBean. It turns the
 * rating id into a level label and writes the order count and the total order amount with fixed
 * labels. A bottom line is shown only under the last row in the base adapter's mListData.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.ChanneltatiscsBean;

import java.util.List;

//渠道销售统计
public class ChannelStatisticsAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public ChannelStatisticsAdapter(Context context, List dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.mContext = context;
    }

    /**
     * Every row item must be a ChanneltatiscsBean.ListBean. A null UserRatingId is treated
     * as empty and shows no level text.
     */
    @Override
    protected void mConvetView(int position, BaseViewHolder baseViewHolder, Object data) {
        ChanneltatiscsBean.ListBean model = (ChanneltatiscsBean.ListBean) data;
        // Starts empty, so any rating id other than "1", "2" or "3" leaves the label blank.
        String level = "";
        // A switch on a null String throws NullPointerException, so null is mapped to "" first.
        switch (model.UserRatingId == null ? "" : model.UserRatingId) {
            case "1":
                level = "金牌";
                break;
            case "2":
                level = "卓越";
                break;
            case "3":
                level = "金卡";
                break;
        }
        baseViewHolder.setTextView(R.id.adapter_item_channelstaiciscs_level, level);
        // For StatisticsCount 5, this shows "订单数量 : 5单". The amount line below follows the same
        // pattern with "元".
        baseViewHolder.setTextView(R.id.adapter_item_channelstaiciscs_shopsale, "订单数量 : " + model.StatisticsCount + "单");
        baseViewHolder.setTextView(R.id.adapter_item_channelstaiciscs_vipsale, "订单总金额 : " + model.StatisticsPrice + "元");
        View viewById = baseViewHolder.getViewById(R.id.chanelstaics_bottomline);
        // Only the final position makes the bottom line visible. Every other row hides it
        // explicitly.
        if (position == mListData.size() - 1) {
            viewById.setVisibility(View.VISIBLE);
        } else {
            viewById.setVisibility(View.GONE);
        }
    }
}
