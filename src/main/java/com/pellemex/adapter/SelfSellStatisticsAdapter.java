/*
 * Fills one row of a self-sell statistics list from a SelfSellStatisticsBean.ListBean. mConvetView
 * receives the row position, a BaseViewHolder and the raw item, then sets the image and the
 * labelled text fields. It shows the bottom line only on the final row.
 */
package com.pellemex.adapter;

import android.content.Context;
import android.view.View;

import com.custom.baseadapter.BaseViewHolder;
import com.custom.baseadapter.CustomizationBaseAdaper;
import com.pellemex.R;
import com.pellemex.bean.SelfSellStatisticsBean;

import java.util.List;

public class SelfSellStatisticsAdapter extends CustomizationBaseAdaper {
    public Context mContext;

    public SelfSellStatisticsAdapter(Context context, List mlistData, int layout) {
        super(context, mlistData, layout);
        this.mContext = context;
    }

    @Override
    protected void mConvetView(int position, BaseViewHolder helper, Object item) {

        // The cast throws ClassCastException for any item that is not a ListBean. A null item
        // returns early and leaves the row's views unchanged.
        SelfSellStatisticsBean.ListBean bean = (SelfSellStatisticsBean.ListBean) item;
        if (bean == null) {
            return;
        }
        helper.setImageByGlide(R.id.selfsellstatics_Img, bean.imgUrl);//图片
        helper.setTextView(R.id.selfsellstatics_tv_order, "订单号: " + bean.ordercode);//订单号
        helper.setTextView(R.id.selfsellstatics_sale, "收货人: " + bean.Receiver);//收货人
        helper.setTextView(R.id.selfsellstatics_tv_posttime, bean.PostTime);//时间
        helper.setTextView(R.id.selfsellstatics_sumsale, "收益: " + bean.Price);//收益

        View view = helper.getViewById(R.id.selfsellstics_bottomline);

        // Only the last index shows the line: with 5 items, position 4 shows it and 0–3 hide it.
        // mListData comes from the base class.
        if (position == mListData.size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }
}
